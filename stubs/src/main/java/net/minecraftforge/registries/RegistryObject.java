// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;

public record RegistryObject<T>(String name, Map<String, ? super T> registry) implements Supplier<T>
{
	/**
	 * An unregistered name gives null here, where Forge's RegistryObject throws.
	 */
	@Override
	public T get() { return (T) registry.get(name); }
}
