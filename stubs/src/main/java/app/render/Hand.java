// Stand-in for the host game's hands, the values of InteractionHand.
package app.render;

public enum Hand implements InteractionHand {
    MAIN_HAND, OFF_HAND
}
