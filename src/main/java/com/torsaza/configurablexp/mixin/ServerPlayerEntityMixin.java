/*
 * Scales the int argument of a server player method at its start by the configured multiplier,
 * before the original body runs.
 */
package com.torsaza.configurablexp.mixin;

import com.torsaza.configurablexp.config.ConfigManager;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_3222.class)
public class ServerPlayerEntityMixin {
    @ModifyVariable(
        method = "method_7255(I)V",  // intermediary method name
        at = @At("HEAD"),
        argsOnly = true
    )
    private int multiplyExperience(int experience) {
        double multiplier = ConfigManager.getConfig().getGlobalXpMultiplier();
        // At exactly 1.0 the value is returned unchanged; otherwise 3 × 1.5 = 4.5 rounds to 5, and
        // 4 × 0.1 = 0.4 rounds to 0.
        if (multiplier == 1.0) return experience;
        return (int) Math.round(experience * multiplier);
    }
}
