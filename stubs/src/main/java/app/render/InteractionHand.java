// Stand-in for the host game's hand used for an interaction; the values are Hand's.
package app.render;

public interface InteractionHand {
    InteractionHand MAIN_HAND = Hand.MAIN_HAND;
    InteractionHand OFF_HAND = Hand.OFF_HAND;
}
