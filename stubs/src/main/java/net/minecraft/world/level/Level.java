// Stand-in for Minecraft's Level: flat stone below y 1, water at y 0 from z 24 on if asked.
package net.minecraft.world.level;

import net.minecraft.world.phys.*;

public class Level
{
	public enum Block { STONE, WATER }

	private final boolean water;

	public Level(boolean water) { this.water = water; }

	public Block getBlock(double x, double y, double z)
	{
		return y >= 1 ? null : water && y >= 0 && z >= 24 ? Block.WATER : Block.STONE;
	}

	/** Steps 1/256 block at a time to the first stone block; water lets it through. */
	public BlockHitResult clip(ClipContext context)
	{
		Vec3 from = context.from(), to = context.to();
		double dx = to.x - from.x, dy = to.y - from.y, dz = to.z - from.z, steps = Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 256);
		for (double i = 0; i <= steps; i++) {
			Vec3 at = from.add(dx * i / steps, dy * i / steps, dz * i / steps);
			if (getBlock(at.x, at.y, at.z) == Block.STONE) return new BlockHitResult(at, HitResult.Type.BLOCK);
		}
		return new BlockHitResult(to, HitResult.Type.MISS);
	}
}
