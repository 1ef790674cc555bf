/*
 * Registers a deop command that only sources with permission level 3 may run. It takes one or more
 * game profiles, suggests the names of current operators, and removes operator status from each
 * listed profile that has it. Profiles that are not operators are skipped silently.
 */
package app.render;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;

public class DeopCommand {
    private static final SimpleCommandExceptionType DEOP_FAILED = new SimpleCommandExceptionType(new TranslatableText(
		    "commands.deop.failed"));

    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        dispatcher.register(Commands.literal("deop").requires((source) -> {
            return source.hasPermissionLevel(3);
        }).then(Commands.argument("targets", GameProfileArgument.gameProfile()).suggests((context, builder) -> {
            return SuggestionHelper.suggestMatching(context.getSource().getServer().getPlayerManager().getOpNames(), builder);
        }).executes((context) -> {
            return deopPlayers(context.getSource(), GameProfileArgument.getProfiles(context, "targets"));
        })));
    }

    /**
     * Returns the number of profiles demoted, which becomes the command result. With targets A (an
     * operator) and B (not one), A is removed with feedback and the result is 1. The command fails
     * only when no target was an operator. The single operator refresh runs once after the loop,
     * and only when something was removed.
     */
    private static int deopPlayers(CommandSource source, Collection<GameProfile> players) throws CommandSyntaxException {
        PlayerManager playerList = source.getServer().getPlayerManager();
        int removed = 0;

        for(GameProfile profile : players) {
            if (playerList.isOperator(profile)) {
                playerList.removeFromOperators(profile);
                ++removed;
                source.sendFeedback(new TranslatableText("commands.deop.success", profile.getName()), true);
            }
        }

        if (removed == 0) {
            throw DEOP_FAILED.create();
        } else {
            source.getServer().refreshOperators(source);
            return removed;
        }
    }
}
