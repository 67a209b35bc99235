/*
 * Runs a timed client-side capture minigame for one insect entity and reports the outcome to the
 * server once. The constructor clamps difficulty, picks one of three game kinds and seeds a Random
 * that supplies every target, start position and key sequence, so the same seed and species give
 * the same setup. m_86600_ advances the timers and the moving insect or slider each tick. The key
 * and mouse handlers turn input into attempts that either succeed or take time off as a penalty.
 * finish sends a CaptureResultPacket and starts a short countdown before the screen closes, while
 * rendering reads the same state and recomputes the chase arena from the screen size for both
 * drawing and hit testing.
 */
package com.elneren.coccinellemod.client.screen;

import com.elneren.coccinellemod.insect.InsectSpecies;
import com.elneren.coccinellemod.network.CaptureResultPacket;
import com.elneren.coccinellemod.network.ModNetwork;
import com.elneren.coccinellemod.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Locale;
import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

/**
 * Holds state for one attempt only. Once finished becomes true, all further input is swallowed
 * while finishTicks counts down.
 */
public class CaptureQteScreen extends Screen {
    private static final ResourceLocation MOSS_BLOCK_TEXTURE =
        new ResourceLocation("minecraft", "textures/block/moss_block.png");
    private static final ResourceLocation GREEN_WOOL_TEXTURE =
        new ResourceLocation("minecraft", "textures/block/green_wool.png");
    private static final ResourceLocation PINK_PETALS_TEXTURE =
        new ResourceLocation("minecraft", "textures/block/pink_petals.png");
    private static final ResourceLocation NET_CURSOR_TEXTURE =
        new ResourceLocation("coccinellemod", "textures/gui/capture_net_cursor.png");
    /**
     * Reference size of the chase scene; chaseSceneBounds keeps this 860:574 aspect ratio when
     * fitting the scene to the screen.
     */
    private static final int CHASE_TEXTURE_WIDTH = 860;
    private static final int CHASE_TEXTURE_HEIGHT = 574;
    /**
     * Native pixel size of the net cursor texture, used by renderNetCursorTexture to compute its
     * scale factors.
     */
    private static final int NET_CURSOR_WIDTH = 112;
    private static final int NET_CURSOR_HEIGHT = 112;
    /**
     * Only the four arrow keys can appear in a sequence; isQteKey checks the same pool to decide
     * which presses reach handleQteSlide.
     */
    private static final int[] QTE_KEY_POOL = {
        GLFW.GLFW_KEY_UP,
        GLFW.GLFW_KEY_DOWN,
        GLFW.GLFW_KEY_LEFT,
        GLFW.GLFW_KEY_RIGHT
    };

    private final int entityId;
    private final InsectSpecies species;
    private final ItemStack insectIcon;
    /**
     * Single source of randomness for setup and for movement during play, seeded in the
     * constructor.
     */
    private final Random random;
    private final GameKind gameKind;
    private final int difficulty;
    private final int qteLength;
    /**
     * Fixed capacity of eight; only the first qteLength entries are filled and read.
     */
    private final int[] qteSequence = new int[8];

    /**
     * Index of the next expected key. It stays below qteLength while the game runs, because
     * reaching qteLength finishes the game.
     */
    private int qteIndex;
    /**
     * Remaining time in ticks. It drops by one per tick and by more with each penalty, and the
     * capture fails when it reaches zero.
     */
    private int ticksLeft;
    /**
     * Starting value of ticksLeft, kept so the timer bar can show the remaining fraction.
     */
    private int totalTicks;
    private int gameTicks;
    /**
     * Short visual countdowns (penalty colour, flash, net swing ring, floating message), each
     * dropping by one per tick while above zero.
     */
    private int penaltyTicks;
    private int flashTicks;
    private int netSwingTicks;
    private int messageTicks;
    /**
     * Ticks left before the screen closes after finish; only counted down while finished is true.
     */
    private int finishTicks;
    private boolean finished;
    /**
     * Guards finish so exactly one result packet goes out, even if a success and a failure are
     * both triggered in the same tick.
     */
    private boolean resultSent;
    private String message = "";

    /**
     * Insect position as fractions of the chase arena, clamped by tickChase to 0.08..0.92
     * horizontally and 0.12..0.88 vertically.
     */
    private float chaseX;
    private float chaseY;
    private float chaseTargetX;
    private float chaseTargetY;
    private float chaseVelocityX;
    private float chaseVelocityY;
    /**
     * Ticks until the insect picks a new wander target, whatever its distance to the current one.
     */
    private int chaseMoodTicks;
    /**
     * Mouse position from the latest render. It is -1 until the first frame, so a Space or Enter
     * net attempt before any render lands outside the arena and costs an out-of-frame penalty.
     */
    private double lastMouseX = -1.0D;
    private double lastMouseY = -1.0D;

    /**
     * Slider position from 0 to 1, bouncing between the ends; 0.5 is the centre of the target
     * window.
     */
    private float slideValue;
    private float slideDirection = 1.0F;
    /**
     * Half-width of the aligned window around 0.5, as a fraction of the lane.
     */
    private float slideWindowHalf;

    /**
     * Falls back to a ladybug at difficulty 20 with game kind 0 (net chase) and a time-based seed.
     */
    public CaptureQteScreen(int entityId) {
        this(entityId, InsectSpecies.LADYBUG, 20, 0, System.nanoTime());
    }

    public CaptureQteScreen(int entityId, InsectSpecies species, int difficulty, int gameKind, long seed) {
        super(Component.m_237113_("Capture"));
        this.entityId = entityId;
        this.species = species;
        this.insectIcon = new ItemStack(ModItems.capturedItem(species));
        // Difficulty is clamped to 5..95, so every formula below only sees values in that range.
        this.difficulty = Mth.m_14045_(difficulty, 5, 95);
        this.gameKind = GameKind.byId(gameKind);
        // Mixing the species ordinal into the seed makes the same seed give different layouts for
        // different species.
        this.random = new Random(seed ^ (species.ordinal() * 1009L));
        // Harder captures above difficulty 50 add extra keys to the sequence.
        this.qteLength = Math.min(this.qteSequence.length, 3 + Math.max(0, this.difficulty - 50) / 12);
        // Must run after qteLength and random are set, since it draws the key sequence and the
        // starting positions from them.
        this.configureGame();
    }

