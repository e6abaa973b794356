// Stand-in for Forge's RegisterEvent.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.bus.*;

public record RegisterEvent()
{
	public static EventBus<RegisterEvent> getBus(BusGroup group) { return group.bus(RegisterEvent.class); }
}
