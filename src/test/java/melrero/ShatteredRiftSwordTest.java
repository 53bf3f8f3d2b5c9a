/*
 * JUnit tests that load the mod once, then drive the sword through Host command lines and check
 * its registration, its place in the combat tab and what each right-click does. The use helper
 * turns one click into a single string, so most checks are one assertEquals. The host field is
 * fresh for each test because JUnit makes a new instance per test method by default.
 */
package melrero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import melrero.example.Host;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ShatteredRiftSwordTest {
    private static final String INTO = "The Rift Sword tears a way into the Nether.";
    private static final String BACK = "The Rift Sword tears a way back to the Overworld.";
    private static final Item SWORD = BuiltInRegistries.ITEM.get(ShatteredRiftSword.RIFT_SWORD_KEY);

    private final Host host = new Host();

    @BeforeAll
    static void loadMod() throws Exception {
        Host.loadMod();
    }

    /** Runs the commands, right-clicks, and tells what came of it. */
    private static String use(Host host, String commands) {
        commands.lines().forEach(host::run);
        // Every click must return SUCCESS, refusals included.
        assertEquals(InteractionResult.SUCCESS, SWORD.use(host.player.level, host.player, InteractionHand.MAIN_HAND));
        // An absent message prints as null, and coordinates print as Java doubles, e.g. -0.5 or
        // 64.0.
        String outcome = host.player.overlayMessage + " " + host.player.level.dimension().location().path() + " " + host.player.x
            + " " + host.player.y + " " + host.player.z + " " + host.player.getCooldowns().isOnCooldown(SWORD);
        // Cleared so a later call reports only its own message.
        host.player.overlayMessage = null;
        return outcome;
    }

    @Test
    void loadingRegistersTheSwordOnNetherite() {
        assertEquals("shattered-rift-sword-j6duug62:rift_sword", ShatteredRiftSword.RIFT_SWORD_KEY.location().toString());
        assertEquals(ShatteredRiftSword.RIFT_SWORD_KEY, SWORD.properties.id);
        assertEquals(ToolMaterial.NETHERITE.durability(), SWORD.properties.durability);
        assertEquals(3.0F, SWORD.properties.attackDamage);
        assertEquals(-2.4F, SWORD.properties.attackSpeed);
    }

    @Test
    void combatTabHoldsTheSword() {
        assertTrue(Host.combatTab().contains(SWORD));
    }

    @Test
    void riftIntoTheNetherScansDownFromY112ThenCoolsDownFor100Ticks() {
        // Worked case: overworld x -3 and z 100.9 over 8 give -0.375 and 12.6125, blocks -1 and
        // 12, centred -0.5 and 12.5; expecting y 105 means the one-block gap at 111 above the 110
        // layer is passed over for the floor at 104.
        assertEquals(INTO + " the_nether -0.5 105.0 12.5 true", use(host, """
            fill the_nether -20 70 -20 20 70 20 netherrack
            fill the_nether -20 104 -20 20 104 20 netherrack
            fill the_nether -20 110 -20 20 110 20 netherrack
            fill the_nether -20 112 -20 20 112 20 netherrack
            tp overworld -3 64 100.9"""));
        assertEquals(1, host.level("overworld").sounds);
        assertEquals(1, host.level("the_nether").sounds);
        assertTrue(host.level("the_nether").particles > 0);

        // After 99 ticks the cooldown holds, so this click sends no message, moves nothing and
        // plays no sound.
        assertEquals("null the_nether -0.5 105.0 12.5 true", use(host, "tick 99"));
        assertEquals(1, host.level("the_nether").sounds);
        // The 100th tick brings the count to zero, which ItemCooldowns.tick removes.
        host.run("tick 1");
        assertEquals(false, host.player.getCooldowns().isOnCooldown(SWORD));
    }

    @Test
    void riftBackToTheOverworldLandsOnTheSurface() {
        // Worked case: Nether x 2.5 and z -1.2 times 8 give 20 and -9.6, blocks 20 and -10,
        // centred 20.5 and -9.5; stone up to y 63 puts the surface at 64.
        assertEquals(BACK + " overworld 20.5 64.0 -9.5 true", use(host, "fill overworld 0 60 -20 30 63 0 stone\ntp the_nether 2.5 64 -1.2"));
    }

    @Test
    void ringSearchTakesTheNearestClearColumnOutToEight() {
        // Each row is start dimension, destination and expected message, so the checks run both
        // ways.
        for (String[] sides : new String[][] {{"overworld", "the_nether", INTO}, {"the_nether", "overworld", BACK}}) {
            // One stone block at (x, 60, 0) in the destination; %1$d fills the same x twice.
            String ground = "fill " + sides[1] + " %1$d 60 0 %1$d 60 0 stone\n";
            String start = "tp " + sides[0] + " 0 70 0";
            // With stone at x -8 and x 3 around target column 0, the nearer one at 3 wins.
            assertEquals(sides[2] + " " + sides[1] + " 3.5 61.0 0.5 true", use(new Host(), ground.formatted(-8) + ground.formatted(3) + start));
            Host far = new Host();
            assertEquals("The rift cannot find stable ground on the far side. " + sides[0] + " 0.0 70.0 0.0 false", use(far, ground.formatted(9) + start));
            // Adding stone at x -8 to the same host then succeeds, so distance eight is in range.
            assertEquals(sides[2] + " " + sides[1] + " -7.5 61.0 0.5 true", use(far, ground.formatted(-8)));
        }
    }

    @Test
    void refusalsMoveNothingAndStartNoCooldown() {
        // A plain Player, not a ServerPlayer, still gets SUCCESS but sends no particles.
        assertEquals(InteractionResult.SUCCESS, SWORD.use(host.level("overworld"), new Player(), InteractionHand.MAIN_HAND));
        assertEquals(0, host.level("overworld").particles);
        assertEquals("The other side of the rift is unreachable. overworld 1.0 70.0 1.0 false", use(new Host("overworld"), "tp overworld 1 70 1"));
        assertEquals("The Rift Sword only bridges the Overworld and the Nether. the_end 1.0 70.0 1.0 false", use(host, "tp the_end 1 70 1"));
    }
}
