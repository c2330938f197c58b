/*
 * Holds state for chunk sending that is kept separately for each thread. CURRENT carries the
 * player and chunk being sent, and REENTRANT is a flag that starts as false. Values set on one
 * thread are never seen by another.
 */
package dalberex.frostshield.server.antixray;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.chunk.Chunk;

public final class AntiXrayChunkSendContext {

	private AntiXrayChunkSendContext() {
	}

	public static final ThreadLocal<Context> CURRENT = new ThreadLocal<>();

	public static final ThreadLocal<Boolean> REENTRANT = ThreadLocal.withInitial(() -> false);

	public static final class Context {
		public final ServerPlayerEntity player;
		public final Chunk chunk;

		public Context(ServerPlayerEntity player, Chunk chunk) {
			this.player = player;
			this.chunk = chunk;
		}
	}
}
