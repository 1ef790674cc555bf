package app.render;

import java.io.IOException;
import java.nio.file.Files;

/**
 * The emote files in the game directory's "emotes" folder, by name; the radial menu removes an
 * emote's file once the emote has been chosen.
 */
public final class StringDecoder {
    public static final StringDecoder INSTANCE = new StringDecoder();

    /** Deletes the named file; a name with no file throws NoSuchFileException. */
    public void removeByName(String name) throws IOException {
        Files.delete(Client.getInstance().gameDirectory.resolve("emotes").resolve(name));
    }
}
