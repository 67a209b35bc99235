/*
 * Draws a journal page as two paper panels centred side by side: a five-column grid of species
 * cells on the left and a details panel on the right, under a header with the discovered count.
 * The only state is selectedIndex. A left click is mapped to a cell through cellAt, and each frame
 * renderGrid highlights that cell and renderDetails picks what to show for it. cellX and cellY
 * serve both the drawing and the hit test, so the clickable boxes always match the drawn cells.
 * Discovery is read from ClientInsectCollection every frame, so new discoveries show while the
 * screen is open.
 */
package com.elneren.coccinellemod.client.screen;

import com.elneren.coccinellemod.client.ClientInsectCollection;
import com.elneren.coccinellemod.insect.InsectRarity;
import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

/**
 * Shows the client's copy of the collection: a grid with one cell per species of
 * InsectSpecies.COLLECTION, in order, and a details panel for the clicked cell. Only a discovered
 * species reveals its details.
 */
public class EntomologistJournalScreen extends Screen {
    private static final int COLUMNS = 5;
    private static final int CELL_SIZE = 26;
    private static final int CELL_GAP = 4;
    private static final int PANEL_PADDING = 8;
    /**
     * Width of the grid panel: five 26-pixel cells with 4-pixel gaps between them (no gap after
     * the last), plus 8 padding on each side, so 5 * 30 - 4 + 16 = 162.
     */
    private static final int GRID_PANEL_WIDTH = COLUMNS * (CELL_SIZE + CELL_GAP) - CELL_GAP + 2 * PANEL_PADDING;
    private static final int DETAILS_PANEL_WIDTH = 227;
    private static final int PANEL_SPACING = 10;
    /**
     * Top of both panels; the header text sits above it at y 9 and 22.
     */
    private static final int PANEL_TOP = 38;
    /**
     * Vertical step between wrapped text lines, also used as the spacing unit for the detail rows.
     */
    private static final int LINE_HEIGHT = 11;

    private static final int PAPER_COLOR = 0xFFE9DDBF;
    private static final int INK_COLOR = 0xFF3B2E22;
    private static final int FADED_INK_COLOR = 0xFF7B6A4E;

    /**
     * Index into InsectSpecies.COLLECTION of the clicked cell, or -1 before any cell is clicked.
     * Only mouse clicks change it, and once set it never goes back to -1, not even when a click
     * misses the grid.
     */
    private int selectedIndex = -1;

