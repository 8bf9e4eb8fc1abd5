package com.calsalor.mekanismsmelterexperience.util;

/**
 * Converts an experience point total into the player level it is worth, on the game's level curve.
 */
public final class ExperienceUtils {

    private ExperienceUtils() {
    }

    /**
     * @param level           the level the points reach
     * @param pointsInLevel   the points already gathered towards the next level
     * @param pointsNeededForNext the points this level needs to reach the next one
     */
    public record LevelProgress(int level, int pointsInLevel, int pointsNeededForNext) {
    }

    /**
     * Points needed to go from the given level to the next one.
     */
    private static int getPointsForNextLevel(int level) {
        if (level >= 31) {
            return 9 * level - 158;
        }
        return level >= 16 ? 5 * level - 38 : 2 * level + 7;
    }

    /**
     * Fractional points count only once whole, so 10.9 points are worth as much as 10.
     */
    public static LevelProgress getLevelProgress(float experience) {
        int points = Math.max(0, (int) experience);
        int level = 0;
        while (points >= getPointsForNextLevel(level)) {
            points -= getPointsForNextLevel(level);
            level++;
        }
        return new LevelProgress(level, points, getPointsForNextLevel(level));
    }
}
