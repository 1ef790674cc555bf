/*
 * Defines the part tree of a four-legged model with a head group, tail, saddle pieces and paired
 * adult and baby legs, and poses that tree each frame. createBodyMesh builds the named parts, and
 * the constructor looks them up again by the same names and parents. setupAnim switches the saddle
 * pieces on and off, while prepareMobModel reads the entity's rotations and stand, eat and mouth
 * amounts and blends them into head, body, leg and tail poses. Nearly every non-literal number is
 * decoded from a public static volatile long: it is XORed with a mask chosen per method, narrowed
 * to its low 32 bits and reinterpreted as float bits. Those fields are therefore shared state for
 * both geometry and animation, and setupAnim and prepareMobModel both write body.y.
 */
package app.render;

import com.google.common.collect.ImmutableList;

/**
 * The type bound lets the animation methods call the entity's saddle, vehicle, eating, standing,
 * mouth, tail counter and baby queries. Adult and baby legs both exist in every instance, and only
 * their visible flags decide which set is drawn.
 */
public class HorseModel<T extends AbstractHorse> extends AgeableListModel<T> {
    // Angles in radians: 125, 60, 45, 30 and 15 degrees
    private static final float ANGLE_125 = 2.1816616F;
    private static final float ANGLE_60 = 1.0471976F;
    private static final float ANGLE_45 = 0.7853982F;
    private static final float ANGLE_30 = 0.5235988F;
    private static final float ANGLE_15 = 0.2617994F;
    /**
     * Names of parts that createBodyMesh adds and the constructor looks up, so both use the same
     * name.
     */
    protected static final String HEAD_PARTS = "head_parts";
    /**
     * The baby legs are added under the root, SADDLE under body, and the last six names under
     * head_parts. The constructor's getChild calls must use those same parents, or the lookups
     * will not find the parts.
     */
    private static final String LEFT_HIND_BABY_LEG = "left_hind_baby_leg";
    private static final String RIGHT_HIND_BABY_LEG = "right_hind_baby_leg";
    private static final String LEFT_FRONT_BABY_LEG = "left_front_baby_leg";
    private static final String RIGHT_FRONT_BABY_LEG = "right_front_baby_leg";
    private static final String SADDLE = "saddle";
    private static final String LEFT_SADDLE_MOUTH = "left_saddle_mouth";
    private static final String LEFT_SADDLE_LINE = "left_saddle_line";
    private static final String RIGHT_SADDLE_MOUTH = "right_saddle_mouth";
    private static final String RIGHT_SADDLE_LINE = "right_saddle_line";
    private static final String HEAD_SADDLE = "head_saddle";
    private static final String MOUTH_SADDLE_WRAP = "mouth_saddle_wrap";
    /**
     * Root child that holds the body box and parents the tail and saddle. prepareMobModel writes
     * its xRot and y, and setupAnim also writes its y.
     */
    protected final ModelPart body;
    /**
     * Parent of head, mane, upper mouth and every head-side saddle piece. It is the only part
     * getHeadParts returns, so those children are reached only through it.
     */
    protected final ModelPart headParts;
    /**
     * The adult legs are visible only when the entity is not a baby, and prepareMobModel poses
     * them every frame.
     */
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    /**
     * The baby legs are built with a y-extended deformation and shown only for babies. They have
     * no pose logic of their own and copy the adult legs each frame.
     */
    private final ModelPart rightHindBabyLeg;
    private final ModelPart leftHindBabyLeg;
    private final ModelPart rightFrontBabyLeg;
    private final ModelPart leftFrontBabyLeg;
    /**
     * Looked up under body, not the root. prepareMobModel recomputes its y, z, xRot and yRot every
     * frame.
     */
    private final ModelPart tail;
    /**
     * Visible whenever the entity is saddled, whether or not it is ridden.
     */
    private final ModelPart[] saddleParts;
    /**
     * Visible only while the entity is both saddled and carrying a passenger.
     */
    private final ModelPart[] ridingParts;

    // XOR-masked float bit patterns, decoded with Float.intBitsToFloat at each use
    public static volatile long poseParam01;
    /**
     * These fields are grouped by the method that decodes them. poseParam01 to 04 feed the
     * constructor, 05 to 45 createBodyMesh, 46 setupAnim, and 47 to 74 prepareMobModel, and each
     * group uses its own mask. The fields are public and not final, so any assignment changes what
     * every later call decodes, because nothing is cached.
     */
    public static volatile long poseParam02;
    public static volatile long poseParam03;
    public static volatile long poseParam04;
    public static volatile long poseParam05;
    public static volatile long poseParam06;
    public static volatile long poseParam07;
    public static volatile long poseParam08;
    public static volatile long poseParam09;
    public static volatile long poseParam10;

    public static volatile long poseParam11;
    public static volatile long poseParam12;
    public static volatile long poseParam13;
    public static volatile long poseParam14;
    public static volatile long poseParam15;
    public static volatile long poseParam16;
    public static volatile long poseParam17;
    public static volatile long poseParam18;
    public static volatile long poseParam19;
    public static volatile long poseParam20;

    public static volatile long poseParam21;
    public static volatile long poseParam22;
    public static volatile long poseParam23;
    public static volatile long poseParam24;
    public static volatile long poseParam25;
    public static volatile long poseParam26;
    public static volatile long poseParam27;
    public static volatile long poseParam28;
    public static volatile long poseParam29;
    public static volatile long poseParam30;

