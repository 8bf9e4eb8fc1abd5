/*
 * Tests the smelter screen, built on a client tile that gets its values only through container
 * sync. It checks the expel button's and the tank bar's tooltips and drawing, that every
 * translation key resolves, and that clicking expel turns the server store into orbs. The click
 * goes out as a payload from a fake player whose position and random rolls each test sets.
 */
package com.calsalor.mekanismsmelterexperience;

import static com.calsalor.mekanismsmelterexperience.SmeltingTest.smelter;
import static com.calsalor.mekanismsmelterexperience.SmeltingTest.xp;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalor.mekanismsmelterexperience.client.gui.element.GuiExpelExperienceButton;

import host.ExampleStart;

import java.util.List;
import java.util.Map;

import mekanism.client.gui.GuiMekanism;
import mekanism.client.gui.machine.GuiElectricMachine;
import mekanism.client.gui.machine.GuiFactory;
import mekanism.common.content.blocktype.FactoryType;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.tier.FactoryTier;
import mekanism.common.tile.factory.TileEntityItemStackToItemStackFactory;
import mekanism.common.tile.machine.TileEntityEnergizedSmelter;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScreenTest {
    private final ServerLevel level = new ServerLevel();
    private TileEntityEnergizedSmelter server;

    @BeforeAll
    static void start() {
        ExampleStart.start();
    }

    /**
     * The client smelter starts at 0 on a client level, so whatever the screen shows must have
     * arrived through syncTo from the server container.
     */
    private GuiMekanism open(float experience) {
        server = smelter(level, experience);
        MekanismContainer client = new MekanismContainer(smelter(new Level(true), 0));
        new MekanismContainer(server).syncTo(client);
        GuiMekanism screen = new GuiElectricMachine<>(client);
        screen.init();
        return screen;
    }

    private static GuiMekanism openFactory(FactoryType type) {
        GuiMekanism screen = new GuiFactory(new MekanismContainer(new TileEntityItemStackToItemStackFactory(FactoryTier.BASIC, type, new BlockPos(0, 0, 0))));
        screen.init();
        return screen;
    }

    /**
     * Renders first, then returns the tooltip of the first child under the mouse; it throws if no
     * child is there.
     */
    private static String hover(GuiMekanism screen, int mouseX, int mouseY) {
        screen.render(new GuiGraphics(), mouseX, mouseY, 0);
        return screen.children().stream().filter(e -> e.isMouseOver(mouseX, mouseY)).findFirst().orElseThrow().getTooltip().message().getString();
    }

    /** A player this far east of the machine's centre, whose every roll comes out as given, clicks the expel button. */
    private void expel(GuiMekanism screen, double distance, float roll) {
        // The packet's sender: x 1.5, y 2.5, z 3.5 is the centre of the block at (1, 2, 3), where
        // the smelter helper places machines, moved east by distance. Each random draw returns
        // roll.
        PacketDistributor.serverPlayer = new ServerPlayer(level, new Vec3(1.5 + distance, 2.5, 3.5)) {
            @Override
            public RandomSource getRandom() {
                return () -> roll;
            }
        };
        // (9, 43) is the expel button, the same point hover uses for its tooltip.
        screen.mouseClicked(9, 43, 0);
    }

    private int orbPoints() {
        return level.orbs.stream().mapToInt(ExperienceOrb::value).sum();
    }

    @Test
    void theExpelButtonShowsTheSyncedStoreAndHandsItOutAsOrbs() {
        GuiMekanism screen = open(10.5f);
        // 10.5 counts as 10 whole points; level 0 needs 7, leaving 3, and level 1 needs 2*1+7 = 9,
        // so level 1 with 3 of 9.
        assertEquals("Expel Experience\nClick to release the stored experience as orbs\nStored: 10.5 XP\nWorth level 1\n3 / 9 XP to the next level",
                hover(screen, 9, 43));
        // Roll 0.9 against the 0.5 fraction yields 10 points in orbs; the store empties and one
        // pickup sound plays.
        expel(screen, 3, 0.9f);
        assertEquals(0f, xp(server));
        assertEquals(10, orbPoints());
        assertEquals(List.of(SoundEvents.EXPERIENCE_ORB_PICKUP), level.sounds);

        assertTrue(hover(open(0), 9, 43).endsWith("orbs\nNo experience stored"));
        // On a smelting factory screen the button is the first child.
        assertInstanceOf(GuiExpelExperienceButton.class, openFactory(FactoryType.SMELTING).children().get(0));
    }

    @Test
    void theTankBarFollowsTheStoreAndOnlySmeltersGetTheButton() {
        // 2500 points: reaching level 31 takes 1507 and levels 31 to 36 take 861 more, 2368 in
        // all, leaving 132 of the 9*37-158 = 175 that level 37 needs.
        GuiMekanism screen = open(2500);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        // The message prints everything drawn, so a change to the bar's rectangle or colours shows
        // up in the failure.
        assertTrue(graphics.drawn.contains("fillGradient 27 42 33 67 FF76EC30 FF289000"), graphics.drawn.toString());
        assertEquals("Experience Tank\nStored: 2500.0 / 5000 XP\nWorth level 37\n132 / 175 XP to the next level", hover(screen, 28, 20));
        // A crushing factory screen gets neither the button nor the tank.
        assertTrue(openFactory(FactoryType.CRUSHING).children().isEmpty());
    }

    @Test
    void everyTranslationKeyResolvesWithItsArguments() {
        // Each key maps to how many of the two placeholder arguments its text must use; an
        // unresolved key comes back starting with "gui.", which the first check catches.
        Map.of("expel_button", 0, "expel_button_desc", 0, "expel_empty", 0, "experience_tank", 0,
                "stored_xp_short", 1, "level_info", 1, "stored_xp", 2, "progress_info", 2).forEach((key, arguments) -> {
                    String text = Component.translatable("gui.mekanismsmelterexperience." + key, "<a>", "<b>").getString();
                    assertFalse(text.startsWith("gui."), key);
                    assertEquals(arguments, (text.contains("<a>") ? 1 : 0) + (text.contains("<b>") ? 1 : 0), key);
                });
    }

    @Test
    void expelChecksReachRollsTheFractionAndIgnoresAnEmptyStore() {
        // At 9 blocks out the click does nothing; at 8, roll 0.4 falls below the 0.5 fraction and
        // so 2.5 gives 3 points. The next click finds the store empty and adds neither orbs nor a
        // second sound.
        GuiMekanism screen = open(2.5f);
        expel(screen, 9, 0.9f);
        assertEquals(2.5f, xp(server));
        assertEquals(0, orbPoints());
        expel(screen, 8, 0.4f);
        assertEquals(3, orbPoints());
        expel(screen, 0, 0.4f);
        assertEquals(3, orbPoints());
        assertEquals(1, level.sounds.size());
    }
}
