// Stand-in for Minecraft 1.21.1's server-side player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    /**
     * Takes a level and a position here, unlike Minecraft's, which takes the server, the level, a
     * game profile and client information.
     */
    public ServerPlayer(ServerLevel level, Vec3 position) {
        super(level, position);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level;
    }
}
