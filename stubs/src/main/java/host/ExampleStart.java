// Host part, not a stand-in: the example start. It loads the mod through its start class, as the loader does, and plays one short session.
package host;

import com.calsalor.mekanismsmelterexperience.MekanismSmelterExperience;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.TreeSet;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public final class ExampleStart {
    private ExampleStart() {
    }

    /** What the loader does: boot Mixin, call the mod's start class with its bus, and fire the registration events. */
    public static IEventBus start() {
        Boot.boot();
        IEventBus modBus = BusBuilder.builder().build();
        new MekanismSmelterExperience(modBus);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        return modBus;
    }

    public static void main(String[] args) throws ClassNotFoundException {
        start();
        PayloadRegistrar.PLAY_TO_SERVER.forEach((id, registration) ->
                System.out.println("payload " + id + ": play-to-server, version " + registration.version()));
        Capabilities.FluidHandler.BLOCK.providers.keySet().forEach(type ->
                System.out.println("capability " + Capabilities.FluidHandler.BLOCK.name + ": provider for " + type.name()));
        TreeSet<String> applied = new TreeSet<>();
        for (IMixinConfig config : Boot.CONFIGS) {
            for (String target : config.getTargets()) {
                Class<?> targetClass = Class.forName(target);
                Arrays.stream(targetClass.getInterfaces()).filter(i -> i.getName().startsWith(config.getMixinPackage()))
                        .forEach(i -> applied.add(i.getName() + " on " + target));
                for (Method method : targetClass.getDeclaredMethods()) {
                    MixinMerged merged = method.getAnnotation(MixinMerged.class);
                    if (merged != null) {
                        applied.add(merged.mixin() + " on " + target);
                    }
                }
            }
        }
        applied.forEach(mixin -> System.out.println("mixin applied: " + mixin));
    }
}
