/*
 * Runs at the end of the living-entity render-state extraction, so it overrides the pose just
 * computed. For the local player holding a deployed glider, it shows the flying pose at altitude
 * and a standing pose near the ground, with the walk animation stopped in both cases.
 */
package com.garvorix.hangglidermodmod.mixin;

import com.garvorix.hangglidermodmod.HangGliderItem;
import com.garvorix.hangglidermodmod.HangGliderPhysics;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public class GliderFlyPoseMixin
{

    @Inject(
        method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V",
        at = @At("TAIL")
    )
    private void glider_enforceFlyPose(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo ci)
    {
        // Other entities keep their normal render state because the glide flags belong to the
        // local player alone.
        if (!(entity instanceof LocalPlayer player)) return;
        if (!HangGliderItem.isHeld(player)) return;
        if (!HangGliderPhysics.isDeployed()) return;

        // States that are not humanoid have no fall-flying field and pass through unchanged.
        if (state instanceof HumanoidRenderState humanoidState) {
            if (HangGliderPhysics.isNearGround()) {
                // Standing-with-glider pose with the walk animation held still.
                humanoidState.isFallFlying = false;
                humanoidState.walkAnimationSpeed = 0;
            } else {
                humanoidState.isFallFlying = true;
                // Zeroing walk speed keeps the legs from swinging while airborne.
                humanoidState.walkAnimationSpeed = 0;
            }
        }
    }
}
