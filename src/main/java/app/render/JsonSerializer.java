/*
 * Contract for one entry type: it supplies a texture, adds, removes or clears bindings on a
 * Bindings object, and builds entries from JSON with an AdvancementLoader. Binding pairs an entry
 * value with a kind and a key. applyTo passes only the kind and key to Bindings.bind, but equality
 * covers all three fields.
 */
package app.render;

import com.google.gson.JsonObject;

public interface JsonSerializer<T extends Entry> {
   ByteSource getTexture();

   void addBinding(Bindings bindings, Binding<T> binding);

   void removeBinding(Bindings bindings, Binding<T> binding);

   void clearBindings(Bindings bindings);

   T deserialize(JsonObject json, AdvancementLoader loader);

   public static class Binding<T extends Entry> {
      private final T value;
      private final Kind kind;
      private final String key;

      public Binding(T value, Kind kind, String key) {
         this.value = value;
         this.kind = kind;
         this.key = key;
      }

      public T get() {
         return this.value;
      }

      public void applyTo(Bindings bindings) {
         bindings.bind(this.kind, this.key);
      }

      @Override
      public boolean equals(Object other) {
         // Requires an exact class match, so a subclass instance never equals a base Binding. All
         // three fields are dereferenced, so none of them may be null.
         if (this == other) {
            return true;
         } else if (other != null && this.getClass() == other.getClass()) {
            Binding<?> binding = (Binding<?>)other;
            if (!this.value.equals(binding.value)) {
               return false;
            } else {
               return this.kind.equals(binding.kind) && this.key.equals(binding.key);
            }
         } else {
            return false;
         }
      }

      @Override
      public int hashCode() {
         // Mixes the same three fields that equals compares with multiplier 31. For example,
         // hashes 1, 2 and 3 give (31*1+2)*31+3 = 1026.
         int i = this.value.hashCode();
         i = 31 * i + this.kind.hashCode();
         return 31 * i + this.key.hashCode();
      }
   }
}