    /**
     * Sets the time budget and starting positions for the chosen kind. Net chase gets 176 minus
     * difficulty with a floor of 82: difficulty 20 gives 156 ticks and 95 bottoms out at 82. The
     * slider kinds get 162 minus difficulty with a floor of 78 for the key sequence and 88 for
     * plain alignment, so difficulty 20 gives 142 ticks for both.
     */
    private void configureGame() {
        if (this.gameKind == GameKind.NET_CHASE) {
            this.totalTicks = Math.max(82, 176 - this.difficulty);
            this.ticksLeft = this.totalTicks;
            this.chaseX = 0.30F + this.random.nextFloat() * 0.40F;
            this.chaseY = 0.28F + this.random.nextFloat() * 0.38F;
            this.pickNewChaseTarget();
            this.chaseMoodTicks = 12 + this.random.nextInt(22);
            // Chase setup stops here; the slider fields and the key sequence keep their defaults
            // for this kind.
            return;
        }

        this.totalTicks = Math.max(this.gameKind == GameKind.QTE_SLIDE ? 78 : 88, 162 - this.difficulty);
        this.ticksLeft = this.totalTicks;
        this.slideValue = this.random.nextFloat();
        this.slideDirection = this.random.nextBoolean() ? 1.0F : -1.0F;
        // The window shrinks as difficulty grows: difficulty 20 gives 0.145 - 0.018 = 0.127,
        // difficulty 95 gives 0.0595, and low difficulties are capped at 0.130.
        this.slideWindowHalf = Mth.m_14036_(0.145F - this.difficulty * 0.0009F, 0.048F, 0.130F);

        if (this.gameKind == GameKind.QTE_SLIDE) {
            // Keys are drawn with replacement, so the same arrow can repeat.
            for (int i = 0; i < this.qteLength; i++) {
                this.qteSequence[i] = QTE_KEY_POOL[this.random.nextInt(QTE_KEY_POOL.length)];
            }
        }
    }

    /**
     * Advances the game by one tick. After finish it only counts finishTicks down, and at zero,
     * when f_96541_ is set, it passes null to its m_91152_. Otherwise it decrements every
     * countdown, moves the insect or slider, and fails with a time-out once ticksLeft reaches
     * zero.
     */
    @Override
    public void m_86600_() {
        this.gameTicks++;
        if (this.finished) {
            this.finishTicks--;
            if (this.finishTicks <= 0 && this.f_96541_ != null) {
                this.f_96541_.m_91152_(null);
            }
            return;
        }

        this.ticksLeft--;
        if (this.penaltyTicks > 0) {
            this.penaltyTicks--;
        }
        if (this.flashTicks > 0) {
            this.flashTicks--;
        }
        if (this.netSwingTicks > 0) {
            this.netSwingTicks--;
        }
        if (this.messageTicks > 0) {
            this.messageTicks--;
        }

        if (this.gameKind == GameKind.NET_CHASE) {
            this.tickChase();
        } else {
            this.tickSlide();
        }

        // Checked after the game step. applyPenalty does its own check, so a penalty that empties
        // the timer ends the game at once rather than on the next tick.
        if (this.ticksLeft <= 0) {
            this.fail("TEMPS ECOULE");
        }
    }

    /**
     * Steers the insect toward its current target with damped velocity plus random jitter. Each
     * tick velocity keeps 64 percent of its old value and adds a unit vector toward the target
     * times speed, so it settles near speed / 0.36. At difficulty 20 speed is 0.0065 + 0.0036 =
     * 0.0101 of the arena per tick, settling near 0.028.
     */
    private void tickChase() {
        this.chaseMoodTicks--;
        if (this.chaseMoodTicks <= 0) {
            this.pickNewChaseTarget();
            this.chaseMoodTicks = 10 + this.random.nextInt(18);
        }

        float dx = this.chaseTargetX - this.chaseX;
        float dy = this.chaseTargetY - this.chaseY;
        // The 0.001 floor keeps the later division by distance finite when the insect sits right
        // on its target.
        float distance = Math.max(0.001F, (float) Math.sqrt(dx * dx + dy * dy));
        // Besides retargeting on arrival, there is a random chance each tick to swerve: 0.035 +
        // 0.007 = 4.2 percent at difficulty 20.
        if (distance < 0.025F || this.random.nextFloat() < 0.035F + this.difficulty * 0.00035F) {
            this.pickNewChaseTarget();
            dx = this.chaseTargetX - this.chaseX;
            dy = this.chaseTargetY - this.chaseY;
            distance = Math.max(0.001F, (float) Math.sqrt(dx * dx + dy * dy));
        }

        float speed = 0.0065F + this.difficulty * 0.00018F;
        float jitter = 0.0020F + this.difficulty * 0.000055F;
        this.chaseVelocityX = this.chaseVelocityX * 0.64F + (dx / distance) * speed;
        this.chaseVelocityY = this.chaseVelocityY * 0.64F + (dy / distance) * speed;
        this.chaseVelocityX += (this.random.nextFloat() - 0.5F) * jitter;
        this.chaseVelocityY += (this.random.nextFloat() - 0.5F) * jitter;

        // Clamping keeps the insect inside the arena margins. Velocity is not reset at a wall, so
        // the insect can press against an edge until steering turns it away.
        this.chaseX = Mth.m_14036_(this.chaseX + this.chaseVelocityX, 0.08F, 0.92F);
        this.chaseY = Mth.m_14036_(this.chaseY + this.chaseVelocityY, 0.12F, 0.88F);
    }

    /**
     * Targets stay within 0.10..0.90 horizontally and 0.14..0.86 vertically, inside the clamp
     * range used for the insect itself.
     */
    private void pickNewChaseTarget() {
        this.chaseTargetX = 0.10F + this.random.nextFloat() * 0.80F;
        this.chaseTargetY = 0.14F + this.random.nextFloat() * 0.72F;
    }

    /**
     * Moves the slider back and forth and reverses at each end. Plain alignment scales speed with
     * the square of difficulty/95, from about 0.0061 per tick at difficulty 5 to 0.049 at 95. The
     * key-sequence kind scales linearly, giving about 0.0212 at difficulty 20.
     */
    private void tickSlide() {
        float difficultyRatio = this.difficulty / 95.0F;
        float speed;
        if (this.gameKind == GameKind.SLIDE_ALIGN) {
            speed = 0.006F + difficultyRatio * difficultyRatio * 0.043F;
        } else {
            speed = 0.014F + difficultyRatio * 0.034F;
        }

        this.slideValue += this.slideDirection * speed;
        // Overshoot is clamped to the end and the direction flips, so slideValue never leaves
        // 0..1.
        if (this.slideValue >= 1.0F) {
            this.slideValue = 1.0F;
            this.slideDirection = -1.0F;
        } else if (this.slideValue <= 0.0F) {
            this.slideValue = 0.0F;
            this.slideDirection = 1.0F;
        }
    }

