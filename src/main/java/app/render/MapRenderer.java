/*
 * Draws map items, keeping one MapInstance per map id, each owning a 128x128 dynamic texture
 * registered as "map/" plus the id. markDirty and render both go through getOrCreate, which
 * creates an instance on first use or swaps in the caller's MapData, flagging it dirty when the
 * object changes. render refills and uploads the texture only when dirty, then draws a 128-unit
 * quad and each decoration as an icon from a 16-by-16 icon sheet, plus an optional name. closeAll
 * closes every texture and empties the map; close delegates to it.
 */
package app.render;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public class MapRenderer implements AutoCloseable {

	private static final ByteSource MAP_ICONS_LOCATION = new ByteSource("textures/map/map_icons.png");
	public static final TextureUploader iconsRenderType = TextureUploader.create(MAP_ICONS_LOCATION);
	private static final int WIDTH = 128;
	private static final int HEIGHT = 128;
	public final TextureManager textureManager;
	private final Int2ObjectMap<MapInstance> maps = new Int2ObjectOpenHashMap<MapInstance>();

	public MapRenderer(TextureManager textureManager) {
		this.textureManager = textureManager;
	}

	public void markDirty(int mapId, MapData mapData) {
		getOrCreate(mapId, mapData).markDirty();
	}

	public void render(PoseStack poseStack, MultiBufferSource bufferSource, int mapId, MapData mapData, boolean showDecorations, int packedLight) {
		getOrCreate(mapId, mapData).render(poseStack, bufferSource, showDecorations, packedLight);
	}

	private MapInstance getOrCreate(int mapId, MapData mapData) {
		// compute does lookup and insert in one step; the function never returns null, so entries
		// are never removed here.
		return maps.compute(mapId, (id, mapInstance) -> {
			if (mapInstance == null) {
				return new MapInstance(id, mapData);
			} else {
				mapInstance.setData(mapData);
				return mapInstance;
			}
		});
	}

	public void closeAll() {
		for (MapInstance mapInstance : this.maps.values()) {
			mapInstance.close();
		}
		this.maps.clear();
	}

	@Override
	public void close() {
		this.closeAll();
	}


	class MapInstance implements AutoCloseable {
		private MapData mapData;
		private final DynamicTexture dynamicTexture;
		private final TextureUploader renderType;
		private boolean dirty = true;

		public MapInstance(int mapId, MapData mapData) {
			this.mapData = mapData;
			this.dynamicTexture = new DynamicTexture(WIDTH, HEIGHT, true);
			this.renderType = TextureUploader.create(textureManager.register("map/" + mapId, this.dynamicTexture));
		}

		public void setData(MapData mapData) {
			// Compares references: a new object sets dirty, but the same object changed in place
			// needs markDirty; an already-set dirty stays true.
			this.dirty |= this.mapData != mapData;
			this.mapData = mapData;
		}

		public void markDirty() {
			this.dirty = true;
		}

		private void updatePixels() {
			for (int y = 0; y < HEIGHT; y++) {
				for (int x = 0; x < WIDTH; x++) {
					// Row-major index into colors, e.g. x=3, y=2 gives 3 + 2*128 = 259; colors
					// needs at least 16384 entries.
					int index = x + y * WIDTH;
					this.dynamicTexture.getPixels().setPixelRGBA(x, y, MapColor.getRgb(this.mapData.colors[index]));
				}
			}
			this.dynamicTexture.upload();
		}

		public void render(PoseStack poseStack, MultiBufferSource bufferSource, boolean showDecorations, int packedLight) {
			// Pixels are rebuilt and uploaded only after a change, not on every frame.
			if (dirty) {
				this.updatePixels();
				this.dirty = false;
			}
			
			Matrix4f matrix4f = poseStack.last().pose();
			VertexConsumer vertexConsumer = bufferSource.getBuffer(this.renderType);
			// Four corners of a 128-unit square mapped to the full texture, with z -0.01.
			vertexConsumer.vertex(matrix4f, 0.0F, 128f, -0.01f).color(255, 255, 255, 255).uv(0.0F, 1.0F).uv2(packedLight).endVertex();
			vertexConsumer.vertex(matrix4f, 128f, 128f, -0.01f).color(255, 255, 255, 255).uv(1.0F, 1.0F).uv2(packedLight).endVertex();
			vertexConsumer.vertex(matrix4f, 128f, 0.0f, -0.01f).color(255, 255, 255, 255).uv(1.0F, 0.0F).uv2(packedLight).endVertex();
			vertexConsumer.vertex(matrix4f, 0.0F, 0.0F, -0.01f).color(255, 255, 255, 255).uv(0.0F, 0.0F).uv2(packedLight).endVertex();

			int index = 0;
			for (MapDecoration mapDecoration : this.mapData.getDecorations()) {
				// A decoration is skipped only when showDecorations is true and it reports not
				// visible; with showDecorations false every decoration is drawn.
				if (showDecorations && !mapDecoration.isVisible()) continue;
				poseStack.pushPose();
				// Decoration coordinates are halved and shifted by 64 into the 0 to 128 quad, e.g.
				// getX() = -40 gives 44; rotation counts sixteenths of a turn, so 4 gives 90
				// degrees.
				poseStack.translate(0.0f + mapDecoration.getX() / 2.0f + 64.0f, 0.0f + mapDecoration.getY() / 2.0f + 64.0f, -0.02F);
				poseStack.rotate(RotationAxis.axisZ.rotationDegrees((mapDecoration.getRotation() * 360) / 16.0f));
				poseStack.scale(4.0f, 4.0f, 3.0f);
				poseStack.translate(-0.125, 0.125, 0.0);
				byte type = mapDecoration.getType();
				// type picks a cell in a 16-column sheet, e.g. type 18 gives column 2, row 1, so u
				// runs 0.125 to 0.1875 and v 0.0625 to 0.125.
				float u0 = (float) (type % 16 + 0) / 16.0f;
				float v0 = (float) (type / 16 + 0) / 16.0f;
				float u1 = (float) (type % 16 + 1) / 16.0f;
				float v1 = (float) (type / 16 + 1) / 16.0f;
				Matrix4f iconMatrix = poseStack.last().pose();
				float zStep = -0.001f;
				VertexConsumer iconConsumer = bufferSource.getBuffer(iconsRenderType);
				// Each drawn icon is pushed 0.001 further in z than the previous one, so
				// overlapping icons sit at distinct depths.
				iconConsumer.vertex(iconMatrix, -1.0f, 1.0f, (float)index * zStep).color(255, 255, 255, 255).uv(u0, v0).uv2(packedLight).endVertex();
				iconConsumer.vertex(iconMatrix, 1.0f, 1.0f, (float)index * zStep).color(255, 255, 255, 255).uv(u1, v0).uv2(packedLight).endVertex();
				iconConsumer.vertex(iconMatrix, 1.0f, -1.0f, (float)index * zStep).color(255, 255, 255, 255).uv(u1, v1).uv2(packedLight).endVertex();
				iconConsumer.vertex(iconMatrix, -1.0f, -1.0f, (float)index * zStep).color(255, 255, 255, 255).uv(u0, v1).uv2(packedLight).endVertex();
				poseStack.popPose();
				if (mapDecoration.getName() != null) {
					Font font = Client.getInstance().font;
					Component name = mapDecoration.getName();
					float nameWidth = font.getWidth(name);
					// Names are scaled to about 25 units wide, but never above 2/3. A 50-wide name
					// gets nameScale = 0.5, and the shift by nameWidth*nameScale/2 centres it under the
					// icon.
					float nameScale = AnimConstants.clamp(25.0f / nameWidth, 0.0f, 6.0f / 9.0f);
					poseStack.pushPose();
					// The name is placed 4 units below the icon's centre, behind it in z at
					// -0.025.
					poseStack.translate(0.0f + mapDecoration.getX() / 2.0f + 64.0f - nameWidth * nameScale / 2.0f, 0.0f + mapDecoration.getY() / 2.0f + 64.0f + 4.0f, -0.025F);
					poseStack.scale(nameScale, nameScale, 1.0f);
					poseStack.translate(0.0, 0.0, -0.1F);
					font.draw(name, 0.0f, 0.0f, -1, false, poseStack.last().pose(), bufferSource, false, 0x80000000, packedLight);
					poseStack.popPose();
				}
				// index grows only for drawn decorations, since skipped ones continue before
				// reaching this line.
				++index;
			}
		}

		@Override
		public void close() {
			// Frees the texture; closeAll calls this for every instance before clearing the map.
			this.dynamicTexture.close();
		}
	}
}
