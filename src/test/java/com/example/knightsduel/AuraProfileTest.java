/*
 * Checks how AuraProfile reads stored names it does not know, and which join buffs each level
 * grants.
 */
package com.example.knightsduel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

class AuraProfileTest extends ServerTest {

    @Test
    void unknownStoredNamesFallBack() {
        var data = server.player.getPersistentDataContainer();
        data.set(new NamespacedKey(server.plugin, "aura_color"), PersistentDataType.STRING, "PINK");
        data.set(new NamespacedKey(server.plugin, "aura_type"), PersistentDataType.STRING, "SAMURAI");
        // An unknown colour name reads back as RED and an unknown class as null.
        assertEquals(AuraProfile.AuraColorChoice.RED, profile().getAuraColorChoice());
        assertNull(profile().getAuraType());
    }

    @Test
    void eachBuffStartsAtItsLevel() throws Exception {
        type("op", "/aura setlevel 2");
        assertEquals("", type("quit", "join"));
        type("/aura setlevel 4");
        // Quit then join reapplies the buffs: none at level 2, speed at 4, speed and strength at
        // 9.
        assertEquals("SPEED\n", effects(type("quit", "join")));
        type("/aura setlevel 9");
        assertEquals("SPEED\nSTRENGTH\n", effects(type("quit", "join")));
    }

    private static String effects(String printed) {
        // Bossbar lines go whole, newline included; an effect line shrinks to its type, so the
        // SPEED effect line becomes SPEED with its newline kept.
        return printed.replaceAll("(?m)^(bossbar.*\n|effect PotionEffect\\[type=(\\w+).*)", "$2");
    }
}
