/*
 * A toast that shows an icon, one or two ingredient lines, and an optional progress bar. render is
 * called with the time since the toast became visible. It draws the background, icon and text at
 * masked positions and colours, then eases the bar from progress toward the targetProgress set by
 * updateProgress. It keeps the eased value and the time for the next call, and hide switches the
 * visibility that render returns from SHOW to HIDE.
 */
package app.render;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.Nullable;

public class RecipeToast implements Toast {
	public static final int WIDTH = 154;
	public static final int PADDING = 1;
	public static final int BAR_X = 3;
	public static final int BAR_Y = 28;
	// text positions, colours and progress values are stored as XOR-masked bits
	static {
		progressScale = -5724603813896106763L;
		barX = -5724603813848265483L;
		barEndY = 5724603814928927989L;
		barStartY = 5724603814933830133L;
		progressSpeed = -5724603813890732811L;
		secondaryZ2 = 5724603814933843189L;
		secondaryY = -5724603813870285579L;
		secondaryY2 = -5724603813858751243L;
		secondaryZ = 5724603814928600229L;
		primaryY = -5724603813865042699L;
		textX = -5724603813876577035L;
	}
	public static volatile long textX, primaryY, secondaryZ, secondaryY2, secondaryY, secondaryZ2, progressSpeed, barStartY, barEndY, barX, progressScale;

	private final ToastIcon icon;
	private final Ingredient ingredient;
	@Nullable
	private final Ingredient secondIngredient;
	private Toast.Visibility status = Toast.Visibility.SHOW;
	private long lastUpdate;
	private float progress;
	private float targetProgress;
	private final boolean showProgress;

	public RecipeToast(ToastIcon icon, Ingredient ingredient, @Nullable Ingredient secondIngredient, boolean showProgress) {
		this.icon = icon;
		this.ingredient = ingredient;
		this.secondIngredient = secondIngredient;
		this.showProgress = showProgress;
	}

	@Override
	public Toast.Visibility render(PoseStack pose, ToastComponent toastComp, long timeSinceLastVisible) {
		RenderSystem.setShaderTexture(0, TEXTURE);
		RenderSystem.setShaderColor(1, 1, 1, 1);
		toastComp.blit(pose, 0, 0, 0, 96, this.width(), this.height());
		this.icon.render(pose, toastComp, 6, 6);
		// A single ingredient is drawn at primaryY; with two ingredients, each gets its own y
		// position and colour.
		if (this.secondIngredient == null) {
			toastComp.getMinecraft().font.draw(pose, this.ingredient, Float.intBitsToFloat((int) (textX ^ 0xB08E1F291BFA4CF5L)), Float.intBitsToFloat((int) (primaryY ^ 0xB08E1F291BFA4CF5L)), (int) (secondaryZ ^ 0xB08E1F291BFA4CF5L));
		}
		else {
			toastComp.getMinecraft().font.draw(pose, this.ingredient, Float.intBitsToFloat((int) (textX ^ 0xB08E1F291BFA4CF5L)), Float.intBitsToFloat((int) (secondaryY2 ^ 0xB08E1F291BFA4CF5L)), (int) (secondaryZ ^ 0xB08E1F291BFA4CF5L));
			toastComp.getMinecraft().font.draw(pose, this.secondIngredient, Float.intBitsToFloat((int) (textX ^ 0xB08E1F291BFA4CF5L)), Float.intBitsToFloat((int) (secondaryY ^ 0xB08E1F291BFA4CF5L)), (int) (secondaryZ2 ^ 0xB08E1F291BFA4CF5L));
		}

		if (this.showProgress) {
			// A full-width base track (colour -1, all bits set) is drawn first, and the coloured
			// fill is painted over it.
			GuiComponent.fill(pose, BAR_X, BAR_Y, 157, 29, -1);
			// The eased value moves from progress toward targetProgress in proportion to the time
			// since the previous render, divided by the masked speed.
			float current = AnimConstants.lerp((timeSinceLastVisible - this.lastUpdate) / Float.intBitsToFloat((int) (progressSpeed ^ 0xB08E1F291BFA4CF5L)), this.progress, this.targetProgress);
			int color;
			// The bar colour shows direction: one colour while progress rises or holds, another
			// while it falls.
			if (this.targetProgress >= this.progress) color = (int) (barStartY ^ 0xB08E1F291BFA4CF5L);
			else color = (int) (barEndY ^ 0xB08E1F291BFA4CF5L);
			GuiComponent.fill(pose, BAR_X, BAR_Y, (int) (Float.intBitsToFloat((int) (barX ^ 0xB08E1F291BFA4CF5L)) + Float.intBitsToFloat((int) (progressScale ^ 0xB08E1F291BFA4CF5L)) * current), 29, color);
			// Saving the eased value and the time makes the next frame continue from here instead
			// of from the start.
			this.progress = current;
			this.lastUpdate = timeSinceLastVisible;
		}
		return this.status;
	}

	public void hide() {
		this.status = Toast.Visibility.HIDE;
	}

	public void updateProgress(float targetProgress) {
		this.targetProgress = targetProgress;
	}

	/**
	 * Each icon is a cell in a 20-pixel grid of the toast texture starting at u = 176; for
	 * example, RIGHT_CLICK at (3, 1) draws from u = 236, v = 20.
	 */
	public enum ToastIcon {
		MOVEMENT_KEYS(0, 0),
		MOUSE(1, 0),
		TREE(2, 0),
		RECIPE_BOOK(0, 1),
		WOODEN_PLANKS(1, 1),
		SOCIAL_INTERACTIONS(2, 1),
		RIGHT_CLICK(3, 1);

		private final int x, y;

		ToastIcon(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public void render(PoseStack pose, GuiComponent gui, int x, int y) {
			RenderSystem.enableBlend();
			gui.blit(pose, x, y, 176 + this.x * 20, this.y * 20, 20, 20);
			RenderSystem.enableBlend();
		}
	}
}
