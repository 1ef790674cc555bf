package app.render;

/**
 * 矩形の枠線を描画するメソッド群を提供。
 */
public final class BlockFiller {
	/**
	 * 指定サイズの矩形の枠線を 1px の白 (-1) で描画する
	 * @param poseStack 描画用 PoseStack
	 * @param x 左上 x
	 * @param y 左上 y
	 * @param width 幅
	 * @param height 高さ
	 */
	public static void fillRect(PoseStack poseStack, int x, int y, int width, int height) {
		fillRectImpl(poseStack, x, y, width, height, 1, -1);
	}
	/**
	 * 指定サイズの矩形の枠線を 2px で描画する
	 */
	public static void fillRectOutline(PoseStack poseStack, int x, int y, int width, int height){
		// 外枠2pxを描画
		fillRectImpl(poseStack, x, y, width, height, 2, Colors.OUTLINE);
	}

	/**
	 * Side strips span the full height and top and bottom sit between them, so corners are drawn
	 * once. With width 10 and thickness 2, the top runs from x+2 to x+8.
	 */
	private static void fillRectImpl(PoseStack poseStack, int x, int y, int width, int height, int thickness, int color) {
		// 左辺
		GuiDraw.fill(poseStack, x,                      y,                          x + thickness,   y + height,     color);
		// 右辺
		GuiDraw.fill(poseStack, x + width - thickness,  y,                          x + width,       y + height,     color);
		// 上辺
		GuiDraw.fill(poseStack, x + thickness,          y,                          x + width - thickness, y + thickness,  color);
		// 下辺
		GuiDraw.fill(poseStack, x + thickness,          y + height - thickness,     x + width - thickness, y + height,     color);
	}
}
