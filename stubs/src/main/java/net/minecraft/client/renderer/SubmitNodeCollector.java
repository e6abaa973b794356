// Stand-in for Minecraft's SubmitNodeCollector.
package net.minecraft.client.renderer;

import java.util.*;

import net.minecraft.world.item.*;

public class SubmitNodeCollector
{
	public record Submit(ItemStack stack, ItemDisplayContext context, org.joml.Matrix4f pose) {}

	/**
	 * Submits are held as plain records in a list rather than queued for rendering as in
	 * Minecraft.
	 */
	public final List<Submit> submitted = new ArrayList<>();
}
