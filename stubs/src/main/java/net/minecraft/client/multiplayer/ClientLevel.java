// Stand-in for the game's ClientLevel: the client's world, ticked on the client side and mirrored
// from the server level every client tick (the same entity ids, positions, rotations and synced data; entities are created on
// the client side through their EntityType; the connected player becomes the LocalPlayer).
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's ClientLevel, which is filled from network packets, this one copies the server
 * level directly each time mirror is called, including entities, synced data and the connected
 * player's inventory.
 */
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true, RandomSource.create());
        this.server = server;
    }

    public void mirror(ServerPlayer connected, LocalPlayer localPlayer) {
        copyWorldFrom(server);
        entities.keySet().removeIf(id -> server.m_6815_(id) == null || server.m_6815_(id).isRemoved());
        for (Entity source : server.entities()) {
            if (source.isRemoved()) {
                continue;
            }
            Entity copy = entities.get(source.m_19879_());
            if (copy == null) {
                copy = source == connected ? localPlayer : source.getType().m_20615_(this);
                if (copy == null) {
                    continue;
                }
                copy.setId(source.m_19879_());
                copy.m_7678_(source.m_20185_(), source.m_20186_(), source.m_20189_(), source.m_146908_(), source.getXRot());
                entities.put(source.m_19879_(), copy);
            }
            copy.xo = copy.m_20185_();
            copy.yo = copy.m_20186_();
            copy.zo = copy.m_20189_();
            copy.m_6034_(source.m_20185_(), source.m_20186_(), source.m_20189_());
            copy.m_146922_(source.m_146908_());
            copy.setXRot(source.getXRot());
            copy.setOnGround(source.m_20096_());
            copy.m_20256_(source.m_20184_());
            copy.getEntityData().copyFrom(source.getEntityData());
            if (source instanceof LivingEntity living && copy instanceof LivingEntity livingCopy) {
                livingCopy.f_20883_ = living.f_20883_;
            }
        }
        if (connected != null) {
            Inventory from = connected.m_150109_();
            for (int slot = 0; slot < from.m_6643_(); slot++) {
                localPlayer.m_150109_().setItem(slot, from.m_8020_(slot).copy());
            }
            localPlayer.m_150109_().selected = from.selected;
        }
    }

    public void tick() {
        tickEntities();
        entities.values().removeIf(Entity::isRemoved);
    }
}
