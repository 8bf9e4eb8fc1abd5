/*
 * Carries a block position to the server and turns the experience stored in the block entity there
 * into experience orbs for the sending player. The handler runs on the main thread, drops requests
 * from more than 8 blocks away, and acts only on block entities that implement the experience
 * holder interface. The stored float is rounded to whole points at random, with the fractional
 * part as the chance of one extra point. The orbs appear at the player with a pickup sound, and
 * the block entity is marked changed.
 */
package com.calsalor.mekanismsmelterexperience.network;

import com.calsalor.mekanismsmelterexperience.api.ISmelterExperienceHolder;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ExpelExperiencePayload(BlockPos pos) implements CustomPacketPayload {
    /**
     * Identifier used to register and route this payload; the codec below writes only the
     * position.
     */
    public static final Type<ExpelExperiencePayload> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("mekanismsmelterexperience", "expel_experience")
    );

    public static final StreamCodec<ByteBuf, ExpelExperiencePayload> STREAM_CODEC = StreamCodec.composite(
        BlockPos.STREAM_CODEC, ExpelExperiencePayload::pos,
        ExpelExperiencePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ExpelExperiencePayload payload, final IPayloadContext context) {
        // enqueueWork moves the lambda off the network thread, so the level and block entity are
        // only touched on the main thread.
        context.enqueueWork(() -> {
            // On the client the player is not a ServerPlayer, so nothing happens there.
            if (context.player() instanceof ServerPlayer player) {
                ServerLevel level = player.serverLevel();
                BlockPos pos = payload.pos();

                // 距离校验
                if (player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > 64) {
                    // Reached when the squared distance to the block centre exceeds 64, i.e. the
                    // player is more than 8 blocks away; nothing is extracted.
                    return;
                }

                BlockEntity be = level.getBlockEntity(pos);
                if (be instanceof ISmelterExperienceHolder expHolder) {
                    float stored = expHolder.mekanismsmelterexp$extractExperience();
                    if (stored > 0) {
                        // Randomized rounding keeps the expected award equal to the stored amount:
                        // 2.3 gives 2 points, plus a third with 30% chance.
                        int points = (int) stored;
                        float fraction = stored - points;
                        if (fraction > 0 && player.getRandom().nextFloat() < fraction) {
                            points++;
                        }
                        // Points can still be zero, e.g. stored 0.4 when the roll fails (60%
                        // chance).
                        if (points > 0) {
                            ExperienceOrb.award(level, player.position(), points);
                            // A null player sends the sound to everyone nearby, the requester
                            // included; pitch varies between 0.9 and 1.1.
                            level.playSound(null, player.getX(), player.getY(), player.getZ(), 
                                SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.5f, 0.9f + player.getRandom().nextFloat() * 0.2f);
                        }
                        // Runs whenever something was extracted, even if no points were awarded,
                        // so the block entity is saved.
                        be.setChanged();
                    }
                }
            }
        });
    }
}
