/*
 * Drives the hang glider mod end to end through the host. The mod loads once as a dedicated server
 * and then as a client, and one window, a level with water and an AWT Robot serve every test, so a
 * display is required. Each test makes a fresh player with spawn or login, sends real input
 * through press, and advances the game with mc.tick and mc.frame. It then checks the
 * HangGliderPhysics state, the player, the body render state and the item poses the renderers
 * submitted.
 */
package com.garvorix.hangglidermodmod;

import static com.garvorix.hangglidermodmod.HangGliderPhysics.*;
import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.awt.Robot;
import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.model.HumanoidModel.ArmPose;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.SubmitNodeCollector.Submit;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingIn;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

class HangGliderTest
{
	/**
	 * These come from the server load: the tools tab size and the client-bus listener count, which
	 * the first test expects to be 1 and 0.
	 */
	static int serverTools, serverClientListeners;
	static Map<?, List<Item>> tabs;
	static Minecraft mc;
	static Robot robot;

	@BeforeAll
	static void start() throws Exception
	{
		// As a server first, while the global buses are empty.
		serverTools = Minecraft.loadMod(Dist.DEDICATED_SERVER).get(CreativeModeTabs.TOOLS_AND_UTILITIES).size();
		serverClientListeners = Minecraft.clientListeners();
		tabs = Minecraft.loadMod(Dist.CLIENT);
		mc = Minecraft.startClient(true);
		robot = new Robot();
	}

	// A tick with no player drops all glide state.
	static LocalPlayer spawn(double height, double pitch, InteractionHand hand)
	{
		mc.player = null;
		mc.tick();
		// The floor's top is y 1, so height is measured above it: spawn(20, ...) stands the player
		// at y 21.
		return Minecraft.spawnPlayer(mc, height, pitch, hand);
	}

	static LocalPlayer login(double height, double pitch)
	{
		LocalPlayer player = spawn(height, pitch, OFF_HAND);
		LoggingIn.BUS.post(new LoggingIn());
		mc.tick();
		return player;
	}

	// A key (AWT and GLFW share letter codes), or 0 for the right button; then a tick.
	static void press(int key, boolean down)
	{
		robot.mouseMove(100, 100);
		if (key == 0 && down) robot.mousePress(4096);
		else if (key == 0) robot.mouseRelease(4096);
		else if (down) robot.keyPress(key);
		else robot.keyRelease(key);
		long window = mc.getWindow().handle();
		// Polls GLFW every 10 ms, at most 200 times (about 2 s), until the window reports the key,
		// or GLFW's right button 1, in the wanted state; on timeout the tick still runs.
		for (int i = 0; i < 200 && (key == 0 ? glfwGetMouseButton(window, 1) : glfwGetKey(window, key)) != (down ? 1 : 0); i++) {
			robot.delay(10);
			glfwPollEvents();
		}
		mc.tick();
	}

	static List<Submit> gliders(List<Submit> drawn) { return drawn.stream().filter(s -> s.stack().getItem() instanceof HangGliderItem).toList(); }

