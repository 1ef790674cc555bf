// Stand-in for the host game's particle argument: reads "<particle id> <parameters>" through the registered particle type.
package app.render;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class ParticleArgument {
    private ParticleArgument() {}

    public static ParticleOptions readParticle(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_-.:/".indexOf(reader.peek()) >= 0) reader.skip();
        String id = reader.getString().substring(start, reader.getCursor());
        ParticleType<?> type = id.isEmpty() ? null : Registries.PARTICLE_TYPE.get(new ByteSource(id));
        if (type == null) {
            reader.setCursor(start);
            // Throws a plain message here, where the game throws its translated particle-not-found
            // error.
            throw reader.error("Unknown particle: " + id);
        }
        return readParameters(reader, type);
    }

    private static <T extends ParticleOptions> T readParameters(StringReader reader, ParticleType<T> type) throws CommandSyntaxException {
        return type.getFactory().parse(type, reader);
    }
}
