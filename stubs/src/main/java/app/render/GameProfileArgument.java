// Stand-in for the host game's player argument: a name, or @a for all, resolved against the players the server knows.
package app.render;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;

public class GameProfileArgument implements ArgumentType<GameProfileArgument.Result> {
    public static final SimpleCommandExceptionType UNKNOWN_PLAYER = new SimpleCommandExceptionType(new TranslatableText("argument.player.unknown"));

    public interface Result {
        Collection<GameProfile> getNames(CommandSource source) throws CommandSyntaxException;
    }

    public static GameProfileArgument gameProfile() { return new GameProfileArgument(); }

    public static Collection<GameProfile> getProfiles(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, Result.class).getNames(context.getSource());
    }

    @Override
    public Result parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readWord();
        if (name.isEmpty()) throw reader.error("Expected a player name");
        // Only a bare @a is a selector here; the game accepts any player selector such as @p or
        // @r, while this stub looks any other word up as a name.
        if (name.equals("@a")) return source -> source.getServer().getKnownPlayers();
        StringReader at = new StringReader(reader.getString());
        at.setCursor(start);
        return source -> List.of(source.getServer().getKnownPlayer(name).orElseThrow(() -> UNKNOWN_PLAYER.createWithContext(at)));
    }
}
