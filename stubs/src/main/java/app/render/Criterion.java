// Stand-in for the host game's advancement criterion: a trigger id and the conditions it checks.
package app.render;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class Criterion {
    private final String name;
    private final ByteSource trigger;
    private final ByteSource item;
    private final List<ByteSource> predicates;

    public Criterion(String name, ByteSource trigger, ByteSource item, List<ByteSource> predicates) {
        this.name = name;
        this.trigger = trigger;
        this.item = item;
        this.predicates = List.copyOf(predicates);
    }

    public String getName() { return name; }

    /**
     * {"name": n, "trigger": id, "conditions": {"item": id, "predicates": [id, ...]}}; only the trigger is
     * required, and the name defaults to the trigger id.
     */
    public static Criterion fromJson(JsonObject json) {
        if (!json.has("trigger")) throw new JsonSyntaxException("Missing trigger, expected to find a string");
        ByteSource trigger = new ByteSource(GsonHelper.getAsString(json, "trigger"));
        String name = json.has("name") ? GsonHelper.getAsString(json, "name") : trigger.toString();
        JsonObject conditions = json.has("conditions") ? GsonHelper.getAsJsonObject(json, "conditions") : new JsonObject();
        ByteSource item = conditions.has("item") ? new ByteSource(GsonHelper.getAsString(conditions, "item")) : null;
        List<ByteSource> predicates = new ArrayList<>();
        if (conditions.has("predicates")) {
            if (!(conditions.get("predicates") instanceof JsonArray array)) throw new JsonSyntaxException("Expected predicates to be an array");
            for (JsonElement e : array) predicates.add(new ByteSource(GsonHelper.convertToString(e, "predicate")));
        }
        return new Criterion(name, trigger, item, predicates);
    }

    /** Reports, under this criterion's name, an unknown trigger, an item the lookup lacks and each unknown predicate. */
    public void validate(ValidationContext context) {
        ValidationContext c = context.forChild(name);
        if (CriteriaTriggers.get(trigger) == null) c.reportProblem("Unknown trigger " + trigger);
        if (item != null && !c.getLookup().contains("item", item)) c.reportProblem("Unknown item " + item);
        for (ByteSource p : predicates) if (c.resolveCondition(p) == null) c.reportProblem("Unknown condition table called " + p);
    }
}
