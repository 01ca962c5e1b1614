// Stand-in for Minecraft's ServerPlayerEntity (intermediary name); method_7255 is addExperience.
package net.minecraft;

public class class_3222 {
    public int totalExperience;

    public void method_7255(int experience) {
        totalExperience += experience;
    }
}
