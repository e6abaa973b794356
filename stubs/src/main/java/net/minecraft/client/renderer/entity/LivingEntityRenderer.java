// Stand-in for Minecraft's LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import static net.minecraft.world.InteractionHand.*;

import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class LivingEntityRenderer
{
	public void extractRenderState(LivingEntity entity, LivingEntityRenderState state, float partialTick)
	{
		// Walk speed is horizontal speed times 4, capped at 1; Minecraft's reads the entity's walk
		// animation.
		state.walkAnimationSpeed = (float) Math.min(1, entity.getDeltaMovement().horizontalDistance() * 4);
		if (state instanceof AvatarRenderState avatar) avatar.id = entity.getId();
		if (state instanceof HumanoidRenderState humanoid) {
			humanoid.isFallFlying = entity.isFallFlying();
			humanoid.mainArm = entity.getMainArm();
			boolean right = humanoid.mainArm == HumanoidArm.RIGHT;
			humanoid.rightArmPose = armPose(entity, right ? MAIN_HAND : OFF_HAND);
			humanoid.leftArmPose = armPose(entity, right ? OFF_HAND : MAIN_HAND);
		}
	}

	private static ArmPose armPose(LivingEntity entity, InteractionHand hand)
	{
		ItemStack stack = entity.getItemInHand(hand);
		if (stack.isEmpty()) return ArmPose.EMPTY;
		ArmPose pose = stack.getItem().clientExtensions.getArmPose(entity, hand, stack);
		return pose != null ? pose : ArmPose.ITEM;
	}
}
