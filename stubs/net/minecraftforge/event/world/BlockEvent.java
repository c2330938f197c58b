/* Stand-in for Forge (host). */
package net.minecraftforge.event.world;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    public static class BreakEvent extends BlockEvent {
        private final World world;
        private final BlockPos pos;
        private final PlayerEntity player;

        /**
         * There is no block state or experience value here, unlike Forge's BreakEvent.
         */
        public BreakEvent(World world, BlockPos pos, PlayerEntity player) {
            this.world = world;
            this.pos = pos;
            this.player = player;
        }

        public World getWorld() {
            return world;
        }

        public BlockPos getPos() {
            return pos;
        }

        public PlayerEntity getPlayer() {
            return player;
        }
    }
}
