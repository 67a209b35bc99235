/*
 * Catalogues twenty collectable insects. Each constant fixes a text id, English and French names,
 * rarity tier, body plan, average length in millimetres, a scale factor, three colours, a flight
 * flag and an entity width and height, while switch methods add per-species capture chance,
 * capture attempts, collection value and a hint line. The id builds the captured item and spawn
 * egg names, and byId turns a stored id back into a constant. InsectMeasurements reads rarity and
 * averageSizeMm to derive its size figures.
 */
package com.elneren.coccinellemod.insect;

import java.util.Arrays;
import java.util.Locale;

public enum InsectSpecies {
    /**
     * Argument order is id, English name, French name, rarity, body plan, average size in mm,
     * scale factor, primary, secondary and accent colours, canFly, entity width, entity height.
     * These colours use only the low 24 bits, unlike the InsectRarity colours.
     */
    LADYBUG("ladybug", "Ladybug", "Coccinelle", InsectRarity.COMMON, InsectBodyPlan.BEETLE, 7f, 0.92f,
            0xD83232, 0x161313, 0xF2F7E8, true, 0.26f, 0.17f),
    HONEY_BEE("honey_bee", "Honey Bee", "Abeille", InsectRarity.COMMON, InsectBodyPlan.BEE, 13f, 0.94f,
            0xE7B736, 0x2B2115, 0xF7F1D0, true, 0.34f, 0.22f),
    GARDEN_ANT("garden_ant", "Garden Ant", "Fourmi", InsectRarity.COMMON, InsectBodyPlan.ANT, 5f, 0.78f,
            0x4B2C22, 0x1A1210, 0xB47445, false, 0.22f, 0.14f),
    GRASSHOPPER("grasshopper", "Grasshopper", "Sauterelle", InsectRarity.COMMON, InsectBodyPlan.HOPPER, 28f, 1.04f,
            0x6FA143, 0x263A1D, 0xB5D06B, false, 0.42f, 0.25f),
    CRICKET("cricket", "Cricket", "Grillon", InsectRarity.COMMON, InsectBodyPlan.HOPPER, 21f, 1.12f,
            0x3F3523, 0x15120E, 0x9B7B45, false, 0.36f, 0.21f),

    MONARCH_BUTTERFLY("monarch_butterfly", "Monarch", "Monarque", InsectRarity.UNCOMMON, InsectBodyPlan.BUTTERFLY, 48f, 1.12f,
            0xE06D24, 0x181313, 0xFFF0B7, true, 0.42f, 0.23f),
    BLUE_MORPHO("blue_morpho", "Blue Morpho", "Morpho bleu", InsectRarity.RARE, InsectBodyPlan.BUTTERFLY, 60f, 1.16f,
            0x247ED8, 0x11151F, 0x9DE8FF, true, 0.44f, 0.24f),
    LUNA_MOTH("luna_moth", "Luna Moth", "Papillon lune", InsectRarity.RARE, InsectBodyPlan.MOTH, 52f, 1.12f,
            0xA8DFA2, 0x35543A, 0xEEF9D4, true, 0.46f, 0.24f),
    FIREFLY("firefly", "Firefly", "Luciole", InsectRarity.UNCOMMON, InsectBodyPlan.BEE, 10f, 0.90f,
            0x4A3A23, 0x17110B, 0xC7F15B, true, 0.28f, 0.17f),
    DRAGONFLY("dragonfly", "Dragonfly", "Libellule", InsectRarity.UNCOMMON, InsectBodyPlan.DRAGONFLY, 55f, 1.12f,
            0x2D9E86, 0x12313A, 0xB8F8FF, true, 0.48f, 0.18f),
    DAMSELFLY("damselfly", "Damselfly", "Demoiselle", InsectRarity.RARE, InsectBodyPlan.DRAGONFLY, 42f, 1.02f,
            0x4CA2DB, 0x152A4A, 0xD9F9FF, true, 0.42f, 0.16f),
    STAG_BEETLE("stag_beetle", "Stag Beetle", "Lucane", InsectRarity.UNCOMMON, InsectBodyPlan.BEETLE, 46f, 1.08f,
            0x4A2416, 0x0B0706, 0xD18A45, false, 0.44f, 0.22f),
    RHINO_BEETLE("rhino_beetle", "Rhino Beetle", "Scarabee rhinoceros", InsectRarity.RARE, InsectBodyPlan.BEETLE, 62f, 1.14f,
            0x2D1E16, 0x090706, 0xB58A5B, false, 0.50f, 0.25f),
    JEWEL_BEETLE("jewel_beetle", "Jewel Beetle", "Bupreste", InsectRarity.RARE, InsectBodyPlan.BEETLE, 24f, 0.92f,
            0x1EA477, 0x0D2A2D, 0xA7F5C9, false, 0.34f, 0.19f),
    ROSE_CHAFER("rose_chafer", "Rose Chafer", "Cetonie doree", InsectRarity.UNCOMMON, InsectBodyPlan.BEETLE, 19f, 0.88f,
            0x63A144, 0x1E3320, 0xF0DA66, false, 0.31f, 0.18f),
    PRAYING_MANTIS("praying_mantis", "Praying Mantis", "Mante religieuse", InsectRarity.RARE, InsectBodyPlan.MANTIS, 65f, 1.14f,
            0x80A84D, 0x27381F, 0xD7E486, false, 0.48f, 0.28f),
    STICK_INSECT("stick_insect", "Stick Insect", "Phasme", InsectRarity.EPIC, InsectBodyPlan.STICK, 82f, 1.70f,
            0x8A6239, 0x2C1D14, 0xD6A766, false, 0.55f, 0.23f),
    PAPER_WASP("paper_wasp", "Paper Wasp", "Guepe", InsectRarity.UNCOMMON, InsectBodyPlan.BEE, 18f, 1.06f,
            0xD49A2A, 0x1E1813, 0xF6E7A8, true, 0.34f, 0.21f),
    WATER_STRIDER("water_strider", "Water Strider", "Gerris", InsectRarity.EPIC, InsectBodyPlan.WATER_STRIDER, 14f, 1.00f,
            0x3F3024, 0x11100E, 0xBCA06A, false, 0.48f, 0.12f),
    CICADA("cicada", "Cicada", "Cigale", InsectRarity.LEGENDARY, InsectBodyPlan.BEE, 32f, 1.22f,
            0x6E5934, 0x201914, 0xD9E9D2, true, 0.40f, 0.22f);

