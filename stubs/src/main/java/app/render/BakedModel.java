// Stand-in for the host game's baked model: quads per face, flags, and the sprite it is drawn and textured with.
package app.render;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public interface BakedModel {
    List<Quad> generate(@Nullable BlockState state, @Nullable Direction side, Random random);
    boolean isTimeBased();
    boolean isSequential();
    boolean isRandomized();
    boolean requiresContext();
    Sprite getProvider();
    ItemTransforms getFunctionSet();
    ItemOverrides getSettings();

    default Sprite getParticleIcon() { return getProvider(); }
    default BakedModel getParticleSprite() { return this; }
    default float getU(double u) { return getProvider().getU(u); }
    default float getV(double v) { return getProvider().getV(v); }
    default float getU0() { return getProvider().getU0(); }
    default float getU1() { return getProvider().getU1(); }
    default float getV0() { return getProvider().getV0(); }
    default float getV1() { return getProvider().getV1(); }
    default int getWidth() { return getProvider().getWidth(); }
    default int getHeight() { return getProvider().getHeight(); }

    class Simple implements BakedModel {
        private final Sprite sprite;
        private final List<Quad> quads;
        private final boolean[] flags;

        /** flags, in order: time based, sequential, randomized, requires context. */
        public Simple(Sprite sprite, List<Quad> quads, boolean... flags) {
            this.sprite = sprite;
            this.quads = quads;
            this.flags = java.util.Arrays.copyOf(flags, 4);
        }

        /** The quads of the given face; a null face gives the quads that belong to none. */
        @Override
        public List<Quad> generate(@Nullable BlockState state, @Nullable Direction side, Random random) {
            // Builds a new list on every call, where the host game's simple model returns its
            // stored per-face lists.
            List<Quad> out = new ArrayList<>();
            for (Quad quad : quads) {
                if (quad.getFace() == side) out.add(quad);
            }
            return out;
        }

        @Override public boolean isTimeBased() { return flags[0]; }
        @Override public boolean isSequential() { return flags[1]; }
        @Override public boolean isRandomized() { return flags[2]; }
        @Override public boolean requiresContext() { return flags[3]; }
        @Override public Sprite getProvider() { return sprite; }
        @Override public ItemTransforms getFunctionSet() { return ItemTransforms.NO_TRANSFORMS; }
        @Override public ItemOverrides getSettings() { return ItemOverrides.EMPTY; }
    }
}