    /**
     * Handles key presses and returns true in every case. Escape counts as fleeing and fails the
     * capture instead of simply closing. Space or Enter triggers a net swing or a slide attempt
     * depending on the kind, and arrow keys reach the sequence only in the key-sequence kind;
     * other keys do nothing.
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (this.finished) {
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.fail("FUITE");
            return true;
        }

        if (this.gameKind == GameKind.NET_CHASE && (keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_ENTER)) {
            // Uses the position recorded by the last render, since a key press carries no mouse
            // coordinates.
            this.attemptNet((int) this.lastMouseX, (int) this.lastMouseY);
            return true;
        }
        if (this.gameKind == GameKind.SLIDE_ALIGN && (keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_ENTER)) {
            this.attemptSlide();
            return true;
        }
        if (this.gameKind == GameKind.QTE_SLIDE && isQteKey(keyCode)) {
            this.handleQteSlide(keyCode);
            return true;
        }
        return true;
    }

    /**
     * Only a left click acts, and only in the net and plain alignment kinds; in the key-sequence
     * kind clicks do nothing. Returns true in every case.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (this.finished || button != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            return true;
        }

        if (this.gameKind == GameKind.NET_CHASE) {
            this.attemptNet((int) mouseX, (int) mouseY);
        } else if (this.gameKind == GameKind.SLIDE_ALIGN) {
            this.attemptSlide();
        }
        return true;
    }

    /**
     * Resolves one net swing at screen coordinates. A click outside the arena costs 12 +
     * difficulty/8 ticks. Inside it, the insect's fractional position is mapped to pixels and the
     * swing succeeds within 24 - 0.095 x difficulty pixels, clamped to 13..23. At difficulty 20
     * the radius is 22.1 pixels; a miss costs 15 + 2 = 17 ticks and also gives the insect a new
     * target.
     */
    private void attemptNet(int mouseX, int mouseY) {
        // Set first so the expanding ring shows for hits and misses alike.
        this.netSwingTicks = 9;
        // Recomputed from the current screen size so the hit test matches what renderNetChase
        // drew.
        int[] arena = this.chaseArena();
        if (mouseX < arena[0] || mouseX > arena[0] + arena[2] || mouseY < arena[1] || mouseY > arena[1] + arena[3]) {
            this.applyPenalty(12 + this.difficulty / 8, "HORS CADRE");
            return;
        }

        float insectX = arena[0] + this.chaseX * arena[2];
        float insectY = arena[1] + this.chaseY * arena[3];
        float dx = mouseX - insectX;
        float dy = mouseY - insectY;
        float radius = Mth.m_14036_(24.0F - this.difficulty * 0.095F, 13.0F, 23.0F);
        // Comparing squared distances avoids a square root.
        if (dx * dx + dy * dy <= radius * radius) {
            this.succeed("CAPTURE");
            return;
        }

        this.pickNewChaseTarget();
        this.applyPenalty(15 + this.difficulty / 7, "RATE");
    }

    /**
     * Succeeds when the slider is inside the window. A miss within 0.080 beyond the window edge
     * counts as nearly there and costs 14 + difficulty/8 ticks, while a wider miss costs 22 +
     * difficulty/7; at difficulty 20 these are 16 and 24 ticks.
     */
    private void attemptSlide() {
        if (this.isSlideAligned()) {
            this.succeed("CAPTURE");
            return;
        }

        float distance = Math.abs(this.slideValue - 0.5F);
        if (distance < this.slideWindowHalf + 0.080F) {
            this.applyPenalty(14 + this.difficulty / 8, "PRESQUE");
        } else {
            this.applyPenalty(22 + this.difficulty / 7, "RATE");
        }
    }

    /**
     * Both key and timing must be right. A wrong key is checked first and costs 16 + difficulty/7
     * ticks; a right key outside the window costs 13 + difficulty/9. Only a correct key inside the
     * window advances qteIndex, and the last one finishes the capture.
     */
    private void handleQteSlide(int keyCode) {
        // qteIndex is below qteLength here, because reaching qteLength sets finished and m_7933_
        // then returns before calling this.
        if (keyCode != this.qteSequence[this.qteIndex]) {
            this.applyPenalty(16 + this.difficulty / 7, "MAUVAISE TOUCHE");
            return;
        }
        if (!this.isSlideAligned()) {
            this.applyPenalty(13 + this.difficulty / 9, "MAUVAIS MOMENT");
            return;
        }

        this.qteIndex++;
        this.flashTicks = 6;
        this.showMessage("BIEN", 10);
        if (this.qteIndex >= this.qteLength) {
            this.succeed("CAPTURE");
        }
    }

    /**
     * Inclusive test, so a slider exactly on the window edge still counts.
     */
    private boolean isSlideAligned() {
        return Math.abs(this.slideValue - 0.5F) <= this.slideWindowHalf;
    }

    /**
     * Takes amount ticks off the timer and shows it in seconds at 20 ticks per second: a 14-tick
     * penalty reads as -0.7s. Locale.ROOT keeps the decimal separator a dot.
     */
    private void applyPenalty(int amount, String newMessage) {
        this.ticksLeft -= amount;
        this.penaltyTicks = 12;
        this.flashTicks = 6;
        this.showMessage("-" + String.format(Locale.ROOT, "%.1f", amount / 20.0F) + "s " + newMessage, 18);
        // Ends the game immediately when the penalty uses up the remaining time.
        if (this.ticksLeft <= 0) {
            this.fail("TEMPS ECOULE");
        }
    }

    private void showMessage(String newMessage, int ticks) {
        this.message = newMessage;
        this.messageTicks = ticks;
    }

    private void succeed(String newMessage) {
        this.finish(true, newMessage);
    }

    private void fail(String newMessage) {
        this.finish(false, newMessage);
    }

