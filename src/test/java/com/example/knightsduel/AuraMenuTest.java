/*
 * Checks that the menu follows the current level: XP reads 500 of 600 at level 6, and a class
 * chosen at level 7 shows as locked after the drop.
 */
package com.example.knightsduel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AuraMenuTest extends ServerTest {

    @Test
    void theClassIsLockedBelowLevelSeven() throws Exception {
        type("op", "/aura setlevel 7", "/aura burst", "/aura setlevel 6");
        String menu = type("/aura menu");
        assertTrue(menu.contains("slot 11: EXPERIENCE_BOTTLE \"⭐ Aura Progression\" lore [Level: 6, XP: 500 / 600]"));
        assertTrue(menu.contains("slot 13: NETHER_STAR \"🔥 Aura Type\" lore [Current Type: Locked (Requires Level 7)]"));
    }
}