    public EntomologistJournalScreen() {
        super(Component.m_237115_("screen.coccinellemod.journal.title"));
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button selects; other buttons return false, so the event is not reported
        // as handled.
        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            return false;
        }
        int index = this.cellAt((int) mouseX, (int) mouseY);
        // Clicks in the gaps between cells or outside the grid keep the current selection. An
        // undiscovered cell can still be selected; the details panel then shows the unknown text.
        if (index < 0) {
            return false;
        }
        this.selectedIndex = index;
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Background first, then the header, grid and details, and the superclass call last so
        // anything it draws lands on top.
        this.m_280273_(graphics);
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xE0101A14, 0xF0181210);

        this.renderHeader(graphics);
        this.renderGrid(graphics);
        this.renderDetails(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void renderHeader(GuiGraphics graphics) {
        // Counted afresh every frame from the client copy, so the header follows discovery changes
        // while the screen is open.
        int discovered = 0;
        for (InsectSpecies species : InsectSpecies.COLLECTION) {
            if (ClientInsectCollection.isDiscovered(species)) {
                discovered++;
            }
        }
        String title = Component.m_237115_("screen.coccinellemod.journal.title").getString();
        String count = Component.m_237110_("screen.coccinellemod.journal.discovered",
                discovered, InsectSpecies.COLLECTION.length).getString();
        drawCenteredNoShadow(graphics, title, this.f_96543_ / 2, 9, 0xFFF2E4B8);
        drawCenteredNoShadow(graphics, count, this.f_96543_ / 2, 22, 0xFF9FCC88);
    }

    private void renderGrid(GuiGraphics graphics) {
        int x = this.panelLeft();
        // Rows are rounded up: for 12 species (12 + 4) / 5 = 3 rows, and the panel is then 3 * 30
        // - 4 + 16 = 102 pixels tall.
        int rows = (InsectSpecies.COLLECTION.length + COLUMNS - 1) / COLUMNS;
        renderPaperPanel(graphics, x, PANEL_TOP, GRID_PANEL_WIDTH, rows * (CELL_SIZE + CELL_GAP) - CELL_GAP + 2 * PANEL_PADDING);

        for (int i = 0; i < InsectSpecies.COLLECTION.length; i++) {
            InsectSpecies species = InsectSpecies.COLLECTION[i];
            int cellX = this.cellX(i);
            int cellY = this.cellY(i);
            // The highlight is drawn before the cell and reaches 2 pixels past it on each side, so
            // the cell covers its middle and only a 2-pixel ring stays visible.
            if (i == this.selectedIndex) {
                graphics.m_280509_(cellX - 2, cellY - 2, cellX + CELL_SIZE + 2, cellY + CELL_SIZE + 2, 0xFFE6C75B);
            }
            if (ClientInsectCollection.isDiscovered(species)) {
                drawFramedBox(graphics, cellX, cellY, CELL_SIZE, CELL_SIZE, species.rarity().frameColor(), 0xFFF7F0DC);
                // The offset of 5 inside the 26-pixel cell centres a 16-pixel item icon.
                graphics.m_280480_(new ItemStack(ModItems.capturedItem(species)), cellX + 5, cellY + 5);
            } else {
                drawFramedBox(graphics, cellX, cellY, CELL_SIZE, CELL_SIZE, 0xFF9C8A68, 0xFFC9B994);
                // The question mark is centred on cellX + 13, the middle of the cell.
                drawCenteredNoShadow(graphics, "?", cellX + CELL_SIZE / 2, cellY + 9, FADED_INK_COLOR);
            }
        }
    }

    private void renderDetails(GuiGraphics graphics) {
        // The details panel starts 10 pixels right of the grid panel and shares its top.
        int x = this.panelLeft() + GRID_PANEL_WIDTH + PANEL_SPACING;
        int y = PANEL_TOP;
        // Text width inside the panel is 227 - 2 * 8 - 4 = 207 pixels, which leaves the same
        // 2-pixel extra indent on the right that left adds on the left.
        int textWidth = DETAILS_PANEL_WIDTH - 2 * PANEL_PADDING - 4;
        // The details panel fills the height below PANEL_TOP less a 12-pixel margin, unlike the
        // grid panel, whose height follows the row count.
        renderPaperPanel(graphics, x, y, DETAILS_PANEL_WIDTH, this.panelHeight());

        // Nothing selected yet: only the hint is drawn, placed about mid-height in the panel.
        if (this.selectedIndex < 0) {
            String hint = Component.m_237115_("screen.coccinellemod.journal.select").getString();
            this.drawWrapped(graphics, hint, x + PANEL_PADDING + 2, y + this.panelHeight() / 2 - 5, textWidth, FADED_INK_COLOR);
            return;
        }
        InsectSpecies species = InsectSpecies.COLLECTION[this.selectedIndex];
        // A selected but undiscovered species shows only the unknown text, so its name, values and
        // hint stay hidden.
        if (!ClientInsectCollection.isDiscovered(species)) {
            String unknown = Component.m_237115_("screen.coccinellemod.journal.unknown").getString();
            this.drawWrapped(graphics, unknown, x + PANEL_PADDING + 2, y + this.panelHeight() / 2 - 5, textWidth, FADED_INK_COLOR);
            return;
        }

        int left = x + PANEL_PADDING + 2;
        drawFramedBox(graphics, left, y + 10, 36, 36, species.rarity().frameColor(), 0xFFF7F0DC);
        // Passes left + 18, y + 28, the centre of the 36-pixel frame drawn at left, y + 10, with a
        // scale of 2.
        CaptureQteScreen.renderSpriteItem(graphics, new ItemStack(ModItems.capturedItem(species)), left + 18, y + 28, 2.0F);
        // Name and French name share a column at left + 44, 8 pixels right of the frame; the
        // French name wraps to 207 - 44 = 163 pixels.
        graphics.m_280056_(this.f_96547_, species.journalName(), left + 44, y + 15, INK_COLOR, false);
        String frenchName = Component.m_237110_("screen.coccinellemod.journal.french_name", species.frenchName()).getString();
        this.drawWrapped(graphics, frenchName, left + 44, y + 28, textWidth - 44, FADED_INK_COLOR);

        int rowY = y + 56;
        String rarityLabel = Component.m_237115_("screen.coccinellemod.journal.rarity").getString();
        // The badge starts 6 pixels after the x returned by drawing the label, so it follows the
        // label however long its translation is.
        int badgeX = graphics.m_280056_(this.f_96547_, rarityLabel, left, rowY + 2, INK_COLOR, false) + 6;
        this.renderRarityBadge(graphics, species.rarity(), badgeX, rowY);

        // With the panel top at y 38, the rows fall at these y values: rarity 94, value 113,
        // chance 126, attempts 139, divider 157, and the gameplay hint from 164.
        rowY += 19;
        this.drawLabel(graphics, Component.m_237110_("screen.coccinellemod.journal.value", species.collectionValue()), left, rowY);
        rowY += LINE_HEIGHT + 2;
        this.drawLabel(graphics, Component.m_237110_("screen.coccinellemod.journal.chance", species.captureChance()), left, rowY);
        rowY += LINE_HEIGHT + 2;
        this.drawLabel(graphics, Component.m_237110_("screen.coccinellemod.journal.attempts", species.captureAttemptsRequired()), left, rowY);

        rowY += LINE_HEIGHT + 7;
        graphics.m_280509_(left, rowY, left + textWidth, rowY + 1, 0xFFB8A47C);
        this.drawWrapped(graphics, species.gameplayHint(), left, rowY + 7, textWidth, INK_COLOR);
    }

    private void renderRarityBadge(GuiGraphics graphics, InsectRarity rarity, int x, int y) {
        String label = rarity.label();
        // The badge is 10 pixels wider than the label, so drawing the label at x + 5 leaves 5
        // pixels on each side; the badge is 13 tall with the text 2 pixels down.
        int w = this.f_96547_.m_92895_(label) + 10;
        drawFramedBox(graphics, x, y, w, 13, rarity.frameColor(), 0xFFF7F0DC);
        graphics.m_280056_(this.f_96547_, label, x + 5, y + 2, rarity.textColor(), false);
    }

    private void drawLabel(GuiGraphics graphics, Component text, int x, int y) {
        graphics.m_280056_(this.f_96547_, text.getString(), x, y, INK_COLOR, false);
    }

    private void drawWrapped(GuiGraphics graphics, String text, int x, int y, int maxWidth, int color) {
        // Each wrapped line goes LINE_HEIGHT below the previous one; an empty text yields no lines
        // and draws nothing.
        List<String> lines = this.wrapWords(text, maxWidth);
        for (int i = 0; i < lines.size(); i++) {
            graphics.m_280056_(this.f_96547_, lines.get(i), x, y + i * LINE_HEIGHT, color, false);
        }
    }

    /**
     * Breaks a text into lines no wider than maxWidth, between words. A single word wider than the
     * line is cut where it no longer fits.
     */
    private List<String> wrapWords(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String line = "";
        // Splitting on single spaces means two spaces in a row give an empty word, which adds a
        // trailing space to the line being built.
        for (String word : text.split(" ")) {
            String candidate = line.isEmpty() ? word : line + " " + word;
            // Words are added while the joined line still fits; the first word that would overflow
            // closes the current line.
            if (this.f_96547_.m_92895_(candidate) <= maxWidth) {
                line = candidate;
                continue;
            }
            if (!line.isEmpty()) {
                lines.add(line);
            }
            // The overflowing word starts the next line; if it is wider than a whole line on its
            // own, it is cut below.
            line = word;
            // Cuts off the longest prefix that fits, searching down from one character short of
            // the whole. cut never goes below 1, so each piece has at least one character even
            // when that character alone is too wide, and a last single character is kept as it is;
            // both keep the loop finite. The leftover stays in line and can be joined by the next
            // word.
            while (line.length() > 1 && this.f_96547_.m_92895_(line) > maxWidth) {
                int cut = line.length() - 1;
                while (cut > 1 && this.f_96547_.m_92895_(line.substring(0, cut)) > maxWidth) {
                    cut--;
                }
                lines.add(line.substring(0, cut));
                line = line.substring(cut);
            }
        }
        // Adds the line still being built after the last word.
        if (!line.isEmpty()) {
            lines.add(line);
        }
        return lines;
    }

    /**
     * Returns the first cell whose 26-pixel box holds the point, with the left and top edges
     * included and the right and bottom edges excluded; points in the 4-pixel gaps give -1.
     */
    private int cellAt(int mouseX, int mouseY) {
        for (int i = 0; i < InsectSpecies.COLLECTION.length; i++) {
            int cellX = this.cellX(i);
            int cellY = this.cellY(i);
            if (mouseX >= cellX && mouseX < cellX + CELL_SIZE && mouseY >= cellY && mouseY < cellY + CELL_SIZE) {
                return i;
            }
        }
        return -1;
    }

    private int cellX(int index) {
        // The column is index % 5, with columns 30 pixels apart; index 7 is column 2, at panelLeft
        // + 8 + 60.
        return this.panelLeft() + PANEL_PADDING + (index % COLUMNS) * (CELL_SIZE + CELL_GAP);
    }

    private int cellY(int index) {
        // The row is index / 5; index 7 is row 1, at 38 + 8 + 30 = 76.
        return PANEL_TOP + PANEL_PADDING + (index / COLUMNS) * (CELL_SIZE + CELL_GAP);
    }

    private int panelLeft() {
        // Centres both panels and the 10-pixel spacing between them: (width - 162 - 10 - 227) / 2,
        // so a 427-pixel-wide screen gives 14. A screen narrower than 399 gives a negative left
        // edge.
        return (this.f_96543_ - GRID_PANEL_WIDTH - PANEL_SPACING - DETAILS_PANEL_WIDTH) / 2;
    }

    private int panelHeight() {
        // Leaves 12 pixels below the panel; a 240-pixel-tall screen gives 190.
        return this.f_96544_ - PANEL_TOP - 12;
    }

    private void drawCenteredNoShadow(GuiGraphics graphics, String text, int centerX, int y, int color) {
        // Starts the text half its measured width, rounded down, left of centerX.
        graphics.m_280056_(this.f_96547_, text, centerX - this.f_96547_.m_92895_(text) / 2, y, color, false);
    }

    private static void renderPaperPanel(GuiGraphics graphics, int x, int y, int w, int h) {
        // Shadow rectangle offset 4 right and 5 down from the panel, drawn first so the framed box
        // covers most of it.
        graphics.m_280509_(x + 4, y + 5, x + w + 4, y + h + 5, 0x6610080B);
        // The framed box reaches 3 pixels outside the panel area; with drawFramedBox's 2-pixel
        // frame, the paper fill begins 1 pixel outside the area.
        drawFramedBox(graphics, x - 3, y - 3, w + 6, h + 6, INK_COLOR, PAPER_COLOR);
        // One-pixel lines along the panel's top and bottom rows, drawn over the paper fill.
        graphics.m_280509_(x, y, x + w, y + 1, 0xFF9B7B4B);
        graphics.m_280509_(x, y + h - 1, x + w, y + h, 0xFFC9B994);
    }

    private static void drawFramedBox(GuiGraphics graphics, int x, int y, int w, int h, int frameColor, int fillColor) {
        // Paints the whole box in frameColor, then the box inset by 2 on each side in fillColor,
        // which leaves a 2-pixel frame.
        graphics.m_280509_(x, y, x + w, y + h, frameColor);
        graphics.m_280509_(x + 2, y + 2, x + w - 2, y + h - 2, fillColor);
    }
}
