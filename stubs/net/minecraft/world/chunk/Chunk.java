/* Stand-in for Minecraft's Chunk (host): a column of 16 sections, null until a block is set in them. */
package net.minecraft.world.chunk;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class Chunk {
    private final World world;
    private final ChunkPos pos;
    private final ChunkSection[] sections = new ChunkSection[16];

    public Chunk(World world, ChunkPos pos) {
        this.world = world;
        this.pos = pos;
    }

    public ChunkSection[] func_76587_i() {
        return sections;
    }

    public World func_177412_p() {
        return world;
    }

    public ChunkPos func_76632_l() {
        return pos;
    }

    public BlockState getBlockState(BlockPos pos) {
        int y = pos.func_177956_o();
        ChunkSection section = y < 0 || y > 255 ? null : sections[y >> 4];
        return section == null ? Blocks.field_150350_a.func_176223_P()
                : section.func_177485_a(pos.func_177958_n() & 15, y & 15, pos.func_177952_p() & 15);
    }

    public void setBlockState(BlockPos pos, BlockState state) {
        int y = pos.func_177956_o();
        if (y < 0 || y > 255) {
            return;
        }
        if (sections[y >> 4] == null) {
            sections[y >> 4] = new ChunkSection(y >> 4 << 4);
        }
        sections[y >> 4].func_177484_a(pos.func_177958_n() & 15, y & 15, pos.func_177952_p() & 15, state, false);
    }
}
