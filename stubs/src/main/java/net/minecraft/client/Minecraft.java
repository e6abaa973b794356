// Stand-in for Minecraft's client, and the start: loads the mod, then runs a small world, printing a line per tick.
package net.minecraft.client;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.entity.HumanoidArm.*;

import java.util.*;

import com.garvorix.hangglidermodmod.*;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingIn;
import net.minecraftforge.event.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.*;
import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

public class Minecraft
{
	private static Minecraft instance;
	private final Window window;
	public Level level;
	public LocalPlayer player;
	public HitResult hitResult;
	public final Options options = new Options();
	public final PoseStack poseStack = new PoseStack();
	public AvatarRenderState renderState;
	public SubmitNodeCollector thirdPerson, firstPerson;

	public Minecraft(Window window)
	{
		this.window = window;
		instance = this;
	}

	public static Minecraft getInstance() { return instance; }
	public Window getWindow() { return window; }

	/**
	 * Only ticks the player, aims hitResult 4.5 blocks along the look from eye height 1.62 and
	 * posts the client tick event; Minecraft's tick also runs the level, entities and key
	 * bindings.
	 */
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

	/**
	 * Host-only, as Minecraft has no such method: posts the render tick with the given delta, then
	 * fills renderState, thirdPerson and firstPerson.
	 */
	public void frame(float realtimeDeltaTicks)
	{
		GLFW.glfwPollEvents();
		TickEvent.RenderTickEvent.Pre.BUS.post(new TickEvent.RenderTickEvent.Pre(() -> realtimeDeltaTicks));
		if (player == null) return;
		render(player);
		firstPerson = new SubmitNodeCollector();
		for (InteractionHand hand : InteractionHand.values()) {
			new ItemInHandRenderer().renderArmWithItem(player, 1, player.getXRot(), hand, 0, player.getItemInHand(hand), 0, poseStack, firstPerson, 0xF000F0);
		}
	}

	/**
	 * Host-only: stands in for the player renderer, drawing each held item from a fixed hand spot
	 * under the flipped body-space pose.
	 */
	public void render(AbstractClientPlayer player)
	{
		new LivingEntityRenderer().extractRenderState(player, renderState = new AvatarRenderState(), 1);
		thirdPerson = new SubmitNodeCollector();
		poseStack.pushPose();
		// The body model's space: y down, from the neck 1.5 blocks above the feet.
		poseStack.scale(-1, -1, 1);
		poseStack.translate(0, -1.5F, 0);
		for (HumanoidArm arm : HumanoidArm.values()) {
			ItemStack stack = player.getItemInHand(arm == player.getMainArm() ? MAIN_HAND : OFF_HAND);
			var context = arm == LEFT ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
			new PlayerItemInHandLayer().submitArmWithItem(renderState, new ItemStackRenderState(stack, context), stack, arm, poseStack, thirdPerson, 0xF000F0);
		}
		poseStack.popPose();
	}

	public static void main(String[] args) throws Exception
	{
		List<String> options = List.of(args);
		loadMod(options.contains("--server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
		System.out.println("[host] client listeners: " + clientListeners());
		if (options.contains("--server")) return;
		Minecraft mc = startClient(options.contains("--water"));
		LocalPlayer p = spawnPlayer(mc, option(options, "--height", 12), option(options, "--pitch", 10), options.contains("--main-hand") ? MAIN_HAND : OFF_HAND);
		if (options.contains("--left-handed")) p.setMainArm(LEFT);
		LoggingIn.BUS.post(new LoggingIn());
		long start = System.nanoTime(), lastFrame = start;
		for (int tick = 0, landed = 0; tick < 1200 && landed < 20 && !GLFW.glfwWindowShouldClose(mc.window.handle()); Thread.sleep(5)) {
			boolean tickDue = System.nanoTime() - start >= tick * 50_000_000L;
			if (tickDue) mc.tick();
			mc.frame((System.nanoTime() - lastFrame) / 50_000_000F);
			lastFrame = System.nanoTime();
			if (!tickDue) continue;
			landed += p.onGround() || p.isInWater() ? 1 : 0;
			Vec3 at = p.position(), v = p.getDeltaMovement();
			AvatarRenderState body = mc.renderState;
			System.out.printf("tick %d pos %.2f %.2f %.2f vel %.3f %.3f %.3f yaw %.1f deployed %b near %b %s flying %b fall %.2f"
					+ " | offhand %s, body flying %b walk %.2f | 3rd %s | 1st %s%n", ++tick, at.x, at.y, at.z,
					v.x, v.y, v.z, p.getYRot(), HangGliderPhysics.isDeployed(), HangGliderPhysics.isNearGround(), p.getForcedPose(),
					p.isFallFlying(), p.fallDistance, p.getMainArm() == LEFT ? body.rightArmPose : body.leftArmPose, body.isFallFlying,
					body.walkAnimationSpeed, glider(mc.thirdPerson), glider(mc.firstPerson));
		}
	}

	/**
	 * Host-only loader: sets the side, constructs the mod, posts registration, then posts one
	 * tab-contents event per tab, each filling a fresh list.
	 */
	public static Map<ResourceKey<CreativeModeTab>, List<Item>> loadMod(Dist dist)
	{
		FMLEnvironment.dist = dist;
		FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext();
		new garvorix();
		var modBus = FMLJavaModLoadingContext.get().getModBusGroup();
		RegisterEvent.getBus(modBus).post(new RegisterEvent());
		System.out.println("[host] items " + ForgeRegistries.ITEMS.keySet());
		Map<ResourceKey<CreativeModeTab>, List<Item>> tabs = new LinkedHashMap<>();
		for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.TABS) {
			tabs.put(tab, new ArrayList<>());
			BuildCreativeModeTabContentsEvent.getBus(modBus).post(new BuildCreativeModeTabContentsEvent(tab, tabs.get(tab)));
			System.out.println("[host] tab " + tab + ": " + tabs.get(tab).stream().map(item -> item.properties.id).toList());
		}
		return tabs;
	}

	public static int clientListeners()
	{
		return TickEvent.ClientTickEvent.Post.BUS.listenerCount() + TickEvent.RenderTickEvent.Pre.BUS.listenerCount() + LoggingIn.BUS.listenerCount();
	}

	public static Minecraft startClient(boolean water)
	{
		Minecraft mc = new Minecraft(new Window(320, 240, "Hang glider"));
		mc.level = new Level(water);
		return mc;
	}

	public static LocalPlayer spawnPlayer(Minecraft mc, double height, double pitch, InteractionHand hand)
	{
		mc.player = new LocalPlayer();
		mc.player.setPos(0.5, 1 + height, 0.5);
		mc.player.setXRot((float) pitch);
		mc.player.setItemInHand(hand, new ItemStack(ModItems.HANG_GLIDER.get()));
		return mc.player;
	}

	private static double option(List<String> options, String name, double fallback)
	{
		return options.contains(name) ? Double.parseDouble(options.get(options.indexOf(name) + 1)) : fallback;
	}

	private static String glider(SubmitNodeCollector collector)
	{
		return collector.submitted.stream().filter(s -> s.stack().getItem() instanceof HangGliderItem).map(s -> {
			Vector3f at = s.pose().getTranslation(new Vector3f()), x = s.pose().transformDirection(new Vector3f(1, 0, 0));
			return String.format("%s at %.2f %.2f %.2f, x axis %.1f %.1f %.1f", s.context(), at.x, at.y, at.z, x.x, x.y, x.z);
		}).findFirst().orElse("-");
	}
}
