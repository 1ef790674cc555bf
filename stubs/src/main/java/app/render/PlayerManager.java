// Stand-in for the host game's player list: the operators, kept in order of being made operator.
package app.render;

import com.mojang.authlib.GameProfile;

import java.util.LinkedHashSet;
import java.util.Set;

public class PlayerManager {
    private final Set<GameProfile> operators = new LinkedHashSet<>();

    public void addToOperators(GameProfile profile) { operators.add(profile); }

    public void removeFromOperators(GameProfile profile) { operators.remove(profile); }

    public boolean isOperator(GameProfile profile) { return operators.contains(profile); }

    public String[] getOpNames() { return operators.stream().map(GameProfile::getName).toArray(String[]::new); }
}
