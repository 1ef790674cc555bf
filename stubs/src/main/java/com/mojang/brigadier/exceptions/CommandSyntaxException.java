// Stand-in for brigadier's CommandSyntaxException: a message plus the input and cursor it failed at.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message) { this(message, null, -1); }

    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public Message getRawMessage() { return message; }

    public int getCursor() { return cursor; }

    @Override
    public String getMessage() {
        if (input == null) return message.getString();
        // Unlike brigadier, no "..." comes before the context once the cursor passes ten
        // characters, and the cursor is not clamped to the input length.
        return message.getString() + " at position " + cursor + ": " + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }
}
