// Stand-in for the game.
package net.minecraft.sounds;

public enum SoundEvents { ENDERMAN_TELEPORT }
