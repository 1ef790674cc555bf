// Stand-in for the host game's default structure config: no settings of its own.
package app.render;

import com.mojang.serialization.Codec;

public final class StructureConfig implements FeatureConfig {
    public static final StructureConfig INSTANCE = new StructureConfig();
    public static final Codec<StructureConfig> CODEC = Codec.unit(INSTANCE);

    private StructureConfig() {
    }
}
