// Stand-in for Minecraft's PlayerItemInHandLayer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class PlayerItemInHandLayer
{
	public void submitArmWithItem(AvatarRenderState state, ItemStackRenderState itemState, ItemStack stack,
			HumanoidArm arm, PoseStack poseStack, SubmitNodeCollector collector, int packedLight)
	{
		poseStack.pushPose();
		// The hand, in the body model's space.
		poseStack.translate(arm == HumanoidArm.LEFT ? 0.375F : -0.375F, 0.75F, 0);
		itemState.submit(poseStack, collector, packedLight, OverlayTexture.NO_OVERLAY, 0);
		poseStack.popPose();
	}
}
