// Stand-in for the game.
package net.minecraft.core;

import java.util.HashMap;

import net.minecraft.resources.ResourceKey;

public class Registry<V> extends HashMap<ResourceKey<V>, V> {
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        // Overwrites duplicates; the game's registry throws.
        registry.put(key, value);
        return value;
    }
}
