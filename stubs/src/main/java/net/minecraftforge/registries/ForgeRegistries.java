// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;

public class ForgeRegistries
{
	public static final Map<String, net.minecraft.world.item.Item> ITEMS = new LinkedHashMap<>();
}
