// Stand-in for the host game's block behaviour base: the settings a block is built from.
package app.render;

import javax.annotation.Nullable;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public enum RenderShape {
        INVISIBLE, MODEL, ENTITYBLOCK_ANIMATED, XZ
    }

    /** Material, blast resistance, drops and held fluid of a block. */
    public static class Properties {
        Material material = Material.STONE;
        float explosionResistance;
        boolean noDrops;
        @Nullable
        Item drops;
        @Nullable
        Fluid liquid;

        public static Properties of(Material material) {
            Properties p = new Properties();
            p.material = material;
            return p;
        }

        public static Settings of() { return new Settings(); }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties strength(float strength) { return strength(strength, strength); }

        public Properties noDrops() {
            this.noDrops = true;
            return this;
        }

        /** The item a broken block drops (one of it); none by default. */
        public Properties drops(Item item) {
            this.drops = item;
            return this;
        }

        /** Makes the block a liquid block whose state holds a source of this fluid. */
        public Properties liquid(Fluid fluid) {
            this.liquid = fluid;
            return this;
        }
    }

    public static class Settings extends Properties {
    }
}
