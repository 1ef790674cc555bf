// Stand-in for the host game's shulker model: base, lid and head, in that field order.
package app.render;

/**
 * Defines lid, base and head on a 64 by 64 texture, then fetches each part by name.
 */
public class ShulkerModel<T extends Entity> extends LayerModel<T> {
    public final ModelPart base;
    public final ModelPart lid;
    public final ModelPart head;

    public ShulkerModel(ModelPart root) {
        super(root);
        this.base = root.getChild("base");
        this.lid = root.getChild("lid");
        this.head = root.getChild("head");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("lid", CubeListBuilder.create().addBox(-8, -16, -8, 16, 12, 16), PartPose.offset(0, 24, 0));
        root.addOrReplaceChild("base", CubeListBuilder.create().texOffs(0, 28).addBox(-8, -8, -8, 16, 8, 16), PartPose.offset(0, 24, 0));
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 52).addBox(-3, 0, -3, 6, 6, 6), PartPose.offset(0, 12, 0));
        return LayerDefinition.create(mesh, 64, 64);
    }
}
