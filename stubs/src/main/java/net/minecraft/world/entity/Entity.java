// Stand-in for the game's Entity: position, motion, rotation, synced data and the plain physics of
// the host (gravity, stopping on solid blocks, damping). No pathfinding and no vanilla AI.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    protected final RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19862_;
    public boolean f_19863_;
    public double xo;
    public double yo;
    public double zo;
    protected float fallDistance;

    private final EntityType<?> type;
    private final Level level;
    private int id = NEXT_ID.getAndIncrement();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround;
    private boolean noGravity;
    private boolean glowing;
    private boolean shiftKeyDown;
    private boolean removed;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {
    }

    protected abstract void m_7380_(CompoundTag tag);

    protected abstract void m_7378_(CompoundTag tag);

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public SynchedEntityData getEntityData() {
        return f_19804_;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_20206_() {
        return type.getHeight();
    }

    public float getEyeHeight() {
        return m_20206_() * 0.85F;
    }

    public AABB m_20191_() {
        double half = type.getWidth() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean m_20069_() {
        // True for any fluid at the block position, lava included, where the game reports only the
        // water contact it records each tick.
        return !level.m_6425_(m_20183_()).m_76178_();
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    /**
     * Ignores the argument, where the game sets the shared invisible flag.
     */
    public void m_6842_(boolean invisible) {
    }

    public void m_146915_(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean hasGlowingTag() {
        return glowing;
    }

    public double m_20280_(Entity other) {
        return m_20182_().m_82557_(other.m_20182_());
    }

    public Vec3 m_20318_(float partialTick) {
        return new Vec3(xo + (x - xo) * partialTick, yo + (y - yo) * partialTick, zo + (z - zo) * partialTick);
    }

    public Vec3 m_20299_(float partialTick) {
        return m_20318_(partialTick).m_82520_(0.0D, getEyeHeight(), 0.0D);
    }

    public Vec3 m_20252_(float partialTick) {
        // Uses the current rotation and ignores partialTick, where the game interpolates between
        // the previous and current rotation.
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_5833_() {
        return false;
    }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    public DamageSources m_269291_() {
        return level.damageSources();
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        f_19797_++;
    }

    /**
     * The host's physics for one tick: gravity unless no-gravity, a move by the motion that stops at
     * solid blocks one axis at a time (setting on-ground and the collision flags), fall damage on
     * landing, then damping.
     */
    protected void applyPhysics(double gravity, LivingEntity standing) {
        // Gravity goes in before the move, where the game moves a living entity first and
        // subtracts gravity afterward.
        Vec3 motion = noGravity ? deltaMovement : deltaMovement.m_82520_(0.0D, -gravity, 0.0D);
        double dx = motion.f_82479_;
        double dy = motion.f_82480_;
        double dz = motion.f_82481_;
        f_19863_ = false;
        f_19862_ = false;
        onGround = false;
        // Each axis stops dead at a block, with no stepping up onto low ledges as the game allows.
        if (level.collidesWithBlocks(m_20191_().move(0.0D, dy, 0.0D), standing)) {
            f_19863_ = true;
            if (dy < 0.0D) {
                onGround = true;
                double landed = Math.floor(y + dy) + 1.0D;
                y = landed <= y && !level.collidesWithBlocks(m_20191_().move(0.0D, landed - y, 0.0D), standing) ? landed : y;
            }
            dy = 0.0D;
        } else {
            y += dy;
        }
        if (level.collidesWithBlocks(m_20191_().move(dx, 0.0D, 0.0D), standing)) {
            f_19862_ = true;
            dx = 0.0D;
        } else {
            x += dx;
        }
        if (level.collidesWithBlocks(m_20191_().move(0.0D, 0.0D, dz), standing)) {
            f_19862_ = true;
            dz = 0.0D;
        } else {
            z += dz;
        }
        if (onGround) {
            if (fallDistance > 0.0F) {
                m_142535_(fallDistance, 1.0F, m_269291_().fall());
            }
            fallDistance = 0.0F;
        } else if (dy < 0.0D) {
            fallDistance -= (float) dy;
        }
        // Fixed ground friction, the game's value for ordinary blocks, so each block's own
        // friction, such as that of ice, is ignored.
        double friction = onGround ? 0.546D : 0.91D;
        deltaMovement = new Vec3(dx * friction, dy * 0.98D, dz * friction);
    }

    /** Writes the entity as the game saves it: position, rotation, persistent data, then its own data. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Position and rotation go under separate keys, where the game writes Pos and Rotation
        // lists, so the two save formats don't match.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128379_("NoGravity", noGravity);
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_7678_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128425_("ForgeData", 10)) {
            persistentData = tag.m_128469_("ForgeData").m_6426_();
        }
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + " " + type + " at " + m_20182_();
    }
}
