/*
 * Queues the hang glider for registration in the "garvorix" namespace. The entry is only created
 * once ITEMS is attached to the mod bus in the mod constructor.
 */
package com.garvorix.hangglidermodmod;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems
{

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "garvorix");

    public static final RegistryObject<Item> HANG_GLIDER = ITEMS.register("hang_glider",
            () -> {
                // The key uses the same "hang_glider" id as the register call, so the item's id
                // matches its registry entry.
                ResourceKey<Item> key = ITEMS.key("hang_glider");
                return new HangGliderItem(new Item.Properties().setId(key));
            });

}
