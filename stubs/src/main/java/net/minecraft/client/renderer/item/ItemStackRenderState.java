// Stand-in for Minecraft's ItemStackRenderState.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;

public record ItemStackRenderState(ItemStack stack, ItemDisplayContext context)
{
	public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, int overlay, int outlineColor)
	{
		// Ignores light, overlay and outline, which Minecraft's uses.
		if (!stack.isEmpty()) collector.submitted.add(new SubmitNodeCollector.Submit(stack, context, new org.joml.Matrix4f(poseStack.last())));
	}
}
