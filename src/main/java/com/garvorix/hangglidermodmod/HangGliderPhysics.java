package com.garvorix.hangglidermodmod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side glide state for the local player, held in static fields. tick() runs once per game
 * tick (20 tps); applyBankingYaw() runs once per frame.
 */
public class HangGliderPhysics
{

    private static final double GLIDE_SPEED = 0.28;
    private static final double BASE_SINK_RATE = 0.035;
    private static final double PITCH_DIVE_MULT = 0.18;
    private static final double STALL_PITCH_DEG = 30.0;
    private static final float BANK_TURN_RATE = 30.0F;
    private static final double BANK_DRIFT = 0.025;
    /**
     * Share of last tick's horizontal velocity that is kept, so each tick closes 18% of the gap to
     * the target speed.
     */
    private static final double MOMENTUM = 0.82;
    /**
     * Hysteresis for the landing pose: it starts below 2 blocks and ends only above 5, so the pose
     * doesn't flicker at one height.
     */
    private static final double LAND_POSE_ENTER = 2.0;
    private static final double LAND_POSE_EXIT = 5.0;

    private static boolean deployed = false;
    private static boolean gliding = false;
    private static int landedCooldown = 0;
    private static boolean rmbWasPressed = false;
    private static boolean nearGround = false;
    private static double momentumX = 0, momentumZ = 0, verticalVy = 0;
    private static int bankDirection = 0;
    private static boolean autoDeployPending = false;

    /** Called from ClientPlayerNetworkEvent.LoggingIn — flags auto-deploy for the next tick if the player is airborne then. */
    public static void onLogin()
    {
        autoDeployPending = true;
    }

    /**
     * Called every client tick (20 tps). Handles deployment state and velocity.
     * Yaw banking is NOT done here — that's applied in {@link #applyBankingYaw}
     * from the render tick so camera rotation is smooth.
     */
    public static void tick()
    {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // With no player or world, all glide state is dropped.
        if (player == null || mc.level == null) {
            resetState();
            return;
        }

        // Set to 2 on landing, so hadGliderOnLanding() stays true through the next tick as well.
        if (landedCooldown > 0) landedCooldown--;

        boolean onGround = player.onGround();
        boolean hasGlider = HangGliderItem.isHeld(player);
        boolean inWater = player.isInWater();

        // Auto-deploy on login if conditions are met (only once)
        if (autoDeployPending)
        {
            // Cleared first so this check runs only on the first tick after login, whether or not
            // the glider deploys.
            autoDeployPending = false;
            if (!onGround && !inWater && hasGlider)
                deployed = true;
        }

        if (onGround || inWater) {
            // Set before resetState(), because resetState() clears deployed.
            if (deployed) landedCooldown = 2;
            resetState();
            rmbWasPressed = false;
            bankDirection = 0;
            return;
        }

        // Taking the glider out of the offhand mid-air ends the glide at once.
        if (!hasGlider) {
            resetState();
            rmbWasPressed = false;
            bankDirection = 0;
            return;
        }

        // Right-click to deploy — but only when not looking at a block (so scaffolding,
        // chests etc. work normally).
        boolean rmbNow = mc.options.keyUse.isDown();
        boolean lookingAtBlock = mc.hitResult != null
                && mc.hitResult.getType() == HitResult.Type.BLOCK;
        // Only the press edge deploys, so holding the button does nothing more. rmbWasPressed
        // updates even while the player looks at a block.
        if (rmbNow && !rmbWasPressed && !lookingAtBlock) deployed = true;
        rmbWasPressed = rmbNow;

        if (!deployed) {
            bankDirection = 0;
            return;
        }

        gliding = true;

        // Distance-to-ground sensor: cast down ~5.5 blocks from feet. Detect upcoming ground
        // BEFORE physically landing so the landing animation can play during descent.
        double groundDist = distanceToGroundBelow(player);
        // A miss returns Double.MAX_VALUE, which is always above LAND_POSE_EXIT, so open air
        // always leaves the landing pose.
        if (!nearGround && groundDist < LAND_POSE_ENTER) nearGround = true;
        else if (nearGround && groundDist > LAND_POSE_EXIT) nearGround = false;

        if (nearGround) {
            // Fall-flying is switched off near the ground so the STANDING forced pose applies
            // instead.
            if (player.isFallFlying()) player.stopFallFlying();
            player.setForcedPose(Pose.STANDING);
        } else {
            if (!player.isFallFlying()) player.startFallFlying();
            player.setForcedPose(Pose.FALL_FLYING);
        }

        // Movement
        float yawRad = (float) Math.toRadians(player.getYRot());
        float pitchDeg = player.getXRot();

        // Positive pitch means looking down. Looking fully down gives 0.28 + 1.0 * 0.18 = 0.46
        // blocks/tick; looking up adds no speed.
        double pitchClamped = Math.max(pitchDeg, -STALL_PITCH_DEG);
        double pitchNorm = pitchClamped / 90.0;
        double horizontalSpeed = GLIDE_SPEED + Math.max(0, pitchNorm) * PITCH_DIVE_MULT;
        // Above 30° up, speed falls off linearly. At 60° up: 1 - 30/60 = 0.5, so 0.28 * 0.5 =
        // 0.14. The floor of 0.1 gives 0.028 at 90° up.
        if (pitchDeg < -STALL_PITCH_DEG) {
            double overStall = (-pitchDeg) - STALL_PITCH_DEG;
            double stallFactor = 1.0 - (overStall / 60.0);
            horizontalSpeed *= Math.max(0.1, stallFactor);
        }

        // With yaw 0 facing +Z, the forward vector is (-sin, cos).
        double targetX = -Math.sin(yawRad) * horizontalSpeed;
        double targetZ = Math.cos(yawRad) * horizontalSpeed;

        boolean pressingA = mc.options.keyLeft.isDown();
        boolean pressingD = mc.options.keyRight.isDown();
        // Drift of 0.025 blocks/tick at right angles to the heading, in opposite directions for A
        // and D. With both keys or neither, there is no banking.
        if (pressingA && !pressingD) {
            bankDirection = -1;
            targetX += Math.cos(yawRad) * BANK_DRIFT;
            targetZ += Math.sin(yawRad) * BANK_DRIFT;
        } else if (pressingD && !pressingA) {
            bankDirection = 1;
            targetX -= Math.cos(yawRad) * BANK_DRIFT;
            targetZ -= Math.sin(yawRad) * BANK_DRIFT;
        } else {
            bankDirection = 0;
        }

        // Blend 18% toward the target each tick. From rest at 0.28 this gives 0.050, then 0.092,
        // and so on.
        momentumX = momentumX * MOMENTUM + targetX * (1 - MOMENTUM);
        momentumZ = momentumZ * MOMENTUM + targetZ * (1 - MOMENTUM);

        // Sink rate rises with pitch in either direction: 0.035 when level, 0.085 straight up or
        // down. vy moves 25% toward it each tick.
        double sinkMod = Math.abs(pitchNorm) * 0.05;
        double targetVy = -(BASE_SINK_RATE + sinkMod);
        verticalVy = verticalVy * (1 - 0.25) + targetVy * 0.25;

        // Velocity is replaced every tick, so vanilla gravity never builds up. Fall distance is
        // kept at zero while gliding.
        player.setDeltaMovement(new Vec3(momentumX, verticalVy, momentumZ));
        player.fallDistance = 0;
    }

