// Stand-in for the game: ticks left per item.
package net.minecraft.world.item;

import java.util.HashMap;

public class ItemCooldowns extends HashMap<Item, Integer> {
    public boolean isOnCooldown(Item item) { return containsKey(item); }
    public void addCooldown(Item item, int ticks) { put(item, ticks); }

    public void tick() {
        replaceAll((item, ticks) -> ticks - 1);
        values().removeIf(ticks -> ticks <= 0);
    }
}
