// Stand-in for the game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    public final Properties properties;

    public Item(Properties properties) { this.properties = properties; }
    /**
     * Always PASS; the game's default may first consume or equip the stack.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public static class Properties {
        public ResourceKey<Item> id;
        public int durability;
        public float attackDamage, attackSpeed;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
    }
}
