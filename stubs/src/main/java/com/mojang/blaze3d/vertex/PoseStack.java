// Stand-in for Minecraft's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class PoseStack
{
	private final Deque<Matrix4f> poses = new ArrayDeque<>(List.of(new Matrix4f()));

	public void pushPose() { poses.push(new Matrix4f(poses.peek())); }
	public void popPose() { poses.pop(); }
	/**
	 * Gives a bare matrix; Minecraft's gives a Pose with normals.
	 */
	public Matrix4f last() { return poses.peek(); }
	public void translate(float x, float y, float z) { last().translate(x, y, z); }
	public void mulPose(Quaternionf rotation) { last().rotate(rotation); }
	public void scale(float x, float y, float z) { last().scale(x, y, z); }
}
