// Stand-in for Minecraft 1.21.1's compound NBT tag, for the float values the mod stores.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Float> values = new HashMap<>();

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public float getFloat(String key) {
        return values.getOrDefault(key, 0f);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }
}
