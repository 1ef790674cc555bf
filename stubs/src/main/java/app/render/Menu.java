// Stand-in for the host game's container menu: its slots.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class Menu {
    public final List<Slot> slots = new ArrayList<>();

    public Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }
}
