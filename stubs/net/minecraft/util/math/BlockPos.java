/* Stand-in for Minecraft (host). */
package net.minecraft.util.math;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Direction;

public class BlockPos {
    public int x;
    public int y;
    public int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos func_177982_a(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos func_177972_a(Direction direction) {
        return func_177982_a(direction.x, direction.y, direction.z);
    }

    public BlockPos func_185334_h() {
        return new BlockPos(x, y, z);
    }

    /**
     * Gives a new position per step; Minecraft reuses one mutable position, which callers must
     * copy to keep.
     */
    public static Iterable<BlockPos> func_218278_a(BlockPos min, BlockPos max) {
        List<BlockPos> box = new ArrayList<>();
        for (int y = min.y; y <= max.y; y++) {
            for (int z = min.z; z <= max.z; z++) {
                for (int x = min.x; x <= max.x; x++) {
                    box.add(new BlockPos(x, y, z));
                }
            }
        }
        return box;
    }

    public boolean equals(Object o) {
        return o instanceof BlockPos && ((BlockPos) o).x == x && ((BlockPos) o).y == y && ((BlockPos) o).z == z;
    }

    public int hashCode() {
        return (y * 31 + z) * 31 + x;
    }

    public static class Mutable extends BlockPos {
        public Mutable() {
            super(0, 0, 0);
        }

        public Mutable func_181079_c(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
