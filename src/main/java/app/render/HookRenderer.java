/*
 * Renderer that registers a Y-axis mix shader for its layer and, on each render call, writes the
 * given value into the buffer in FALL mode.
 */
package app.render;

public class HookRenderer extends BaseRenderer {

   public static volatile long xorKey = 5568650290607910756L;

   public HookRenderer(RenderConfig.Builder config) {
      super(config);
      this.register(Shaders.get().mix(this.layer, Direction.Axis.Y));
   }

   @Override
   public void render(RenderContext ctx, BlockState state, BlockPos pos, Buffer buffer, float value) {
      // The second float's bits come from the static field combined with a fixed constant, read at
      // each call.
      buffer.put(value, Float.intBitsToFloat((int)(xorKey ^ 0x4d47d1ef4c43a3a9L)), Mode.FALL);
   }
}
