/* Stand-in for Minecraft (host): sends chunks to players and knows who watches each. */
package net.minecraft.world.server;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.network.play.server.SChunkDataPacket;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.chunk.Chunk;

public class ChunkManager {
    private final Map<ChunkPos, Set<ServerPlayerEntity>> watchers = new HashMap<>();

    public void playerLoadedChunk(ServerPlayerEntity player, IPacket<?>[] packets, Chunk chunk) {
        if (packets[0] == null) {
            packets[0] = new SChunkDataPacket(chunk, 65535);
        }
        player.field_71135_a.func_147359_a(packets[0]);
        watchers.computeIfAbsent(chunk.func_76632_l(), pos -> new LinkedHashSet<>()).add(player);
    }

    /**
     * boundaryOnly is ignored here; with true, Minecraft returns only players whose view distance
     * ends at this chunk.
     */
    public Stream<ServerPlayerEntity> func_219097_a(ChunkPos pos, boolean boundaryOnly) {
        return watchers.getOrDefault(pos, new LinkedHashSet<>()).stream()
                .filter(player -> player.func_71121_q().players.contains(player));
    }
}
