// Stand-in for the host game's particle options under their other name; asString is writeToString.
package app.render;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ParticleEffect extends ParticleOptions {
    String asString();

    @Override
    default String writeToString() { return asString(); }

    default void write(PacketByteBuf buf) {}

    interface Factory<T extends ParticleOptions> {
        T parse(ParticleType<T> type, StringReader reader) throws CommandSyntaxException;

        T read(ParticleType<T> type, PacketByteBuf buf);
    }
}
