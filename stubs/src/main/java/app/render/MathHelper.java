// Stand-in for the host game's math helpers under their other name; all behaviour is in AnimConstants.
package app.render;

public class MathHelper extends AnimConstants {
}
