/*
 * Registers a netherite-tier sword item at class load and adds it to the vanilla combat creative
 * tab when the mod initializes. Using the sword on the server moves the player between Overworld
 * and Nether. The horizontal position is scaled by 1/8 or 8, then the code searches near that
 * point for two air blocks above a solid block. The cooldown and the teleport are applied only
 * after such a spot is found. Departure effects play before the search, so they appear even when
 * the jump fails with an overlay message.
 */
package melrero;

import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShatteredRiftSword implements ModInitializer {
    public static final String MOD_ID = "shattered-rift-sword-j6duug62";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final ResourceKey<Item> RIFT_SWORD_KEY = ResourceKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath(MOD_ID, "rift_sword")
    );

    /**
     * Registered in a static initializer, so the item exists as soon as the class loads, before
     * onInitialize runs. The netherite material and its incorrect-for-netherite block tag set the
     * tool properties, with 3.0F and -2.4F for attack damage and attack speed.
     */
    public static final Item RIFT_SWORD = Registry.register(
        BuiltInRegistries.ITEM,
        RIFT_SWORD_KEY,
        new RiftSwordItem(
            ToolMaterial.NETHERITE.applyToolProperties(
                new Item.Properties().setId(RIFT_SWORD_KEY),
                BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
                3.0F,
                -2.4F,
                0.0F
            )
        )
    );

    @Override
    public void onInitialize() {
        // The vanilla combat tab is addressed by a key built from the "minecraft" namespace and
        // the "combat" path.
        final ResourceKey<CreativeModeTab> combatTab = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath("minecraft", "combat")
        );

        CreativeModeTabEvents.modifyOutputEvent(combatTab)
            .register((FabricCreativeModeTabOutput entries) -> entries.accept(RIFT_SWORD));

        LOGGER.info("Initializing {}", MOD_ID);
    }

    private static final class RiftSwordItem extends Item {
        private static final int COOLDOWN_TICKS = 100;

        private RiftSwordItem(final Properties properties) {
            super(properties);
        }

        @Override
        public InteractionResult use(final Level level, final Player player, final InteractionHand hand) {
            // On the client this returns SUCCESS without acting, so all teleport logic runs only
            // on the server.
            if (!(player instanceof ServerPlayer serverPlayer)) {
                return InteractionResult.SUCCESS;
            }

            // Checked before any effect, so every use during the 100-tick cooldown does nothing at
            // all.
            if (serverPlayer.getCooldowns().isOnCooldown(serverPlayer.getItemInHand(hand))) {
                return InteractionResult.SUCCESS;
            }

            final ServerLevel source = serverPlayer.level();
            final ResourceKey<Level> sourceKey = source.dimension();
            final ResourceKey<Level> destinationKey;

            // Only the Overworld and Nether are paired; any other dimension, such as the End, gets
            // a message and no teleport.
            if (sourceKey.equals(Level.OVERWORLD)) {
                destinationKey = Level.NETHER;
            } else if (sourceKey.equals(Level.NETHER)) {
                destinationKey = Level.OVERWORLD;
            } else {
                serverPlayer.sendOverlayMessage(Component.literal("The Rift Sword only bridges the Overworld and the Nether."));
                return InteractionResult.SUCCESS;
            }

            // The server can return null for the destination key, which is reported instead of
            // teleporting.
            final ServerLevel destination = source.getServer().getLevel(destinationKey);
            if (destination == null) {
                serverPlayer.sendOverlayMessage(Component.literal("The other side of the rift is unreachable."));
                return InteractionResult.SUCCESS;
            }

            // These departure effects run before the arrival search, so they still play when no
            // ground is found.
            serverPlayer.swing(hand);
            emitRift(source, serverPlayer);
            source.playSound(null, serverPlayer.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.9F, 0.72F);

            // Worked example: Overworld x = 1000.7 gives 125.0875, floored to 125. Nether x = -3.2
            // gives -25.6, floored to -26. Floor rounds negatives down instead of toward zero.
            final double scale = sourceKey.equals(Level.OVERWORLD) ? 0.125D : 8.0D;
            final int targetX = (int) Math.floor(serverPlayer.getX() * scale);
            final int targetZ = (int) Math.floor(serverPlayer.getZ() * scale);
            final BlockPos arrival = findArrival(destination, targetX, targetZ, destinationKey.equals(Level.NETHER));

            if (arrival == null) {
                serverPlayer.sendOverlayMessage(Component.literal("The rift cannot find stable ground on the far side."));
                return InteractionResult.SUCCESS;
            }

            // The cooldown is set only on success, so failed attempts leave the sword usable
            // immediately.
            serverPlayer.getCooldowns().addCooldown(serverPlayer.getItemInHand(hand), COOLDOWN_TICKS);
            // The 0.5 offsets centre the player in the arrival block. The empty flag set makes all
            // coordinates absolute, and rotation is carried over.
            serverPlayer.teleportTo(
                destination,
                arrival.getX() + 0.5D,
                arrival.getY(),
                arrival.getZ() + 0.5D,
                Set.of(),
                serverPlayer.getYRot(),
                serverPlayer.getXRot(),
                true
            );

            emitArrival(destination, arrival);
            destination.playSound(null, arrival, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.9F, 1.1F);
            serverPlayer.sendOverlayMessage(Component.literal(
                destinationKey.equals(Level.NETHER)
                    ? "The Rift Sword tears a way into the Nether."
                    : "The Rift Sword tears a way back to the Overworld."
            ));
            return InteractionResult.SUCCESS;
        }

        /**
         * Draws an upright oval of particles 2.2 blocks ahead along the look vector. The oval lies
         * in the plane perpendicular to the horizontal view direction.
         */
        private static void emitRift(final ServerLevel level, final ServerPlayer player) {
            final Vec3 look = player.getLookAngle();

            // The side vector is the horizontal look rotated 90 degrees. When looking straight up
            // or down the horizontal length is near zero, so it falls back to +X to avoid dividing
            // by zero.
            double horizontalLength = Math.sqrt(look.x * look.x + look.z * look.z);
            final double sideX = horizontalLength < 0.0001D ? 1.0D : -look.z / horizontalLength;
            final double sideZ = horizontalLength < 0.0001D ? 0.0D : look.x / horizontalLength;

            final double centerX = player.getX() + look.x * 2.2D;
            final double centerY = player.getEyeY() - 0.25D;
            final double centerZ = player.getZ() + look.z * 2.2D;

            // This runs 19 times (i = 0..18); i = 18 repeats angle 0 and closes the loop. The
            // half-height is 0.95 and the half-width is 0.38.
            for (int i = 0; i <= 18; i++) {
                final double angle = Math.PI * 2.0D * i / 18.0D;
                final double vertical = Math.cos(angle) * 0.95D;
                final double width = Math.sin(angle) * 0.38D;
                final double x = centerX + sideX * width;
                final double y = centerY + vertical;
                final double z = centerZ + sideZ * width;

                level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y, z, 2, 0.015D, 0.025D, 0.015D, 0.04D);
                level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, x, y, z, 1, 0.025D, 0.035D, 0.025D, 0.005D);

                if (i % 2 == 0) {
                    level.sendParticles(ParticleTypes.END_ROD, x, y, z, 1, 0.03D, 0.03D, 0.03D, 0.0D);
                }
            }

            // The 14 points run from centerY - 0.85 up to centerY + 0.84 (13 × 0.13 = 1.69),
            // forming a vertical seam. Flames sit 0.48 to the side at i = 0, 3, 6, 9 and 12.
            for (int i = 0; i < 14; i++) {
                final double y = centerY - 0.85D + i * 0.13D;
                level.sendParticles(ParticleTypes.PORTAL, centerX, y, centerZ, 3, 0.08D, 0.055D, 0.08D, 0.18D);

                if (i % 3 == 0) {
                    level.sendParticles(ParticleTypes.FLAME, centerX + sideX * 0.48D, y, centerZ + sideZ * 0.48D, 1, 0.04D, 0.08D, 0.04D, 0.01D);
                }
            }
        }

        /**
         * Returns null when nothing fits within 8 blocks. The Overworld branch trusts the
         * heightmap surface. The Nether branch scans each column downward from y 112 to 32, so the
         * highest clear spot in that band wins.
         */
        private static BlockPos findArrival(final ServerLevel level, final int targetX, final int targetZ, final boolean nether) {
            if (!nether) {
                final BlockPos surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(targetX, 0, targetZ));
                if (isClearArrival(level, surface)) {
                    return surface;
                }

                // Only the perimeter of each square ring is tested, so nearer columns are tried
                // first. Radius 8 covers a 17 × 17 area, 289 columns including the centre.
                for (int radius = 1; radius <= 8; radius++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        for (int dz = -radius; dz <= radius; dz++) {
                            if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) {
                                continue;
                            }

                            final BlockPos candidate = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(targetX + dx, 0, targetZ + dz));
                            if (isClearArrival(level, candidate)) {
                                return candidate;
                            }
                        }
                    }
                }

                return null;
            }

            // Radius 0 is the target column itself; the radius > 0 guard lets that single cell
            // through.
            for (int radius = 0; radius <= 8; radius++) {
                for (int dx = -radius; dx <= radius; dx++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        if (radius > 0 && Math.max(Math.abs(dx), Math.abs(dz)) != radius) {
                            continue;
                        }

                        final int x = targetX + dx;
                        final int z = targetZ + dz;
                        for (int y = 112; y >= 32; y--) {
                            final BlockPos candidate = new BlockPos(x, y, z);
                            if (isClearArrival(level, candidate) && level.getBlockState(candidate.below()).isSolidRender()) {
                                return candidate;
                            }
                        }
                    }
                }
            }

            return null;
        }

        /**
         * The feet and head blocks must be air and the block underneath must be solid-rendering.
         */
        private static boolean isClearArrival(final ServerLevel level, final BlockPos pos) {
            return level.getBlockState(pos).isAir()
                && level.getBlockState(pos.above()).isAir()
                && level.getBlockState(pos.below()).isSolidRender();
        }

        /**
         * Particles burst 0.8 above the arrival block, centred in its column.
         */
        private static void emitArrival(final ServerLevel level, final BlockPos pos) {
            level.sendParticles(ParticleTypes.PORTAL, pos.getX() + 0.5D, pos.getY() + 0.8D, pos.getZ() + 0.5D, 36, 0.35D, 0.6D, 0.35D, 0.08D);
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, pos.getX() + 0.5D, pos.getY() + 0.8D, pos.getZ() + 0.5D, 8, 0.25D, 0.45D, 0.25D, 0.01D);
        }
    }
}
