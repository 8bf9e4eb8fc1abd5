// Stand-in for Minecraft 1.21.1's experience orb: awarding adds to the level one orb carrying the points.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public record ExperienceOrb(Vec3 position, int value) {
    public static void award(ServerLevel level, Vec3 position, int amount) {
        level.orbs.add(new ExperienceOrb(position, amount));
    }
}
