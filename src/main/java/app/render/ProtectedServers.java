package app.render;

import java.util.ArrayList;
import java.util.List;

/**
 * Lowercased server addresses whose delete button the main menu hides while the server is first in
 * the store.
 */
public final class ProtectedServers {
    public static final List<String> addresses = new ArrayList<>();

    private ProtectedServers() {
    }
}
