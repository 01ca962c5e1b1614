/*
 * Keeps the XP settings in a pretty-printed JSON file in the loader's config directory. loadConfig
 * writes defaults when the file is absent, then parses it and installs the result as the shared
 * XpConfig that getConfig returns. Errors are logged, not thrown, so callers keep the earlier
 * instance or a default one.
 */
package com.torsaza.configurablexp.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.torsaza.configurablexp.ConfigurableXpPlus;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("configurable-xp-plus.json");
    
    public static void loadConfig() {
        try {
            // Creating the directory first lets the default write succeed on a fresh install.
            Files.createDirectories(CONFIG_FILE.getParent());
            
            if (!Files.exists(CONFIG_FILE)) {
                saveConfig(new XpConfig());
            }
            
            // The file is read after the optional default write, so a new file is parsed the same
            // way as an edited one.
            try (Reader reader = new FileReader(CONFIG_FILE.toFile())) {
                JsonObject json = GSON.fromJson(reader, JsonObject.class);
                // Gson matches JSON keys to field names, so the file key must read
                // global_xp_multiplier.
                XpConfig.setInstance(GSON.fromJson(json, XpConfig.class));
            }
        } catch (Exception e) {
            ConfigurableXpPlus.LOGGER.error("Failed to load config", e);
        }
    }
    
    public static XpConfig getConfig() {
        return XpConfig.getInstance();
    }
    
    private static void saveConfig(XpConfig config) {
        try {
            if (!Files.exists(CONFIG_FILE)) {
                Files.createFile(CONFIG_FILE);
            }
            String json = GSON.toJson(config);
            Files.write(CONFIG_FILE, json.getBytes());
        } catch (IOException e) {
            ConfigurableXpPlus.LOGGER.error("Failed to save config", e);
        }
    }
}
