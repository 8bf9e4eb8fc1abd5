package com.calsalor.mekanismsmelterexperience.api;

import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

/**
 * API interface for block entities that hold experience (Mechanism Smelter)
 */
public interface ISmelterExperienceHolder {

    /**
     * Get the stored experience in this smelter
     *
     * @return Experience amount in XP points
     */
    float mekanismsmelterexp$getExperience();

    /**
     * Set the stored experience
     *
     * @param experience Experience amount in XP points
     */
    void mekanismsmelterexp$setExperience(float experience);

    /**
     * Add experience to the smelter
     *
     * @param amount Amount of experience to add
     */
    void mekanismsmelterexp$addExperience(float amount);

    /**
     * Extract and empty all the experience from the smelter.
     *
     * @return Amount of experience extracted
     */
    float mekanismsmelterexp$extractExperience();

    /**
     * Check if this block entity has our smelter experience functionality
     *
     * @return true if this is a Mechanism Smelter with experience
     */
    boolean mekanismsmelterexp$isSmelter();

    /**
     * Get the FluidHandler capability for this smelter
     *
     * @return IFluidHandler instance or null if not supported
     */
    @Nullable
    default IFluidHandler mekanismsmelterexp$getFluidHandler() {
        // With this default, the capability provider returns null. Implementers must override it
        // to be reachable by pipes.
        return null;
    }

}
