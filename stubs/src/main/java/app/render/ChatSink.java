// Stand-in for the host game's chat panel: keeps the messages added to it.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class ChatSink {
    public final List<Component> messages = new ArrayList<>();

    public void addMessage(Component message) { messages.add(message); }
}
