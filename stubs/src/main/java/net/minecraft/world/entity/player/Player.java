// Stand-in for Minecraft 1.21.1's player: a position in a level and a random source.
package net.minecraft.world.entity.player;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player {
    protected final Level level;
    /**
     * Fixed for life here; in Minecraft a player's position changes as it moves.
     */
    private final Vec3 position;
    private final RandomSource random = RandomSource.create();

    protected Player(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public RandomSource getRandom() {
        return random;
    }
}
