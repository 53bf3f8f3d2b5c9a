// Stand-in for the game.
package net.minecraft.server.level;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public Item mainHand;
    public Component overlayMessage;
    public ServerLevel level;
    public double x, y, z;
    public float yRot, xRot;

    public ServerLevel level() { return level; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public Item getItemInHand(InteractionHand hand) { return mainHand; }
    public void sendOverlayMessage(Component message) { overlayMessage = message; }
    /**
     * Empty: no arm swing, unlike the game.
     */
    public void swing(InteractionHand hand) { }
    public double getX() { return x; }
    public double getZ() { return z; }
    /**
     * Fixed standing eye height; the game's varies with pose.
     */
    public double getEyeY() { return y + 1.62D; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }

    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * Ignores relatives and resetCamera, which the game applies.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives, float yRot, float xRot, boolean resetCamera) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
