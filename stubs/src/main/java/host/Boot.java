// Host part, not a stand-in: boots the real Mixin engine once, with each config that neoforge.mods.toml names, and hooks it into class loading.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.bytebuddy.agent.ByteBuddyAgent;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Boot {
    private static boolean booted;
    static final List<IMixinConfig> CONFIGS = new ArrayList<>();

    private Boot() {
    }

    public static synchronized void boot() {
        if (booted) {
            return;
        }
        booted = true;
        MixinBootstrap.init();
        modsToml("[[mixins]]", "config").forEach(Mixins::addConfiguration);
        // One JVM plays both client and server, so the client mixins apply too.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.getConfigs().forEach(config -> CONFIGS.add(config.getConfig()));
        IMixinTransformer transformer = ((HostMixinService) MixinService.getService()).enterDefaultPhase();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || className == null) {
                    return null;
                }
                try {
                    String name = className.replace('/', '.');
                    byte[] transformed = transformer.transformClassBytes(name, name, bytes);
                    return transformed == bytes ? null : transformed;
                } catch (Throwable t) {
                    // The JVM swallows a transformer's exception and loads the class unmixed; a truncated class fails loudly instead.
                    t.printStackTrace();
                    return new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE};
                }
            }
        });
    }

    /** The values of one key in one kind of section of every neoforge.mods.toml on the class path, as the loader reads them. */
    public static List<String> modsToml(String section, String key) {
        List<String> values = new ArrayList<>();
        try {
            for (URL url : Collections.list(Boot.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                String current = "";
                try (InputStream in = url.openStream()) {
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        line = line.trim();
                        if (line.startsWith("[")) {
                            current = line;
                        } else if (current.equals(section) && line.matches(key + "\\s*=.*")) {
                            values.add(line.substring(line.indexOf('=') + 1).trim().replace("\"", ""));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}
