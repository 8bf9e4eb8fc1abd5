// Stand-in for Minecraft 1.21.1's registry: values by id, in registration order, and the tags bound to them.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private Map<TagKey<T>, Set<T>> tags = Map.of();

    public T register(ResourceLocation id, T value) {
        // A repeated id silently replaces the earlier value here, where Minecraft's registry
        // throws on a duplicate key.
        byId.put(id, value);
        return value;
    }

    public void bindTags(Map<TagKey<T>, Set<T>> tags) {
        this.tags = Map.copyOf(tags);
    }

    boolean isInTag(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag, Set.of()).contains(value);
    }

    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    public ResourceLocation getKey(T value) {
        return byId.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
