// Stand-in for blaze3d's RenderSystem: records the render state callers set, in public fields; no GL.
package com.mojang.blaze3d.systems;

import app.render.ByteSource;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class RenderSystem {
    /** When set, only this thread may pass {@link #assertOnRenderThread}. */
    public static Thread renderThread;
    public static Supplier<?> shader;
    public static final float[] shaderColor = {1, 1, 1, 1};
    public static final Map<Integer, ByteSource> shaderTextures = new HashMap<>();
    public static boolean blend, defaultBlendFunc, depthTest, texture = true;
    public static float lineWidth = 1;

    private RenderSystem() {}

    public static void assertOnRenderThread() {
        if (renderThread != null && Thread.currentThread() != renderThread) throw new IllegalStateException("Rendersystem called from wrong thread");
    }

    public static void setShader(Supplier<?> supplier) { shader = supplier; }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static void setShaderTexture(int unit, ByteSource id) { shaderTextures.put(unit, id); }

    /**
     * Gives back the location set for the unit, or null when none was set; blaze3d's own method
     * returns the bound texture's integer id instead.
     */
    public static ByteSource getShaderTexture(int unit) { return shaderTextures.get(unit); }

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void defaultBlendFunc() { defaultBlendFunc = true; }

    public static void enableDepthTest() { depthTest = true; }

    public static void enableTexture() { texture = true; }

    public static void disableTexture() { texture = false; }

    public static void lineWidth(float width) { lineWidth = width; }
}
