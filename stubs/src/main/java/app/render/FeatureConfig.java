// Stand-in for the host game's feature configuration marker.
package app.render;

public interface FeatureConfig {
}
