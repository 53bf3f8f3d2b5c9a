// Stand-in for the game.
package net.minecraft.server;

import java.util.LinkedHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * This server is itself the map of levels, unlike the game.
 */
public class MinecraftServer extends LinkedHashMap<ResourceKey<Level>, ServerLevel> {
    public ServerLevel getLevel(ResourceKey<Level> key) { return get(key); }
}
