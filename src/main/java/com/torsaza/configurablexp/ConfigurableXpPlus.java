/*
 * Registers a server-starting hook that loads the XP config file, then logs the global multiplier
 * that the player mixin applies to experience.
 */
package com.torsaza.configurablexp;

import com.torsaza.configurablexp.config.ConfigManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurableXpPlus implements ModInitializer {
	public static final String MOD_ID = "configurable-xp-plus";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Configurable XP Plus initializing...");
		// Loading happens at each server start rather than once here, so edits to the file take
		// effect on the next start.
		ServerLifecycleEvents.SERVER_STARTING.register(server -> {
			ConfigManager.loadConfig();
			LOGGER.info("Loaded XP config: multiplier={}", ConfigManager.getConfig().getGlobalXpMultiplier());
		});
	}
}
