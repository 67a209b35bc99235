// Stand-in for the game's Attributes.
package net.minecraft.world.entity.ai.attributes;

/**
 * Unlike the game's, these attributes carry no minimum or maximum range.
 */
public final class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0D);
    public static final Attribute f_22277_ = new Attribute("generic.follow_range", 32.0D);
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.7D);

    private Attributes() {
    }
}
