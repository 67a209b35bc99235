// Stand-in for the game's ServerLevel: the server's world. tick() posts the level tick START, ticks
// every entity, posts END, drops removed entities, then advances the day and game time.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel(long seed) {
        super(false, RandomSource.create(seed));
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                    double dx, double dy, double dz, double speed) {
        particles.add(new ParticleShown(particle, x, y, z, count));
        // Counts every live player at any distance, where the game counts only the players the
        // particles were sent to.
        return m_6907_().size();
    }

    public List<ServerPlayer> m_6907_() {
        return entities.values().stream()
                .filter(entity -> entity instanceof ServerPlayer && !entity.isRemoved())
                .map(entity -> (ServerPlayer) entity)
                .toList();
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
        entities.values().removeIf(Entity::isRemoved);
        dayTime++;
        gameTime++;
    }
}
