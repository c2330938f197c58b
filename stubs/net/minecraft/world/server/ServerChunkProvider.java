/* Stand-in for Minecraft (host). */
package net.minecraft.world.server;

public class ServerChunkProvider {
    public final ChunkManager field_217237_a = new ChunkManager();
}
