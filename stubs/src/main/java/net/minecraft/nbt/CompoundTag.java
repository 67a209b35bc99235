// Stand-in for the game's CompoundTag: named values; numbers and booleans are kept as Java values
// with the NBT type id of their kind (1 byte/boolean, 3 int, 5 float, 6 double, 8 string, 10 compound).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag extends Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    public Set<String> keys() {
        return values.keySet();
    }

    /**
     * Only a stored Boolean true counts here; the game reads any numeric value and gives true when
     * its byte is non-zero.
     */
    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public float m_128457_(String key) {
        return values.get(key) instanceof Number value ? value.floatValue() : 0.0F;
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public double getDouble(String key) {
        return values.get(key) instanceof Number value ? value.doubleValue() : 0.0D;
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /**
     * Type id 99 matches nothing here; in the game it matches any numeric tag.
     */
    public boolean m_128425_(String key, int typeId) {
        Object value = values.get(key);
        return value != null && typeOf(value) == typeId;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public Tag m_128365_(String key, Tag value) {
        Object previous = values.put(key, value);
        return previous instanceof Tag tag ? tag : null;
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public Tag copy() {
        return m_6426_();
    }

    private static int typeOf(Object value) {
        if (value instanceof Tag tag) return tag.getId();
        if (value instanceof Boolean) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        return 8;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
