/* Stand-in for Forge (host). */
package net.minecraftforge.event;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public enum Phase {
        START, END
    }

    public static class PlayerTickEvent extends TickEvent {
        public final Phase phase;
        public final PlayerEntity player;

        /**
         * This has no side or type field, which Forge's PlayerTickEvent also carries.
         */
        public PlayerTickEvent(Phase phase, PlayerEntity player) {
            this.phase = phase;
            this.player = player;
        }
    }
}
