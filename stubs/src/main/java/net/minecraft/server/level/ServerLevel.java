// Stand-in for Minecraft 1.21.1's server level: keeps the experience orbs added to it and the sounds played in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<ExperienceOrb> orbs = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }
}
