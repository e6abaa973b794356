package com.garvorix.hangglidermodmod.mixin;

import com.garvorix.hangglidermodmod.HangGliderItem;
import com.garvorix.hangglidermodmod.HangGliderPhysics;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Third-person overhead glider. It replaces the offhand-arm item submit while deployed.
 */
@Mixin(PlayerItemInHandLayer.class)
public class GliderItemPositionMixin
{

    @Inject(
        method = "submitArmWithItem(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;Lnet/minecraft/client/renderer/item/ItemStackRenderState;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/HumanoidArm;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;I)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void glider_renderAboveHead(AvatarRenderState state, ItemStackRenderState itemState, ItemStack stack,
            HumanoidArm arm, PoseStack poseStack, SubmitNodeCollector collector, int packedLight, CallbackInfo ci)
    {
        // The offhand arm is the one opposite the main arm.
        if (arm == state.mainArm) return;
        if (state.id != Minecraft.getInstance().player.getId()) return;
        if (!HangGliderPhysics.isDeployed()) return;
        if (!(stack.getItem() instanceof HangGliderItem)) return;

        poseStack.pushPose();

        // Wear overhead, wing spans horizontally across the top.
        poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(180.0)));
        poseStack.mulPose(new Quaternionf().rotationX((float) Math.toRadians(-90.0)));
        poseStack.mulPose(new Quaternionf().rotationZ((float) Math.toRadians(-90.0)));
        // Near the ground, turn the glider a further -90° about Y for the landing pose.
        // This turn comes after the other rotations, so it acts in the glider's already rotated
        // frame.
        if (HangGliderPhysics.isNearGround()) {
            poseStack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(-90.0)));
        }

        // The translate follows the rotations, so -0.2 moves along the rotated Z axis.
        poseStack.translate(0.0F, 0.0F, -0.2F);
        poseStack.scale(2.5F, 2.5F, 2.5F);

        // Submits the item's prepared render state directly, skipping vanilla's arm placement.
        itemState.submit(poseStack, collector, packedLight, OverlayTexture.NO_OVERLAY, 0);

        poseStack.popPose();
        // Cancel so vanilla doesn't also draw the glider in the hand.
        ci.cancel();
    }
}
