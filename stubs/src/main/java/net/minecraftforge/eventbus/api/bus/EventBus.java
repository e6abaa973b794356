// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus.api.bus;

import java.util.*;
import java.util.function.*;

public class EventBus<T>
{
	private final List<Consumer<T>> listeners = new ArrayList<>();

	public void addListener(Consumer<T> listener) { listeners.add(listener); }
	public int listenerCount() { return listeners.size(); }
	/**
	 * Listeners run in the order they were added, with no priorities or cancellation as in Forge's
	 * bus.
	 */
	public void post(T event) { listeners.forEach(listener -> listener.accept(event)); }
}
