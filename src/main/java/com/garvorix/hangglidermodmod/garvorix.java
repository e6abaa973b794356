/*
 * Mod entry point. The constructor attaches item registration and the creative-tab listener to the
 * mod bus. On the client only, it wires three events to HangGliderPhysics: the post client tick
 * runs deployment and velocity, each render frame applies smooth banking yaw, and logging in arms
 * a one-shot auto-deploy check.
 */
package com.garvorix.hangglidermodmod;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("garvorix")
public class garvorix
{
    public garvorix()
    {
        System.out.println("[garvorix] Mod Loaded!");

        BusGroup modBus = FMLJavaModLoadingContext.get().getModBusGroup();
        ModItems.ITEMS.register(modBus);

        BuildCreativeModeTabContentsEvent.getBus(modBus).addListener(garvorix::onBuildCreativeTab);

        // HangGliderPhysics uses client-only classes such as Minecraft and LocalPlayer, so these
        // listeners must not be registered on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT)
        {
            TickEvent.ClientTickEvent.Post.BUS.addListener(garvorix::onClientTick);
            TickEvent.RenderTickEvent.Pre.BUS.addListener(garvorix::onRenderTick);
            ClientPlayerNetworkEvent.LoggingIn.BUS.addListener(garvorix::onPlayerLogin);
        }
    }

    private static void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event)
    {
        // The glider is offered only in the tools and utilities tab, and every other tab is left
        // unchanged.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ModItems.HANG_GLIDER);
        }
    }

    private static void onClientTick(TickEvent.ClientTickEvent.Post event)
    {
        HangGliderPhysics.tick();
    }

    private static void onRenderTick(TickEvent.RenderTickEvent.Pre event)
    {
        // ~20 tps → 1/20 sec per game tick. realtimeDeltaTicks divides back to seconds.
        float deltaSeconds = event.timer().getRealtimeDeltaTicks() / 20.0F;
        // For example, a frame delta of 1.0 tick gives 0.05 seconds, and banking then turns the
        // player 30 × 0.05 = 1.5 degrees that frame.
        HangGliderPhysics.applyBankingYaw(deltaSeconds);
    }

    private static void onPlayerLogin(ClientPlayerNetworkEvent.LoggingIn event)
    {
        HangGliderPhysics.onLogin();
    }
}
