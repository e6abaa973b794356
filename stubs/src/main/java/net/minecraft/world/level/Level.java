// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.world.phys.*;

public class Level
{
    public enum Block { STONE, WATER }

    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public void setBlock(int x, int y, int z, Block block) { blocks.put(List.of(x, y, z), block); }
    public Block getBlock(double x, double y, double z) { return blocks.get(List.of((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))); }

    /** Walks the segment in 1/256 block steps to the first stone block; water lets it through. */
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
