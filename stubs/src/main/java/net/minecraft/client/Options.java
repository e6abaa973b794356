// Stand-in for Minecraft's Options.
package net.minecraft.client;

import static org.lwjgl.glfw.GLFW.*;

public class Options
{
	public final KeyMapping keyLeft = new KeyMapping(GLFW_KEY_A), keyRight = new KeyMapping(GLFW_KEY_D), keyUse = new KeyMapping(GLFW_MOUSE_BUTTON_RIGHT);
}
