// Stand-in for the game's Font: text metrics from a Java2D monospaced font, 6 GUI pixels a char,
// so that the width the mod measures is the width GuiGraphics draws.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

public class Font {
    /** Java2D font in GUI pixels; GuiGraphics draws it through the same transform as fills. */
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10);
    /** Integer advances, as GuiGraphics draws them (fractional metrics off). */
    private static final FontRenderContext METRICS = new FontRenderContext(null, true, false);
    /** Distance from the top of a line (the y the mod passes) to the baseline, in GUI pixels. */
    private static final int BASELINE = 8;

    public int m_92895_(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        return (int) Math.ceil(AWT_FONT.getStringBounds(text, METRICS).getWidth());
    }

    public java.awt.Font awtFont() {
        return AWT_FONT;
    }

    public int baseline() {
        return BASELINE;
    }
}
