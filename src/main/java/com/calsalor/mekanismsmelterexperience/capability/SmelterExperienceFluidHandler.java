package com.calsalor.mekanismsmelterexperience.capability;

import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;
import com.calsalor.mekanismsmelterexperience.util.ExperienceFluidHelper;

import mekanism.common.tile.base.TileEntityMekanism;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * FluidHandler capability implementation for Mechanism Smelter experience storage.
 * <p>
 * This allows:
 * - Extraction: fluid handlers can extract experience as fluid
 * - Insertion: fluid handlers can insert experience fluid back into smelters
 * <p>
 * The experience-to-Millibucket ratio is given by {@link ExperienceFluidHelper#getMbPerXp()}.
 * Accessible from all sides via automation.
 */
public class SmelterExperienceFluidHandler implements IFluidHandler {

    /**
     * All state lives in the holder. This handler keeps no amount of its own, so every call reads
     * fresh experience.
     */
    private final ISmelterExperienceHolder holder;

    /**
     * Create a fluid handler for a Mechanism Smelter.
     *
     * @param holder The smelter's experience holder
     */
    public SmelterExperienceFluidHandler(ISmelterExperienceHolder holder) {
        this.holder = holder;
    }

    @Override
    public int getTanks() {
        return 1; // Single tank for XP fluid
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        // Only tank 0 exists. Without a detected experience fluid, the tank always reads as empty.
        if (tank != 0 || !ExperienceFluidHelper.hasExperienceFluid()) {
            return FluidStack.EMPTY;
        }

        float experience = holder.mekanismsmelterexp$getExperience();

        // Convert experience to Millibuckets
        int mbPerXp = ExperienceFluidHelper.getMbPerXp();
        // Truncates toward zero. At 20 mB per XP, 2.73 XP reads as 54 mB and 0.04 XP reads as 0
        // mB, which reports empty.
        int fluidAmount = (int) (experience * mbPerXp);

        if (fluidAmount <= 0) {
            return FluidStack.EMPTY;
        }

        // Create fluid stack with experience fluid
        Fluid xpFluid = ExperienceFluidHelper.getExperienceFluid();
        if (xpFluid == null || xpFluid == Fluids.EMPTY) {
            return FluidStack.EMPTY;
        }

        // Clamped so the reported amount never exceeds getTankCapacity, whatever the holder
        // stores.
        return new FluidStack(xpFluid, Math.min(fluidAmount, getTankCapacity(0)));
    }

    @Override
    public int getTankCapacity(int tank) {
        // Convert max experience storage (1,000,000 XP) to fluid capacity
        return 1_000_000 * ExperienceFluidHelper.getMbPerXp();
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        if (tank != 0 || stack.isEmpty() || !ExperienceFluidHelper.hasExperienceFluid()) {
            return false;
        }

        // Accept only our detected experience fluid
        return stack.is(ExperienceFluidHelper.getExperienceFluid());
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || !ExperienceFluidHelper.hasExperienceFluid()) {
            return 0;
        }

        Fluid xpFluid = ExperienceFluidHelper.getExperienceFluid();

        if (!resource.is(xpFluid)) {
            return 0;
        }

        // Convert fluid to experience
        int mbPerXp = ExperienceFluidHelper.getMbPerXp();
        int fluidAmount = resource.getAmount();

        if (fluidAmount <= 0) {
            return 0;
        }

        float currentExperience = holder.mekanismsmelterexp$getExperience();
        // Truncated the same way as getFluidInTank, so the fill limit matches what callers see.
        int currentFluid = (int) (currentExperience * mbPerXp);
        int capacity = getTankCapacity(0);
        // Floored at zero for a holder already storing more than capacity. The fill is then
        // refused, not treated as negative.
        int freeSpace = Math.max(0, capacity - currentFluid);

        int filled = Math.min(fluidAmount, freeSpace);

        if (filled <= 0) {
            return 0;
        }

        if (action.execute()) {
            // Fractional experience is kept. At 20 mB per XP, 30 mB adds 1.5 XP. A simulated fill
            // changes nothing.
            float experienceToAdd = (float) filled / mbPerXp;
            holder.mekanismsmelterexp$addExperience(experienceToAdd);

            if (holder instanceof TileEntityMekanism mekanismTile) {
                // Flags the tile as changed so the new experience is saved.
                mekanismTile.markForSave();
            }
        }

        return filled;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || !ExperienceFluidHelper.hasExperienceFluid()) {
            return FluidStack.EMPTY;
        }

        Fluid xpFluid = ExperienceFluidHelper.getExperienceFluid();

        if (!resource.is(xpFluid)) {
            return FluidStack.EMPTY;
        }

        // The requested amount is only an upper bound. The returned stack may hold less than
        // asked.
        return drain(resource.getAmount(), action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (maxDrain <= 0 || !ExperienceFluidHelper.hasExperienceFluid()) {
            return FluidStack.EMPTY;
        }

        Fluid xpFluid = ExperienceFluidHelper.getExperienceFluid();

        if (xpFluid == null || xpFluid == Fluids.EMPTY) {
            return FluidStack.EMPTY;
        }

        float experience = holder.mekanismsmelterexp$getExperience();

        // Convert experience to fluid amount
        int mbPerXp = ExperienceFluidHelper.getMbPerXp();
        // A remainder smaller than one mB cannot be drained and stays in the holder.
        int availableFluid = (int) (experience * mbPerXp);

        if (availableFluid <= 0) {
            return FluidStack.EMPTY;
        }

        int drained = Math.min(availableFluid, maxDrain);

        if (drained <= 0) {
            return FluidStack.EMPTY;
        }

        if (action.execute()) {
            // Convert fluid amount back to experience
            float experienceToDeduct = (float) drained / mbPerXp;
            // Sets from the value read above instead of subtracting again. The floor at 0 stops
            // float rounding from storing a negative amount.
            holder.mekanismsmelterexp$setExperience(Math.max(0, experience - experienceToDeduct));

            if (holder instanceof TileEntityMekanism mekanismTile) {
                mekanismTile.markForSave();
            }
        }

        // Returned for both simulate and execute, so a simulated drain reports exactly what an
        // executed one would remove.
        return new FluidStack(xpFluid, drained);
    }

}
