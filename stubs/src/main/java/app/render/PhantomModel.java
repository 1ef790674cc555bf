// Stand-in for the host game's phantom model: a body with head, two wings and a tail; wings flap with age.
package app.render;

/**
 * All phantoms flap in step here, because the library's model also adds a per-entity tick offset
 * to the age.
 */
public class PhantomModel<T extends Entity> extends LayerModel<T> {
    private final ModelPart leftWing;
    private final ModelPart rightWing;
    private final ModelPart tail;

    public PhantomModel(ModelPart root) {
        super(root);
        ModelPart body = root.getChild("body");
        this.leftWing = body.getChild("left_wing");
        this.rightWing = body.getChild("right_wing");
        this.tail = body.getChild("tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition body = mesh.getRoot().addOrReplaceChild("body", CubeListBuilder.create().addBox(-3, -2, -8, 5, 3, 9), PartPose.offset(0, 22, 0));
        body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 16).addBox(-4, -2, -5, 7, 3, 5), PartPose.offset(0, 1, -7));
        body.addOrReplaceChild("left_wing", CubeListBuilder.create().texOffs(23, 12).addBox(0, 0, 0, 6, 2, 9), PartPose.offset(2, -2, -8));
        body.addOrReplaceChild("right_wing", CubeListBuilder.create().texOffs(23, 12).mirror().addBox(-6, 0, 0, 6, 2, 9), PartPose.offset(-3, -2, -8));
        body.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(3, 20).addBox(-2, 0, 0, 3, 2, 6), PartPose.offset(0, -2, 1));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float flap = (float) Math.cos(ageInTicks * 0.25F) * 0.5F;
        leftWing.zRot = flap;
        rightWing.zRot = -flap;
        tail.xRot = -flap * 0.2F;
    }
}
