// Stand-in for the host game's model layer location: a model name and a layer name.
package app.render;

import java.util.Objects;

public class ModelLayer {
    public static final ModelLayer PLAYER = new ModelLayer("player", "main");
    public static final ModelLayer PLAYER_SLIM = new ModelLayer("player_slim", "main");
    public final String model;
    public final String layer;

    public ModelLayer(String model, String layer) {
        this.model = model;
        this.layer = layer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelLayer l && model.equals(l.model) && layer.equals(l.layer);
    }

    @Override
    public int hashCode() { return Objects.hash(model, layer); }

    @Override
    public String toString() { return model + "#" + layer; }
}