    /**
     * Built once from values() in declaration order, whereas values() returns a new array on each
     * call.
     */
    public static final InsectSpecies[] COLLECTION = values();

    /**
     * Lookup key for byId, which returns the first match, so with duplicate ids only the earlier
     * constant could be found.
     */
    private final String id;
    private final String englishName;
    private final String frenchName;
    private final InsectRarity rarity;
    private final InsectBodyPlan bodyPlan;
    /**
     * Centre of the size range in InsectMeasurements; every average here is at least 5 mm, so
     * maxDeviation there is always 28 percent of it rather than its 1 mm floor.
     */
    private final float averageSizeMm;
    /**
     * Fixed per-species factor, separate from InsectMeasurements.visualScale, which is computed
     * from an individual size.
     */
    private final float visualScale;
    private final int primaryColor;
    private final int secondaryColor;
    private final int accentColor;
    private final boolean canFly;
    private final float entityWidth;
    private final float entityHeight;

    InsectSpecies(String id, String englishName, String frenchName, InsectRarity rarity, InsectBodyPlan bodyPlan,
                  float averageSizeMm, float visualScale, int primaryColor, int secondaryColor, int accentColor,
                  boolean canFly, float entityWidth, float entityHeight) {
        this.id = id;
        this.englishName = englishName;
        this.frenchName = frenchName;
        this.rarity = rarity;
        this.bodyPlan = bodyPlan;
        this.averageSizeMm = averageSizeMm;
        this.visualScale = visualScale;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.canFly = canFly;
        this.entityWidth = entityWidth;
        this.entityHeight = entityHeight;
    }

    public String id() {
        return id;
    }

    public String capturedItemId() {
        // Example: HONEY_BEE gives captured_honey_bee.
        return "captured_" + id;
    }

    public String spawnEggId() {
        // Example: GARDEN_ANT gives garden_ant_spawn_egg.
        return id + "_spawn_egg";
    }

    public String englishName() {
        return englishName;
    }

    public String frenchName() {
        return frenchName;
    }

    public String journalName() {
        // Locale.ROOT keeps upper-casing the same whatever the default locale; MONARCH_BUTTERFLY,
        // named Monarch, gives MONARCH.
        return englishName.toUpperCase(Locale.ROOT);
    }

    public InsectRarity rarity() {
        return rarity;
    }

    public InsectBodyPlan bodyPlan() {
        return bodyPlan;
    }

    public float averageSizeMm() {
        return averageSizeMm;
    }

    public float visualScale() {
        return visualScale;
    }

    public int primaryColor() {
        return primaryColor;
    }

    public int secondaryColor() {
        return secondaryColor;
    }

    public int accentColor() {
        return accentColor;
    }

    public boolean canFly() {
        return canFly;
    }

    public float entityWidth() {
        return entityWidth;
    }

    public float entityHeight() {
        return entityHeight;
    }

