// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;

import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.bus.*;

public record DeferredRegister<T>(Map<String, T> registry, String modId, Map<String, Supplier<? extends T>> entries)
{
	public static <T> DeferredRegister<T> create(Map<String, T> registry, String modId) { return new DeferredRegister<>(registry, modId, new LinkedHashMap<>()); }
	public ResourceKey<T> key(String name) { return new ResourceKey<>(modId + ":" + name); }

	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier)
	{
		entries.put(name, supplier);
		return new RegistryObject<>(key(name).location(), registry);
	}

	public void register(BusGroup group)
	{
		// Each posted RegisterEvent reruns every supplier into this one map, while Forge fills
		// only the registry that the event is for.
		RegisterEvent.getBus(group).addListener(event -> entries.forEach((name, entry) -> registry.put(key(name).location(), entry.get())));
	}
}
