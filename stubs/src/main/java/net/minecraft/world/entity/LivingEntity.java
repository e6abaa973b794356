// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.item.*;

public class LivingEntity extends Entity
{
	private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
	private HumanoidArm mainArm = HumanoidArm.RIGHT;
	protected boolean fallFlying;

	public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
	public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
	public HumanoidArm getMainArm() { return mainArm; }
	public void setMainArm(HumanoidArm mainArm) { this.mainArm = mainArm; }
	/**
	 * A plain field here; Minecraft's reads a shared entity flag.
	 */
	public boolean isFallFlying() { return fallFlying; }
}
