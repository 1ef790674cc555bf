/*
 * Shows a form for editing one server entry's name, address and resource-pack setting, working
 * directly on the ServerData it is given. init builds two edit boxes, a cycle button, an add
 * button and a cancel button, and each text change re-checks whether add may be pressed. Add
 * copies the typed name and address into serverData and reports true to onDone; cancel reports
 * false. Key repeat is switched on for the GUI in init and off again in removed.
 */
package app.render;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

public class AddServerScreen extends Screen {

	private static final Component enterNameText;
	private static final Component enterIpText;
	private Button addButton;
	private final BooleanConsumer onDone;
	private final Screen parent;
	private final ServerData serverData;
	private EditBox ipEdit;
	private EditBox nameEdit;

	public AddServerScreen(Screen parent, BooleanConsumer onDone, ServerData serverData) {
		super(new TranslatableComponent("addServer.title"));
		this.parent = parent;
		this.onDone = onDone;
		this.serverData = serverData;
	}

	@Override
	public void tick() {
		// Both boxes are created in init, so tick must not run before init has built them.
		this.nameEdit.tick();
		this.ipEdit.tick();
	}

	@Override
	protected void init() {
		this.client.keyboardHandler.setSendRepeatsToGui(true);
		this.nameEdit = new EditBox(this.font, this.width / 2 - 100, 66, 200, 20, new TranslatableComponent("addServer.enterName"));
		this.nameEdit.setValue(this.serverData.name);
		this.nameEdit.setResponder(string -> this.updateAddButton());
		this.addWidget(this.nameEdit);
		this.ipEdit = new EditBox(this.font, this.width / 2 - 100, 106, 200, 20, new TranslatableComponent("addServer.enterIp"));
		// Addresses are capped at 128 characters; the name box gets no explicit cap here.
		this.ipEdit.setMaxLength(128);
		this.ipEdit.setValue(this.serverData.address);
		this.ipEdit.setResponder(string -> this.updateAddButton());
		this.addWidget(this.ipEdit);
		// Each cycle writes the status straight into serverData, unlike name and address, which
		// only saveAndClose copies.
		this.addRenderableWidget(CycleButton.builder(ServerData.ResourcePackStatus::getName).withValues(ServerData.ResourcePackStatus.values()).withInitialValue(this.serverData.getResourcePackStatus()).create(this.width / 2 - 100, this.height / 4 + 72, 200, 20, new TranslatableComponent("addServer.resourcePack"), (button, status) -> this.serverData.setResourcePackStatus(status)));
		this.addButton = this.addRenderableWidget(new Button(this.width / 2 - 100, this.height / 4 + 96 + 18, 200, 20, new TranslatableComponent("addServer.add"), button -> this.saveAndClose()));
		// Cancel passes false and leaves serverData's name and address unchanged.
		this.addRenderableWidget(new Button(this.width / 2 - 100, this.height / 4 + 120 + 18, 200, 20, CommonComponents.CANCEL, button -> this.onDone.accept(false)));
		this.updateAddButton();
		this.setInitialFocus(this.nameEdit);
	}

	@Override
	public void resize(Client client, int w, int h) {
		String ip = this.ipEdit.getValue();
		String name = this.nameEdit.getValue();
		// init rebuilds both boxes from serverData, so the typed text is saved first and put back
		// after, or unsaved edits would be lost on resize.
		this.init(client, w, h);
		this.ipEdit.setValue(ip);
		this.nameEdit.setValue(name);
	}

	@Override
	public void removed() {
		this.client.keyboardHandler.setSendRepeatsToGui(false);
	}

	private void saveAndClose() {
		this.serverData.name = this.nameEdit.getValue();
		this.serverData.address = this.ipEdit.getValue();
		// This method does not switch screens itself; it only reports success through onDone.
		this.onDone.accept(true);
	}

	@Override
	public void onClose() {
		// Escape returns to the parent without calling onDone at all.
		this.client.setScreen(this.parent);
	}

	private void updateAddButton() {
		// Add is enabled only when both checks pass, e.g. a valid address with an empty name keeps
		// it greyed out.
		this.addButton.active = ServerAddress.isValidAddress(this.ipEdit.getValue()) && !this.nameEdit.getValue().isEmpty();
	}

	@Override
	public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		this.renderBackground(poseStack);
		this.drawCenteredString(poseStack, this.font, this.title, this.width / 2, 17, 16777215);
		this.drawString(poseStack, this.font, enterNameText, this.width / 2 - 100, 53, 10526880);
		this.drawString(poseStack, this.font, enterIpText, this.width / 2 - 100, 94, 10526880);
		// The edit boxes were registered with addWidget rather than addRenderableWidget, so they
		// are drawn here explicitly.
		this.nameEdit.render(poseStack, mouseX, mouseY, partialTick);
		this.ipEdit.render(poseStack, mouseX, mouseY, partialTick);
		super.render(poseStack, mouseX, mouseY, partialTick);
	}

	static {
		enterNameText = new TranslatableComponent("addServer.enterName");
		enterIpText = new TranslatableComponent("addServer.enterIp");
	}
}
