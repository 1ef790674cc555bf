// Stand-in for the host game's interaction result.
package app.render;

public enum ActionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
