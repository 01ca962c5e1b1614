/*
 * Holds the XP multiplier and a lazily created shared instance that ConfigManager replaces after
 * parsing; with none set, getInstance builds one at 1.0.
 */
package com.torsaza.configurablexp.config;

public class XpConfig {
    private double global_xp_multiplier = 1.0;
    /**
     * Being static, Gson skips this field when reading or writing the file.
     */
    private static XpConfig instance;
    
    public double getGlobalXpMultiplier() {
        return global_xp_multiplier;
    }
    
    public void setGlobalXpMultiplier(double global_xp_multiplier) {
        this.global_xp_multiplier = global_xp_multiplier;
    }
    
    public static XpConfig getInstance() {
        if (instance == null) {
            instance = new XpConfig();
        }
        return instance;
    }
    
    public static void setInstance(XpConfig instance) {
        XpConfig.instance = instance;
    }
}
