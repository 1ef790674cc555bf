// Stand-in for the host game's NBT text parser: reads the text form that CompoundTag.toString writes.
package app.render;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class TagParser {
    private static final String INT = "[-+]?(?:0|[1-9][0-9]*)";
    private static final String DECIMAL = "[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:[eE][-+]?[0-9]+)?";

    private final String input;
    private int cursor;

    private TagParser(String input) { this.input = input; }

    public static CompoundTag parseTag(String text) throws CommandSyntaxException {
        TagParser parser = new TagParser(text);
        CompoundTag tag = parser.readCompound();
        parser.skipWhitespace();
        if (parser.cursor < text.length()) throw parser.error("Unexpected trailing data");
        return tag;
    }

    private CommandSyntaxException error(String message) { return new CommandSyntaxException(new LiteralMessage(message), input, cursor); }

    private void skipWhitespace() {
        while (cursor < input.length() && Character.isWhitespace(input.charAt(cursor))) cursor++;
    }

    private char peek() throws CommandSyntaxException {
        skipWhitespace();
        if (cursor >= input.length()) throw error("Unexpected end of input");
        return input.charAt(cursor);
    }

    private void expect(char c) throws CommandSyntaxException {
        if (peek() != c) throw error("Expected '" + c + "'");
        cursor++;
    }

    /** Reads items up to the closing character, separated by commas. */
    private void readItems(char close, Reader reader) throws CommandSyntaxException {
        if (peek() == close) {
            cursor++;
            return;
        }
        do reader.read(); while (peek() == ',' && ++cursor > 0);
        expect(close);
    }

    private interface Reader {
        void read() throws CommandSyntaxException;
    }

    private CompoundTag readCompound() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        readItems('}', () -> {
            String key = peek() == '"' || peek() == '\'' ? readQuoted() : readWord();
            if (key.isEmpty()) throw error("Expected key");
            expect(':');
            tag.put(key, readValue());
        });
        return tag;
    }

    private Object readValue() throws CommandSyntaxException {
        char c = peek();
        if (c == '{') return readCompound();
        if (c == '"' || c == '\'') return readQuoted();
        if (c != '[') {
            String word = readWord();
            if (word.isEmpty()) throw error("Expected value");
            return typed(word);
        }
        cursor++;
        // Only int arrays with I; are read here, while the host game also reads B; byte arrays and
        // L; long arrays.
        if (input.startsWith("I;", cursor)) {
            cursor += 2;
            List<Integer> values = new ArrayList<>();
            readItems(']', () -> {
                if (!(typed(readWord()) instanceof Integer i)) throw error("Expected an int in the array");
                values.add(i);
            });
            return values.stream().mapToInt(Integer::intValue).toArray();
        }
        ListTag list = new ListTag();
        readItems(']', () -> {
            int start = cursor;
            Object value = readValue();
            if (list.size() > 0 && CompoundTag.typeOf(value) != list.getElementType()) {
                cursor = start;
                throw error("Can't insert mixed types into a list");
            }
            list.add(value);
        });
        return list;
    }

    private static Object typed(String word) {
        if (word.isEmpty()) return word;
        String body = word.substring(0, word.length() - 1);
        char last = Character.toLowerCase(word.charAt(word.length() - 1));
        // There is no s suffix for shorts here, while the host game reads 5s as a short.
        if (body.matches(INT) && (last == 'b' || last == 'l')) return last == 'b' ? (Object) Byte.valueOf(body) : Long.valueOf(body);
        if (body.matches(DECIMAL) && (last == 'f' || last == 'd')) return last == 'f' ? (Object) Float.valueOf(body) : Double.valueOf(body);
        // A number out of range throws NumberFormatException here, while the host game catches it
        // and keeps the word as a string.
        if (word.matches(INT)) return Integer.valueOf(word);
        if (word.matches(DECIMAL)) return Double.valueOf(word);
        return word.equals("true") ? (Object) (byte) 1 : word.equals("false") ? (Object) (byte) 0 : word;
    }

    private String readQuoted() throws CommandSyntaxException {
        char quote = peek();
        StringBuilder sb = new StringBuilder();
        for (cursor++; cursor < input.length(); ) {
            char c = input.charAt(cursor++);
            if (c == quote) return sb.toString();
            // Any character after a backslash is kept as it is here, while the host game's reader
            // accepts only the quote or a backslash there and fails on anything else.
            sb.append(c == '\\' && cursor < input.length() ? input.charAt(cursor++) : c);
        }
        throw error("Unclosed quoted string");
    }

    private String readWord() {
        skipWhitespace();
        int start = cursor;
        while (cursor < input.length() && (Character.isLetterOrDigit(input.charAt(cursor)) || "_-.+".indexOf(input.charAt(cursor)) >= 0)) cursor++;
        return input.substring(start, cursor);
    }
}
