/*
 * Walks through each job of the plug-in as a player would, typing commands, clicks and ticks into
 * StandInServer and comparing the printed text. Each test starts its own server, and a first call
 * to type discards the startup output. State is read back through profile(), a new AuraProfile on
 * the same player, so a value set earlier and read there is kept with the player. Typing op grants
 * the permission that setlevel and its completion need.
 */
package com.example.knightsduel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** One test for each job in the order of jobs.md, typed as a player would. */
class JobsTest extends ServerTest {

    @Test
    void startEnablesThePluginWithItsCommands() throws Exception {
        // Enabling prints one line, and nothing else is printed before the first command.
        assertEquals("enabled KnightsDuel 1.0.0\n", type());
        assertInstanceOf(KnightsDuelPlugin.class, server.plugin);
        for (String name : List.of("aura", "aurastats", "auracolor")) {
            assertInstanceOf(AuraCommand.class, server.plugin.getCommand(name).getExecutor());
            assertInstanceOf(AuraCommand.class, server.plugin.getCommand(name).getTabCompleter());
        }
    }

    @Test
    void auraAndAurastatsOpenTheProfileView() throws Exception {
        // A new player's view shows no wins, level 1, no XP, RED and no class; the backslash keeps
        // the whole lore list on one printed line.
        String view = """
                inventory "✨ Aura Profile" size 9
                  slot 4: NETHER_STAR "Steve's Aura Stats" lore [🏆 Wins: 0, ✨ Aura Level: 1, \
                ⚡ XP Progress: 0 XP, 🎨 Trail Color: RED, ⚔ Class: None Selected]
                """;
        type();
        assertEquals(view, type("/aura"));
        assertEquals(view, type("/aurastats"));
    }

    @Test
    void auraMenuOpensTheAuraMenu() throws Exception {
        // At level 8 the progression slot reads 700 of 800 XP, and the chestplate is dyed pure red
        // for the RED default.
        type("op", "/aura setlevel 8", "/aura slash");
        assertEquals("""
                inventory "✨ Aura Profile" size 27
                  slot 11: EXPERIENCE_BOTTLE "⭐ Aura Progression" lore [Level: 8, XP: 700 / 800]
                  slot 13: NETHER_STAR "🔥 Aura Type" lore [Current Type: AURA_SLASH]
                  slot 15: LEATHER_CHESTPLATE "🎨 Aura Color" lore [RGB: (255, 0, 0)] colour Color[red=255, green=0, blue=0]
                """, type("/aura menu"));
    }

    @Test
    void auracolorStoresTheColour() throws Exception {
        type();
        // The colour name matches in any case and is echoed in upper case; an unknown one is
        // refused and leaves PURPLE stored.
        assertEquals("to Steve: ✨ Aura particle color updated to: PURPLE\n", type("/auracolor pUrPle"));
        assertEquals(AuraProfile.AuraColorChoice.PURPLE, profile().getAuraColorChoice());
        assertEquals("to Steve: Usage: /auracolor <RED|BLUE|GREEN|GOLD|PURPLE|AQUA>\n", type("/auracolor"));
        assertTrue(type("/auracolor pink").startsWith("to Steve: Invalid color!"));
        assertEquals(AuraProfile.AuraColorChoice.PURPLE, profile().getAuraColorChoice());
    }

    @Test
    void auraChoosesAClassFromLevelSeven() throws Exception {
        type("op", "/aura setlevel 6");
        // Below level 7 the class is refused, the message names the current level, and none is
        // stored.
        assertTrue(type("/aura rage").contains("You need Aura Level 7 to choose an ability class! (Current: Level 6)"));
        assertNull(profile().getAuraType());
        type("/aura setlevel 7");
        // Class names match in any case, and settype with a name acts like the bare name; rage
        // maps to RAGE_BURST.
        type("/aura RAGE");
        assertEquals(AuraProfile.AuraType.RAGE_BURST, profile().getAuraType());
        type("/aura settype burst");
        assertEquals(AuraProfile.AuraType.AURA_BURST, profile().getAuraType());
        type("/aura slash");
        assertEquals(AuraProfile.AuraType.AURA_SLASH, profile().getAuraType());
        assertTrue(type("/aura settype ninja").startsWith("to Steve: Invalid class!"));
        assertTrue(type("/aura settype").startsWith("to Steve: Usage: /aura settype <rage|slash|burst>"));
    }

    @Test
    void setlevelNeedsTheAdminPermission() throws Exception {
        type();
        // Without operator status setlevel is refused and the level stays at 1.
        assertEquals("to Steve: ❌ You don't have permission to use this command!\n", type("/aura setlevel 4"));
        assertEquals(1, profile().getLevel());
        type("op");
        assertEquals("to Steve: Usage: /aura setlevel <level>\n", type("/aura setlevel"));
        assertEquals("to Steve: Invalid level number!\n", type("/aura setlevel four"));
        assertEquals("to Steve: ⚡ Aura Level updated to Level 4!\n", type("/aura setlevel 4"));
        // A level sets XP to 100 for each level above 1: level 4 gives 300 and level 2 gives 100,
        // so lowering the level lowers XP while wins stay 0.
        assertEquals(300, profile().getXp());
        type("/aura setlevel 2");
        assertEquals(100, profile().getXp());
        assertEquals(0, profile().getWins());
        assertEquals("to Steve: Usage: /aura <menu|rage|slash|burst|setlevel>\n", type("/aura dance"));
    }

