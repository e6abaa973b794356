// Stand-in for Minecraft's client: the window, world and local player, and the ticks and frames that run them.
package net.minecraft.client;

import com.mojang.blaze3d.platform.*;
import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.event.*;
import org.lwjgl.glfw.*;

public class Minecraft
{
    private static Minecraft instance;
    private final Window window;
    public Level level;
    public LocalPlayer player;
    public HitResult hitResult;
    public final PoseStack poseStack = new PoseStack();
    /** What the last frame drew. */
    public AvatarRenderState renderState;
    public SubmitNodeCollector thirdPerson, firstPerson;

    public Minecraft(Window window)
    {
        this.window = window;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }
    public Window getWindow() { return window; }

    /** The player moves, the crosshair's block is cast 4.5 blocks from the eyes, then ClientTickEvent.Post. */
    public void tick()
    {
        if (player != null) {
            player.tick();
            double yaw = Math.toRadians(player.getYRot()), pitch = Math.toRadians(player.getXRot());
            Vec3 eye = player.position().add(0, 1.62, 0);
            Vec3 end = eye.add(-Math.sin(yaw) * Math.cos(pitch) * 4.5, -Math.sin(pitch) * 4.5, Math.cos(yaw) * Math.cos(pitch) * 4.5);
            hitResult = level.clip(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        }
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
    }

    /** Input, the render tick event, then the player's body and the items in its hands, third and first person. */
    public void frame(float realtimeDeltaTicks)
    {
        GLFW.glfwPollEvents();
        TickEvent.RenderTickEvent.Pre.BUS.post(new TickEvent.RenderTickEvent.Pre(() -> realtimeDeltaTicks));
        if (player == null) return;
        new LivingEntityRenderer().extractRenderState(player, renderState = new AvatarRenderState(), 1);
        thirdPerson = new SubmitNodeCollector();
        firstPerson = new SubmitNodeCollector();
        poseStack.pushPose();
        // The body model's space: y down, from the neck 1.5 blocks above the feet.
        poseStack.scale(-1, -1, 1);
        poseStack.translate(0, -1.5F, 0);
        for (HumanoidArm arm : HumanoidArm.values()) {
            ItemStack stack = player.getItemInHand(arm == player.getMainArm() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
            var context = arm == HumanoidArm.LEFT ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            new PlayerItemInHandLayer().submitArmWithItem(renderState, new ItemStackRenderState(stack, context), stack, arm, poseStack, thirdPerson, 0xF000F0);
        }
        poseStack.popPose();
        for (InteractionHand hand : InteractionHand.values()) {
            new ItemInHandRenderer().renderArmWithItem(player, 1, player.getXRot(), hand, 0, player.getItemInHand(hand), 0, poseStack, firstPerson, 0xF000F0);
        }
    }
}