    /**
     * Values run from 24 for the rhino beetle to 94 for the ladybug. The switch lists every
     * constant with no default, so a species added without a case here stops the enum compiling.
     */
    public int captureChance() {
        return switch (this) {
            case LADYBUG -> 94;
            case HONEY_BEE -> 68;
            case GARDEN_ANT -> 82;
            case GRASSHOPPER -> 36;
            case CRICKET -> 72;
            case MONARCH_BUTTERFLY -> 48;
            case BLUE_MORPHO -> 40;
            case LUNA_MOTH -> 30;
            case FIREFLY -> 62;
            case DRAGONFLY -> 28;
            case DAMSELFLY -> 42;
            case STAG_BEETLE -> 46;
            case RHINO_BEETLE -> 24;
            case JEWEL_BEETLE -> 38;
            case ROSE_CHAFER -> 50;
            case PRAYING_MANTIS -> 36;
            case STICK_INSECT -> 30;
            case PAPER_WASP -> 38;
            case WATER_STRIDER -> 34;
            case CICADA -> 44;
        };
    }

    /**
     * Five species need more than one attempt: four need 2 and the rhino beetle needs 3. The
     * default covers the rest, so a new species gets 1 unless it is listed.
     */
    public int captureAttemptsRequired() {
        return switch (this) {
            case DRAGONFLY, STAG_BEETLE, STICK_INSECT, WATER_STRIDER -> 2;
            case RHINO_BEETLE -> 3;
            default -> 1;
        };
    }

    /**
     * Values run from 10 for the garden ant to 150 for the cicada; like captureChance, every
     * constant must have a case.
     */
    public int collectionValue() {
        return switch (this) {
            case LADYBUG -> 12;
            case HONEY_BEE -> 18;
            case GARDEN_ANT -> 10;
            case GRASSHOPPER -> 18;
            case CRICKET -> 16;
            case MONARCH_BUTTERFLY -> 55;
            case BLUE_MORPHO -> 90;
            case LUNA_MOTH -> 120;
            case FIREFLY -> 45;
            case DRAGONFLY -> 55;
            case DAMSELFLY -> 70;
            case STAG_BEETLE -> 80;
            case RHINO_BEETLE -> 110;
            case JEWEL_BEETLE -> 130;
            case ROSE_CHAFER -> 95;
            case PRAYING_MANTIS -> 85;
            case STICK_INSECT -> 115;
            case PAPER_WASP -> 50;
            case WATER_STRIDER -> 100;
            case CICADA -> 150;
        };
    }

    /**
     * One English sentence per species; exhaustive like the switches above, so each new constant
     * needs a hint.
     */
    public String gameplayHint() {
        return switch (this) {
            case LADYBUG -> "Protects nearby crops by eating tiny pests.";
            case HONEY_BEE -> "Pollinates flowers and crops along its path.";
            case GARDEN_ANT -> "Travels in groups and drags tiny dropped items.";
            case GRASSHOPPER -> "Leaps far away when players get too close.";
            case CRICKET -> "Chirps at night, revealing its hiding place.";
            case MONARCH_BUTTERFLY -> "Migrates seasonally and appears at special times.";
            case BLUE_MORPHO -> "Bright blue wings shimmer from far away.";
            case LUNA_MOTH -> "A rare night visitor with a short adult life.";
            case FIREFLY -> "Glows softly, marking dark paths at night.";
            case DRAGONFLY -> "Fast, sharp turns make it hard to net.";
            case DAMSELFLY -> "Fragile and rare near quiet rivers.";
            case STAG_BEETLE -> "Large mandibles punish careless captures.";
            case RHINO_BEETLE -> "Very sturdy; needs several capture attempts.";
            case JEWEL_BEETLE -> "A metallic shell makes it highly prized.";
            case ROSE_CHAFER -> "Green-gold shine makes it a precious find.";
            case PRAYING_MANTIS -> "An ambush hunter that attacks small insects.";
            case STICK_INSECT -> "Blends with branches when standing still.";
            case PAPER_WASP -> "Aggressive near nests and quick to sting.";
            case WATER_STRIDER -> "Skates across ponds and river surfaces.";
            case CICADA -> "Its daytime song carries over long distances.";
        };
    }

    public static InsectSpecies byId(String id) {
        // Scans values() in declaration order and returns the first matching id. Unknown ids and
        // null both end in LADYBUG, because equals with null is false, so a caller can't tell a
        // real ladybug id from a miss: byId("cicada") gives CICADA, byId("bee") gives LADYBUG.
        return Arrays.stream(values())
                .filter(species -> species.id.equals(id))
                .findFirst()
                .orElse(LADYBUG);
    }
}