    /**
     * Runs at most once because of resultSent. A success closes after two ticks and a failure
     * after eighteen, leaving the failure message on screen longer. The packet carries the entity
     * id and the success flag.
     */
    private void finish(boolean success, String newMessage) {
        if (this.resultSent) {
            return;
        }
        this.finished = true;
        this.resultSent = true;
        this.message = newMessage;
        this.messageTicks = 18;
        this.finishTicks = success ? 2 : 18;
        ModNetwork.CHANNEL.sendToServer(new CaptureResultPacket(this.entityId, success));
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Draws one frame, backdrop first, then the game area, then the header, timer, hint and
     * floating message, and the finish overlay last before the superclass call. time adds
     * partialTick to the tick counter so animation stays smooth between ticks.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Stored for keyboard-triggered net swings, which have no coordinates of their own.
        this.lastMouseX = mouseX;
        this.lastMouseY = mouseY;
        this.m_280273_(graphics);
        float time = this.gameTicks + partialTick;

        renderBackdrop(graphics, this.f_96543_, this.f_96544_, time);
        if (this.gameKind == GameKind.NET_CHASE) {
            this.renderNetChase(graphics, mouseX, mouseY, time);
        } else if (this.gameKind == GameKind.SLIDE_ALIGN) {
            this.renderSlideAlign(graphics, time, false);
        } else {
            this.renderSlideAlign(graphics, time, true);
        }
        this.renderHeader(graphics);
        this.renderTimer(graphics);
        this.renderInstruction(graphics);
        this.renderFloatingMessage(graphics);

        if (this.finished) {
            this.renderFinishOverlay(graphics, time);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Scene and arena come from the same helpers attemptNet uses, so the drawn insect sits where
     * the hit test expects it.
     */
    private void renderNetChase(GuiGraphics graphics, int mouseX, int mouseY, float time) {
        int[] scene = this.chaseSceneBounds();
        int[] arena = this.chaseArena();
        renderChaseTexture(graphics, scene[0], scene[1], scene[2], scene[3]);
        drawCornerBrackets(graphics, arena[0], arena[1], arena[2], arena[3], 0x99F3E3B5);

        int insectX = arena[0] + Math.round(this.chaseX * arena[2]);
        int insectY = arena[1] + Math.round(this.chaseY * arena[3]);
        drawFlightTrail(graphics, insectX, insectY, time);
        drawSoftGlow(graphics, insectX, insectY, 0x44FFF1A8);
        renderSpriteItem(graphics, this.insectIcon, insectX, insectY, 1.45F + this.difficulty * 0.004F);

        if (this.netSwingTicks > 0) {
            // The ring grows as netSwingTicks falls from 9: radius 18 on the first frame, 50 when
            // one tick is left.
            int radius = 18 + (9 - this.netSwingTicks) * 4;
            drawRing(graphics, mouseX, mouseY, radius, 0x88F8F1CF);
        }
        drawNetCursor(graphics, mouseX, mouseY, time);
    }

    /**
     * Shared by both slider kinds; qte adds height for the key slots in place of the Space button.
     * Panel width is the screen width minus 28, held between 304 and 386.
     */
    private void renderSlideAlign(GuiGraphics graphics, float time, boolean qte) {
        int panelWidth = Math.min(386, Math.max(304, this.f_96543_ - 28));
        int panelHeight = qte ? 220 : 194;
        int x = (this.f_96543_ - panelWidth) / 2;
        int y = (this.f_96544_ - panelHeight) / 2 + 10;
        renderGrassPanel(graphics, x, y, panelWidth, panelHeight);

        int laneLeft = x + 42;
        int laneRight = x + panelWidth - 42;
        int laneY = y + 100;
        int centerX = (laneLeft + laneRight) / 2;
        // Maps slideValue 0..1 across the lane, so the lane centre at 0.5 is the spot where
        // isSlideAligned succeeds.
        int insectX = laneLeft + Math.round(this.slideValue * (laneRight - laneLeft));
        renderTimingLane(graphics, laneLeft, laneRight, laneY, centerX);
        renderNetItem(graphics, centerX, laneY + 31, 2.15F, time);
        renderSpriteItem(graphics, this.insectIcon, insectX, laneY - 17, 1.72F);
        if (qte) {
            renderQteSequence(graphics, x, y + panelHeight - 54, panelWidth);
        } else {
            renderSmallSpaceButton(graphics, centerX, y + panelHeight - 19);
        }
    }

    /**
     * Slots are 34 pixels apart, 6 of them gap, so the row is qteLength x 34 - 6 wide: 96 pixels
     * for three keys, centred in the panel. Done keys are green, the current one gold (pale while
     * flashing), and later ones beige.
     */
    private void renderQteSequence(GuiGraphics graphics, int x, int y, int panelWidth) {
        int slotWidth = 34;
        int slotsWidth = this.qteLength * slotWidth - 6;
        int slotX = x + panelWidth / 2 - slotsWidth / 2;
        for (int i = 0; i < this.qteLength; i++) {
            int sx = slotX + i * slotWidth;
            int fill = i < this.qteIndex ? 0xFF74A866 : (i == this.qteIndex ? 0xFFE6C75B : 0xFFC7B48A);
            int border = i < this.qteIndex ? 0xFF2E7041 : (i == this.qteIndex ? 0xFF8C6929 : 0xFF7B624E);
            if (i == this.qteIndex && this.flashTicks > 0) {
                fill = 0xFFF5EDA5;
            }
            renderKeySlot(graphics, sx, y, fill, border, this.qteSequence[i]);
        }
    }

    /**
     * Title and insect name are looked up as translation keys, the species id forming the entity
     * key. A leaf sprig sits 13 pixels beyond each end of the measured title.
     */
    private void renderHeader(GuiGraphics graphics) {
        String title = Component.m_237115_("screen.coccinellemod.capture.title").getString();
        String insectName = Component.m_237115_("entity.coccinellemod." + this.species.id()).getString();
        int titleWidth = this.f_96547_.m_92895_(title);
        int centerX = this.f_96543_ / 2;
        drawLeafSprig(graphics, centerX - titleWidth / 2 - 13, 7, true);
        drawLeafSprig(graphics, centerX + titleWidth / 2 + 13, 7, false);
        drawCenteredNoShadow(graphics, title, centerX, 7, 0xFFF2E4B8);
        drawCenteredNoShadow(graphics, insectName, centerX, 19, 0xFF9FCC88);
    }

    /**
     * The switch covers all three kinds, so a hint key is always chosen. The box is the text width
     * plus 28, but never wider than the screen minus 24.
     */
    private void renderInstruction(GuiGraphics graphics) {
        String key = switch (this.gameKind) {
            case NET_CHASE -> "screen.coccinellemod.capture.hint_chase";
            case SLIDE_ALIGN -> "screen.coccinellemod.capture.hint_align";
            case QTE_SLIDE -> "screen.coccinellemod.capture.hint_sequence";
        };
        String hint = Component.m_237115_(key).getString();
        int textWidth = this.f_96547_.m_92895_(hint);
        int w = Math.min(this.f_96543_ - 24, textWidth + 28);
        int x = (this.f_96543_ - w) / 2;
        int y = this.f_96544_ - 23;
        renderChamferedBox(graphics, x, y, w, 17, 5, 0xB8121D19);
        graphics.m_280509_(x + 7, y + 4, x + 9, y + 13, 0xFF8AB875);
        graphics.m_280509_(x + 5, y + 7, x + 12, y + 10, 0xFF8AB875);
        // Shifted 4 pixels right to leave room for the small cross drawn at the box's left.
        drawCenteredNoShadow(graphics, hint, this.f_96543_ / 2 + 4, y + 4, 0xFFE8DEC2);
    }

    /**
     * Fits the scene to the screen at the 860:574 ratio. Width is the screen width minus 18, held
     * to 300..430. If the matching height exceeds the room below the header (screen height minus
     * 94, at least 120), height is capped and width recomputed: on a 480x360 screen, width 430
     * gives height 287 > 266, so the scene becomes 399x266.
     */
    private int[] chaseSceneBounds() {
        int sceneWidth = Math.min(430, Math.max(300, this.f_96543_ - 18));
        int sceneHeight = Math.round(sceneWidth * CHASE_TEXTURE_HEIGHT / (float) CHASE_TEXTURE_WIDTH);
        int maxHeight = Math.max(120, this.f_96544_ - 94);
        if (sceneHeight > maxHeight) {
            sceneHeight = maxHeight;
            sceneWidth = Math.round(sceneHeight * CHASE_TEXTURE_WIDTH / (float) CHASE_TEXTURE_HEIGHT);
        }
        int sceneX = (this.f_96543_ - sceneWidth) / 2;
        // Starts below the header at y 58 and centres vertically in whatever room is left.
        int sceneY = 58 + Math.max(0, (maxHeight - sceneHeight) / 2);
        return new int[] {sceneX, sceneY, sceneWidth, sceneHeight};
    }

    /**
     * Insets the playable area by 8 percent horizontally and 12 percent vertically, leaving 84 and
     * 76 percent. A 430x287 scene gives a 361x218 arena offset by 34 pixels on each axis.
     */
    private int[] chaseArena() {
        int[] scene = this.chaseSceneBounds();
        int arenaX = scene[0] + Math.round(scene[2] * 0.080F);
        int arenaY = scene[1] + Math.round(scene[3] * 0.120F);
        int arenaW = Math.round(scene[2] * 0.840F);
        int arenaH = Math.round(scene[3] * 0.760F);
        return new int[] {arenaX, arenaY, arenaW, arenaH};
    }

    /**
     * Bar width tracks ticksLeft / totalTicks and is clamped so a negative ticksLeft draws
     * nothing. The bar turns red below 24 percent of the starting time, and a recent penalty
     * overrides that with orange.
     */
    private void renderTimer(GuiGraphics graphics) {
        int w = Math.min(238, this.f_96543_ - 64);
        int x = (this.f_96543_ - w) / 2;
        int y = 40;
        int innerW = w - 32;
        int fill = Mth.m_14045_(Math.round(innerW * (this.ticksLeft / (float) this.totalTicks)), 0, innerW);
        int fillColor = this.ticksLeft < this.totalTicks * 0.24F ? 0xFFBE4D4D : 0xFF5D9857;
        if (this.penaltyTicks > 0) {
            fillColor = 0xFFD4993E;
        }

        renderChamferedBox(graphics, x, y, w, 13, 4, 0xCC16231D);
        renderChamferedBox(graphics, x + 2, y + 2, w - 4, 9, 3, 0xFF314238);
        drawHourglass(graphics, x + 9, y + 6, 0xFFF0D89D);
        graphics.m_280509_(x + 23, y + 4, x + 23 + innerW, y + 9, 0xFF18251F);
        if (fill > 0) {
            graphics.m_280509_(x + 23, y + 4, x + 23 + fill, y + 9, fillColor);
            graphics.m_280509_(x + 24, y + 4, x + 22 + fill, y + 6, 0x44FFFFFF);
        }
        // Quarter marks at 25, 50 and 75 percent.
        for (int i = 1; i < 4; i++) {
            int tickX = x + 23 + innerW * i / 4;
            graphics.m_280509_(tickX, y + 4, tickX + 1, y + 9, 0x55312119);
        }
    }

    /**
     * Shown while a message countdown runs and for the whole finish delay. Success styling is
     * chosen by the message text, and among finish calls only succeed passes CAPTURE.
     */
    private void renderFloatingMessage(GuiGraphics graphics) {
        if (this.messageTicks <= 0 && !this.finished) {
            return;
        }
        boolean success = this.finished && this.message.equals("CAPTURE");
        int color = success ? 0xFFDDF8AD : 0xFFFFE0A4;
        int boxColor = success ? 0xE02D5A38 : 0xE05B382A;
        int y = this.f_96544_ / 2 - 112;
        int textWidth = this.f_96547_.m_92895_(this.message);
        int boxWidth = Math.max(70, textWidth + 24);
        renderChamferedBox(graphics, (this.f_96543_ - boxWidth) / 2, y - 5, boxWidth, 19, 5, 0x77100D0D);
        renderChamferedBox(graphics, (this.f_96543_ - boxWidth) / 2 + 2, y - 3, boxWidth - 4, 15, 4, boxColor);
        drawCenteredNoShadow(graphics, this.message, this.f_96543_ / 2, y, color);
    }

    /**
     * Tints the whole screen green or red. On success it adds a ring that pulses 2 pixels in and
     * out around radius 27.
     */
    private void renderFinishOverlay(GuiGraphics graphics, float time) {
        boolean success = this.message.equals("CAPTURE");
        int alpha = success ? 0x551A4F2A : 0x6630161B;
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, alpha);
        if (success) {
            int radius = 27 + Math.round((float) Math.sin(time * 0.45F) * 2.0F);
            drawRing(graphics, this.f_96543_ / 2, this.f_96544_ / 2, radius, 0x88E8F7B8);
        }
    }

    /**
     * Moss tiles under a dark tint, six petal patches at fixed offsets, and a wood frame 7 pixels
     * outside the scene.
     */
    private static void renderChaseTexture(GuiGraphics graphics, int x, int y, int w, int h) {
        renderTiledTexture(graphics, MOSS_BLOCK_TEXTURE, x, y, w, h);
        graphics.m_280509_(x, y, x + w, y + h, 0x30030905);
        renderPetalPatch(graphics, x + 18, y + 20);
        renderPetalPatch(graphics, x + w - 42, y + 25);
        renderPetalPatch(graphics, x + 36, y + h - 42);
        renderPetalPatch(graphics, x + w - 58, y + h - 38);
        renderPetalPatch(graphics, x + w / 4, y + 15);
        renderPetalPatch(graphics, x + w * 3 / 4, y + h - 30);
        renderWoodFrame(graphics, x - 7, y - 7, w + 14, h + 14);
    }

    private static void renderPetalPatch(GuiGraphics graphics, int x, int y) {
        graphics.m_280163_(PINK_PETALS_TEXTURE, x, y, 0.0F, 0.0F, 16, 16, 16, 16);
    }

    /**
     * Scales the 112x112 cursor texture to w by h inside a saved pose, lifted to z 170.
     */
    private static void renderNetCursorTexture(GuiGraphics graphics, int x, int y, int w, int h) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(x, y, 170.0F);
        pose.m_85841_(w / (float) NET_CURSOR_WIDTH, h / (float) NET_CURSOR_HEIGHT, 1.0F);
        graphics.m_280163_(NET_CURSOR_TEXTURE, 0, 0, 0.0F, 0.0F, NET_CURSOR_WIDTH, NET_CURSOR_HEIGHT, NET_CURSOR_WIDTH, NET_CURSOR_HEIGHT);
        pose.m_85849_();
    }

