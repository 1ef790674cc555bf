/*
 * Shows a text prompt: a labelled edit box with Done and Cancel buttons that hands the result to a
 * caller-supplied consumer. The constructor stores the starting text. init builds the widgets and
 * wires the box's responder to setText, so each edit updates text and enables Done only for
 * non-empty input. Done passes the current text to the callback and Cancel passes null. The title,
 * the label above the box and the Done caption come from three decoders that rebuild UTF-8 bytes
 * from XOR-keyed long arrays through longsToBytes. The control flow keeps testing the static
 * guard; the paths described here are those taken when it holds its default zero.
 */
package app.render;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Consumer;

public final class TextInputScreen extends Screen {
    /**
     * Built once, at class initialisation, from decodeStringC. It is drawn as the grey label above
     * the edit box in renderBackground, not as the screen title.
     */
    private static final Component titleText = new TextComponent(decodeStringC());
    /**
     * Receives the entered text when Done is clicked and null when Cancel is clicked, so it must
     * handle null.
     */
    private final Consumer<String> callback;
    /**
     * Starts as initialText and is replaced on every edit through setText. Done reads it at click
     * time.
     */
    private String text;
    /**
     * Null until init runs. updateDoneButtonState dereferences it, so that method may only run
     * after init has created the button.
     */
    private Button doneButton;
    private EditBox textField;
    /**
     * Public, static and never assigned in this class, so it keeps the default zero unless outside
     * code sets it. Every branch below tests it.
     */
    public static int guard;

