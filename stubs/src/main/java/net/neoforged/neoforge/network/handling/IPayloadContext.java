// Stand-in for NeoForge 21.1's payload context: the player who sent it, and the main thread to work on.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    void enqueueWork(Runnable task);
}
