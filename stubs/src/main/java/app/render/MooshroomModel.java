// Stand-in for the host game's mooshroom (cow-shaped) model.
package app.render;

public class MooshroomModel<T extends Entity> extends LayerModel<T> {
    public MooshroomModel(ModelPart root) {
        super(root);
    }
}
