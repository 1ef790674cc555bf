/*
 * Applies or clears one SlotState per slot index, either at once or, between beginBatch and
 * endBatch, with deferred clears, so that a slot whose state is cleared and then applied again is
 * left untouched. In a batch, deactivate records states as pending clears. activate then clears
 * only the pending states that differ from its targets and applies the rest. endBatch clears
 * whatever is still pending.
 */
package app.render;

import java.util.Arrays;
import java.util.List;

public class SlotToggler {
    private static boolean batched = false;
    private static final int slotCount = TextureUploader.getSlotCount();
    // while batched, holds the state last applied to each index so unchanged slots are not toggled again
    private static final SlotState[] slots = new SlotState[slotCount];

    /**
     * targets must hold at least slotCount entries, and index i drives slot i.
     */
    public static void activate(List<SlotState> targets) {
        if (batched) {
            swapBatch(targets);
        } else {
            for (int i = 0; i < SlotToggler.slotCount; i++) {
                targets.get(i).apply();
            }
        }
    }

    public static void deactivate(List<SlotState> targets) {
        if (batched) {
            fillBatch(targets);
        } else {
            for (int i = 0; i < SlotToggler.slotCount; i++) {
                targets.get(i).clear();
            }
        }
    }

    /**
     * Every stale pending state is cleared before any new one is applied. For example, with A
     * pending at slot 0 and target A, nothing is called and the slot is emptied; with target B, A
     * is cleared and then B is applied.
     */
    private static void swapBatch(List<SlotState> targets) {
        for (int i = 0; i < SlotToggler.slotCount; i++) {
            SlotState prev = SlotToggler.slots[i];
            if (prev != null && targets.get(i) != prev) {
                prev.clear();
            }
        }
        for (int i = 0; i < SlotToggler.slotCount; i++) {
            SlotState next = targets.get(i), prev = SlotToggler.slots[i];
            if (prev != null) {
                if (next == prev) {
                    SlotToggler.slots[i] = null;
                    continue;
                }
                SlotToggler.slots[i] = null;
            }
            next.apply();
        }
    }

    /**
     * A state already pending at the index is cleared now, because each slot keeps only one
     * pending entry.
     */
    private static void fillBatch(List<SlotState> targets) {
        for (int i = 0; i < SlotToggler.slotCount; i++) {
            SlotState next = targets.get(i), prev = SlotToggler.slots[i];
            if (prev != null) {
                prev.clear();
            }
            SlotToggler.slots[i] = next;
        }
    }

    public static void beginBatch() {
        if (!batched) {
            batched = true;
            Arrays.fill(slots, null);
        }
    }

    public static void endBatch() {
        if (batched) {
            batched = false;
            for (int i = 0; i < SlotToggler.slotCount; i++) {
                SlotState prev = SlotToggler.slots[i];
                if (prev != null) {
                    prev.clear();
                }
                SlotToggler.slots[i] = null;
            }
        }
    }
}
