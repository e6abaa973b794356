// Stand-in for Forge's TickEvent.
package net.minecraftforge.event;

import net.minecraft.client.*;
import net.minecraftforge.eventbus.api.bus.*;

public class TickEvent
{
	public static class ClientTickEvent
	{
		public record Post() { public static final EventBus<Post> BUS = new EventBus<>(); }
	}

	public static class RenderTickEvent
	{
		public record Pre(DeltaTracker timer) { public static final EventBus<Pre> BUS = new EventBus<>(); }
	}
}
