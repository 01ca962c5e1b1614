/*
 * Runs the mod end to end through the launcher stub to check that the config file is created with
 * defaults, is read again on each server start, keeps its last good value when the JSON is
 * malformed, and scales player XP gains.
 */
package com.torsaza.configurablexp;

import static org.junit.jupiter.api.Assertions.*;

import com.torsaza.configurablexp.config.ConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.Knot;

import org.junit.jupiter.api.Test;

class ConfigurableXpPlusTest {
    static final Path CONFIG_FILE = Path.of("config/configurable-xp-plus.json");

    @Test
    void serverStartLoadsConfig() throws Exception {
        // With no file present, starting must write one holding the default multiplier 1.0.
        start(null);
        assertTrue(Files.readString(CONFIG_FILE).contains("\"global_xp_multiplier\": 1.0"));
        start("{\"global_xp_multiplier\": 2.5}");
        assertEquals(2.5, ConfigManager.getConfig().getGlobalXpMultiplier());
        // A truncated JSON file leaves the previously loaded 2.5 in place instead of resetting it.
        start("{\"global_xp_multiplier\": ");
        assertEquals(2.5, ConfigManager.getConfig().getGlobalXpMultiplier());
        // An empty object falls back to the default 1.0.
        start("{}");
        assertEquals(1.0, ConfigManager.getConfig().getGlobalXpMultiplier());
    }

    @Test
    void playerXpGainIsMultiplied() throws Exception {
        // 5 XP at 1.5 gives 7.5, and the expected total of 8 shows it is rounded to a whole number
        // before being added.
        assertEquals("Player gained 5 XP, total 8", start("{\"global_xp_multiplier\": 1.5}", "5"));
        assertEquals("Player gained 5 XP, total 5", start("{\"global_xp_multiplier\": 1.0}", "5"));
    }

    // Starts through the launcher with this config file (none for null); returns what it prints.
    static String start(String config, String... xpAmounts) throws Exception {
        Files.createDirectories(CONFIG_FILE.getParent());
        // Deleting first keeps a file left by an earlier call from being read on the next start.
        Files.deleteIfExists(CONFIG_FILE);
        if (config != null) Files.writeString(CONFIG_FILE, config);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        Knot.main(xpAmounts);
        System.setOut(out);
        return printed.toString().trim();
    }
}
