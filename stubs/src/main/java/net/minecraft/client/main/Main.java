// Stand-in for Minecraft's client main, the host's start: loads the mod as Forge would, then opens the
// window and runs a small world in real time, printing one line per tick.
package net.minecraft.client.main;

import java.util.*;

import com.garvorix.hangglidermodmod.*;
import com.mojang.blaze3d.platform.*;

import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent.LoggingIn;
import net.minecraftforge.event.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.registries.*;
import org.joml.*;
import org.lwjgl.glfw.*;

public class Main
{
    public static void main(String[] args) throws Exception
    {
        List<String> options = List.of(args);
        loadMod(options.contains("--server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        System.out.println("[host] client listeners: " + (TickEvent.ClientTickEvent.Post.BUS.listenerCount()
                + TickEvent.RenderTickEvent.Pre.BUS.listenerCount() + LoggingIn.BUS.listenerCount()));
        if (options.contains("--server")) return;
        Minecraft mc = startClient(options.contains("--water"));
        LocalPlayer p = spawnPlayer(mc, option(options, "--height", 12), option(options, "--pitch", 10),
                options.contains("--main-hand") ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
        if (options.contains("--left-handed")) p.setMainArm(HumanoidArm.LEFT);
        LoggingIn.BUS.post(new LoggingIn());
        long start = System.nanoTime(), lastFrame = start;
        for (int tick = 0, landed = 0; tick < option(options, "--ticks", 1200) && landed < 20
                && !GLFW.glfwWindowShouldClose(mc.getWindow().handle()); Thread.sleep(5)) {
            boolean tickDue = System.nanoTime() - start >= tick * 50_000_000L;
            if (tickDue) mc.tick();
            long now = System.nanoTime();
            mc.frame((now - lastFrame) / 50_000_000F);
            lastFrame = now;
            if (!tickDue) continue;
            landed += p.onGround() || p.isInWater() ? 1 : 0;
            var at = p.position();
            var v = p.getDeltaMovement();
            var body = mc.renderState;
            System.out.printf("tick %d pos %.2f %.2f %.2f vel %.3f %.3f %.3f yaw %.1f pitch %.1f deployed %b near ground %b %s fall-flying %b"
                    + " fall %.2f | offhand arm %s, body fall-flying %b walk %.2f | 3rd person %s | 1st person %s%n", ++tick, at.x, at.y, at.z,
                    v.x, v.y, v.z, p.getYRot(), p.getXRot(), HangGliderPhysics.isDeployed(), HangGliderPhysics.isNearGround(), p.getForcedPose(),
                    p.isFallFlying(), p.fallDistance, p.getMainArm() == HumanoidArm.LEFT ? body.rightArmPose : body.leftArmPose,
                    body.isFallFlying, body.walkAnimationSpeed, glider(mc.thirdPerson), glider(mc.firstPerson));
        }
    }

    /** Sets the side, constructs the mod, runs registration and the creative tab events; returns each tab's contents. */
    public static Map<ResourceKey<CreativeModeTab>, List<Item>> loadMod(Dist dist)
    {
        FMLEnvironment.dist = dist;
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext();
        new garvorix();
        var modBus = FMLJavaModLoadingContext.get().getModBusGroup();
        RegisterEvent.getBus(modBus).post(new RegisterEvent());
        ForgeRegistries.ITEMS.forEach((name, item) -> System.out.printf("[host] item %s: stack %d, durability %d, %s%n",
                name, item.properties.stackSize, item.properties.durability, item.properties.rarity));
        Map<ResourceKey<CreativeModeTab>, List<Item>> tabs = new LinkedHashMap<>();
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.TABS) {
            tabs.put(tab, new ArrayList<>());
            BuildCreativeModeTabContentsEvent.getBus(modBus).post(new BuildCreativeModeTabContentsEvent(tab, tabs.get(tab)));
            System.out.println("[host] tab " + tab + ": " + tabs.get(tab).stream().map(item -> item.properties.id).toList());
        }
        return tabs;
    }

    /** Opens the window; the world is stone at y -1 and 0, but water at y 0 from z 24 on, with water. */
    public static Minecraft startClient(boolean water)
    {
        Minecraft mc = new Minecraft(new Window(320, 240, "Hang glider"));
        mc.level = new Level();
        for (int x = -96; x <= 96; x++) {
            for (int z = -96; z <= 96; z++) {
                mc.level.setBlock(x, -1, z, Level.Block.STONE);
                mc.level.setBlock(x, 0, z, water && z >= 24 ? Level.Block.WATER : Level.Block.STONE);
            }
        }
        return mc;
    }

    /** The local player at rest this high above the ground, facing +z, with the glider in this hand. */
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

    /** Where the glider was drawn: display context, origin and where its x axis points. */
    private static String glider(SubmitNodeCollector collector)
    {
        return collector.submitted.stream().filter(s -> s.stack().getItem() instanceof HangGliderItem).map(s -> {
            Vector3f at = s.pose().getTranslation(new Vector3f()), x = s.pose().transformDirection(new Vector3f(1, 0, 0));
            return String.format("%s at %.2f %.2f %.2f, x axis %.1f %.1f %.1f", s.context(), at.x, at.y, at.z, x.x, x.y, x.z);
        }).findFirst().orElse("-");
    }
}
