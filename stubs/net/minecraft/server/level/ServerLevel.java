// Stand-in for the game: a level's blocks, and counts of the particles and sounds sent to it.
package net.minecraft.server.level;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    public int particles, sounds;
    private final HashMap<BlockPos, BlockState> blocks = new HashMap<>();
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        this.server = server;
        this.dimension = dimension;
        server.put(dimension, this);
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public MinecraftServer getServer() { return server; }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        // Fixed overworld bounds in every dimension; an empty column gives -64 here, while the
        // game's Nether floor is 0.
        int y = 319;
        while (y >= -64 && getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir()) {
            y--;
        }
        return new BlockPos(pos.getX(), y + 1, pos.getZ());
    }

    public void sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Only tallies count; unlike the game, nothing reaches players.
        particles += count;
    }

    public void playSound(Player except, BlockPos pos, SoundEvents sound, SoundSource source, float volume, float pitch) {
        sounds++;
    }
}
