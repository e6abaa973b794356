// Stand-in for Minecraft's HumanoidModel.
package net.minecraft.client.model;

public class HumanoidModel
{
	public enum ArmPose { EMPTY, ITEM, BOW_AND_ARROW }
}
