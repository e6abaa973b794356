// Stand-in for Minecraft's HitResult.
package net.minecraft.world.phys;

public interface HitResult
{
	Vec3 getLocation();
	Type getType();

	enum Type { MISS, BLOCK }
}
