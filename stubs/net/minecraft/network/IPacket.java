/* Stand-in for Minecraft (host): a packet updates the blocks its client knows. */
package net.minecraft.network;

import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;

public interface IPacket<T> {
    void applyTo(Map<BlockPos, BlockState> clientBlocks);
}
