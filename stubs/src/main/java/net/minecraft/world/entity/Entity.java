// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.client.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Entity
{
	private Vec3 position, deltaMovement = new Vec3(0, 0, 0);
	private float yRot, xRot, yHeadRot;
	private boolean onGround;
	private Pose forcedPose;
	public double fallDistance;
	private static int nextId;
	private final int id = nextId++;

	/** Moves, landing on the first stone block below, then applies gravity and drag. */
	public void tick()
	{
		// Movement, gravity and drag happen here, unlike Minecraft, where Entity.tick does not
		// move the entity and LivingEntity's travel does so against real collision shapes.
		Vec3 d = deltaMovement;
		double y = position.y + d.y;
		onGround = false;
		for (double blockY = Math.floor(position.y - 1e-3); d.y <= 0 && !onGround && blockY >= Math.floor(y - 1e-3); blockY--) {
			onGround = level().getBlock(position.x + d.x, blockY, position.z + d.z) == Level.Block.STONE;
			if (onGround) y = blockY + 1;
		}
		fallDistance = onGround ? 0 : fallDistance + Math.max(0, position.y - y);
		position = new Vec3(position.x + d.x, y, position.z + d.z);
		double drag = onGround ? 0.546 : 0.91;
		deltaMovement = new Vec3(d.x * drag, onGround ? 0 : (d.y - 0.08) * 0.98, d.z * drag);
	}

	public int getId() { return id; }
	public Level level() { return Minecraft.getInstance().level; }
	public Vec3 position() { return position; }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public float getXRot() { return xRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }
	public float getYHeadRot() { return yHeadRot; }
	public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }
	public boolean onGround() { return onGround; }
	public boolean isInWater() { return level().getBlock(position.x, position.y, position.z) == Level.Block.WATER; }
	public Pose getForcedPose() { return forcedPose; }
	public void setForcedPose(Pose forcedPose) { this.forcedPose = forcedPose; }
}
