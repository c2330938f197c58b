/* Stand-in for Minecraft's ServerChunkProvider (host). */
package net.minecraft.world.server;

public class ServerChunkProvider {
    public final ChunkManager field_217237_a = new ChunkManager();
}
