package app.render;

import java.util.List;

/**
 * The timeline of an emote, as read from the JSON under {@code "emote"}: keyframes in ascending
 * tick order, whether and where it loops, the tick it stops at, and whether angles are in degrees.
 */
public record EmoteData(List<Keyframe> keyframes, boolean looping, int end, int loopStart, int stop, boolean degrees) {

    public List<Keyframe> getKeyframes() {
        return this.keyframes == null ? List.of() : this.keyframes;
    }

    public boolean isLooping() {
        return this.looping;
    }

    public int getEnd() {
        return this.end;
    }

    public int getLoopStart() {
        return this.loopStart;
    }

    public int getStop() {
        return this.stop;
    }

    public boolean isDegrees() {
        return this.degrees;
    }
}
