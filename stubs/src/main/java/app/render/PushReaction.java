// Stand-in for the host game's reactions to being pushed by a piston.
package app.render;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY
}
