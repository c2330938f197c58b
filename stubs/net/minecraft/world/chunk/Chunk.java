/* Stand-in for Minecraft (host): 16 sections, null until a block is set in them. */
package net.minecraft.world.chunk;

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
}
