// Stand-in for the host game's column feature config: spread radius, vertical range and maximum height.
package app.render;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class ColumnConfig implements FeatureConfig {
    public static final Codec<ColumnConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("radius").forGetter(ColumnConfig::getRadius),
            Codec.INT.fieldOf("y_range").forGetter(ColumnConfig::getYRange),
            Codec.INT.fieldOf("max_height").forGetter(ColumnConfig::getMaxHeight)).apply(instance, ColumnConfig::new));

    private final int radius;
    private final int yRange;
    private final int maxHeight;

    public ColumnConfig(int radius, int yRange, int maxHeight) {
        this.radius = radius;
        this.yRange = yRange;
        this.maxHeight = maxHeight;
    }

    public int getRadius() { return radius; }

    public int getYRange() { return yRange; }

    public int getMaxHeight() { return maxHeight; }
}
