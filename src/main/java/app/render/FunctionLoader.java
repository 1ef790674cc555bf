/*
 * Loads command functions and function tags during a resource reload. Tag files are read and
 * function files are listed and parsed in parallel on the background executor. After the reload
 * barrier, the game executor publishes the results into two volatile fields that readers see as
 * whole replacements. A function that fails to load is logged and left out, without failing the
 * reload.
 */
package app.render;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.datafixers.util.Pair;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FunctionLoader implements ReloadListener {

   private static final Logger logger = LogManager.getLogger();
   private static final String extension = ".mcfunction";
   private static final int prefixLength = "functions/".length();
   private static final int suffixLength = extension.length();
   /**
    * Replaced as a whole immutable map on each reload, never mutated in place, so readers always
    * see one complete set.
    */
   private volatile Map<ByteSource, CommandFunction> functions = ImmutableMap.of();
   /**
    * Resolves tag entries through getFunction, so it depends on this.functions being up to date
    * when tags are built.
    */
   private final TagLoader<CommandFunction> tagLoader = new TagLoader<CommandFunction>(this::getFunction, "tags/functions");
   private volatile TagCollection<CommandFunction> tags = TagCollection.empty();
   private final int permissionLevel;
   private final CommandDispatcher<CommandSourceStack> dispatcher;

   public Optional<CommandFunction> getFunction(ByteSource id) {
      return Optional.ofNullable(this.functions.get(id));
   }

   public Map<ByteSource, CommandFunction> getFunctions() {
      return this.functions;
   }

   public TagCollection<CommandFunction> getTags() {
      return this.tags;
   }

   public Tag<CommandFunction> getTag(ByteSource id) {
      return this.tags.get(id);
   }

   public FunctionLoader(int permissionLevel, CommandDispatcher<CommandSourceStack> dispatcher) {
      this.permissionLevel = permissionLevel;
      this.dispatcher = dispatcher;
   }

   @Override
   public CompletableFuture<Void> reload(ReloadListener.Barrier barrier, ResourceManager resourceManager, Profiler preparationProfiler, Profiler reloadProfiler, Executor backgroundExecutor, Executor gameExecutor) {
      CompletableFuture<Map<ByteSource, Tag.Builder>> functionTags = CompletableFuture.<Map<ByteSource, Tag.Builder>>supplyAsync(() -> {
         return this.tagLoader.load(resourceManager);
      }, backgroundExecutor);
      CompletableFuture<Map<ByteSource, CompletableFuture<CommandFunction>>> functions = CompletableFuture.<Collection<ByteSource>>supplyAsync(() -> {
         return resourceManager.listResources("functions", (name) -> {
            return name.endsWith(extension);
         });
      }, backgroundExecutor).<Map<ByteSource, CompletableFuture<CommandFunction>>>thenCompose((collection) -> {
         Map<ByteSource, CompletableFuture<CommandFunction>> map = Maps.newHashMap();
         // One command source with the configured permission level is shared by all parse tasks in
         // this reload.
         CommandSourceStack commandSourceStack = new CommandSourceStack(CommandSource.NULL, Vec3.ZERO, Vec2.ZERO, null, this.permissionLevel, "", TextComponent.EMPTY, null, null);

         for (ByteSource identifier : collection) {
            String path = identifier.path();
            // Strips the first prefixLength and last suffixLength characters. Example:
            // "functions/tick.mcfunction" (length 25) gives substring(10, 14), which is "tick".
            ByteSource functionId = new ByteSource(identifier.namespace(), path.substring(FunctionLoader.prefixLength, path.length() - FunctionLoader.suffixLength));
            map.put(functionId, CompletableFuture.<CommandFunction>supplyAsync(() -> {
               List<String> lines = readLines(resourceManager, identifier);
               return CommandFunction.create(functionId, this.dispatcher, commandSourceStack, lines);
            }, backgroundExecutor));
         }
   
         CompletableFuture<?>[] completableFutures = map.values().toArray(new CompletableFuture[0]);
         // handle ignores the failure and returns the map either way, so a single bad file does
         // not fail the combined stage. The per-file futures keep their own errors.
         return CompletableFuture.allOf(completableFutures).handle((v, throwable) -> {
            return map;
         });
      });
      return functionTags.thenCombine(functions, Pair::of).thenCompose(barrier::waitFor).thenAcceptAsync((pair) -> {
         Map<ByteSource, CompletableFuture<CommandFunction>> map = pair.getSecond();
         ImmutableMap.Builder<ByteSource, CommandFunction> builder = ImmutableMap.builder();
         // Each future is already complete at this point, so join does not wait. A failed future
         // is logged and skipped instead of being added.
         map.forEach((id, completableFuture) -> {
            completableFuture.handle((commandFunction, throwable) -> {
               if (throwable != null) {
                  logger.error("Failed to load function {}", id, throwable);
               } else {
                  builder.put(id, commandFunction);
               }
   
               return null;
            }).join();
         });
         // Functions are published before tags are built, because tag building looks functions up
         // through getFunction.
         this.functions = builder.build();
         this.tags = this.tagLoader.build(pair.getFirst());
      }, gameExecutor);
   }

   private static List<String> readLines(ResourceManager resourceManager, ByteSource id) {
      try {
         try (Resource resource = resourceManager.getResource(id)) {
            return IOUtils.readLines(resource.open(), StandardCharsets.UTF_8);
         }
      } catch (IOException e) {
         // Wraps the checked exception so it can leave the async supplier and surface as that
         // function's failure.
         throw new CompletionException(e);
      }
   }
}
