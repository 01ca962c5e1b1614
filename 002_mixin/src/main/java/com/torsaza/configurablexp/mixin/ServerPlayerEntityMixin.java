/*
 * Scales the amount passed to class_3222's addExperience by the configured global multiplier
 * before that method's body runs, reading the config again on every call.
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
        method = "addExperience",
        at = @At("HEAD"),
        argsOnly = true
    )
    private int multiplyExperience(int experience) {
        // Apply global multiplier to all experience sources
        double multiplier = ConfigManager.getConfig().getGlobalXpMultiplier();

        // A multiplier of exactly 1.0 returns the argument untouched.
        if (multiplier == 1.0) {
            return experience;
        }

        // Rounds to the nearest integer: 5 experience at 1.5 gives 7.5, which becomes 8.
        return (int) Math.round(experience * multiplier);
    }
}
