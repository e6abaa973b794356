package com.garvorix.hangglidermodmod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.*;

import net.minecraft.client.main.*;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.event.*;
import org.junit.jupiter.api.*;

/** In a JVM of its own (surefire reuseForks false), so the global buses hold only what this load adds. */
class ServerLoadTest
{
    @Test
    void dedicatedServerRegistersItemAndTabWithoutClientListeners() throws Exception
    {
        var tabs = Main.loadMod(Dist.DEDICATED_SERVER);
        assertEquals(List.of(ModItems.HANG_GLIDER.get()), tabs.get(CreativeModeTabs.TOOLS_AND_UTILITIES));
        assertEquals(0, TickEvent.ClientTickEvent.Post.BUS.listenerCount() + TickEvent.RenderTickEvent.Pre.BUS.listenerCount()
                + ClientPlayerNetworkEvent.LoggingIn.BUS.listenerCount());
    }
}
