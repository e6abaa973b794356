// Stand-in for Minecraft's KeyMapping; codes below 8 are mouse buttons.
package net.minecraft.client;

import static org.lwjgl.glfw.GLFW.*;

public class KeyMapping
{
	public int key;

	public KeyMapping(int key) { this.key = key; }

	public boolean isDown()
	{
		long window = Minecraft.getInstance().getWindow().handle();
		return (key < 8 ? glfwGetMouseButton(window, key) : glfwGetKey(window, key)) == GLFW_PRESS;
	}
}