    /**
     * After the translate and scale the item is drawn at -8,-8, so the 16-pixel item is centred on
     * the given point at any scale. The z of 180 raises it above the flat layers.
     */
    static void renderSpriteItem(GuiGraphics graphics, ItemStack stack, int centerX, int centerY, float scale) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(centerX, centerY, 180.0F);
        pose.m_85841_(scale, scale, 1.0F);
        graphics.m_280480_(stack, -8, -8);
        pose.m_85849_();
    }

    /**
     * The sway is applied after scaling, so its 0.8 units move the net up to 0.8 x scale pixels,
     * about 1.7 at scale 2.15.
     */
    private static void renderNetItem(GuiGraphics graphics, int centerX, int centerY, float scale, float time) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(centerX, centerY, 170.0F);
        pose.m_85841_(scale, scale, 1.0F);
        pose.m_252880_((float) Math.sin(time * 0.14F) * 0.8F, 0.0F, 0.0F);
        graphics.m_280480_(new ItemStack(ModItems.BUG_NET.get()), -8, -8);
        pose.m_85849_();
    }

    /**
     * Draws the bug net item as the cursor, tilted around -10 degrees with a 2.5-degree wobble and
     * scaled 3.7 times to about 59 pixels. Its z of 210 is the highest layer used in this screen.
     */
    private static void drawNetCursor(GuiGraphics graphics, int mouseX, int mouseY, float time) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(mouseX - 3, mouseY + 2, 210.0F);
        pose.m_252781_(Axis.f_252403_.m_252977_(-10.0F + (float) Math.sin(time * 0.18F) * 2.5F));
        pose.m_85841_(3.7F, 3.7F, 1.0F);
        graphics.m_280480_(new ItemStack(ModItems.BUG_NET.get()), -8, -8);
        pose.m_85849_();
    }

    /**
     * Four small dashes trailing left of the insect, 8 pixels apart. Alpha rises from 0x20 to 0x50
     * with distance, and each dash bobs on its own sine phase.
     */
    private static void drawFlightTrail(GuiGraphics graphics, int x, int y, float time) {
        for (int i = 0; i < 4; i++) {
            int alpha = 0x20 + i * 0x10;
            int tx = x - 12 - i * 8;
            int ty = y + (int) (Math.sin(time * 0.22F + i) * 5.0D);
            graphics.m_280509_(tx, ty, tx + 4, ty + 2, (alpha << 24) | 0x00F6F1D0);
        }
    }

    /**
     * Not a true circle: a horizontal and a vertical bar of length 2 x radius, plus two short
     * diagonal ticks.
     */
    private static void drawRing(GuiGraphics graphics, int cx, int cy, int radius, int color) {
        graphics.m_280509_(cx - radius, cy - 1, cx + radius, cy + 1, color);
        graphics.m_280509_(cx - 1, cy - radius, cx + 1, cy + radius, color);
        graphics.m_280509_(cx - radius + 4, cy - radius / 2, cx - radius + 8, cy - radius / 2 + 2, color);
        graphics.m_280509_(cx + radius - 8, cy + radius / 2, cx + radius - 4, cy + radius / 2 + 2, color);
    }

    /**
     * Crosshair with a 5-pixel gap around a centre dot. active fixes the arm length at 13;
     * otherwise it pulses between 15 and 17.
     */
    private static void drawAimReticle(GuiGraphics graphics, int cx, int cy, float time, boolean active) {
        int radius = active ? 13 : 16 + Math.round((float) Math.sin(time * 0.16F));
        int color = active ? 0xCCFFF0C1 : 0xAAF1E3B8;
        graphics.m_280509_(cx - radius, cy - 1, cx - 5, cy + 1, color);
        graphics.m_280509_(cx + 6, cy - 1, cx + radius + 1, cy + 1, color);
        graphics.m_280509_(cx - 1, cy - radius, cx + 1, cy - 5, color);
        graphics.m_280509_(cx - 1, cy + 6, cx + 1, cy + radius + 1, color);
        graphics.m_280509_(cx - 1, cy - 1, cx + 2, cy + 2, 0xFFF8E9B8);
    }

    /**
     * 13-pixel L shapes, one pixel thick, at the four corners of the rectangle.
     */
    private static void drawCornerBrackets(GuiGraphics graphics, int x, int y, int w, int h, int color) {
        int length = 13;
        graphics.m_280509_(x, y, x + length, y + 1, color);
        graphics.m_280509_(x, y, x + 1, y + length, color);
        graphics.m_280509_(x + w - length, y, x + w, y + 1, color);
        graphics.m_280509_(x + w - 1, y, x + w, y + length, color);
        graphics.m_280509_(x, y + h - 1, x + length, y + h, color);
        graphics.m_280509_(x, y + h - length, x + 1, y + h, color);
        graphics.m_280509_(x + w - length, y + h - 1, x + w, y + h, color);
        graphics.m_280509_(x + w - 1, y + h - length, x + w, y + h, color);
    }

    /**
     * Two overlapping rectangles in each alpha form a rough rounded blob around the point.
     */
    private static void drawSoftGlow(GuiGraphics graphics, int cx, int cy, int color) {
        // Same color with half the alpha for the outer halo.
        int faint = (color & 0x00FFFFFF) | ((color >>> 25) << 24);
        graphics.m_280509_(cx - 12, cy - 4, cx + 13, cy + 5, faint);
        graphics.m_280509_(cx - 7, cy - 7, cx + 8, cy + 8, faint);
        graphics.m_280509_(cx - 8, cy - 3, cx + 9, cy + 4, color);
        graphics.m_280509_(cx - 4, cy - 5, cx + 5, cy + 6, color);
    }

    private void renderSmallSpaceButton(GuiGraphics graphics, int centerX, int centerY) {
        int w = 58;
        int h = 18;
        int x = centerX - w / 2;
        int y = centerY - h / 2;
        graphics.m_280509_(x + 2, y + 3, x + w + 2, y + h + 3, 0x8810151C);
        renderChamferedBox(graphics, x, y, w, h, 4, 0xFF293241);
        renderChamferedBox(graphics, x + 2, y + 2, w - 4, h - 4, 3, 0xFFC9D0D3);
        renderChamferedBox(graphics, x + 4, y + 4, w - 8, h - 8, 2, 0xFFE8EFEF);
        drawCenteredNoShadow(graphics, "ESPACE", centerX, y + 5, 0xFF4B5968);
    }

    private void drawCenteredNoShadow(GuiGraphics graphics, String text, int centerX, int y, int color) {
        graphics.m_280056_(this.f_96547_, text, centerX - this.f_96547_.m_92895_(text) / 2, y, color, false);
    }

    /**
     * Approximates a box with cut corners by overlapping a narrower full-height rectangle, a
     * shorter full-width one, and one inset by half the corner. The corner is clamped to at least
     * 1 and at most half the smaller side: a 58x18 box with corner 4 keeps 4, while a 6x4 box with
     * corner 5 drops to 2.
     */
    private static void renderChamferedBox(GuiGraphics graphics, int x, int y, int w, int h, int corner, int color) {
        int c = Math.max(1, Math.min(corner, Math.min(w, h) / 2));
        graphics.m_280509_(x + c, y, x + w - c, y + h, color);
        graphics.m_280509_(x, y + c, x + w, y + h - c, color);
        graphics.m_280509_(x + c / 2, y + c / 2, x + w - c / 2, y + h - c / 2, color);
    }

    /**
     * Draws a 31-pixel key cap with a drop shadow, a border ring and a centre fill, then the arrow
     * for keyCode centred at +16,+16.
     */
    private static void renderKeySlot(GuiGraphics graphics, int x, int y, int color, int border, int keyCode) {
        graphics.m_280509_(x + 4, y + 5, x + 33, y + 34, 0x66100D0D);
        renderChamferedBox(graphics, x + 1, y, 31, 31, 4, 0xFF253229);
        renderChamferedBox(graphics, x + 3, y + 2, 27, 27, 3, border);
        renderChamferedBox(graphics, x + 6, y + 5, 21, 21, 3, color);
        graphics.m_280509_(x + 9, y + 7, x + 24, y + 9, 0x44FFFFFF);
        drawPixelArrow(graphics, x + 16, y + 16, keyCode, 0xFFFFCC82);
    }

    /**
     * Mirrored with dir; min and max keep each rectangle's corners in order so reversed sprigs
     * still draw.
     */
    private static void drawLeafSprig(GuiGraphics graphics, int x, int y, boolean reverse) {
        int dir = reverse ? -1 : 1;
        graphics.m_280509_(Math.min(x, x + dir * 22), y + 7, Math.max(x, x + dir * 22), y + 8, 0xFF49743F);
        for (int i = 0; i < 4; i++) {
            int lx = x + dir * (4 + i * 5);
            int ly = y + 4 + (i % 2) * 5;
            graphics.m_280509_(Math.min(lx, lx + dir * 5), ly, Math.max(lx, lx + dir * 5), ly + 3, 0xFF5D9655);
        }
    }

    /**
     * Plus-shaped sparkle, 11 pixels across.
     */
    private static void drawSparkle(GuiGraphics graphics, int x, int y, int color) {
        graphics.m_280509_(x - 1, y - 5, x + 1, y + 6, color);
        graphics.m_280509_(x - 5, y - 1, x + 6, y + 1, color);
    }

    /**
     * The window spans slideWindowHalf times the full lane width on each side of centre, because
     * slideValue covers the whole lane. A 302-pixel lane at difficulty 20 gives 38 pixels each
     * way. The minimum of 5 keeps a tiny window visible.
     */
    private void renderTimingLane(GuiGraphics graphics, int laneLeft, int laneRight, int laneY, int centerX) {
        int windowPixels = Math.max(5, Math.round(this.slideWindowHalf * (laneRight - laneLeft)));
        int zoneLeft = centerX - windowPixels;
        int zoneRight = centerX + windowPixels;

        graphics.m_280509_(laneLeft - 4, laneY - 5, laneRight + 5, laneY + 7, 0x6610080B);
        graphics.m_280509_(laneLeft - 3, laneY - 6, laneRight + 3, laneY + 5, 0xFF111812);
        graphics.m_280509_(laneLeft, laneY - 3, laneRight, laneY + 3, 0xFF344238);
        graphics.m_280509_(laneLeft + 1, laneY - 2, laneRight - 1, laneY - 1, 0xFF59675B);
        for (int i = 1; i < 4; i++) {
            int tickX = laneLeft + (laneRight - laneLeft) * i / 4;
            graphics.m_280509_(tickX, laneY - 2, tickX + 1, laneY + 3, 0xFF202A23);
        }

        graphics.m_280509_(zoneLeft - 2, laneY - 5, zoneRight + 2, laneY + 5, 0xFF172319);
        graphics.m_280509_(zoneLeft, laneY - 3, zoneRight, laneY + 3, 0xFF477641);
        graphics.m_280509_(zoneLeft + 1, laneY - 2, zoneRight - 1, laneY - 1, 0xFF78A65F);
        graphics.m_280509_(zoneLeft - 1, laneY - 6, zoneLeft + 1, laneY + 6, 0xFF9BC477);
        graphics.m_280509_(zoneRight - 1, laneY - 6, zoneRight + 1, laneY + 6, 0xFF9BC477);
        graphics.m_280509_(laneLeft - 4, laneY - 5, laneLeft, laneY + 5, 0xFF202920);
        graphics.m_280509_(laneRight, laneY - 5, laneRight + 4, laneY + 5, 0xFF202920);
    }

    /**
     * Green wool tiles under a dark inner tint, framed like the chase scene.
     */
    private static void renderGrassPanel(GuiGraphics graphics, int x, int y, int w, int h) {
        renderTiledTexture(graphics, GREEN_WOOL_TEXTURE, x, y, w, h);
        renderWoodFrame(graphics, x - 7, y - 7, w + 14, h + 14);
        graphics.m_280509_(x + 5, y + 5, x + w - 5, y + h - 5, 0x4A030806);
    }

    /**
     * Tiles in 16-pixel steps and crops the last row and column: a width of 40 gives tiles of 16,
     * 16 and 8 pixels, each sampled from the texture's top-left.
     */
    private static void renderTiledTexture(GuiGraphics graphics, ResourceLocation texture, int x, int y, int w, int h) {
        for (int offsetY = 0; offsetY < h; offsetY += 16) {
            for (int offsetX = 0; offsetX < w; offsetX += 16) {
                int tileWidth = Math.min(16, w - offsetX);
                int tileHeight = Math.min(16, h - offsetY);
                graphics.m_280163_(texture, x + offsetX, y + offsetY, 0.0F, 0.0F, tileWidth, tileHeight, 16, 16);
            }
        }
    }

    /**
     * Drop shadow, four bars 6 pixels thick with light top-left and dark bottom-right edges, and
     * an ornament 15 pixels in from each corner.
     */
    private static void renderWoodFrame(GuiGraphics graphics, int x, int y, int w, int h) {
        graphics.m_280509_(x + 8, y + 10, x + w + 8, y + h + 10, 0x6610080B);
        graphics.m_280509_(x + 9, y, x + w - 9, y + 6, 0xFF3B2E22);
        graphics.m_280509_(x + 9, y + h - 6, x + w - 9, y + h, 0xFF3B2E22);
        graphics.m_280509_(x, y + 9, x + 6, y + h - 9, 0xFF3B2E22);
        graphics.m_280509_(x + w - 6, y + 9, x + w, y + h - 9, 0xFF3B2E22);
        graphics.m_280509_(x + 10, y + 2, x + w - 10, y + 3, 0xFF9B7B4B);
        graphics.m_280509_(x + 2, y + 10, x + 3, y + h - 10, 0xFF9B7B4B);
        graphics.m_280509_(x + 10, y + h - 3, x + w - 10, y + h - 2, 0xFF201A16);
        graphics.m_280509_(x + w - 3, y + 10, x + w - 2, y + h - 10, 0xFF201A16);
        drawFieldCorner(graphics, x + 1, y + 1, false, false);
        drawFieldCorner(graphics, x + w - 15, y + 1, true, false);
        drawFieldCorner(graphics, x + 1, y + h - 15, false, true);
        drawFieldCorner(graphics, x + w - 15, y + h - 15, true, true);
    }

    /**
     * flipX and flipY move the crossing bars toward the frame's outer edge so each ornament
     * matches its corner.
     */
    private static void drawFieldCorner(GuiGraphics graphics, int x, int y, boolean flipX, boolean flipY) {
        int horizontalY = y + (flipY ? 9 : 3);
        int verticalX = x + (flipX ? 9 : 3);
        graphics.m_280509_(x + 2, horizontalY, x + 12, horizontalY + 3, 0xFFD3B875);
        graphics.m_280509_(verticalX, y + 2, verticalX + 3, y + 12, 0xFFD3B875);
        graphics.m_280509_(verticalX + 1, horizontalY + 1, verticalX + 3, horizontalY + 3, 0xFFF1DEA4);
    }

    /**
     * Pixel hourglass about 9 wide and 11 tall around the centre point.
     */
    private static void drawHourglass(GuiGraphics graphics, int cx, int cy, int color) {
        graphics.m_280509_(cx - 4, cy - 5, cx + 5, cy - 3, color);
        graphics.m_280509_(cx - 3, cy - 3, cx - 1, cy, color);
        graphics.m_280509_(cx + 2, cy - 3, cx + 4, cy, color);
        graphics.m_280509_(cx - 1, cy - 1, cx + 2, cy + 2, color);
        graphics.m_280509_(cx - 3, cy + 1, cx - 1, cy + 4, color);
        graphics.m_280509_(cx + 2, cy + 1, cx + 4, cy + 4, color);
        graphics.m_280509_(cx - 4, cy + 4, cx + 5, cy + 6, color);
    }

    /**
     * Draws the arrow twice, with a dark copy one pixel down and right as a shadow.
     */
    private static void drawPixelArrow(GuiGraphics graphics, int cx, int cy, int keyCode, int color) {
        int dark = 0x66241219;
        drawArrowShape(graphics, cx + 1, cy + 1, keyCode, dark);
        drawArrowShape(graphics, cx, cy, keyCode, color);
    }

    /**
     * Each arrow is a shaft plus three stepped rectangles narrowing to the tip. A key outside the
     * four arrows draws a plain 8-pixel square.
     */
    private static void drawArrowShape(GuiGraphics graphics, int cx, int cy, int keyCode, int color) {
        switch (keyCode) {
            case GLFW.GLFW_KEY_RIGHT -> {
                graphics.m_280509_(cx - 10, cy - 3, cx + 1, cy + 4, color);
                graphics.m_280509_(cx - 1, cy - 9, cx + 2, cy + 10, color);
                graphics.m_280509_(cx + 2, cy - 6, cx + 6, cy + 7, color);
                graphics.m_280509_(cx + 6, cy - 3, cx + 10, cy + 4, color);
            }
            case GLFW.GLFW_KEY_LEFT -> {
                graphics.m_280509_(cx - 1, cy - 3, cx + 10, cy + 4, color);
                graphics.m_280509_(cx - 2, cy - 9, cx + 1, cy + 10, color);
                graphics.m_280509_(cx - 6, cy - 6, cx - 2, cy + 7, color);
                graphics.m_280509_(cx - 10, cy - 3, cx - 6, cy + 4, color);
            }
            case GLFW.GLFW_KEY_DOWN -> {
                graphics.m_280509_(cx - 3, cy - 10, cx + 4, cy + 1, color);
                graphics.m_280509_(cx - 9, cy - 2, cx + 10, cy + 1, color);
                graphics.m_280509_(cx - 6, cy + 1, cx + 7, cy + 5, color);
                graphics.m_280509_(cx - 3, cy + 5, cx + 4, cy + 9, color);
            }
            case GLFW.GLFW_KEY_UP -> {
                graphics.m_280509_(cx - 3, cy - 1, cx + 4, cy + 10, color);
                graphics.m_280509_(cx - 9, cy - 1, cx + 10, cy + 2, color);
                graphics.m_280509_(cx - 6, cy - 5, cx + 7, cy - 1, color);
                graphics.m_280509_(cx - 3, cy - 9, cx + 4, cy - 5, color);
            }
            default -> graphics.m_280509_(cx - 4, cy - 4, cx + 4, cy + 4, color);
        }
    }

    /**
     * Vertical gradient over the whole screen, a faint green panel 452x276 around the centre, and
     * nine drifting motes.
     */
    private static void renderBackdrop(GuiGraphics graphics, int width, int height, float time) {
        graphics.m_280024_(0, 0, width, height, 0xE0061511, 0xF0191117);
        int cx = width / 2;
        int cy = height / 2;
        graphics.m_280509_(cx - 226, cy - 138, cx + 226, cy + 138, 0x222E6840);

        // Drifting dust motes at fixed pseudo-random positions.
        for (int i = 0; i < 9; i++) {
            int seedX = (i * 97 + 31) % Math.max(1, width);
            int seedY = (i * 53 + 19) % Math.max(1, height);
            // Horizontal drift wraps around the screen width via floorMod. Vertical motion is only
            // a 4-pixel sine bob, so motes never wrap vertically.
            int px = Math.floorMod(seedX + Math.round(time * (0.10F + i * 0.012F)), Math.max(1, width));
            int py = seedY + Math.round((float) Math.sin(time * 0.035F + i * 1.7F) * 4.0F);
            int mote = i % 3 == 0 ? 0x55DFF29C : 0x2AD8E7B0;
            graphics.m_280509_(px, py, px + 2, py + 2, mote);
        }
    }

    /**
     * Linear scan of the four-key pool.
     */
    private static boolean isQteKey(int keyCode) {
        for (int key : QTE_KEY_POOL) {
            if (key == keyCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Game kinds by ordinal: 0 net chase, 1 slide alignment, 2 key sequence with slider.
     */
    private enum GameKind {
        NET_CHASE,
        SLIDE_ALIGN,
        QTE_SLIDE;

        /**
         * Out-of-range ids, negative or 3 and above, fall back to the net chase.
         */
        static GameKind byId(int id) {
            if (id < 0 || id >= values().length) {
                return NET_CHASE;
            }
            return values()[id];
        }
    }
}
