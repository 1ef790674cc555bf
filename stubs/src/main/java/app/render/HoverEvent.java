// Stand-in for the host game's text hover event.
package app.render;

public record HoverEvent(Action getAction, Component getValue) {
    public enum Action { SHOW_TEXT }
}
