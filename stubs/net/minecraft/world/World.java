/* Stand-in for Minecraft's World (host): blocks live in the chunks' sections; a missing one reads as air. */
package net.minecraft.world;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.chunk.Chunk;

public class World {
    public static final RegistryKey<World> field_234918_g_ = new RegistryKey<>("overworld");
    public static final RegistryKey<World> field_234919_h_ = new RegistryKey<>("the_nether");

    public final boolean field_72995_K;
    private final RegistryKey<World> dimension;
    private final Map<ChunkPos, Chunk> chunks = new LinkedHashMap<>();

    public World(RegistryKey<World> dimension, boolean isRemote) {
        this.dimension = dimension;
        this.field_72995_K = isRemote;
    }

    public RegistryKey<World> func_234923_W_() {
        return dimension;
    }

    public BlockState func_180495_p(BlockPos pos) {
        Chunk chunk = chunks.get(new ChunkPos(pos));
        return chunk == null ? Blocks.field_150350_a.func_176223_P() : chunk.getBlockState(pos);
    }

    public void setBlockState(BlockPos pos, BlockState state) {
        chunks.computeIfAbsent(new ChunkPos(pos), chunkPos -> new Chunk(this, chunkPos)).setBlockState(pos, state);
    }

    public Collection<Chunk> getChunks() {
        return chunks.values();
    }
}
