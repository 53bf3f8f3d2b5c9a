// Stand-in for the game.
package net.minecraft.world.level.block.state;

public enum BlockState {
    AIR, STONE, NETHERRACK, WATER, LAVA;

    public boolean isAir() { return this == AIR; }
    /**
     * Only stone and netherrack count as solid here.
     */
    public boolean isSolidRender() { return this == STONE || this == NETHERRACK; }
}
