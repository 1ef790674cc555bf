// Stand-in for the host game's options: sound volumes per source, toggles, field of view and camera type.
package app.render;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Unset sound volumes read as 1.0 and unset toggles as false, and a volume that is set is clamped
 * to 0 through 1.
 */
public class GameOptions {
    public double fov = 70.0;
    private CameraType cameraType = CameraType.FIRST_PERSON;
    private final Map<SoundSource, Float> volumes = new EnumMap<>(SoundSource.class);
    private final Map<Option, Boolean> toggles = new HashMap<>();

    public enum CameraType {
        FIRST_PERSON, THIRD_PERSON_BACK, THIRD_PERSON_FRONT;

        public boolean isFirstPerson() { return this == FIRST_PERSON; }
    }

    public CameraType getCameraType() { return cameraType; }

    public void setCameraType(CameraType cameraType) { this.cameraType = cameraType; }

    public float getSoundSourceVolume(SoundSource source) { return volumes.getOrDefault(source, 1.0F); }

    public void setSoundSourceVolume(SoundSource source, float volume) { volumes.put(source, Math.max(0.0F, Math.min(1.0F, volume))); }

    public boolean get(Option option) { return toggles.getOrDefault(option, false); }

    public void set(Option option, boolean value) { toggles.put(option, value); }
}
