// Stand-in for Minecraft's HumanoidRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.world.entity.*;

public class HumanoidRenderState extends LivingEntityRenderState
{
	public boolean isFallFlying;
	public HumanoidArm mainArm;
	public ArmPose leftArmPose, rightArmPose;
}
