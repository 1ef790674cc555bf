package app.render;

import java.util.List;
import java.util.function.Function;

/**
 * A body part an emote moves: where its frame sits in a keyframe and which part of a player model
 * it drives.
 */
public enum BodyPart {
    HEAD(Keyframe::head, model -> model.head),
    TORSO(Keyframe::torso, model -> model.torso),
    RIGHT_ARM(Keyframe::rightArm, model -> model.rightArm),
    LEFT_ARM(Keyframe::leftArm, model -> model.leftArm),
    RIGHT_LEG(Keyframe::rightLeg, model -> model.rightLeg),
    LEFT_LEG(Keyframe::leftLeg, model -> model.leftLeg);

    public static final List<BodyPart> ALL = List.of(values());

    public final Function<Keyframe, PoseFrame> transformGetter;
    public final Function<Model<?>, ModelPart> getter;

    BodyPart(Function<Keyframe, PoseFrame> transformGetter, Function<PlayerModel<?>, ModelPart> part) {
        this.transformGetter = transformGetter;
        this.getter = model -> part.apply((PlayerModel<?>) model);
    }
}