    @Test
    void commandsComplete() throws Exception {
        type();
        // Completions are not narrowed by the typed prefix: after s, menu and rage are still
        // offered, and setlevel is left out for a non-operator.
        assertEquals("completions: [menu, rage, slash, burst, settype]\n", type("tab /aura s"));
        assertEquals("completions: [rage, slash, burst]\n", type("tab /aura settype "));
        assertEquals("completions: [RED, BLUE, GREEN, GOLD, PURPLE, AQUA]\n", type("tab /auracolor "));
        // A further argument, or any argument to aurastats, gets an empty list.
        assertEquals("completions: []\ncompletions: []\ncompletions: []\n",
                type("tab /aurastats ", "tab /aura rage ", "tab /auracolor red "));
        type("op");
        assertEquals("completions: [menu, rage, slash, burst, settype, setlevel]\n", type("tab /aura "));
    }

    @Test
    void theConsoleIsRefused() throws Exception {
        type();
        assertEquals("to console: Only players can execute aura commands!\n".repeat(3),
                type("console /aura setlevel 9", "console /aurastats", "console /auracolor red"));
    }

    @Test
    void theGaugeBarShowsFromLevelSeven() throws Exception {
        assertFalse(type("op", "/aura setlevel 6").contains("bossbar"));
        assertTrue(type("/aura setlevel 7").contains("bossbar shown: ⚡ Aura Gauge: 100% progress 1.0"));
        profile().consumeGauge(0.25f);
        // The bar reports its changes as they happen, so the direct consumeGauge call shows in the
        // next type(): taking 0.25 from a full gauge reads 75% and 0.75.
        assertEquals("bossbar name: ⚡ Aura Gauge: 75%\nbossbar progress: 0.75\n", type());
        profile().refillGauge();
        assertEquals("bossbar name: ⚡ Aura Gauge: 100%\nbossbar progress: 1.0\n", type());
        // Quitting hides the bar and joining shows a new, full one; dropping to level 6 hides it.
        assertTrue(type("quit", "join")
                .startsWith("bossbar hidden: ⚡ Aura Gauge: 100%\nbossbar shown: ⚡ Aura Gauge: 100% progress 1.0\n"));
        assertTrue(type("/aura setlevel 6").contains("bossbar hidden"));
    }

    @Test
    void attacksPlayTheClassCombo() throws Exception {
        type("op", "/aura setlevel 5");
        // Without a class, a level-5 click still plays two sweeps and a strong attack; the RED
        // trail's dust is (255, 50, 50), not the menu's pure red.
        String combo = type("click", "tick 12");
        assertEquals(List.of("sound ENTITY_PLAYER_ATTACK_SWEEP", "sound ENTITY_PLAYER_ATTACK_SWEEP",
                "sound ENTITY_PLAYER_ATTACK_STRONG"), sounds(combo));
        assertTrue(combo.contains("particle DUST at (1.91, 65.36, 1.10) count 1 "
                + "DustOptions[color=Color[red=255, green=50, blue=50], size=1.4]"));
    }

    @Test
    void joinGivesTheLevelBuffs() throws Exception {
        type("op", "/aura setlevel 10");
        // Level 10 adds resistance, so all three buffs arrive on join, each at amplifier 0 and
        // duration -1, without particles.
        assertEquals("""
                effect PotionEffect[type=SPEED, duration=-1, amplifier=0, ambient=false, particles=false]
                effect PotionEffect[type=STRENGTH, duration=-1, amplifier=0, ambient=false, particles=false]
                effect PotionEffect[type=RESISTANCE, duration=-1, amplifier=0, ambient=false, particles=false]
                """, type("quit", "join").replaceAll("bossbar.*\n", ""));
    }

    @Test
    void theProfileKeepsXpGaugeColourAndClass() throws Exception {
        AuraProfile profile = profile();
        assertEquals(1, profile.getLevel());
        assertEquals(AuraProfile.AuraColorChoice.RED, profile.getAuraColorChoice());
        assertNull(profile.getAuraType());
        // XP adds up across calls and each call adds a win: 99 stays at level 1, then 99 + 151 =
        // 250 gives level 3, at 100 XP a level.
        profile.addWinAndXp(99);
        assertEquals(1, profile.getLevel());
        profile.addWinAndXp(151);
        assertEquals(3, profile.getLevel());
        assertEquals(2, profile.getWins());
        assertTrue(profile.consumeGauge(0.5f));
        // Half the gauge can be taken, but a cost of 0.75 from the remaining 0.5 fails and changes
        // nothing.
        assertFalse(profile.consumeGauge(0.75f));
        assertEquals(0.5f, profile.getGauge());
        profile.refillGauge();
        assertEquals(1.0f, profile.getGauge());
        profile.setAuraColorChoice(AuraProfile.AuraColorChoice.AQUA);
        profile.setAuraType(AuraProfile.AuraType.AURA_BURST);
        // A fresh profile reads back the colour and class, so the setters store them with the
        // player.
        assertEquals(AuraProfile.AuraColorChoice.AQUA, profile().getAuraColorChoice());
        assertEquals(AuraProfile.AuraType.AURA_BURST, profile().getAuraType());
    }
}
