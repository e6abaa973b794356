// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.function.*;

import net.minecraft.resources.*;
import net.minecraftforge.client.extensions.common.*;

public class Item
{
	public final Properties properties;
	public IClientItemExtensions clientExtensions = new IClientItemExtensions() {};

	public Item(Properties properties)
	{
		this.properties = properties;
		initializeClient(extensions -> clientExtensions = extensions);
	}

	public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

	public static class Properties
	{
		public int stackSize = 64, durability;
		public Rarity rarity = Rarity.COMMON;
		public ResourceKey<Item> id;

		public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
		public Properties stacksTo(int stackSize) { this.stackSize = stackSize; return this; }
		/**
		 * Leaves the stack size alone; Minecraft's also sets it to 1.
		 */
		public Properties durability(int durability) { this.durability = durability; return this; }
		public Properties rarity(Rarity rarity) { this.rarity = rarity; return this; }
	}
}
