/*
 * Gson-mapped pair of a name and emote data, read and written under the keys "name" and "emote".
 */
package app.render;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Emote {

    @SerializedName("name")
    private String name;

    @SerializedName("emote")
    private EmoteData emote;

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public EmoteData getEmote() {
        return this.emote;
    }

    public void setEmote(final EmoteData emote) {
        this.emote = emote;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Emote other = (Emote) o;
        // Equality ignores the name, so two instances with different names but equal emote data
        // are equal. hashCode likewise uses only the emote and returns 0 when it is null.
        return Objects.equals(this.emote, other.emote);
    }

    @Override
    public int hashCode() {
        if (this.emote != null) {
            return this.emote.hashCode();
        }
        return 0;
    }
}
