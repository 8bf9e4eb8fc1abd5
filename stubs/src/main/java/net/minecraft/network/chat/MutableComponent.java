// Stand-in for Minecraft 1.21.1's mutable component: a literal or translated text followed by its siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final String literal;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String key, String literal, Object... args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        // The formats are dropped, unlike Minecraft, which sets them on the component's style;
        // getString gives plain text in both.
        return this;
    }

    public MutableComponent append(String text) {
        return append(new MutableComponent(null, text));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // Java's String.format throws when the text needs more arguments than were given, where
        // Minecraft falls back to showing the raw translation.
        StringBuilder text = new StringBuilder(key == null ? literal
                : String.format(Locale.ROOT, Language.getInstance().getOrDefault(key), shown));
        siblings.forEach(s -> text.append(s.getString()));
        return text.toString();
    }
}
