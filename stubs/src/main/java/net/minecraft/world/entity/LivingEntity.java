// Stand-in for the game's LivingEntity: health from the type's attributes, hurt and death with
// their sounds, held items, item use, arm swing and status effects.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;

import standin.ModLoader;

public abstract class LivingEntity extends Entity {
    private static final SoundEvent GENERIC_HURT = new SoundEvent(new ResourceLocation("minecraft", "entity.generic.hurt"));
    private static final SoundEvent GENERIC_DEATH = new SoundEvent(new ResourceLocation("minecraft", "entity.generic.death"));

    public float f_20883_;
    public boolean swinging;
    public InteractionHand swingingArm;
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.EMPTY, ItemStack.EMPTY};
    private float health;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = ModLoader.attributes(type);
        this.health = getMaxHealth();
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public ItemStack m_21205_() {
        return handItems[0];
    }

    public ItemStack m_21206_() {
        return handItems[1];
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        handItems[hand.ordinal()] = stack;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.m_41720_().m_8105_(stack);
        }
    }

    public void m_5810_() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_();
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        swinging = true;
        swingingArm = hand;
    }

    public void m_6674_(InteractionHand hand) {
        m_21011_(hand, false);
    }

    /**
     * Replaces any instance of the same effect outright, where the game merges them, keeping the
     * stronger amplifier or longer duration.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public boolean m_203441_(FluidState fluid) {
        return false;
    }

    /** Whether AI and movement are frozen (a mob with no AI). */
    protected boolean isImmobile() {
        return false;
    }

    public void m_8107_() {
        if (!m_9236_().f_46443_ && !isImmobile()) {
            applyPhysics(0.08D, this);
        }
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return GENERIC_HURT;
    }

    protected SoundEvent m_5592_() {
        return GENERIC_DEATH;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No invulnerability window after a hit, so repeated hits in one tick all land, unlike the
        // game.
        if (m_9236_().f_46443_ || !m_6084_() || amount <= 0.0F) {
            return false;
        }
        health = Math.max(0.0F, health - amount);
        m_9236_().m_5594_(null, m_20183_(), m_7975_(source), SoundSource.NEUTRAL, m_6121_(), 1.0F);
        if (health <= 0.0F) {
            m_9236_().m_5594_(null, m_20183_(), m_5592_(), SoundSource.NEUTRAL, m_6121_(), 1.0F);
            m_146870_();
        }
        return true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            health = tag.m_128457_("Health");
        }
    }

    @Override
    public void tick() {
        super.tick();
        m_8107_();
        // Effects only count down here; the game also applies them each tick, so poison deals no
        // damage in this stub.
        effects.values().removeIf(effect -> !effect.tick());
        // Running out only stops the use, where the game finishes it and lets the item act, such
        // as being eaten.
        if (isUsingItem() && --useItemRemaining <= 0) {
            m_5810_();
        }
    }
}
