// Stand-in for the host game's server-side level under its other name; all behaviour is in ServerWorld.
package app.render;

public class ServerLevel extends ServerWorld {
}
