/*
 * An entity model of a box body with nine hanging tentacles that sway over time. createBodyLayer
 * builds the mesh: the body cube and nine tentacle boxes on a 3×3 grid, with lengths drawn from a
 * Random seeded from a masked key, so every call yields the same lengths. The constructor looks
 * the tentacles up by the names tentacleName produces, and setupAnim swings each one about x with
 * a phase set by its index.
 */
package app.render;

import java.util.Random;

public class TentacleModel<T extends Entity> extends EntityModel<T> {
	// the model's dimensions are stored as XOR-masked float bits
	static {
		swaySpeed = -1496745572018015848L;
		swayScale = -1496745572022917937L;
		tentacleY = -5974258627182383634L;
		tentacleWidth = 5974258627161088291L;
		spreadRadius = -5974258627171589853L;
		spreadOffset = -5974258629149204189L;
		spreadScale = -5974258629157592797L;
		randomSeed = -5974258628234844321L;
		bodyY = -5974258627187102226L;
		bodyHeight = -5974258627186269917L;
		bodyWidth = 5974258629149188387L;

		swayOffset = -1496745572014529329L;
	}

	public static volatile long bodyWidth, bodyHeight, bodyY, randomSeed, spreadScale, spreadOffset, spreadRadius, tentacleWidth, tentacleY, swayScale, swaySpeed, swayOffset;

	private final ModelPart root;
	private final ModelPart[] tentacles = new ModelPart[9];

	public TentacleModel(ModelPart root) {
		this.root = root;
		// The names must match those used in createBodyLayer, because each tentacle is fetched by
		// name.
		for (int i = 0; i < this.tentacles.length; i++) this.tentacles[i] = root.getChild(tentacleName(i));
	}

	private static String tentacleName(int i) {
		return "tentacle" + i;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.getRoot();
		root.addOrReplaceChild("body", CubeListBuilder.create()
						.texOffs(0, 0).addBox(Float.intBitsToFloat((int) (bodyWidth ^ 0xAD172B6E3BBFE123L)), Float.intBitsToFloat((int) (bodyWidth ^ 0xAD172B6E3BBFE123L)), Float.intBitsToFloat((int) (bodyWidth ^ 0xAD172B6E3BBFE123L)),
								Float.intBitsToFloat((int) (bodyHeight ^ 0xAD172B6E3BBFE123L)), Float.intBitsToFloat((int) (bodyHeight ^ 0xAD172B6E3BBFE123L)), Float.intBitsToFloat((int) (bodyHeight ^ 0xAD172B6E3BBFE123L))),
				PartPose.offset(0.0F, Float.intBitsToFloat((int) (bodyY ^ 0xAD172B6E3BBFE123L)), 0.0F));

		Random random = new Random(randomSeed ^ 0xAD172B6E3BBFE123L);
		for (int i = 0; i < 9; i++) {
			// Column is i % 3 and row is i / 3. Odd rows are shifted by the masked spread scale;
			// for example, i = 4 is column 1, row 1, and gets the shift.
			float x = ((i % 3 - i / 3 % 2 * Float.intBitsToFloat((int) (spreadScale ^ 0xAD172B6E3BBFE123L)) + Float.intBitsToFloat((int) (spreadOffset ^ 0xAD172B6E3BBFE123L))) / (2F) * 2F - 1F) * Float.intBitsToFloat((int) (spreadRadius ^ 0xAD172B6E3BBFE123L));
			// z depends only on the row, 0 to 2, scaled by the same spread radius as x.
			float z = ((i / 3) / (2F) * 2F - 1F) * Float.intBitsToFloat((int) (spreadRadius ^ 0xAD172B6E3BBFE123L));
			// Tentacle lengths range from 8 to 14 inclusive.
			int length = random.nextInt(7) + 8;
			root.addOrReplaceChild(tentacleName(i), CubeListBuilder.create().texOffs(0, 0).addBox(Float.intBitsToFloat((int) (tentacleWidth ^ 0xAD172B6E3BBFE123L)), 0.0F, Float.intBitsToFloat((int) (tentacleWidth ^ 0xAD172B6E3BBFE123L)), 2.0F, length, 2.0F), PartPose.offset(x, Float.intBitsToFloat((int) (tentacleY ^ 0xAD172B6E3BBFE123L)), z));
		}
		// The texture sheet is 64 by 32 pixels.
		return LayerDefinition.create(mesh, 64, 32);
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		for (int i = 0; i < this.tentacles.length; i++) {
			// Adding i to the sine phase staggers the swing, so neighbouring tentacles move out of
			// step.
			this.tentacles[i].xRot = Float.intBitsToFloat((int) (swayScale ^ 0xEB3A7DD52A23A802L)) * AnimConstants.sin(ageInTicks * Float.intBitsToFloat((int) (swaySpeed ^ 0xEB3A7DD52A23A802L)) + i) + Float.intBitsToFloat((int) (swayOffset ^ 0xEB3A7DD52A23A802L));
		}
	}

	@Override
	public ModelPart root() {
		return this.root;
	}
}