	@Test
	void registersInToolsOnlyServerWithoutClientHooks()
	{
		Item.Properties glider = ModItems.HANG_GLIDER.get().properties;
		assertEquals(List.of("garvorix:hang_glider", 1, 500, Rarity.UNCOMMON, 1, 0),
				List.of(glider.id.location(), glider.stackSize, glider.durability, glider.rarity, serverTools, serverClientListeners));
		tabs.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.TOOLS_AND_UTILITIES ? List.of(ModItems.HANG_GLIDER.get()) : List.of(), items));
	}

	@Test
	void autoDeploysAfterLoginWhenAirborne()
	{
		login(20, 0);
		assertTrue(isDeployed());
		// Logging in on the floor leaves the glider undeployed, and lifting the player to y 20
		// afterwards must not deploy it.
		login(0, 0).setPos(0.5, 20, 0.5);
		mc.tick();
		assertFalse(isDeployed());
	}

	@Test
	void rightClickEdgeDeploys()
	{
		spawn(2, 90, OFF_HAND); // looking down at the ground
		// The eye is at 3 + 1.62 = 4.62, and looking straight down 4.5 blocks reaches y 0.12,
		// inside stone, so the press lands on a block.
		press(0, true);
		mc.player.setXRot(0);
		mc.tick();
		assertFalse(isDeployed(), "pressed at a block, then held");
		press(0, false);
		press(0, true);
		assertTrue(isDeployed());
		spawn(20, 0, MAIN_HAND);
		press(0, false);
		press(0, true);
		press(0, false);
		assertFalse(isDeployed(), "main hand");
	}

	@Test
	void glideBlendsAndStalls()
	{
		LocalPlayer player = login(20, 0);
		mc.tick();
		// Speed is in thousandths of a block per tick, after the login tick and one more.
		assertEquals(List.of(92L, 0.0, true, Pose.FALL_FLYING), List.of(Math.round(player.getDeltaMovement().horizontalDistance() * 1000),
				player.fallDistance, player.isFallFlying(), player.getForcedPose()));
		// Negative pitch looks up, as the host's look vector shows; 60 degrees up slows the glide
		// to 0.025.
		assertEquals(25, Math.round(login(20, -60).getDeltaMovement().horizontalDistance() * 1000));
	}

	@Test
	void oneSideKeyBanks()
	{
		LocalPlayer player = login(20, 0);
		mc.options.keyRight.key = GLFW_KEY_L; // remapped from D
		press(GLFW_KEY_L, true);
		for (int frame = 0; frame < 40; frame++) mc.frame(0.5F);
		assertEquals(List.of(45L, 30F, 30F), List.of(Math.round(Math.abs(player.getDeltaMovement().x) * 10000), player.getYRot(), player.getYHeadRot()));
		press(GLFW_KEY_A, true);
		mc.frame(20);
		press(GLFW_KEY_A, false);
		press(GLFW_KEY_L, false);
		// mc.options is shared by every test, so D is put back.
		mc.options.keyRight.key = GLFW_KEY_D;
		assertEquals(30F, player.getYRot(), "both keys");
	}

	@Test
	void landingPoseAndEnding()
	{
		LocalPlayer player = login(20, 0);
		for (double height : new double[] { 1.5, 4, 6 }) {
			player.setPos(0.5, 1 + height, 0.5);
			mc.tick();
			// Heights 1.5 and 4 count as near the ground and stand the player up; at 6 the player
			// still flies.
			assertEquals(List.of(height < 5, height > 5, height < 5 ? Pose.STANDING : Pose.FALL_FLYING), List.of(isNearGround(), player.isFallFlying(), player.getForcedPose()));
		}
		player.setPos(0.5, 1, 0.5);
		for (boolean landed : new boolean[] { true, true, false }) {
			mc.tick();
			// On the floor the landing flag holds for two ticks and clears on the third.
			assertEquals(landed, hadGliderOnLanding() && !isDeployed() && player.getForcedPose() == null);
		}
		login(20, 0).setPos(0.5, 0.5, 30); // water
		mc.tick();
		assertFalse(isDeployed() || mc.player.isFallFlying(), "water");
		login(20, 0).setItemInHand(OFF_HAND, ItemStack.EMPTY);
		mc.tick();
		assertFalse(isDeployed(), "glider out of the offhand");
	}

	@Test
	void offhandArmPose()
	{
		for (boolean deploy : new boolean[] { false, true }) {
			(deploy ? login(20, 0) : spawn(20, 0, OFF_HAND)).setItemInHand(MAIN_HAND, new ItemStack(ModItems.HANG_GLIDER.get()));
			mc.frame(1);
			// The player is right-handed, so the right arm is the main hand: its glider must still
			// pose EMPTY, while the offhand glider poses ITEM, or BOW_AND_ARROW once deployed.
			assertEquals(List.of(deploy ? ArmPose.BOW_AND_ARROW : ArmPose.ITEM, ArmPose.EMPTY), List.of(mc.renderState.leftArmPose, mc.renderState.rightArmPose));
		}
	}

	@Test
	void bodyPose()
	{
		for (double height : new double[] { 20, 1.5 }) {
			login(height, 0);
			mc.frame(1);
			// The host alone would give walk speed 0.2.
			assertEquals(List.of(height > 5, 0F), List.of(mc.renderState.isFallFlying, mc.renderState.walkAnimationSpeed));
		}
	}

	@Test
	void firstPersonGlider()
	{
		login(20, 0).setItemInHand(MAIN_HAND, new ItemStack(new Item(new Item.Properties())));
		mc.frame(1);
		List<Submit> drawn = mc.firstPerson.submitted;
		// Hands come in InteractionHand order, and the offhand glider uses the third-person
		// left-hand context even in first person.
		assertEquals(List.of(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, ItemDisplayContext.THIRD_PERSON_LEFT_HAND), drawn.stream().map(Submit::context).toList());
		// The scale's x is 2.5, given in tenths; poseStack must be back at identity, so every push
		// was popped.
		assertEquals(List.of(25, true), List.of(Math.round(gliders(drawn).get(0).pose().getScale(new Vector3f()).x * 10), mc.poseStack.last().equals(new Matrix4f(), 0)));
	}

	@Test
	void thirdPersonGlider()
	{
		login(20, 0).setMainArm(HumanoidArm.LEFT);
		mc.frame(1);
		List<Submit> drawn = gliders(mc.thirdPerson.submitted);
		// The host draws held items 0.75 above the feet, the neck is at 1.5.
		assertTrue(drawn.size() == 1 && drawn.get(0).pose().getTranslation(new Vector3f()).y > 1.5F, "overhead from the offhand's right arm");
		AbstractClientPlayer other = new AbstractClientPlayer();
		other.setItemInHand(OFF_HAND, new ItemStack(ModItems.HANG_GLIDER.get()));
		// A non-local player with a glider gets the ITEM pose and no flying, and the glider sits
		// near the host's hand height of 0.75, which rounds to 1.
		mc.render(other);
		assertEquals(List.of(ArmPose.ITEM, false, 1), List.of(mc.renderState.leftArmPose, mc.renderState.isFallFlying,
				Math.round(gliders(mc.thirdPerson.submitted).get(0).pose().getTranslation(new Vector3f()).y)), "another player");
		mc.player.setPos(0.5, 2.5, 0.5);
		mc.tick();
		mc.frame(1);
		// Near the ground: a further -90 degrees about its Y axis.
		Matrix4f turn = drawn.get(0).pose().invert().mul(gliders(mc.thirdPerson.submitted).get(0).pose());
		// Rotating -90 degrees about Y takes x to +z.
		assertTrue(turn.transformDirection(new Vector3f(1, 0, 0)).equals(new Vector3f(0, 0, 1), 1e-5F));
	}
}
