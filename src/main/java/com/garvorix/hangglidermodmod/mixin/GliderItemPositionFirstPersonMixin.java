/*
 * Replaces the first-person drawing of the offhand arm and item while the glider is deployed. It
 * draws the glider enlarged, rolled and shifted in front of the camera using the third-person
 * left-hand display transform, then cancels the normal method so neither the arm nor the usual
 * item view is drawn.
 */
package com.garvorix.hangglidermodmod.mixin;

import com.garvorix.hangglidermodmod.HangGliderItem;
import com.garvorix.hangglidermodmod.HangGliderPhysics;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public class GliderItemPositionFirstPersonMixin
{

    @Inject(
        method = "renderArmWithItem",
        at = @At("HEAD"),
        cancellable = true
    )
    private void glider_renderFirstPerson(AbstractClientPlayer player, float partialTick, float pitch,
            InteractionHand hand, float swingProgress, ItemStack stack, float equipProgress,
            PoseStack poseStack, SubmitNodeCollector collector, int packedLight, CallbackInfo ci)
    {
        // The main hand returns early and renders normally.
        if (hand != InteractionHand.OFF_HAND) return;
        if (!HangGliderPhysics.isDeployed()) return;
        // The stack itself is checked, so any other offhand item still renders normally.
        if (!(stack.getItem() instanceof HangGliderItem)) return;

        // The push/pop pair keeps these transforms out of later rendering. Popping must happen on
        // this path because cancelling skips the normal method.
        poseStack.pushPose();

        // Shift the glider down and forward in view.
        poseStack.translate(0F, -0.3F, -0.4F);
        // Roll -90° about Z so the wing spans horizontally.
        poseStack.mulPose(new Quaternionf().rotationZ((float) Math.toRadians(-90.0)));
        // Scaling is applied last, so it acts in the rotated frame and does not enlarge the
        // earlier 0.4 forward shift.
        poseStack.scale(2.5F, 2.5F, 2.5F);

        ((ItemInHandRenderer) (Object) this).renderItem(
                player, stack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, poseStack, collector, packedLight);

        poseStack.popPose();
        // Cancelling stops the normal arm-and-item drawing for this call, so the offhand is not
        // drawn twice.
        ci.cancel();
    }
}
