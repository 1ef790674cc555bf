// Stand-in for the host game's render type: a named kind of drawing bound to one texture.
package app.render;

public record TextureUploader(String kind, ByteSource texture) {
    public static TextureUploader forTexture(ByteSource texture) { return new TextureUploader("entity_translucent", texture); }

    public static TextureUploader create(ByteSource texture) { return new TextureUploader("text", texture); }

    public static TextureUploader entityCutoutNoCull(ByteSource texture) { return new TextureUploader("entity_cutout_no_cull", texture); }

    public static TextureUploader eyes(ByteSource texture) { return new TextureUploader("eyes", texture); }

    public static int getSlotCount() { return 8; }
}
