// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import java.util.*;
import java.util.stream.*;

import net.minecraft.resources.*;

public class CreativeModeTabs
{
	/**
	 * Only four of Minecraft's tabs.
	 */
	public static final List<ResourceKey<CreativeModeTab>> TABS = Stream.of("building_blocks", "natural_blocks",
			"tools_and_utilities", "combat").map(name -> new ResourceKey<CreativeModeTab>("minecraft:" + name)).toList();
	public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = TABS.get(2);
}