    public static volatile long poseParam31;
    public static volatile long poseParam32;
    public static volatile long poseParam33;
    public static volatile long poseParam34;
    public static volatile long poseParam35;
    public static volatile long poseParam36;
    public static volatile long poseParam37;
    public static volatile long poseParam38;
    public static volatile long poseParam39;
    public static volatile long poseParam40;

    public static volatile long poseParam41;
    public static volatile long poseParam42;
    public static volatile long poseParam43;
    public static volatile long poseParam44;
    public static volatile long poseParam45;
    public static volatile long poseParam46;
    public static volatile long poseParam47;
    public static volatile long poseParam48;
    public static volatile long poseParam49;
    public static volatile long poseParam50;

    public static volatile long poseParam51;
    public static volatile long poseParam52;
    public static volatile long poseParam53;
    public static volatile long poseParam54;
    public static volatile long poseParam55;
    public static volatile long poseParam56;
    public static volatile long poseParam57;
    public static volatile long poseParam58;
    public static volatile long poseParam59;
    public static volatile long poseParam60;

    public static volatile long poseParam61;
    public static volatile long poseParam62;
    public static volatile long poseParam63;
    public static volatile long poseParam64;
    public static volatile long poseParam65;
    public static volatile long poseParam66;
    public static volatile long poseParam67;
    public static volatile long poseParam68;
    public static volatile long poseParam69;
    public static volatile long poseParam70;

    public static volatile long poseParam71;
    public static volatile long poseParam72;
    public static volatile long poseParam73;
    /**
     * poseParam74 is the only field given a value in its declaration, and it is used only for the
     * baby body height at the end of prepareMobModel.
     */
    public static volatile long poseParam74 = 7415251363496365713L;

    static {
        // Static initializers run in textual order, so this block runs after the poseParam74
        // initializer. It fills the other fields once, from 73 down to 01, when the class is
        // initialized, before any constructor or createBodyMesh call can read them.
        poseParam73 = 7415251362926129519L;
        poseParam72 = -7415251362920644004L;
        poseParam71 = 7415251362918842972L;
        poseParam70 = 7415251362923037276L;
        poseParam69 = -7415251363476256562L;
        poseParam68 = 7415251363495559772L;
        poseParam67 = -7415251362926935460L;
        poseParam66 = 7415251363491365468L;
        poseParam65 = 7415251362924714950L;
        poseParam64 = -7415251363488379513L;
        poseParam63 = 7415251363496608348L;
        poseParam62 = -7415251362922741156L;
        poseParam61 = 7415251363477185028L;
        poseParam60 = 7415251362914781390L;
        poseParam59 = 7415251362886094481L;
        poseParam58 = 7415251362919648913L;
        poseParam57 = 7415251363473083783L;
        poseParam56 = 7415251362925563465L;
        poseParam55 = 7415251362923169998L;
        poseParam54 = -7415251362918546852L;
        poseParam53 = 7415251363485074012L;
        poseParam52 = 7415251362907937734L;
        poseParam51 = 7415251362911260305L;
        poseParam50 = 7415251362902871697L;
        poseParam49 = -7415251362903866788L;
        poseParam48 = 7415251363503948380L;
        poseParam47 = 7415251362881779817L;
        poseParam46 = -40080933219804128L;
        poseParam45 = 5747153178900430035L;
        poseParam44 = 5747153178206264719L;
        poseParam43 = 5747153178922504160L;
        poseParam42 = -5747153178911964371L;
        poseParam41 = -5747153178924547283L;
        poseParam40 = 5747153178906372486L;
        poseParam39 = 5747153178281428338L;
        poseParam38 = -5747153178286577274L;
        poseParam37 = -5747153178911125536L;
        poseParam36 = -5747153178274639904L;
        poseParam35 = 5747153178918309856L;
        poseParam34 = -5747153178286174240L;
        poseParam33 = 5747153178294407136L;
        poseParam32 = -5747153178285125664L;
        poseParam31 = 5747153178291207379L;
        poseParam30 = 5747153178910969824L;
        poseParam29 = -5747153178271494176L;
        poseParam28 = 5747153178290260046L;
        poseParam27 = 5747153178913066976L;
        poseParam26 = -5747153178265202720L;
        poseParam25 = -5747153178284089844L;
        poseParam24 = 5747153178290212832L;
        poseParam23 = -5747153178277785632L;
        poseParam22 = 5747153178916212704L;
        poseParam21 = 5747153178906775520L;
        poseParam20 = -5747153178911521422L;
        poseParam19 = 5747153178923552736L;
        poseParam18 = -5747153178279882784L;
        poseParam17 = -5747153178269397024L;
        poseParam16 = -5747153178281979936L;
        poseParam15 = 5747153178902581216L;
        poseParam14 = 5747153178915164128L;
        poseParam13 = 5747153178902527187L;
        poseParam12 = -5747153178284077088L;
        poseParam11 = -5747153178276737056L;
        poseParam10 = -5747153178874215635L;
        poseParam09 = -5747153178268348448L;
        poseParam08 = -5747153178275688480L;
        poseParam07 = 5747153178927222752L;
        poseParam06 = 5747153178919358432L;
        poseParam05 = 5747153178908872672L;
        poseParam04 = 3875382335256129105L;
        poseParam03 = 3875382335231583267L;
        poseParam02 = 3875382337236498986L;
        poseParam01 = 3875382335258130379L;
    }

