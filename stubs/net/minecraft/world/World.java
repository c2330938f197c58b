/* Stand-in for Minecraft (host): blocks live in the chunks' sections; a missing one reads as air. */
package net.minecraft.world;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkSection;

public class World {
    public static final RegistryKey<World> field_234918_g_ = new RegistryKey<>();
    public static final RegistryKey<World> field_234919_h_ = new RegistryKey<>();

    /**
     * This is always false here, so every world acts as the server's; Minecraft sets it true on
     * client worlds.
     */
    public final boolean field_72995_K = false;
    public final Map<ChunkPos, Chunk> chunks = new LinkedHashMap<>();
    private final RegistryKey<World> dimension;

    public World(RegistryKey<World> dimension) {
        this.dimension = dimension;
    }

    public RegistryKey<World> func_234923_W_() {
        return dimension;
    }

    public BlockState func_180495_p(BlockPos pos) {
        Chunk chunk = chunks.get(new ChunkPos(pos));
        // Outside heights 0 to 255 this gives plain air, where Minecraft gives void air, and a
        // missing chunk is not loaded or generated.
        ChunkSection section = chunk == null || pos.y < 0 || pos.y > 255 ? null : chunk.func_76587_i()[pos.y >> 4];
        return section == null ? Blocks.field_150350_a.func_176223_P() : section.func_177485_a(pos.x & 15, pos.y & 15, pos.z & 15);
    }

    public void setBlockState(BlockPos pos, BlockState state) {
        ChunkSection[] sections = chunks.computeIfAbsent(new ChunkPos(pos), chunkPos -> new Chunk(this, chunkPos)).func_76587_i();
        if (pos.y >= 0 && pos.y < 256) {
            if (sections[pos.y >> 4] == null) {
                sections[pos.y >> 4] = new ChunkSection(pos.y >> 4 << 4);
            }
            sections[pos.y >> 4].func_177484_a(pos.x & 15, pos.y & 15, pos.z & 15, state, false);
        }
    }
}
