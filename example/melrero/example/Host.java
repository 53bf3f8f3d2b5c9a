// Example host: does the game's part over the stand-ins in stubs/ (see the README).
package melrero.example;

import java.io.InputStreamReader;
import java.util.Scanner;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import melrero.ShatteredRiftSword;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class Host {
    /**
     * Dimension key to level; each ServerLevel the constructor builds adds itself here, and the
     * use command reports every entry's counts.
     */
    public final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer player = new ServerPlayer();

    public Host(String... dimensions) {
        // With no names the host gets three dimensions; otherwise only the named ones, so new
        // Host("overworld") has no Nether and level("the_nether") returns null.
        for (String name : dimensions.length > 0 ? dimensions : new String[] {"overworld", "the_nether", "the_end"}) {
            // Not kept: the ServerLevel constructor registers itself with server.
            new ServerLevel(server, Level.dimension(name));
        }
    }

    /**
     * Builds each class under entrypoints.main, then each under client, with its no-argument
     * constructor and calls its initializer; a missing file, array or class, or a class of the
     * wrong type, throws.
     */
    public static void loadMod() throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json")))
            .getAsJsonObject().getAsJsonObject("entrypoints");
        for (var name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (var name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    /**
     * Fires the listeners registered so far for minecraft:combat into a fresh output; with none
     * the list is empty, so loadMod must run first.
     */
    public static FabricCreativeModeTabOutput combatTab() {
        FabricCreativeModeTabOutput output = new FabricCreativeModeTabOutput();
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("minecraft", "combat")))
            .forEach(listener -> listener.accept(output));
        return output;
    }

    public ServerLevel level(String dimension) {
        return server.getLevel(Level.dimension(dimension));
    }

    public void run(String line) {
        // A blank line yields the single word "" and, like any unknown command, does nothing; too
        // few arguments throw.
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            // fill dimension x1 y1 z1 x2 y2 z2 block: bounds are inclusive and count upward, so a
            // first value above the second sets nothing; netherrack becomes NETHERRACK, and an
            // unknown name throws.
            case "fill" -> {
                for (int x = Integer.parseInt(words[2]); x <= Integer.parseInt(words[5]); x++) {
                    for (int y = Integer.parseInt(words[3]); y <= Integer.parseInt(words[6]); y++) {
                        for (int z = Integer.parseInt(words[4]); z <= Integer.parseInt(words[7]); z++) {
                            level(words[1]).setBlock(new BlockPos(x, y, z), BlockState.valueOf(words[8].toUpperCase()));
                        }
                    }
                }
            }
            // tp dimension x y z also puts the sword in hand and zeroes both rotations, which
            // faces +z under ServerPlayer.getLookAngle.
            case "tp" -> {
                player.mainHand = BuiltInRegistries.ITEM.get(ShatteredRiftSword.RIFT_SWORD_KEY);
                player.teleportTo(level(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Set.of(), 0.0F, 0.0F, true);
            }
            // Zero or a negative count does nothing.
            case "tick" -> {
                for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                    player.getCooldowns().tick();
                }
            }
            // A tp must come first: player.level and mainHand start out null.
            case "use" -> {
                System.out.printf("use: %s, message: %s%n  player: %s %.2f %.2f %.2f, cooldown: %s%n",
                    player.mainHand.use(player.level, player, InteractionHand.MAIN_HAND), player.overlayMessage,
                    player.level.dimension().location(), player.x, player.y, player.z, player.getCooldowns().isOnCooldown(player.mainHand));
                // Counts are totals since the host was built; nothing resets them.
                server.forEach((key, level) -> System.out.printf("  %s has received %d particles, %d sounds%n", key.location(), level.particles, level.sounds));
                // Cleared so the next use prints null unless it sends its own message.
                player.overlayMessage = null;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        System.out.println("combat tab: " + combatTab().stream().map(item -> item.properties.id.location()).toList());
        // Command-line arguments name the dimensions.
        Host host = new Host(args);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            host.run(in.nextLine());
        }
    }
}
