// Stand-in for the host game's simple entity model drawing one baked layer (pig, cow shapes).
package app.render;

public class LayerModel<T extends Entity> extends EntityModel<T> {
    public LayerModel(ModelPart root) {
        super(root);
    }

    /** A head, a body and four legs of the given height, on a 64 by 32 texture. */
    public static LayerDefinition createQuadruped(int legHeight) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        float top = 24 - legHeight;
        root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-4, -4, -8, 8, 8, 8), PartPose.offset(0, top - 6, -6));
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(28, 8).addBox(-5, -10, -7, 10, 16, 8), PartPose.offsetAndRotation(0, top - 5, 2, (float) Math.PI / 2, 0, 0));
        String[] legs = {"right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg"};
        for (int i = 0; i < 4; i++) {
            root.addOrReplaceChild(legs[i], CubeListBuilder.create().texOffs(0, 16).addBox(-2, 0, -2, 4, legHeight, 4), PartPose.offset(i % 2 == 0 ? -3 : 3, top, i < 2 ? 7 : -5));
        }
        return LayerDefinition.create(mesh, 64, 32);
    }
}
