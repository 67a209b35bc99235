// Stand-in for the game's MutableComponent: a literal (args null) or a translation key with
// arguments, and the formatting given with withStyle.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import standin.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        // Keeps only the last formatting given, where the game's withStyle adds each formatting to
        // the existing style.
        this.style = formatting;
        return this;
    }

    public ChatFormatting style() {
        return style;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        return Language.format(text, resolved);
    }

    @Override
    public String toString() {
        return getString();
    }
}
