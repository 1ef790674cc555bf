// Stand-in for the host game's reasons a mob is spawned.
package app.render;

public enum SpawnReason {
    NATURAL, STRUCTURE, SPAWN_EGG
}
