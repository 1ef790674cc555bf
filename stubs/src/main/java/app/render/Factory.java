// Stand-in for the host game's shader program kinds, each keeping its compiled programs by name.
package app.render;

import java.util.HashMap;
import java.util.Map;

public enum Factory {
    VERTEX,
    FRAGMENT;

    private final Map<String, Shader> shaders = new HashMap<>();

    public Map<String, Shader> getShaders() { return shaders; }
}
