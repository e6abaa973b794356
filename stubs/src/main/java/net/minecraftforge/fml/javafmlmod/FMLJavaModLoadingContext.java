// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.bus.*;

public class FMLJavaModLoadingContext
{
	public static FMLJavaModLoadingContext current;
	private final BusGroup modBusGroup = new BusGroup();

	/**
	 * This stub returns whatever the static field holds, which is null until it is assigned, while
	 * Forge supplies the context of the mod being loaded.
	 */
	public static FMLJavaModLoadingContext get() { return current; }
	public BusGroup getModBusGroup() { return modBusGroup; }
}
