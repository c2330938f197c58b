/* Stand-in for Minecraft (host): 16x16x16 states, written to a packet as one id byte each. */
package net.minecraft.world.chunk;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.network.PacketBuffer;

public class ChunkSection {
    private final int yBase;
    private final BlockState[] states = new BlockState[4096];
    private int blockCount;

    public ChunkSection(int yBase) {
        this.yBase = yBase;
        Arrays.fill(states, Blocks.field_150350_a.func_176223_P());
    }

    public static boolean func_222628_a(ChunkSection section) {
        return section == null || section.blockCount == 0;
    }

    public int func_222632_g() {
        return yBase;
    }

    public BlockState func_177485_a(int x, int y, int z) {
        return states[y << 8 | z << 4 | x];
    }

    public void func_177484_a(int x, int y, int z, BlockState state, boolean useLocks) {
        int i = y << 8 | z << 4 | x;
        blockCount += (state.func_196958_f() ? 0 : 1) - (states[i].func_196958_f() ? 0 : 1);
        states[i] = state;
    }

    public void func_76672_e() {
        blockCount = (int) Arrays.stream(states).filter(state -> !state.func_196958_f()).count();
    }

    public boolean func_235962_a_(Predicate<BlockState> predicate) {
        return Arrays.stream(states).anyMatch(predicate);
    }

    /**
     * This writes one registry-index byte for each of the 4096 states, where Minecraft writes a
     * block count and then paletted, bit-packed data.
     */
    public void func_222630_b(PacketBuffer buf) {
        for (BlockState state : states) {
            buf.writeByte(Blocks.REGISTRY.indexOf(state.func_177230_c()));
        }
    }
}
