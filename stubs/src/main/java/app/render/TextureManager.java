// Stand-in for the host game's texture manager: registered textures by location.
package app.render;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextureManager {
    public final Map<ByteSource, DynamicTexture> textures = new LinkedHashMap<>();

    public ByteSource register(String name, DynamicTexture texture) {
        ByteSource location = new ByteSource("dynamic/" + name);
        textures.put(location, texture);
        return location;
    }

    public DynamicTexture getTexture(ByteSource location) { return textures.get(location); }
}
