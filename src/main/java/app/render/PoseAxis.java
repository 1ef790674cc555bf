package app.render;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * One value of a body part's pose: its place in a {@link PoseFrame} (null when unset) and the
 * model part field it reads and writes.
 */
public enum PoseAxis {
    X(PoseFrame::x, part -> part.x, (part, v) -> part.x = v),
    Y(PoseFrame::y, part -> part.y, (part, v) -> part.y = v),
    Z(PoseFrame::z, part -> part.z, (part, v) -> part.z = v),
    YAW(PoseFrame::yaw, part -> part.yaw, (part, v) -> part.yaw = v),
    PITCH(PoseFrame::pitch, part -> part.pitch, (part, v) -> part.pitch = v),
    ROLL(PoseFrame::roll, part -> part.roll, (part, v) -> part.roll = v),
    BEND_AXIS(PoseFrame::bendAxis, part -> part.bendAxis, (part, v) -> part.bendAxis = v),
    BEND(PoseFrame::bend, part -> part.bend, (part, v) -> part.bend = v);

    public static final List<PoseAxis> ALL = List.of(values());

    public final Function<PoseFrame, Float> transformGetter;
    public final Function<ModelPart, Float> getter;
    public final BiConsumer<ModelPart, Float> setter;

    PoseAxis(Function<PoseFrame, Float> transformGetter, Function<ModelPart, Float> getter, BiConsumer<ModelPart, Float> setter) {
        this.transformGetter = transformGetter;
        this.getter = getter;
        this.setter = setter;
    }
}
