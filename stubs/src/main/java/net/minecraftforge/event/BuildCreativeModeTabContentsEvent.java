// Stand-in for Forge's BuildCreativeModeTabContentsEvent.
package net.minecraftforge.event;

import java.util.*;
import java.util.function.*;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraftforge.eventbus.api.bus.*;

public record BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> getTabKey, List<Item> contents)
{
	public static EventBus<BuildCreativeModeTabContentsEvent> getBus(BusGroup group) { return group.bus(BuildCreativeModeTabContentsEvent.class); }
	/**
	 * Appends the supplied item as is; no stack or tab visibility is recorded.
	 */
	public void accept(Supplier<? extends Item> item) { contents.add(item.get()); }
}
