package app.render;

/**
 * Settings of a {@link BaseRenderer}: the render layer it draws in.
 */
public final class RenderConfig {
    private final String layer;

    private RenderConfig(String layer) {
        this.layer = layer;
    }

    public String layer() { return layer; }

    public static final class Builder {
        private String layer = "solid";

        public Builder layer(String layer) {
            this.layer = layer;
            return this;
        }

        public RenderConfig build() { return new RenderConfig(layer); }
    }
}
