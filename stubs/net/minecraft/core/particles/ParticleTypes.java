// Stand-in for the game.
package net.minecraft.core.particles;

public enum ParticleTypes { REVERSE_PORTAL, SOUL_FIRE_FLAME, END_ROD, PORTAL, FLAME }
