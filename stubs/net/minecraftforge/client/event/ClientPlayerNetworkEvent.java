/* Stand-in for Forge (host). */
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /**
     * This carries no controller, player or connection, unlike Forge's event.
     */
    public static class LoggedInEvent extends ClientPlayerNetworkEvent {
    }
}
