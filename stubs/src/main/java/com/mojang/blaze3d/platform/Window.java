// Stand-in for Minecraft's Window.
package com.mojang.blaze3d.platform;

import static org.lwjgl.glfw.GLFW.*;

public class Window
{
	private final long handle;

	public Window(int width, int height, String title)
	{
		glfwInitHint(GLFW_PLATFORM, GLFW_PLATFORM_X11);
		if (!glfwInit()) throw new IllegalStateException("no X display");
		// No client API is requested, so this window has no graphics context to draw with.
		glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API);
		handle = glfwCreateWindow(width, height, title, 0, 0);
	}

	public long handle() { return handle; }
}
