/* Stand-in for Minecraft (host). */
package net.minecraft.util.math;

/**
 * Unlike Minecraft's ChunkPos, whose hash mixes both coordinates with large constants, this hash
 * is a plain x * 31 + z.
 */
public class ChunkPos {
    public final int field_77276_a;
    public final int field_77275_b;

    public ChunkPos(BlockPos pos) {
        this.field_77276_a = pos.x >> 4;
        this.field_77275_b = pos.z >> 4;
    }

    public int func_180334_c() {
        return field_77276_a << 4;
    }

    public int func_180333_d() {
        return field_77275_b << 4;
    }

    public boolean equals(Object o) {
        return o instanceof ChunkPos && ((ChunkPos) o).field_77276_a == field_77276_a && ((ChunkPos) o).field_77275_b == field_77275_b;
    }

    public int hashCode() {
        return field_77276_a * 31 + field_77275_b;
    }
}
