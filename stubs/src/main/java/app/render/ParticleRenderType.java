// Stand-in for the host game's particle render types.
package app.render;

public enum ParticleRenderType {
    PARTICLE_SHEET_OPAQUE, CUSTOM
}
