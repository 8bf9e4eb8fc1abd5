// Stand-in for NeoForge 21.1's packet sending: a payload sent to the server goes through its codec and reaches its handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static ServerPlayer serverPlayer;

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        receive(payload);
        for (CustomPacketPayload other : payloads) {
            receive(other);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void receive(T payload) {
        PayloadRegistrar.Registration<T> registration =
                (PayloadRegistrar.Registration<T>) PayloadRegistrar.PLAY_TO_SERVER.get(payload.type().id());
        ByteBuf wire = Unpooled.buffer();
        registration.codec().encode(wire, payload);
        registration.handler().accept(registration.codec().decode(wire), new IPayloadContext() {
            @Override
            public Player player() {
                return serverPlayer;
            }

            @Override
            public void enqueueWork(Runnable task) {
                // The host plays client and server on one main thread, which is already running this.
                task.run();
            }
        });
    }
}
