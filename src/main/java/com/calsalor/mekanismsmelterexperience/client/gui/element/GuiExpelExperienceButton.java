/*
 * A 16x16 Mekanism button that draws an experience bottle and, when clicked, sends an expel
 * request carrying the block position to the server. The server-side payload handler decides what
 * happens to the stored experience. The button only reads the holder to build a tooltip showing
 * stored XP, level and progress through the level. updateTooltip must be called by the owning
 * screen, such as on hover, because nothing in this class calls it. The tooltip is cached and
 * rebuilt only when the stored value has moved by at least 0.1 since the last build.
 */
package com.calsalor.mekanismsmelterexperience.client.gui.element;

import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;
import com.calsalor.mekanismsmelterexperience.network.ExpelExperiencePayload;
import com.calsalor.mekanismsmelterexperience.util.ExperienceUtils;

import java.util.Locale;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.button.MekanismButton;
import mekanism.client.gui.tooltip.TooltipUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

/**
 * GUI button for expelling all experience from the smelter.
 * Features dynamic tooltip showing current experience levels.
 */
public class GuiExpelExperienceButton extends MekanismButton {

    /**
     * One static stack shared by every button, used only as a drawing icon through renderFakeItem.
     */
    private static final ItemStack ICON = new ItemStack(Items.EXPERIENCE_BOTTLE);

    private final BlockPos pos;
    private final ISmelterExperienceHolder expHolder;
    private Tooltip cachedTooltip;
    /**
     * The -1 start value never matters on its own, because a null cachedTooltip forces the first
     * build.
     */
    private float lastStoredXp = -1;

    public GuiExpelExperienceButton(IGuiWrapper gui, BlockPos pos, ISmelterExperienceHolder expHolder, int x, int y) {
        // The click lambda captures the constructor's pos parameter and returns true to mark the
        // click as handled.
        super(
            gui,
            x,
            y,
            16,
            16,
            Component.empty(),
            (element, mouseX, mouseY) -> {
                // Send packet to server when clicked
                PacketDistributor.sendToServer(new ExpelExperiencePayload(pos));
                return true;
            }
        );
        this.pos = pos;
        this.expHolder = expHolder;
    }

    /**
     * Update tooltip dynamically based on stored experience.
     * Called during mouse hover to show real-time XP information.
     */
    public void updateTooltip(int mouseX, int mouseY) {
        // Read fresh on every call, so the comparison below sees the holder's current value.
        float storedXp = expHolder.mekanismsmelterexp$getExperience();

        // Optimize: only rebuild tooltip if experience changed significantly (0.1 XP threshold)
        if (cachedTooltip == null || Math.abs(storedXp - lastStoredXp) >= 0.1f) {
            // For example, if the tooltip was built at 10.0 XP, a reading of 10.05 reuses it, and
            // a reading of 10.25 rebuilds it and stores 10.25.
            lastStoredXp = storedXp;

            // Get level computation
            ExperienceUtils.LevelProgress progress = ExperienceUtils.getLevelProgress(storedXp);

            // Build detailed tooltip
            MutableComponent tooltip = Component
                .translatable("gui.mekanismsmelterexperience.expel_button")
                .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD)
                .append("\n")
                .append(Component.translatable("gui.mekanismsmelterexperience.expel_button_desc").withStyle(ChatFormatting.GRAY));

            // Only a positive amount shows the number and level lines. Zero or less shows the
            // empty message instead, although the level progress above has already been computed.
            if (storedXp > 0) {
                // Locale.ROOT keeps the decimal point as '.' whatever the user's locale is.
                tooltip.append("\n")
                    .append(Component.translatable("gui.mekanismsmelterexperience.stored_xp_short", String.format(Locale.ROOT, "%.1f", storedXp)).withStyle(ChatFormatting.WHITE))
                    .append("\n")
                    .append(Component.translatable("gui.mekanismsmelterexperience.level_info", progress.level()).withStyle(ChatFormatting.AQUA))
                    .append("\n")
                    .append(Component.translatable("gui.mekanismsmelterexperience.progress_info", progress.pointsInLevel(), progress.pointsNeededForNext()).withStyle(ChatFormatting.GRAY));
            } else {
                tooltip.append("\n").append(Component.translatable("gui.mekanismsmelterexperience.expel_empty").withStyle(ChatFormatting.DARK_GRAY));
            }

            this.cachedTooltip = TooltipUtils.create(tooltip);
        }

        // Applied on every call, even when the cached tooltip was reused.
        setTooltip(cachedTooltip);
    }

    @Override
    public void drawBackground(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The frame is drawn first so the icon sits on top of it, at the button's own corner,
        // filling its 16x16 area.
        super.drawBackground(guiGraphics, mouseX, mouseY, partialTicks);

        // Draw experience bottle icon
        guiGraphics.renderFakeItem(ICON, relativeX, relativeY);
    }
}