    /**
     * The title text comes from decodeStringA. With guard zero, the nested loops come down to
     * storing initialText and returning. A VirtualMachineError raised inside is printed and
     * rethrown as IllegalStateException.
     */
    public TextInputScreen(String initialText, Consumer<String> callback) {
        super(new TextComponent(decodeStringA()));
        this.callback = callback;
        while (true) {
            try {
                if (guard + 1 != 0) {
                    while (true) {
                        this.text = initialText;
                        if (guard == 0) {
                            while (true) {
                                if (guard + 1 != 0) {
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (VirtualMachineError exception) {
                exception.printStackTrace();
                throw new IllegalStateException();
            }
        }
    }

    @Override
    public void tick() {
        // Relies on init having created textField; before init the field is still null.
        this.textField.tick();
    }

    @Override
    protected void init() {
        // Turns on key repeat while the screen is open. removed turns it back off, so the two
        // calls must stay paired.
        Input.keyboard.setRepeatEvents(true);
        // The box is 200 wide and centred at x = width/2 - 100. With width 320 it spans 60 to 260,
        // at y 66, just below the label drawn at y 53.
        this.textField = new EditBox(this.font, this.width / 2 - 100, 66, 200, 20, new TextComponent(decodeStringA()));
        // The value is set before the responder is registered, so this first setValue cannot reach
        // setText while doneButton is still null.
        this.textField.setValue(this.text);
        this.textField.setResponder(this::setText);
        this.widgets.add(this.textField);
        // With guard zero, both checks fall through on the first pass and the body returns after
        // building the buttons, so the loop runs once.
        for (int buttonX = this.width / 2 - 100; ; buttonX = this.width / 2 - 100) {
            // With height 240, Done sits at 240/4 + 96 + 18 = 174 and Cancel, built next, sits at
            // 198, 24 pixels lower.
            int buttonY = height / 4 + 96 + 18;
            try {
                if (guard + 1 == 0) {
                    continue;
                }
                if (guard != 0) {
                    continue;
                }
            } catch (VirtualMachineError exception) {
                exception.printStackTrace();
                return;
            }
            // The lambda reads this.text when clicked, so it reports the latest edit rather than
            // initialText.
            this.doneButton = this.addRenderableWidget(new Button(buttonX, buttonY, 200, 20, new TextComponent(decodeStringB()), button -> this.callback.accept(this.text)));
            this.addRenderableWidget(new Button(this.width / 2 - 100, height / 4 + 120 + 18, 200, 20, CommonComponents.CANCEL, button -> this.callback.accept(null)));
            // Must follow the creation of Done. It leaves Done disabled when the starting text is
            // empty.
            this.updateDoneButtonState();
            this.setInitialFocus(this.textField);
            return;
        }
    }

    @Override
    public void renderContents(Client client, int mouseX, int mouseY) {
        // The value is captured before the children are drawn. With guard zero, that same value is
        // written back after drawing and the method returns; an InternalError or other
        // VirtualMachineError in the checks is printed and ends the method.
        String value = this.textField.getValue();
        while (true) {
            this.drawChildren(client, mouseX, mouseY);
            while (true) {
                try {
                    if (guard != 0) {
                        break;
                    }
                } catch (InternalError exception) {
                    exception.printStackTrace();
                    return;
                }
                this.textField.setValue(value);
                try {
                    if (guard + 1 != 0) {
                        return;
                    }
                } catch (VirtualMachineError exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public void renderBackground(PoseStack poseStack, int mouseX, int mouseY, float delta) {
        // Draws in this order: dirt backdrop, then the title centred at y 17 in 16777215
        // (0xFFFFFF, white), then label, box and the superclass background. With guard zero the
        // inner loop body runs once.
        this.renderDirtBackground(poseStack);
        while (true) {
            this.drawCenteredString(poseStack, this.font, this.title, this.width / 2, 17, 16777215);
            while (true) {
                try {
                    if (guard + 1 == 0) {
                        break;
                    }
                    if (guard != 0) {
                        continue;
                    }
                } catch (VirtualMachineError exception) {
                    exception.printStackTrace();
                    return;
                }
                // The label uses colour 10526880 (0xA0A0A0, grey) and lines up with the box's left
                // edge at width/2 - 100.
                drawString(poseStack, this.font, titleText, this.width / 2 - 100, 53, 10526880);
                this.textField.render(poseStack, mouseX, mouseY, delta);
                super.renderBackground(poseStack, mouseX, mouseY, delta);
                return;
            }
        }
    }

    @Override
    public void removed() {
        // Undoes the setRepeatEvents(true) from init when the screen goes away.
        Input.keyboard.setRepeatEvents(false);
    }

    /**
     * Responder target for the edit box: stores the new text and re-evaluates Done. With guard
     * zero it returns after a single pass.
     */
    private void setText(String text) {
        this.text = text;
        while (true) {
            this.updateDoneButtonState();
            try {
                if (guard == 0) {
                    return;
                }
            } catch (InternalError exception) {
                exception.printStackTrace();
                return;
            }
        }
    }

    private void updateDoneButtonState() {
        // Only isEmpty is checked, so an empty box disables Done and any character, even a space,
        // enables it.
        this.doneButton.active = !this.textField.getValue().isEmpty();
    }

    // XOR-decodes each long with the key into eight little-endian bytes.
    private static byte[] longsToBytes(long[] longs, long xorKey) {
        // Yields exactly eight bytes per long, and byte j of long i lands at index i*8 + j; for
        // example, byte 2 of long 1 goes to bytes[10]. With key 0, the long 0x0102 fills its slot
        // with 02, 01 and then six zeros.
        byte[] bytes = new byte[longs.length * 8];
        for (int index = 0; index < longs.length; index++) {
            for (int byteOffset = 0; byteOffset < 8; byteOffset++) {
                // The mask with 255L keeps only the low eight bits after the arithmetic shift, so
                // sign bits of negative longs never reach a byte.
                bytes[index * 8 + byteOffset] = (byte) ((longs[index] ^ xorKey) >> byteOffset * 8 & 255L);
                try {
                    if (guard + 1 == 0) {
                        return null;
                    }
                } catch (VirtualMachineError exception) {
                    // A VirtualMachineError raised while checking guard is printed and turns the
                    // result into null.
                    exception.printStackTrace();
                    return null;
                }
            }
            try {
                if (guard + 1 == 0) {
                    return null;
                }
            } catch (VirtualMachineError exception) {
                exception.printStackTrace();
                return null;
            }
        }
        return bytes;
    }

    /**
     * With guard zero, the five constants are written to longs[0] through longs[4] in order. Each
     * store uses the index set by the step before it, so target, index and value must advance
     * together.
     */
    private static String decodeStringA() {
        long[] longs = new long[5];
        long[] target = longs;
        int index = 0;
        long value = -6405753907066344354L;

        outerLoop:
        for (; ; ) {
            target[index] = value;
            target = longs;
            index = 1;
            value = -5829340429585396898L;
            while (true) {
                target[index] = value;
                target = longs;
                index = 2;
                value = -5829345926975763106L;
                while (true) {
                    target[index] = value;
                    target = longs;
                    index = 3;
                    value = -4446353332294038690L;
                    break;
                }

                break;
            }

            // On entry index is 3 and value holds the fourth constant; this store fills slot 3
            // before index moves to 4.
            while (true) {
                target[index] = value;
                target = longs;
                index = 4;

                try {
                    if (guard + 1 == 0) {
                        continue outerLoop;
                    }
                    // The fifth constant is stored at index 4 only on the return path below, just
                    // before decoding.
                    value = 1331482944037266228L;
                    try {
                        if (guard != 0) {
                            break;
                        }
                        try {
                            if (guard + 1 == 0) {
                                break;
                            }
                        } catch (VirtualMachineError exception) {
                            exception.printStackTrace();
                            return null;
                        }
                    } catch (InternalError exception) {
                        exception.printStackTrace();
                        return null;
                    }
                } catch (VirtualMachineError exception) {
                    exception.printStackTrace();
                    return null;
                }
                try {
                    if (guard + 1 != 0) {
                        try {
                            if (guard != 0) {
                                return null;
                            }
                        } catch (InternalError exception) {
                            exception.printStackTrace();
                            return null;
                        }
                        target[index] = value;
                        // Five longs give 40 bytes; copyOf keeps the first 39, and the String is
                        // built from exactly those 39 bytes as UTF-8.
                        byte[] bytes = Arrays.copyOf(longsToBytes(longs, 1354088233887986574L), 39);
                        return new String(bytes, 0, 39, StandardCharsets.UTF_8);
                    }
                } catch (VirtualMachineError exception) {
                    exception.printStackTrace();
                    return null;
                }
                continue outerLoop;
            }
        }
    }

    /**
     * Fills four longs. With guard zero the first three are stored by the opening loops, and the
     * break when guard == 0 leaves the third loop with index 3. The fourth constant is then stored
     * there just before decoding.
     */
    private static String decodeStringB() {
        long[] longs = new long[4];
        long[] target = longs;
        int index = 0;

        outerLoop:
        for (; ; ) {
            long value = 4004823075264234428L;

            while (true) {
                target[index] = value;
                target = longs;
                index = 1;
                value = 4581225557863802044L;
                while (true) {
                    target[index] = value;
                    target = longs;
                    index = 2;
                    value = 41321155887997628L;
                    break;
                }
                break;
            }
            while (true) {
                target[index] = value;
                target = longs;
                index = 3;

                // With guard zero this break leads to the decoding path; any other guard value
                // goes back to the start of outerLoop.
                try {
                    if (guard == 0) {
                        break;
                    }
                } catch (InternalError exception) {
                    exception.printStackTrace();
                    return null;
                }
                continue outerLoop;
            }

            try {
                if (guard + 1 == 0) {
                    return null;
                }
                value = -9060259968435253059L;
                try {
                    if (guard + 1 == 0) {
                        continue outerLoop;
                    }
                } catch (VirtualMachineError exception) {
                    exception.printStackTrace();
                    return null;
                }
            } catch (VirtualMachineError exception) {
                exception.printStackTrace();
                return null;
            }
            try {
                if (guard + 1 != 0) {
                    try {
                        if (guard == 0) {
                            target[index] = value;
                            // The four longs decode to 32 bytes, which are cut to 26 for the UTF-8
                            // string.
                            byte[] bytes = Arrays.copyOf(longsToBytes(longs, -9060259968435282836L), 26);
                            return new String(bytes, 0, 26, StandardCharsets.UTF_8);
                        }
                    } catch (InternalError exception) {
                        exception.printStackTrace();
                        return null;
                    }
                }
            } catch (VirtualMachineError exception) {
                exception.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Same approach with four longs. Slots 0 to 2 are stored first, and with guard zero every
     * check in the innermost loop falls through to the break that leaves it. Then the fourth
     * constant is stored at index 3 and the array is decoded.
     */
    private static String decodeStringC() {
        long[] longs = new long[4];
        long[] target = longs;
        int index = 0;
        long value = 7046349889704943614L;
        outerLoop:
        for (; ; ) {
            target[index] = value;
            target = longs;
            index = 1;
            while (true) {
                value = 1055473491254048766L;
                try {
                    target[index] = value;
                    target = longs;
                    index = 2;
                } catch (VirtualMachineError exception) {
                    exception.printStackTrace();
                    return null;
                }
                while (true) {
                    value = 7478686656950198945L;
                    try {
                        target[index] = value;
                        target = longs;
                        index = 3;
                    } catch (VirtualMachineError exception) {
                        exception.printStackTrace();
                        return null;
                    }
                    while (true) {
                        try {
                            if (guard + 1 != 0) {
                                try {
                                    if (guard + 1 != 0) {
                                        try {
                                            if (guard + 1 == 0) {
                                                break;
                                            }
                                        } catch (VirtualMachineError exception) {
                                            exception.printStackTrace();
                                            return null;
                                        }
                                        break;
                                    }
                                    continue outerLoop;
                                } catch (VirtualMachineError exception) {
                                    exception.printStackTrace();
                                    return null;
                                }
                            }
                            continue outerLoop;
                        } catch (VirtualMachineError exception) {
                            exception.printStackTrace();
                            return null;
                        }
                    }
                    // The fourth constant is set here after the innermost loop exits, and is
                    // stored only once both following guard checks pass.
                    value = -2370833817792806914L;
                    try {
                        if (guard + 1 == 0) {
                            break;
                        }
                    } catch (VirtualMachineError exception) {
                        exception.printStackTrace();
                        return null;
                    }
                    try {
                        if (guard != 0) {
                            break;
                        }
                    } catch (InternalError exception) {
                        exception.printStackTrace();
                        return null;
                    }
                    try {
                        if (guard == 0) {
                            target[index] = value;
                            // The four longs decode to 32 bytes, which are cut to 28 before the
                            // string is built.
                            byte[] bytes = Arrays.copyOf(longsToBytes(longs, -2370833816464309714L), 28);
                            return new String(bytes, 0, 28, StandardCharsets.UTF_8);
                        }
                    } catch (InternalError exception) {
                        exception.printStackTrace();
                        return null;
                    }
                }
            }
        }
    }
}
