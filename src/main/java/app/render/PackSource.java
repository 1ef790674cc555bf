/*
 * Decorates a pack's display name with its source. DEFAULT returns the component unchanged. Each
 * named source wraps it in a gray "pack.nameAndSource" translation together with that source's
 * label.
 */
package app.render;

public interface PackSource {
   PackSource DEFAULT = identity();
   PackSource BUILT_IN = named("pack.source.builtin");
   PackSource WORLD = named("pack.source.world");
   PackSource SERVER = named("pack.source.server");

   Component decorate(Component component);

   static PackSource identity() {
      return (text) -> {
         return text;
      };
   }

   static PackSource named(String name) {
      // Built once per source and captured, so every decorate call reuses the same label
      // component.
      TranslatableComponent sourceText = new TranslatableComponent(name);
      return (text) -> {
         return (new TranslatableComponent("pack.nameAndSource", text, sourceText)).withStyle(ChatFormat.GRAY);
      };
   }
}
