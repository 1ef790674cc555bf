/*
 * Wraps a list of game events that Gson maps to the JSON key "events". The getter returns the same
 * list the constructor received.
 */
package app.render;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EventList {
   @SerializedName("events")
   private final List<GameEvent> events;

   public EventList(List<GameEvent> events) {
      this.events = events;
   }
   public List<GameEvent> events() {
      return this.events;
   }
}
