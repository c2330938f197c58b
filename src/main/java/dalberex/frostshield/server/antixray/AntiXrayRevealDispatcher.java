/*
 * Resends real block states to players, so that blocks shown as filler display their true
 * contents. Positions are grouped by chunk, and each group goes to every player the chunk manager
 * lists for that chunk. Each position is sent as its own SChangeBlockPacket, built from the
 * world's current state.
 */
package dalberex.frostshield.server.antixray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.play.server.SChangeBlockPacket;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.server.ChunkManager;
import net.minecraft.world.server.ServerWorld;

public final class AntiXrayRevealDispatcher {

	private AntiXrayRevealDispatcher() {
	}

	public static void updateAround(ServerWorld world, BlockPos center, int radius) {
		BlockPos min = center.func_177982_a(-radius, -radius, -radius);
		BlockPos max = center.func_177982_a(radius, radius, radius);

		List<BlockPos> positions = new ArrayList<>();
		for (BlockPos pos : BlockPos.func_218278_a(min, max)) {
			positions.add(pos.func_185334_h());
		}
		updatePositions(world, positions);
	}

	public static void updatePositions(ServerWorld world, List<BlockPos> positions) {
		if (positions.isEmpty()) return;

		ChunkManager chunkManager = world.func_72863_F().field_217237_a;

		Map<ChunkPos, List<BlockPos>> grouped = positions.stream().collect(Collectors.groupingBy(pos -> new ChunkPos(pos)));

		grouped.forEach((chunkPos, chunkPositions) -> {
			List<ServerPlayerEntity> watchers = chunkManager.func_219097_a(chunkPos, false).collect(Collectors.toList());

			// Chunks that no player is watching are skipped, so no packets are built for them.
			if (watchers.isEmpty()) return;

			for (ServerPlayerEntity watcher : watchers) {
				sendPerPlayerUpdates(world, watcher, chunkPositions);
			}
		});
	}

	private static void sendPerPlayerUpdates(ServerWorld world, ServerPlayerEntity watcher, List<BlockPos> positions) {
		for (BlockPos pos : positions) {
			// One packet is sent per position per player. Example: a radius-1 update fully watched
			// by two players sends 2 × 27 = 54 packets.
			watcher.field_71135_a.func_147359_a(new SChangeBlockPacket(world, pos));
		}
	}
}
