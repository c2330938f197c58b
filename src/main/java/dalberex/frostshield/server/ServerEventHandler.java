/*
 * Handles player events on the server. After a block is broken, it resends the blocks around it so
 * that masked ores show their real state. It also runs a countdown for each player that
 * disconnects anyone still listed in WAIT_TICKS when the countdown expires. The countdown starts
 * at login, is dropped at logout and goes down once per player tick, and removing a player's entry
 * from the public WAIT_TICKS map stops it.
 */
package dalberex.frostshield.server;

import dalberex.frostshield.server.antixray.AntiXrayRevealDispatcher;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "frostshield")
public class ServerEventHandler {

	/**
	 * Runs at LOWEST priority and skips cancelled events, so blocks are resent only for breaks
	 * that are still going ahead.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onBreak(BlockEvent.BreakEvent event) {

		if (event.isCanceled()) {
			return;
		}

		if (!(event.getWorld() instanceof ServerWorld)) {
			return;
		}

		if (!(event.getPlayer() instanceof ServerPlayerEntity)) {
			return;
		}

		ServerWorld world = (ServerWorld) event.getWorld();
		BlockPos brokenPos = event.getPos();
		// A radius of 1 covers the 3x3x3 cube around the broken block, which is 27 positions
		// including the broken one.
		AntiXrayRevealDispatcher.updateAround(world, brokenPos, 1);
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		BanCommands.register(event.getDispatcher());
	}

	public static final Map<UUID, Integer> WAIT_TICKS = new ConcurrentHashMap<>();
	private static final int TIMEOUT_TICKS = 100;

	@SubscribeEvent
	public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getPlayer() instanceof ServerPlayerEntity) {
			ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
			WAIT_TICKS.put(player.func_110124_au(), TIMEOUT_TICKS);
		}
	}

	@SubscribeEvent
	public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getPlayer() instanceof ServerPlayerEntity) {
			ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
			WAIT_TICKS.remove(player.func_110124_au());
		}
	}

	@SubscribeEvent
	public void onServerPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase on the server side counts, so each tick lowers the count once.
		if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) return;
		if (!(event.player instanceof ServerPlayerEntity)) return;

		ServerPlayerEntity player = (ServerPlayerEntity) event.player;
		UUID playerUuid = player.func_110124_au();

		Integer left = WAIT_TICKS.get(playerUuid);
		// A player without an entry is never kicked. Example: starting at 100, the count is 99
		// after the first tick and reaches 0 on the hundredth, which removes the entry and
		// disconnects the player.
		if (left == null) return;

		// Kick the player once the authentication wait has run out
		if (--left <= 0) {
			WAIT_TICKS.remove(playerUuid);
			player.field_71135_a.func_194028_b(new StringTextComponent("Required authentication is missing."));
		} else {
			WAIT_TICKS.put(playerUuid, left);
		}
	}
}
