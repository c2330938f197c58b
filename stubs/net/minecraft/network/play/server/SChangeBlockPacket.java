/* Stand-in for Minecraft (host): a block's state as the world holds it now. */
package net.minecraft.network.play.server;

import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class SChangeBlockPacket implements IPacket<Object> {
    private final BlockPos field_179828_a;
    private final BlockState field_197686_b;

    public SChangeBlockPacket(World world, BlockPos pos) {
        this.field_179828_a = pos.func_185334_h();
        this.field_197686_b = world.func_180495_p(pos);
    }

    /**
     * In Minecraft the client's handler applies this packet; here it writes a block map directly.
     */
    public void applyTo(Map<BlockPos, BlockState> clientBlocks) {
        clientBlocks.put(field_179828_a, field_197686_b);
    }
}
