// Stand-in for the host game's equipment slots.
package app.render;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