    public HorseModel(ModelPart root) {
        // Each decode XORs the stored long with 0x35C81FB3C463EE51L, keeps the low 32 bits through
        // the int cast and reinterprets them as a float; the trailing ^ 0 leaves the bits
        // unchanged. The super call must be the first statement, so the decodes sit inline here.
        // The literal 2.0F is passed between the third and fourth decoded values.
        super(true, Float.intBitsToFloat(((int) (poseParam01 ^ 0x35C81FB3C463EE51L)) ^ 0), Float.intBitsToFloat(((int) (poseParam02 ^ 0x35C81FB3C463EE51L)) ^ 0), Float.intBitsToFloat(((int) (poseParam03 ^ 0x35C81FB3C463EE51L)) ^ 0), 2.0F, Float.intBitsToFloat(((int) (poseParam04 ^ 0x35C81FB3C463EE51L)) ^ 0));
        // Every lookup assumes root was built from createBodyMesh, with the same names under the
        // same parents. body and headParts are assigned before any of their children are read.
        this.body = root.getChild("body");
        this.headParts = root.getChild(HEAD_PARTS);
        this.rightHindLeg = root.getChild("right_hind_leg");
        this.leftHindLeg = root.getChild("left_hind_leg");
        this.rightFrontLeg = root.getChild("right_front_leg");
        this.leftFrontLeg = root.getChild("left_front_leg");
        this.rightHindBabyLeg = root.getChild(RIGHT_HIND_BABY_LEG);
        this.leftHindBabyLeg = root.getChild(LEFT_HIND_BABY_LEG);
        this.rightFrontBabyLeg = root.getChild(RIGHT_FRONT_BABY_LEG);
        this.leftFrontBabyLeg = root.getChild(LEFT_FRONT_BABY_LEG);
        // This line reads the body field, so it has to stay after the body assignment above.
        this.tail = this.body.getChild("tail");
        // The saddle pieces are held only in locals and then in the two arrays below, so no field
        // refers to any of them individually.
        ModelPart saddle = this.body.getChild(SADDLE);
        ModelPart leftSaddleMouth = this.headParts.getChild(LEFT_SADDLE_MOUTH);
        ModelPart rightSaddleMouth = this.headParts.getChild(RIGHT_SADDLE_MOUTH);
        ModelPart leftSaddleLine = this.headParts.getChild(LEFT_SADDLE_LINE);
        ModelPart rightSaddleLine = this.headParts.getChild(RIGHT_SADDLE_LINE);
        ModelPart headSaddle = this.headParts.getChild(HEAD_SADDLE);
        ModelPart mouthSaddleWrap = this.headParts.getChild(MOUTH_SADDLE_WRAP);
        // The saddle lines are left out here on purpose. They are only drawn while ridden and are
        // kept in ridingParts.
        this.saddleParts = new ModelPart[]{saddle, leftSaddleMouth, rightSaddleMouth, headSaddle, mouthSaddleWrap};
        this.ridingParts = new ModelPart[]{leftSaddleLine, rightSaddleLine};
    }

