package com.calsalor.mekanismsmelterexperience.client.gui.element;

import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;
import com.calsalor.mekanismsmelterexperience.util.ExperienceUtils;

import java.util.Locale;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.bar.GuiBar;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * GUI element to display the experience tank inside the Mechanism Smelter.
 * Follows the Mekanism GUI element hierarchy pattern.
 */
public class GuiExperienceTankBar extends GuiBar<GuiBar.IBarInfoHandler> {

    /**
     * The scale used for this bar's fill and for the maximum shown in its tooltip.
     */
    public static final float MAX_CAPACITY = 5000f;
    private final ISmelterExperienceHolder expHolder;

    /**
     * Create a new experience tank bar GUI element.
     *
     * @param gui       The GUI wrapper
     * @param expHolder The experience holder to display
     * @param x         X position relative to GUI
     * @param y         Y position relative to GUI
     * @param width     Bar width
     * @param height    Bar height
     */
    public GuiExperienceTankBar(IGuiWrapper gui, ISmelterExperienceHolder expHolder,
                                 int x, int y, int width, int height) {
        super(BAR, gui, new GuiBar.IBarInfoHandler() {
            @Override
            public Component getTooltip() {
                // The tooltip is rebuilt from the live amount on every call, with no caching.
                float current = expHolder.mekanismsmelterexp$getExperience();

                // Get level computation
                ExperienceUtils.LevelProgress progress = ExperienceUtils.getLevelProgress(current);

                // Build detailed tooltip
                MutableComponent tooltip = Component
                    .translatable("gui.mekanismsmelterexperience.experience_tank")
                    .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD)
                    .append("\n")
                    .append(Component.translatable("gui.mekanismsmelterexperience.stored_xp", String.format(Locale.ROOT, "%.1f", current), (int) MAX_CAPACITY)
                        .withStyle(ChatFormatting.WHITE))
                    .append("\n")
                    .append(Component.translatable("gui.mekanismsmelterexperience.level_info", progress.level())
                        .withStyle(ChatFormatting.AQUA))
                    .append("\n")
                    .append(Component.translatable("gui.mekanismsmelterexperience.progress_info",
                        progress.pointsInLevel(), progress.pointsNeededForNext())
                        .withStyle(ChatFormatting.GRAY));

                return tooltip;
            }

            @Override
            public double getLevel() {
                float current = expHolder.mekanismsmelterexp$getExperience();
                // Fill fraction clamped at 1. 1250 XP gives 0.25, and anything from 5000 XP up
                // shows a full bar.
                return Math.min(1.0, current / (double) MAX_CAPACITY);
            }
        }, x, y, width, height, false);

        this.expHolder = expHolder;
    }

    @Override
    protected void renderBarOverlay(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, double handlerLevel) {
        // Draw experience fill (using green color to indicate XP)
        int scaledHeight = (int) Math.round(handlerLevel * (height - 2));
        // Tiny levels round to zero pixels and draw nothing. With height 52, a level of 0.005
        // gives 0.25, which rounds to 0.
        if (scaledHeight > 0) {
            // The fill is inset 1 pixel on each side so the bar's border stays visible.
            int startX = relativeX + 1;
            int endX = relativeX + width - 1;
            // The fill grows upward from the bottom inner edge. With height 52 and level 0.5,
            // scaledHeight is 25, and the fill spans relativeY+26 to relativeY+51.
            int startY = relativeY + height - 1 - scaledHeight;
            int endY = relativeY + height - 1;

            // Green gradient for experience (similar to vanilla XP bar)
            guiGraphics.fillGradient(startX, startY, endX, endY, 0xFF76EC30, 0xFF289000);

            // Add a subtle highlight line at the top
            guiGraphics.fill(startX, startY, endX, startY + 1, 0xFFC2FF60);
        }
    }
}
