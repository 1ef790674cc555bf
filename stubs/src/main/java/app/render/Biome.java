// Stand-in for the host game's biome: a registered climate with a temperature.
package app.render;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public class Biome {
    /** A biome written as its registry id; decoding an unknown id is an error. */
    public static final Codec<Supplier<Biome>> CODEC = Codec.STRING.xmap(id -> {
        Biome biome = Registry.BIOME.get(id);
        if (biome == null) throw new IllegalArgumentException("Unknown biome id: " + id);
        return () -> biome;
    }, supplier -> {
        String id = Registry.BIOME.getId(supplier.get());
        if (id == null) throw new IllegalArgumentException("Unregistered biome: " + supplier.get());
        return id;
    });
    public static final Biome PLAINS = Registry.BIOME.register("plains", new Biome(0.8F));
    public static final Biome SNOWY_PLAINS = Registry.BIOME.register("snowy_plains", new Biome(0.0F));
    private final float temperature;

    public Biome(float temperature) { this.temperature = temperature; }

    /** Ice may form where the biome is cold (below 0.15) and the position is inside the build height. */
    public boolean canSetIce(LevelAccessor level, BlockPos pos, boolean mustBeAtEdge) { return temperature < 0.15F && !level.isOutsideBuildHeight(pos); }

    @Override
    public String toString() { String id = Registry.BIOME.getId(this); return id == null ? "Biome{" + temperature + "}" : id; }
}
