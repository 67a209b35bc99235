// Stand-in for the game's Level: a world of block states by position (air elsewhere), a biome, a
// clock, a random source and its entities. Sounds, particles and level events are kept in lists
// that a run can read: they are what a player would hear and see.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelReader {
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "dimension"));
    public static final ResourceKey<Registry<Biome>> BIOME = ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "worldgen/biome"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(DIMENSION, new ResourceLocation("minecraft", "overworld"));
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    public final List<SoundPlayed> sounds = new ArrayList<>();
    public final List<ParticleShown> particles = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
    protected Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected ResourceLocation biome = new ResourceLocation("minecraft", "plains");
    protected int topY = MIN_Y;
    protected long dayTime;
    protected long gameTime;
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide, RandomSource random) {
        this.f_46443_ = clientSide;
        this.f_46441_ = random;
    }

    public record SoundPlayed(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record ParticleShown(ParticleOptions type, double x, double y, double z, int count) {
    }

    public record LevelEvent(int type, BlockPos pos, int data) {
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.m_49966_() : state;
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).getFluidState();
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    /**
     * Always returns true and sends no neighbour updates; the game's setBlock returns false
     * outside the build height.
     */
    public boolean setBlock(BlockPos pos, BlockState state) {
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos.immutable(), state);
            topY = Math.max(topY, pos.m_123342_());
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return setBlock(pos, state);
    }

    /**
     * Only recorded, and the excepted player is ignored; the game's server would not send the
     * sound to that player.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new SoundPlayed(pos, sound, source, volume, pitch));
    }

    /**
     * Velocity is dropped and the count is fixed at 1.
     */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new ParticleShown(particle, x, y, z, 1));
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(type, pos, data));
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public List<Entity> entities() {
        return new ArrayList<>(entities.values());
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    public Player m_45930_(Entity from, double maxDistance) {
        Player nearest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Player player : m_45976_(Player.class, from.m_20191_().m_82400_(maxDistance < 0 ? 1.0E7D : maxDistance))) {
            double distance = player.m_20280_(from);
            if (!player.m_5833_() && player.m_6084_() && distance < best) {
                best = distance;
                nearest = player;
            }
        }
        return nearest;
    }

    /**
     * Checks blocks only; the game's check also counts colliding entities and the world border.
     */
    public boolean m_45786_(Entity entity) {
        return !collidesWithBlocks(entity.m_20191_(), null);
    }

    /** Whether the box overlaps a block with collision, or a fluid the entity can stand on from above. */
    public boolean collidesWithBlocks(AABB box, LivingEntity standing) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = m_8055_(pos);
                    if (!state.m_60812_(this, pos).m_83281_()) {
                        return true;
                    }
                    if (standing != null && !state.getFluidState().m_76178_() && standing.m_203441_(state.getFluidState())
                            && standing.m_20186_() >= y + 1 - 1.0E-3D) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sky light only: 15 in open sky by day, 4 from time 13000 to 23000, 0 below the column's top;
     * the game also counts block light and darkens gradually.
     */
    @Override
    public int m_46803_(BlockPos pos) {
        boolean openSky = pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
        long time = Math.floorMod(dayTime, 24000L);
        int skyDarken = time >= 13000L && time <= 23000L ? 11 : 0;
        return openSky ? 15 - skyDarken : 0;
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = topY; y >= MIN_Y; y--) {
            BlockState state = m_8055_(pos.m_122178_(x, y, z));
            if (!state.m_60812_(this, pos).m_83281_() || !state.getFluidState().m_76178_()) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public long m_46467_() {
        return gameTime;
    }

    public LevelData m_6106_() {
        return this::m_46468_;
    }

    public ResourceKey<Level> m_46472_() {
        return f_46428_;
    }

    /**
     * Every position answers the same biome, the one whose key is in biome.
     */
    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return new Holder.Reference<>(ResourceKey.create(BIOME, biome), new Biome());
    }

    /**
     * Only the height range is checked; the game's isLoaded also needs the chunk at the position
     * to be loaded.
     */
    public boolean m_46749_(BlockPos pos) {
        return pos.m_123342_() >= MIN_Y && pos.m_123342_() < MAX_Y;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    public boolean m_7967_(Entity entity) {
        if (entity.isRemoved()) {
            return false;
        }
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    /** The client's copy of the world shares the server's blocks, clock and biome. */
    protected void copyWorldFrom(Level source) {
        blocks = source.blocks;
        topY = source.topY;
        dayTime = source.dayTime;
        gameTime = source.gameTime;
        biome = source.biome;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    protected void tickEntities() {
        for (Entity entity : entities()) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
    }
}
