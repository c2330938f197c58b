/* Stand-in for Minecraft (host): a player's connection, with its client's view of the blocks. */
package net.minecraft.network.play;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import standin.Server;

public class ServerPlayNetHandler {
    public final ServerPlayerEntity field_147369_b;
    public final Map<BlockPos, BlockState> clientBlocks = new HashMap<>();

    public ServerPlayNetHandler(ServerPlayerEntity player) {
        this.field_147369_b = player;
    }

    public void func_147359_a(IPacket<?> packet) {
        // Applies the packet at once to the block map; Minecraft sends it over the connection.
        packet.applyTo(clientBlocks);
    }

    public void func_194028_b(StringTextComponent reason) {
        Server.out.println(field_147369_b.name + " was kicked: " + reason.getString());
        onDisconnect();
    }

    public void onDisconnect() {
        field_147369_b.func_71121_q().players.remove(field_147369_b);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(field_147369_b));
    }
}