    /**
     * Builds a new, unbaked tree on every call from the current values of poseParam05 to
     * poseParam45. The deformation argument inflates most boxes. The body, saddle, head saddle,
     * mouth wrap and ears take their own fixed CubeDeformation, and the head_parts box takes none,
     * so those parts ignore the caller's deformation.
     */
    public static MeshDefinition createBodyMesh(CubeDeformation deformation) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Every decode in this method uses the mask 0xB03E02A2123ECFE0L. One field can feed
        // several numbers; here poseParam08 supplies two box dimensions. Changing a field
        // therefore moves every dimension that reads it.
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 32).addBox(Float.intBitsToFloat(((int) (poseParam05 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam06 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam07 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam08 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam08 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam09 ^ 0xB03E02A2123ECFE0L)) ^ 0), new CubeDeformation(Float.intBitsToFloat(((int) (poseParam10 ^ 0xB03E02A2123ECFE0L)) ^ 0))), PartPose.offset(0.0F, Float.intBitsToFloat(((int) (poseParam11 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam12 ^ 0xB03E02A2123ECFE0L)) ^ 0)));
        // head_parts is a root child, so it is posed apart from the body. Its y offset reuses
        // poseParam16, which also supplies several box sizes and the left leg x offsets below.
        PartDefinition headParts = root.addOrReplaceChild(HEAD_PARTS, CubeListBuilder.create().texOffs(0, 35).addBox(Float.intBitsToFloat(((int) (poseParam13 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam14 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam15 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam17 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam18 ^ 0xB03E02A2123ECFE0L)) ^ 0)), PartPose.offsetAndRotation(0.0F, Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam19 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam20 ^ 0xB03E02A2123ECFE0L)) ^ 0), 0.0F, 0.0F));
        // The head is kept in a local because the two ears are added under it at the end of this
        // method.
        PartDefinition head = headParts.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 13).addBox(Float.intBitsToFloat(((int) (poseParam21 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam22 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam15 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam23 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam12 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam18 ^ 0xB03E02A2123ECFE0L)) ^ 0), deformation), PartPose.ZERO);
        headParts.addOrReplaceChild("mane", CubeListBuilder.create().texOffs(56, 36).addBox(Float.intBitsToFloat(((int) (poseParam24 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam22 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam25 ^ 0xB03E02A2123ECFE0L)) ^ 0), 2.0F, Float.intBitsToFloat(((int) (poseParam26 ^ 0xB03E02A2123ECFE0L)) ^ 0), 2.0F, deformation), PartPose.ZERO);
        headParts.addOrReplaceChild("upper_mouth", CubeListBuilder.create().texOffs(0, 25).addBox(Float.intBitsToFloat(((int) (poseParam15 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam22 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam27 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam12 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam12 ^ 0xB03E02A2123ECFE0L)) ^ 0), deformation), PartPose.ZERO);
        // The four adult legs share one texture offset and box size. Left legs differ from right
        // legs in x origin (poseParam21 versus poseParam24) and x offset (poseParam16 versus
        // poseParam30). Hind legs differ from front legs in z origin (poseParam24 versus
        // poseParam31) and z offset (poseParam18 versus poseParam19). mirror() is applied to every
        // left leg and to no right leg.
        CubeListBuilder leftHindLegBuilder = CubeListBuilder.create().texOffs(48, 21).mirror();
        root.addOrReplaceChild("left_hind_leg", leftHindLegBuilder.addBox(Float.intBitsToFloat(((int) (poseParam21 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam28 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam24 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam11 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), deformation), PartPose.offset(Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam29 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam18 ^ 0xB03E02A2123ECFE0L)) ^ 0)));
        root.addOrReplaceChild("right_hind_leg", CubeListBuilder.create().texOffs(48, 21).addBox(Float.intBitsToFloat(((int) (poseParam24 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam28 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam24 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam11 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), deformation), PartPose.offset(Float.intBitsToFloat(((int) (poseParam30 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam29 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam18 ^ 0xB03E02A2123ECFE0L)) ^ 0)));
        root.addOrReplaceChild("left_front_leg", CubeListBuilder.create().texOffs(48, 21).mirror().addBox(Float.intBitsToFloat(((int) (poseParam21 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam28 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam31 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam11 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), deformation), PartPose.offset(Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam29 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam19 ^ 0xB03E02A2123ECFE0L)) ^ 0)));
        root.addOrReplaceChild("right_front_leg", CubeListBuilder.create().texOffs(48, 21).addBox(Float.intBitsToFloat(((int) (poseParam24 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam28 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam31 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam11 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), deformation), PartPose.offset(Float.intBitsToFloat(((int) (poseParam30 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam29 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam19 ^ 0xB03E02A2123ECFE0L)) ^ 0)));
        // Extends the caller's deformation only along y, by the poseParam32 amount. Each baby leg
        // repeats its adult counterpart's box and offset arguments exactly, so the two sets differ
        // only in this vertical growth.
        CubeDeformation babyLegDeformation = deformation.extend(0.0F, Float.intBitsToFloat(((int) (poseParam32 ^ 0xB03E02A2123ECFE0L)) ^ 0), 0.0F);
        root.addOrReplaceChild(LEFT_HIND_BABY_LEG, CubeListBuilder.create().texOffs(48, 21).mirror().addBox(Float.intBitsToFloat(((int) (poseParam21 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam28 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam24 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam11 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), babyLegDeformation), PartPose.offset(Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam29 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam18 ^ 0xB03E02A2123ECFE0L)) ^ 0)));
        root.addOrReplaceChild(RIGHT_HIND_BABY_LEG, CubeListBuilder.create().texOffs(48, 21).addBox(Float.intBitsToFloat(((int) (poseParam24 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam28 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam24 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam11 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), babyLegDeformation), PartPose.offset(Float.intBitsToFloat(((int) (poseParam30 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam29 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam18 ^ 0xB03E02A2123ECFE0L)) ^ 0)));
        root.addOrReplaceChild(LEFT_FRONT_BABY_LEG, CubeListBuilder.create().texOffs(48, 21).mirror().addBox(Float.intBitsToFloat(((int) (poseParam21 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam28 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam31 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam11 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), babyLegDeformation), PartPose.offset(Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam29 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam19 ^ 0xB03E02A2123ECFE0L)) ^ 0)));
        root.addOrReplaceChild(RIGHT_FRONT_BABY_LEG, CubeListBuilder.create().texOffs(48, 21).addBox(Float.intBitsToFloat(((int) (poseParam24 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam28 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam31 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam11 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), babyLegDeformation), PartPose.offset(Float.intBitsToFloat(((int) (poseParam30 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam29 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam19 ^ 0xB03E02A2123ECFE0L)) ^ 0)));
        // Added under body to match the constructor's body.getChild("tail"). The 2.0F z offset
        // equals the value prepareMobModel computes for tail.z when limbSwingAmount is 0 (2.0 + 0
        // × 2.0).
        body.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(42, 36).addBox(Float.intBitsToFloat(((int) (poseParam33 ^ 0xB03E02A2123ECFE0L)) ^ 0), 0.0F, 0.0F, Float.intBitsToFloat(((int) (poseParam34 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam29 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), deformation), PartPose.offsetAndRotation(0.0F, Float.intBitsToFloat(((int) (poseParam05 ^ 0xB03E02A2123ECFE0L)) ^ 0), 2.0F, Float.intBitsToFloat(((int) (poseParam20 ^ 0xB03E02A2123ECFE0L)) ^ 0), 0.0F, 0.0F));
        // The saddle box shares the body box's x origin, y origin and width (poseParam05, 06 and
        // 08) but uses its own z origin, height and depth, plus its own poseParam37 deformation.
        body.addOrReplaceChild(SADDLE, CubeListBuilder.create().texOffs(26, 0).addBox(Float.intBitsToFloat(((int) (poseParam05 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam06 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam35 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam08 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam36 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam36 ^ 0xB03E02A2123ECFE0L)) ^ 0), new CubeDeformation(Float.intBitsToFloat(((int) (poseParam37 ^ 0xB03E02A2123ECFE0L)) ^ 0))), PartPose.ZERO);
        // The two saddle mouth boxes differ only in x origin: 2.0F on the left and the decoded
        // poseParam21 on the right.
        headParts.addOrReplaceChild(LEFT_SADDLE_MOUTH, CubeListBuilder.create().texOffs(29, 5).addBox(2.0F, Float.intBitsToFloat(((int) (poseParam35 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam14 ^ 0xB03E02A2123ECFE0L)) ^ 0), 1.0F, 2.0F, 2.0F, deformation), PartPose.ZERO);
        headParts.addOrReplaceChild(RIGHT_SADDLE_MOUTH, CubeListBuilder.create().texOffs(29, 5).addBox(Float.intBitsToFloat(((int) (poseParam21 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam35 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam14 ^ 0xB03E02A2123ECFE0L)) ^ 0), 1.0F, 2.0F, 2.0F, deformation), PartPose.ZERO);
        // Each saddle line box has zero x width and takes an x rotation from poseParam39. The two
        // lines differ only in x origin (poseParam38 versus poseParam40).
        headParts.addOrReplaceChild(LEFT_SADDLE_LINE, CubeListBuilder.create().texOffs(32, 2).addBox(Float.intBitsToFloat(((int) (poseParam38 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam14 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam06 ^ 0xB03E02A2123ECFE0L)) ^ 0), 0.0F, Float.intBitsToFloat(((int) (poseParam34 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam26 ^ 0xB03E02A2123ECFE0L)) ^ 0), deformation), PartPose.rotation(Float.intBitsToFloat(((int) (poseParam39 ^ 0xB03E02A2123ECFE0L)) ^ 0), 0.0F, 0.0F));
        headParts.addOrReplaceChild(RIGHT_SADDLE_LINE, CubeListBuilder.create().texOffs(32, 2).addBox(Float.intBitsToFloat(((int) (poseParam40 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam14 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam06 ^ 0xB03E02A2123ECFE0L)) ^ 0), 0.0F, Float.intBitsToFloat(((int) (poseParam34 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam26 ^ 0xB03E02A2123ECFE0L)) ^ 0), deformation), PartPose.rotation(Float.intBitsToFloat(((int) (poseParam39 ^ 0xB03E02A2123ECFE0L)) ^ 0), 0.0F, 0.0F));
        // head_saddle and mouth_saddle_wrap both take the poseParam41 deformation, so a different
        // deformation argument does not inflate them.
        headParts.addOrReplaceChild(HEAD_SADDLE, CubeListBuilder.create().texOffs(1, 1).addBox(Float.intBitsToFloat(((int) (poseParam21 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam22 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam31 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam23 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam12 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam23 ^ 0xB03E02A2123ECFE0L)) ^ 0), new CubeDeformation(Float.intBitsToFloat(((int) (poseParam41 ^ 0xB03E02A2123ECFE0L)) ^ 0))), PartPose.ZERO);
        headParts.addOrReplaceChild(MOUTH_SADDLE_WRAP, CubeListBuilder.create().texOffs(19, 0).addBox(Float.intBitsToFloat(((int) (poseParam15 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam22 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam30 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam12 ^ 0xB03E02A2123ECFE0L)) ^ 0), 2.0F, new CubeDeformation(Float.intBitsToFloat(((int) (poseParam41 ^ 0xB03E02A2123ECFE0L)) ^ 0))), PartPose.ZERO);
        // The ears go under head rather than head_parts. Both use the poseParam44 deformation and
        // differ only in x origin (poseParam42 versus poseParam45).
        head.addOrReplaceChild("left_ear", CubeListBuilder.create().texOffs(19, 16).addBox(Float.intBitsToFloat(((int) (poseParam42 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam43 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), 2.0F, Float.intBitsToFloat(((int) (poseParam34 ^ 0xB03E02A2123ECFE0L)) ^ 0), 1.0F, new CubeDeformation(Float.intBitsToFloat(((int) (poseParam44 ^ 0xB03E02A2123ECFE0L)) ^ 0))), PartPose.ZERO);
        head.addOrReplaceChild("right_ear", CubeListBuilder.create().texOffs(19, 16).addBox(Float.intBitsToFloat(((int) (poseParam45 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam43 ^ 0xB03E02A2123ECFE0L)) ^ 0), Float.intBitsToFloat(((int) (poseParam16 ^ 0xB03E02A2123ECFE0L)) ^ 0), 2.0F, Float.intBitsToFloat(((int) (poseParam34 ^ 0xB03E02A2123ECFE0L)) ^ 0), 1.0F, new CubeDeformation(Float.intBitsToFloat(((int) (poseParam44 ^ 0xB03E02A2123ECFE0L)) ^ 0))), PartPose.ZERO);
        return mesh;
    }

    /**
     * Only sets saddle-piece visibility and body.y; all limb, head and tail posing happens in
     * prepareMobModel. A passenger on an unsaddled entity shows neither the saddle pieces nor the
     * lines.
     */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean saddled = entity.isSaddled();
        boolean ridden = entity.isVehicle();

        for (ModelPart part : this.saddleParts) {
            part.visible = saddled;
        }

        for (ModelPart part : this.ridingParts) {
            part.visible = ridden && saddled;
        }

        // Decoded with its own mask, 0xFF719A9AC41ADC20L. prepareMobModel also assigns body.y (the
        // baby value or 0), so the value that remains is the one from whichever of the two methods
        // runs later.
        this.body.y = Float.intBitsToFloat(((int) (poseParam46 ^ 0xFF719A9AC41ADC20L)) ^ 0);
    }

    /**
     * Returns a new one-element immutable list. The saddle mouth pieces, lines and wraps under
     * head_parts are covered through this single part.
     */
    @Override
    public Iterable<ModelPart> getHeadParts() {
        return ImmutableList.of(this.headParts);
    }

    /**
     * Lists both adult and baby legs; which set shows is decided by the visible flags that
     * prepareMobModel sets. Tail and saddle are not listed because they are looked up as children
     * of body.
     */
    @Override
    protected Iterable<ModelPart> getBodyParts() {
        return ImmutableList.of(this.body, this.rightHindLeg, this.leftHindLeg, this.rightFrontLeg, this.leftFrontLeg, this.rightHindBabyLeg, this.leftHindBabyLeg, this.rightFrontBabyLeg, this.leftFrontBabyLeg);
    }

    /**
     * Interpolates the entity's rotations by partialTick, then blends three head poses (standing,
     * eating and neutral) weighted by standAnim, eatAnim and 1 minus the larger of the two. It
     * then poses legs and tail and copies adult leg poses onto the baby legs before switching
     * visibility. Every decode here uses the mask 0x66E843D39042425CL.
     */
    @Override
    public void prepareMobModel(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // The superclass runs first, so every assignment below replaces whatever it left in the
        // fields written here.
        super.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTick);
        // Only the difference between the head and body yaws is used below; bodyYaw has no other
        // use.
        float bodyYaw = AnimConstants.rotLerp(LivingEntity.getPrevBodyRot(entity), LivingEntity.getBodyRot(entity), partialTick);
        float headYaw = AnimConstants.rotLerp(LivingEntity.getPrevHeadRot(entity), LivingEntity.getHeadRot(entity), partialTick);
        float pitch = AnimConstants.lerp(partialTick, Entity.getPrevXRot(entity), entity.getXRot());
        float headYawDelta = headYaw - bodyYaw;
        // Entity pitch scaled into the head's pitch contribution. The same factor, poseParam47,
        // also scales both head yaw assignments below.
        float headPitch = pitch * Float.intBitsToFloat(((int) (poseParam47 ^ 0x66E843D39042425CL)) ^ 0);
        // Clamps headYawDelta to at most poseParam48 and then to at least poseParam49. Because the
        // lower check runs second, it decides the result if the bounds ever cross.
        if (headYawDelta > Float.intBitsToFloat(((int) (poseParam48 ^ 0x66E843D39042425CL)) ^ 0)) {
            headYawDelta = Float.intBitsToFloat(((int) (poseParam48 ^ 0x66E843D39042425CL)) ^ 0);
        }

        if (headYawDelta < Float.intBitsToFloat(((int) (poseParam49 ^ 0x66E843D39042425CL)) ^ 0)) {
            headYawDelta = Float.intBitsToFloat(((int) (poseParam49 ^ 0x66E843D39042425CL)) ^ 0);
        }

        // Adds a cosine bob to head pitch only when limbSwingAmount is strictly above poseParam50.
        // At or below that value, headPitch stays the interpolated pitch times poseParam47.
        if (limbSwingAmount > Float.intBitsToFloat(((int) (poseParam50 ^ 0x66E843D39042425CL)) ^ 0)) {
            headPitch += AnimConstants.cos(limbSwing * Float.intBitsToFloat(((int) (poseParam51 ^ 0x66E843D39042425CL)) ^ 0)) * Float.intBitsToFloat(((int) (poseParam52 ^ 0x66E843D39042425CL)) ^ 0) * limbSwingAmount;
        }

        // These amounts are read at partialTick and used directly as blend weights; nothing in
        // this method clamps them.
        float eatAnim = entity.getEatAnim(partialTick);
        float standAnim = entity.getStandAnim(partialTick);
        // nonStandWeight is the weight of the non-standing pose. For example, standAnim = 0.25
        // gives nonStandWeight = 0.75.
        float nonStandWeight = 1.0F - standAnim;
        // mouthAnim scales only the sin(tickTime) wobble in the neutral pitch term. The eating
        // term's wobble does not use it.
        float mouthAnim = entity.getMouthAnim(partialTick);
        // Any nonzero tail counter, positive or negative, turns on the tail swish below.
        boolean swishing = AbstractHorse.getTailCounter(entity) != 0;
        // Tick count plus partialTick gives a continuous time for the mouth wobble, the standing
        // leg cycle and the tail swish, so these move between whole ticks.
        float tickTime = Entity.getTickCount(entity) + partialTick;
        // Neutral y and z are stored first because the head y and z blends below read them back as
        // the resting term.
        this.headParts.y = Float.intBitsToFloat(((int) (poseParam53 ^ 0x66E843D39042425CL)) ^ 0);
        this.headParts.z = Float.intBitsToFloat(((int) (poseParam54 ^ 0x66E843D39042425CL)) ^ 0);
        // Reset to 0 so the body tilt blend below reduces to standAnim times the standing angle.
        // Without the reset, last frame's rotation would leak in.
        this.body.xRot = 0.0F;
        this.headParts.xRot = Float.intBitsToFloat(((int) (poseParam55 ^ 0x66E843D39042425CL)) ^ 0) + headPitch;
        // Stored value is read by the head yaw blend below as the neutral yaw, so this line must
        // stay before it.
        this.headParts.yRot = headYawDelta * Float.intBitsToFloat(((int) (poseParam47 ^ 0x66E843D39042425CL)) ^ 0);
        // In water the walk cycle runs at the poseParam50 rate instead of 1.0, which scales
        // limbSwing before the cosine. poseParam50 is also the head-bob threshold above.
        float swingSpeed = entity.isInWater() ? Float.intBitsToFloat(((int) (poseParam50 ^ 0x66E843D39042425CL)) ^ 0) : 1.0F;
        // The same legSwing drives both front legs, through frontLegSwing, and the hind legs, so
        // all walking legs share one phase source.
        float legSwing = AnimConstants.cos(swingSpeed * limbSwing * Float.intBitsToFloat(((int) (poseParam56 ^ 0x66E843D39042425CL)) ^ 0) + Float.intBitsToFloat(((int) (poseParam57 ^ 0x66E843D39042425CL)) ^ 0));
        // At limbSwingAmount = 0 this term is 0, so each front leg's angle reduces to its standing
        // term, which is also 0 when standAnim is 0.
        float frontLegSwing = legSwing * Float.intBitsToFloat(((int) (poseParam58 ^ 0x66E843D39042425CL)) ^ 0) * limbSwingAmount;
        // Neutral head pitch, weighted by 1 minus the larger of stand and eat. When either reaches
        // 1, the neutral pose contributes nothing. For example, standAnim = 0.5 and eatAnim = 0.2
        // give a weight of 0.5.
        float neutralPitch = (1.0F - Math.max(standAnim, eatAnim)) * (Float.intBitsToFloat(((int) (poseParam55 ^ 0x66E843D39042425CL)) ^ 0) + headPitch + mouthAnim * AnimConstants.sin(tickTime) * Float.intBitsToFloat(((int) (poseParam59 ^ 0x66E843D39042425CL)) ^ 0));
        // Final pitch is the sum of the standing term, the eating term and the neutral term. The
        // mouth wobble uses sin of tickTime.
        float finalPitch = standAnim * (Float.intBitsToFloat(((int) (poseParam60 ^ 0x66E843D39042425CL)) ^ 0) + headPitch) + eatAnim * (Float.intBitsToFloat(((int) (poseParam61 ^ 0x66E843D39042425CL)) ^ 0) + AnimConstants.sin(tickTime) * Float.intBitsToFloat(((int) (poseParam59 ^ 0x66E843D39042425CL)) ^ 0)) + neutralPitch;
        // Replaces the pitch stored earlier. finalPitch is built from headPitch directly, not from
        // the stored xRot.
        this.headParts.xRot = finalPitch;
        // Yaw has no eating term. With standAnim = 0.5 and eatAnim = 0.2, the standing yaw and the
        // stored neutral yaw are each weighted 0.5. With eatAnim = 1 alone, both weights are 0 and
        // the yaw becomes 0.
        this.headParts.yRot = standAnim * headYawDelta * Float.intBitsToFloat(((int) (poseParam47 ^ 0x66E843D39042425CL)) ^ 0) + (1.0F - Math.max(standAnim, eatAnim)) * this.headParts.yRot;
        // y and z use the same three weights, and standing uses poseParam62 for both. The eating z
        // term reuses poseParam54, the value stored as the neutral z above. With standAnim = 0.5
        // and eatAnim = 0.2 the weights are 0.5, 0.2 and 0.5.
        this.headParts.y = standAnim * Float.intBitsToFloat(((int) (poseParam62 ^ 0x66E843D39042425CL)) ^ 0) + eatAnim * Float.intBitsToFloat(((int) (poseParam63 ^ 0x66E843D39042425CL)) ^ 0) + (1.0F - Math.max(standAnim, eatAnim)) * this.headParts.y;
        this.headParts.z = standAnim * Float.intBitsToFloat(((int) (poseParam62 ^ 0x66E843D39042425CL)) ^ 0) + eatAnim * Float.intBitsToFloat(((int) (poseParam54 ^ 0x66E843D39042425CL)) ^ 0) + (1.0F - Math.max(standAnim, eatAnim)) * this.headParts.z;
        // Body tilts only by the standing factor. Since body.xRot was just set to 0, nonStandWeight
        // contributes nothing here.
        this.body.xRot = standAnim * Float.intBitsToFloat(((int) (poseParam64 ^ 0x66E843D39042425CL)) ^ 0) + nonStandWeight * this.body.xRot;
        // The standing hind-leg angle reuses poseParam60, the same angle added to head pitch in
        // the standing term.
        float standHindRot = standAnim * Float.intBitsToFloat(((int) (poseParam60 ^ 0x66E843D39042425CL)) ^ 0);
        // Runs off tickTime rather than limbSwing, so it keeps cycling even while limbSwing stays
        // the same.
        float standLegCycle = AnimConstants.cos(tickTime * Float.intBitsToFloat(((int) (poseParam65 ^ 0x66E843D39042425CL)) ^ 0) + Float.intBitsToFloat(((int) (poseParam57 ^ 0x66E843D39042425CL)) ^ 0));
        // Front-leg height blends from 2.0 when fully standing (standAnim = 1) to the poseParam66
        // value when standAnim = 0.
        this.leftFrontLeg.y = 2.0F * standAnim + Float.intBitsToFloat(((int) (poseParam66 ^ 0x66E843D39042425CL)) ^ 0) * nonStandWeight;
        // Front-leg z is poseParam67 when standAnim = 1 and minus poseParam68 when standAnim = 0.
        // The right front leg then copies both y and z, so the two front legs always share height
        // and depth.
        this.leftFrontLeg.z = Float.intBitsToFloat(((int) (poseParam67 ^ 0x66E843D39042425CL)) ^ 0) * standAnim - Float.intBitsToFloat(((int) (poseParam68 ^ 0x66E843D39042425CL)) ^ 0) * nonStandWeight;
        this.rightFrontLeg.y = this.leftFrontLeg.y;
        this.rightFrontLeg.z = this.leftFrontLeg.z;
        // standLegCycle and frontLegSwing enter with opposite signs in the two front legs, so the
        // legs swing out of phase both when standing and when walking.
        float leftFrontRot = (Float.intBitsToFloat(((int) (poseParam69 ^ 0x66E843D39042425CL)) ^ 0) + standLegCycle) * standAnim + frontLegSwing * nonStandWeight;
        float rightFrontRot = (Float.intBitsToFloat(((int) (poseParam69 ^ 0x66E843D39042425CL)) ^ 0) - standLegCycle) * standAnim - frontLegSwing * nonStandWeight;
        // Hind legs swing opposite each other, and the swing fades out as standing rises through
        // nonStandWeight.
        this.leftHindLeg.xRot = standHindRot - legSwing * Float.intBitsToFloat(((int) (poseParam70 ^ 0x66E843D39042425CL)) ^ 0) * limbSwingAmount * nonStandWeight;
        this.rightHindLeg.xRot = standHindRot + legSwing * Float.intBitsToFloat(((int) (poseParam70 ^ 0x66E843D39042425CL)) ^ 0) * limbSwingAmount * nonStandWeight;
        this.leftFrontLeg.xRot = leftFrontRot;
        this.rightFrontLeg.xRot = rightFrontRot;
        // Tail pitch and height grow linearly with limbSwingAmount. z is 2.0 + 2.0 ×
        // limbSwingAmount, so 0.5 gives 3.0.
        this.tail.xRot = Float.intBitsToFloat(((int) (poseParam55 ^ 0x66E843D39042425CL)) ^ 0) + limbSwingAmount * Float.intBitsToFloat(((int) (poseParam71 ^ 0x66E843D39042425CL)) ^ 0);
        this.tail.y = Float.intBitsToFloat(((int) (poseParam72 ^ 0x66E843D39042425CL)) ^ 0) + limbSwingAmount;
        this.tail.z = 2.0F + limbSwingAmount * 2.0F;
        // The else branch resets yRot to 0, so the tail does not stay at its last swish angle once
        // the counter returns to 0.
        if (swishing) {
            this.tail.yRot = AnimConstants.cos(tickTime * Float.intBitsToFloat(((int) (poseParam73 ^ 0x66E843D39042425CL)) ^ 0));
        } else {
            this.tail.yRot = 0.0F;
        }

        // The baby legs copy the adult legs' y, z and xRot, so this must run after every adult leg
        // field is final. This method never sets the adult hind legs' y and z, so the baby hind
        // legs copy whatever values those fields already hold.
        this.rightFrontBabyLeg.y = this.rightFrontLeg.y;
        this.rightFrontBabyLeg.z = this.rightFrontLeg.z;
        this.rightFrontBabyLeg.xRot = this.rightFrontLeg.xRot;
        this.leftFrontBabyLeg.y = this.leftFrontLeg.y;
        this.leftFrontBabyLeg.z = this.leftFrontLeg.z;
        this.leftFrontBabyLeg.xRot = this.leftFrontLeg.xRot;
        this.rightHindBabyLeg.y = this.rightHindLeg.y;
        this.rightHindBabyLeg.z = this.rightHindLeg.z;
        this.rightHindBabyLeg.xRot = this.rightHindLeg.xRot;
        this.leftHindBabyLeg.y = this.leftHindLeg.y;
        this.leftHindBabyLeg.z = this.leftHindLeg.z;
        this.leftHindBabyLeg.xRot = this.leftHindLeg.xRot;
        // Exactly one leg set is visible each frame, chosen by isBaby.
        boolean baby = entity.isBaby();
        this.rightHindLeg.visible = !baby;
        this.leftHindLeg.visible = !baby;
        this.rightFrontLeg.visible = !baby;
        this.leftFrontLeg.visible = !baby;
        this.rightHindBabyLeg.visible = baby;
        this.leftHindBabyLeg.visible = baby;
        this.rightFrontBabyLeg.visible = baby;
        this.leftFrontBabyLeg.visible = baby;
        // Baby body height comes from poseParam74, and adults get 0.
        this.body.y = baby ? Float.intBitsToFloat(((int) (poseParam74 ^ 0x66E843D39042425CL)) ^ 0) : 0.0F;
    }
}
