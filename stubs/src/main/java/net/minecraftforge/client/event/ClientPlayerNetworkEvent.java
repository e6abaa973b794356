// Stand-in for Forge's ClientPlayerNetworkEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.*;

public class ClientPlayerNetworkEvent
{
	/**
	 * Carries no player, unlike Forge's.
	 */
	public record LoggingIn() { public static final EventBus<LoggingIn> BUS = new EventBus<>(); }
}
