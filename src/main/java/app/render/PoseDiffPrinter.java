/*
 * Compares the default and slim player models axis by axis and prints one line for each pair of
 * body part and axis. It can also reset a model's parts to a fixed baseline pose. Every label and
 * every fixed piece of a printed line comes from a helper that XORs stored long constants with a
 * mask, splits the result into bytes and turns a prefix of them into a String using the platform
 * default charset. The helpers share no state, and each call rebuilds its string. printPoseDiff
 * maps parts and axes to labels, bakes both models from the client's layer set, then walks every
 * part and axis and picks the diff or the plain line format.
 */
package app.render;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class PoseDiffPrinter {

    /**
     * Writes a fixed value into all eight pose fields of each of the six parts, so the result does
     * not depend on the pose the model had before. Only the arm and leg offsets are non-zero.
     */
    public static void resetPose(PlayerModel<?> model) {
        model.head.x = 0.0F;
        model.head.y = 0.0F;
        model.head.z = 0.0F;
        model.head.yaw = 0.0F;
        model.head.pitch = 0.0F;
        model.head.roll = 0.0F;
        model.head.bendAxis = 0.0F;
        model.head.bend = 0.0F;

        model.torso.x = 0.0F;
        model.torso.y = 0.0F;
        model.torso.z = 0.0F;
        model.torso.yaw = 0.0F;
        model.torso.pitch = 0.0F;
        model.torso.roll = 0.0F;
        model.torso.bendAxis = 0.0F;
        model.torso.bend = 0.0F;

        model.rightArm.x = -5.0F;
        // The arm pivot sits half a unit lower on slim models, so y is 2.5 when slim is set and
        // 2.0 otherwise; the left arm repeats this rule.
        model.rightArm.y = 2F + (model.slim ? 0.5F : 0F);
        model.rightArm.z = 0.0F;
        model.rightArm.yaw = 0.0F;
        model.rightArm.pitch = 0.0F;
        model.rightArm.roll = 0.0F;
        model.rightArm.bendAxis = 0.0F;
        model.rightArm.bend = 0.0F;

        model.leftArm.x = 5.0F;
        model.leftArm.y = 2F + (model.slim ? 0.5F : 0F);
        model.leftArm.z = 0.0F;
        model.leftArm.yaw = 0.0F;
        model.leftArm.pitch = 0.0F;
        model.leftArm.roll = 0.0F;
        model.leftArm.bendAxis = 0.0F;
        model.leftArm.bend = 0.0F;

        // Legs are mirrored across x = 0 at -1.9 and 1.9 and hang from y = 12, with no slim
        // adjustment.
        model.rightLeg.x = -1.9F;
        model.rightLeg.y = 12.0F;
        model.rightLeg.z = 0.0F;
        model.rightLeg.yaw = 0.0F;
        model.rightLeg.pitch = 0.0F;
        model.rightLeg.roll = 0.0F;
        model.rightLeg.bendAxis = 0.0F;
        model.rightLeg.bend = 0.0F;

        model.leftLeg.x = 1.9F;
        model.leftLeg.y = 12.0F;
        model.leftLeg.z = 0.0F;
        model.leftLeg.yaw = 0.0F;
        model.leftLeg.pitch = 0.0F;
        model.leftLeg.roll = 0.0F;
        model.leftLeg.bendAxis = 0.0F;
        model.leftLeg.bend = 0.0F;
    }

    /** Prints each body part's axis values for the default and the slim player model; where the two differ, both values are printed. */
    private static void printPoseDiff() {
        // These maps are only used for lookup, so output order comes from the loops over
        // BodyPart.ALL and PoseAxis.ALL. A missing entry would print as "null" through string
        // concatenation.
        Map<BodyPart, String> partNames = new HashMap<>();
        partNames.put(BodyPart.HEAD, headName());
        partNames.put(BodyPart.TORSO, torsoName());
        partNames.put(BodyPart.LEFT_ARM, leftArmName());
        partNames.put(BodyPart.RIGHT_ARM, rightArmName());
        partNames.put(BodyPart.LEFT_LEG, leftLegName());
        partNames.put(BodyPart.RIGHT_LEG, rightLegName());

        Map<PoseAxis, String> axisNames = new HashMap<>();
        axisNames.put(PoseAxis.X,         xAxisName());
        axisNames.put(PoseAxis.Y,         yAxisName());
        axisNames.put(PoseAxis.Z,         zAxisName());
        axisNames.put(PoseAxis.YAW,       yawName());
        axisNames.put(PoseAxis.PITCH,     pitchName());
        axisNames.put(PoseAxis.ROLL,      rollName());
        axisNames.put(PoseAxis.BEND_AXIS, bendAxisName());
        axisNames.put(PoseAxis.BEND,      bendName());

        System.out.println(headerLine());
        System.out.println(headerDetailLine());

        // Needs a running client, because the layer set comes from the client singleton's render
        // manager.
        ModelLoader.LayerSet layers = Client.getInstance().getRenderManager().getModelLayers();
        PlayerModel<?> player = new PlayerModel<>(layers.bake(ModelLayer.PLAYER), false);
        PlayerModel<?> slimPlayer = new PlayerModel<>(layers.bake(ModelLayer.PLAYER_SLIM), true);

        for (BodyPart part : BodyPart.ALL)
            for (PoseAxis axis : PoseAxis.ALL) {
                // dst is the part on the default model and src the same part on the slim model;
                // the part lookup is repeated for each axis.
                ModelPart dst = part.getter.apply(player);
                ModelPart src = part.getter.apply(slimPlayer);
                float dVal = axis.getter.apply(dst);
                float sVal = axis.getter.apply(src);
                // Primitive != treats 0.0F and -0.0F as equal, and a NaN on either side always
                // counts as a difference. The slim value goes first to match buildDiffLine's
                // parameter order.
                String line = (dVal != sVal)
                    ? buildDiffLine(partNames.get(part), axisNames.get(axis), sVal, dVal)
                    : buildAxisLine(partNames.get(part), axisNames.get(axis), dVal);
                System.out.println(line);
            }

        System.out.println(footerLine());
        System.out.println(footerDetailLine());
    }

    /**
     * Joins prefix, part label, separator, axis label, slim value, a middle piece, default value
     * and suffix. Floats go through Float.toString, so 2.5F appears as "2.5".
     */
    private static String buildDiffLine(String part, String axis, float slimVal, float defaultVal) {
        return linePrefix() + part + partSeparator() + axis + diffSeparator() + slimVal + diffMiddle() + defaultVal + lineSuffix();
    }

    /**
     * Same layout as buildDiffLine but with a single value and its own separator, used when both
     * models agree.
     */
    private static String buildAxisLine(String part, String axis, float val) {
        return linePrefix() + part + partSeparator() + axis + valueSeparator() + val + lineSuffix();
    }

    /**
     * Returns eight bytes per input long, least significant byte first, after XORing each long
     * with the same mask. Example: longs {0x0102L} with mask 0xFFL gives 0x01FD, so out starts
     * 0xFD, 0x01 and the other six bytes are 0. An empty array gives an empty result.
     */
    private static byte[] decodeBytes(long[] longs, long mask) {
        byte[] out = new byte[longs.length * Long.BYTES];
        for (int i = 0; i < longs.length; i++)
            for (int j = 0; j < Long.BYTES; j++)
                out[i * Long.BYTES + j] = (byte) (((longs[i] ^ mask) >>> (j * Byte.SIZE)) & 0xFF);
        return out;
    }

    private static String headName() {
        // Decodes one long, keeps its first four bytes and builds the label from them. Most of the
        // label helpers below follow this pattern with their own constants and lengths.
        return new String(Arrays.copyOf(decodeBytes(new long[] { 6081987241526189454L }, 6081987242132322534L), 4), 0, 4);
    }
    private static String torsoName() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { -1099656815523367181L }, -1099656816217810543L), 4), 0, 4);
    }
    private static String leftArmName() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { -2546922563813053858L }, -2536950263066357966L), 7), 0, 7);
    }
    private static String rightArmName() {
        // Unlike the truncating helpers, this turns all eight decoded bytes into the string, so
        // any trailing bytes become characters too.
        return new String(decodeBytes(new long[] { -7222067594814374935L }, -669823870724877669L)                 );
    }
    private static String leftLegName() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { -1274850297636459820L }, -1285294849767665736L), 7), 0, 7);
    }
    private static String rightLegName() {
        return new String(decodeBytes(new long[] { -8592370312499234053L }, -1178666785046948983L)                 );
    }
    private static String xAxisName() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { -8691410769330560695L }, -8691410769330560719L), 1), 0, 1);
    }
    private static String yAxisName() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { -7602580221681505791L }, -7602580221681505672L), 1), 0, 1);
    }
    private static String zAxisName() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { -6157392658234310283L }, -6157392658234310385L), 1), 0, 1);
    }
    private static String yawName() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { 8593241355394090511L }, 8593241354649818230L), 4), 0, 4);
    }
    private static String pitchName() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { 1798442544392643141L }, 1798442545124372541L), 4), 0, 4);
    }
    private static String rollName() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { 5574581819285889018L }, 5574581820555365760L), 4), 0, 4);
    }
    private static String bendAxisName() {
        // As in rightArmName, all eight decoded bytes are kept.
        return new String(decodeBytes(new long[] { 7813440784008550186L }, 2235917091197645384L)                 );
    }
    private static String bendName() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { 36022157053166542L }, 36022158733665964L), 4), 0, 4);
    }
    private static String headerLine() {
        // Multi-long helpers use one mask for every long; here three longs give 24 bytes, and the
        // first 23 are kept.
        return new String(Arrays.copyOf(decodeBytes(new long[] { -4935126962539428795L, -5942247465168675061L, -3921522393592263921L }, -3897999302038738070L), 23), 0, 23);
    }
    private static String headerDetailLine() {
        // Eight longs give 64 bytes, of which 63 are kept.
        return new String(Arrays.copyOf(decodeBytes(new long[] { 3638434613617935514L, 3325928163237220510L, 371338091919365507L, 3677829036784867215L, 7580472996356153227L, 3320067774581956026L, 3206013551112148110L, 4694178256904639877L }, 4710257689367458282L), 63), 0, 63);
    }
    private static String footerLine() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { 7552703316871948396L }, 7552703316871948305L), 1), 0, 1);
    }
    private static String footerDetailLine() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { -7234511430279313412L, -8245009642351518542L, -1586194859013191498L }, -1586194736982333229L), 21), 0, 21);
    }
    private static String linePrefix() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { -8228173032595956953L }, -8223075537170188754L), 7), 0, 7);
    }
    private static String partSeparator() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { 8323949214581300428L }, 8323949214581300450L), 1), 0, 1);
    }
    private static String diffSeparator() {
        // Two longs decode to sixteen bytes, and all of them go into the string.
        return new String(decodeBytes(new long[] { -7662283756798816203L, -2742589338405659077L }, -445999392384422635L)                 );
    }
    private static String diffMiddle() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { -2401868306201812378L }, -2401868305663507936L), 4), 0, 4);
    }
    private static String lineSuffix() {
        // Keeps two of the eight decoded bytes.
        return new String(Arrays.copyOf(decodeBytes(new long[] { 8831273432207049190L }, 8831273432207063712L), 2), 0, 2);
    }
    private static String valueSeparator() {
        return new String(Arrays.copyOf(decodeBytes(new long[] { -8653882835247484331L }, -8653882835249590411L), 3), 0, 3);
    }

    public static int sentinel;
}
