/*
 * Drives attacks through StandInServer with typed lines and checks the sounds and dust that the
 * strikes print. Each test makes the player an operator and sets his aura level, then types
 * clicks, hits and tick counts. type returns only what was printed since its previous call, so
 * each assertion sees the output of its own lines alone. sounds drops positions, so combos compare
 * by name and order.
 */
package com.example.knightsduel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.example.knightsduel.particles.AuraSlashEffect;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.junit.jupiter.api.Test;

class AuraAttackTest extends ServerTest {

    private static final Pattern DUST = Pattern.compile("particle DUST at \\((\\S+), (\\S+), (\\S+)\\)");

    @Test
    void eachClassPlaysItsComboFourTicksApart() throws Exception {
        type("op", "/aura setlevel 7", "/aura slash", "click");
        // After the click the combo sounds on ticks 1, 5 and 9: two sweeps, then a trident throw,
        // then nothing through tick 17.
        assertEquals(List.of("sound ENTITY_PLAYER_ATTACK_SWEEP"), sounds(type("tick 1")));
        assertEquals(List.of(), sounds(type("tick 3")));
        assertEquals(List.of("sound ENTITY_PLAYER_ATTACK_SWEEP"), sounds(type("tick 1")));
        assertEquals(List.of("sound ITEM_TRIDENT_THROW"), sounds(type("tick 4")));
        assertEquals(List.of(), sounds(type("tick 8")));
        // A hit starts rage and burst too, and within 12 ticks each plays two sweeps and a strong
        // attack; the class name labels a failing assertion.
        for (String auraClass : List.of("rage", "burst")) {
            type("/aura " + auraClass);
            assertEquals(List.of("sound ENTITY_PLAYER_ATTACK_SWEEP", "sound ENTITY_PLAYER_ATTACK_SWEEP",
                    "sound ENTITY_PLAYER_ATTACK_STRONG"), sounds(type("hit", "tick 12")), auraClass);
        }
    }

    @Test
    void theDustTakesTheTrailColour() throws Exception {
        type("op", "/aura setlevel 5", "/auracolor gold");
        assertTrue(type("click", "tick 1").contains("DustOptions[color=Color[red=255, green=215, blue=0], size=1.4]"));
    }

    @Test
    void onlyAMainHandLeftClickOrHitFromLevelFiveSlashes() throws Exception {
        type("op", "/aura setlevel 4");
        assertEquals("", type("click", "hit", "tick 12"));
        type("/aura setlevel 5");
        // Off-hand clicks and right clicks print nothing; only the main-hand left click on a block
        // then plays the three-sound combo.
        assertEquals("", type("click LEFT_CLICK_AIR OFF_HAND", "click RIGHT_CLICK_AIR", "click RIGHT_CLICK_BLOCK", "tick 12"));
        assertEquals(3, sounds(type("click LEFT_CLICK_BLOCK", "tick 12")).size());
    }

    @Test
    void aSecondAttackWithin300MillisecondsPlaysNothing() throws Exception {
        type("op", "/aura setlevel 5");
        // A click, hit and click typed together play only one combo; after the 12 ticks a hit
        // plays in full again.
        assertEquals(3, sounds(type("click", "hit", "click", "tick 12")).size());
        assertEquals(3, sounds(type("hit", "tick 12")).size());
    }

    @Test
    void strikesStopWhenThePlayerLeaves() throws Exception {
        type("op", "/aura setlevel 5", "click", "tick 1", "quit");
        assertEquals("", type("tick 12"));
    }

    @Test
    void aStabRunsAlongTheLineOfSightAndRingsItsTip() throws Exception {
        type("look 90 0");
        AuraSlashEffect.spawnSlashParticle(server.player, AuraSlashEffect.SlashType.STAB,
                new Particle.DustOptions(Color.AQUA, 1.4f));
        Matcher dust = DUST.matcher(type());
        // Yaw 90 looks toward -X, so the 31 points step 0.15 along x from the eye at height 65.62;
        // point 10 lies at x -1.5.
        for (int i = 0; i <= 30; i++) {
            assertTrue(dust.find());
            assertEquals(-4.5 * i / 30, Double.parseDouble(dust.group(1)), 0.01);
            assertEquals("65.62", dust.group(2));
            assertEquals("0.00", dust.group(3));
        }
        // Sixteen more points ring the tip at radius 0.8 in the y-z plane.
        for (int i = 0; i < 16; i++) {
            assertTrue(dust.find());
            assertEquals("-4.50", dust.group(1));
            assertEquals(0.8, Math.hypot(Double.parseDouble(dust.group(2)) - 65.62, Double.parseDouble(dust.group(3))), 0.01);
        }
    }
}
