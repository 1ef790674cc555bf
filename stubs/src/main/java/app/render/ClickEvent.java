// Stand-in for the host game's text click event.
package app.render;

public record ClickEvent(Action getAction, String getValue) {
    public enum Action { OPEN_URL, RUN_COMMAND, SUGGEST_COMMAND, COPY_TO_CLIPBOARD }
}
