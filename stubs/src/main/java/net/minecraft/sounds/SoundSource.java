// Stand-in for Minecraft 1.21.1's sound categories that the mod uses.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
