// Stand-in for the game.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public record ToolMaterial(int durability) {
    public static final ToolMaterial NETHERITE = new ToolMaterial(2031);

    /**
     * Ignores the tag, blocking time and the game's material damage bonus.
     */
    public Item.Properties applyToolProperties(Item.Properties properties, BlockTags incorrect, float damage, float speed, float disableBlockingSeconds) {
        properties.durability = durability;
        properties.attackDamage = damage;
        properties.attackSpeed = speed;
        return properties;
    }
}
