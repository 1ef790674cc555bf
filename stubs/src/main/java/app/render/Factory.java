// Stand-in for the host game's shader program kinds, each keeping its compiled programs by name.
package app.render;

import java.util.HashMap;
import java.util.Map;

public enum Factory {
    VERTEX(".vsh"),
    FRAGMENT(".fsh");

    private final String extension;
    private final Map<String, Shader> shaders = new HashMap<>();

    Factory(String extension) { this.extension = extension; }

    public String getExtension() { return extension; }

    public Map<String, Shader> getShaders() { return shaders; }
}