    /**
     * Apply yaw banking at render-tick rate (every frame, smooth). Called from
     * onRenderTick with the frame delta in seconds; turns at 30 degrees per second.
     */
    public static void applyBankingYaw(float deltaSeconds)
    {
        if (!deployed || bankDirection == 0) return;
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        // Degrees for this frame. At 60 fps: 30 * (1/60) = 0.5°. Head yaw is set to match body
        // yaw.
        float delta = BANK_TURN_RATE * deltaSeconds * bankDirection;
        player.setYRot(player.getYRot() + delta);
        player.setYHeadRot(player.getYRot());
    }

    /** Distance from feet to first solid block below. Double.MAX_VALUE if no ground in 5.5 blocks. */
    private static double distanceToGroundBelow(LocalPlayer player)
    {
        Vec3 feet = player.position();
        // Probes only 5.5 blocks down and ignores fluids, so water below counts as no ground.
        Vec3 below = feet.add(0, -5.5, 0);
        ClipContext ctx = new ClipContext(feet, below,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player);
        BlockHitResult hit = player.level().clip(ctx);
        if (hit.getType() == HitResult.Type.MISS) return Double.MAX_VALUE;
        return feet.y - hit.getLocation().y;
    }

    /**
     * Set on every deployed airborne tick and cleared only by resetState().
     */
    public static boolean isGliding() { return gliding; }
    public static boolean isDeployed() { return deployed; }
    /** True when gliding close to the ground — the landing pose. */
    public static boolean isNearGround() { return nearGround; }
    /** True for a few ticks right after landing from a glider deployment. */
    public static boolean hadGliderOnLanding() { return landedCooldown > 0; }

    /**
     * Clears vanilla fall-flying and the forced pose (null). rmbWasPressed and landedCooldown are
     * left to the callers.
     */
    private static void resetState()
    {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null)
        {
            if (mc.player.isFallFlying()) mc.player.stopFallFlying();
            mc.player.setForcedPose(null);
        }
        deployed = false;
        gliding = false;
        nearGround = false;
        bankDirection = 0;
        momentumX = 0;
        momentumZ = 0;
        verticalVy = 0;
    }
}
