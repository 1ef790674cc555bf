// Stand-in for the host game's reload listener: prepares data in the background and applies it once the barrier opens.
package app.render;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface ReloadListener {
    interface Barrier {
        <T> CompletableFuture<T> waitFor(T preparedData);
    }

    CompletableFuture<Void> reload(Barrier barrier, ResourceManager resourceManager, Profiler preparationProfiler, Profiler reloadProfiler, Executor backgroundExecutor, Executor gameExecutor);
}
