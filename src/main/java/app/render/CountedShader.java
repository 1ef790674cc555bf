/*
 * Shader with a reference count. load compiles the source, registers the result in the factory's
 * shader map under its name and returns it. acquire raises the count and sets an import handler.
 * close releases the program only once the count reaches zero or below. All three must run on the
 * render thread.
 */
package app.render;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;

public class CountedShader extends Shader {
   /**
    * Used during compilation: every import directive is replaced by an #error line, so a source
    * that imports anything cannot compile.
    */
   private static final ImportResolver importHandler = new ImportResolver() {
      @Override
      public String resolveImport(boolean angled, String path) {
         return "#error Import statement not supported";
      }
   };
   /**
    * The count is zero right after load, so one close without an acquire releases the program at
    * once, while two acquires need two closes.
    */
   private int refCount;

   private CountedShader(Factory factory, int programId, String name) {
      super(factory, programId, name);
   }

   public void acquire(ImportHandler handler) {
      RenderSystem.assertOnRenderThread();
      ++this.refCount;
      setImportHandler(handler);
   }

   @Override
   public void close() {
      RenderSystem.assertOnRenderThread();
      --this.refCount;
      if (this.refCount <= 0) {
         super.close();
      }

   }

   public static CountedShader load(Factory factory, String name, InputStream stream, String sourceName) throws IOException {
      RenderSystem.assertOnRenderThread();
      int programId = compileSource(factory, name, stream, sourceName, importHandler);
      CountedShader shader = new CountedShader(factory, programId, name);
      factory.getShaders().put(name, shader);
      return shader;
   }
}
