// Stand-in for Minecraft's ItemInHandRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.player.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandRenderer
{
	/**
	 * Ignores pitch, swing and equip progress and only offsets to a fixed hand spot; Minecraft's
	 * animates these.
	 */
	public void renderArmWithItem(AbstractClientPlayer player, float partialTick, float pitch, InteractionHand hand,
			float swingProgress, ItemStack stack, float equipProgress, PoseStack poseStack, SubmitNodeCollector collector, int packedLight)
	{
		boolean right = (hand == InteractionHand.MAIN_HAND) == (player.getMainArm() == HumanoidArm.RIGHT);
		poseStack.pushPose();
		poseStack.translate(right ? 0.56F : -0.56F, -0.52F, -0.72F);
		renderItem(player, stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
				poseStack, collector, packedLight);
		poseStack.popPose();
	}

	public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
			SubmitNodeCollector collector, int packedLight)
	{
		new ItemStackRenderState(stack, context).submit(poseStack, collector, packedLight, OverlayTexture.NO_OVERLAY, 0);
	}
}
