// Stand-in for the host game's profiler that records nothing.
package app.render;

import java.util.function.Supplier;

/**
 * Every profiler call here does nothing and records no data.
 */
public class EmptyProfiler implements Profiler {
    public static final EmptyProfiler INSTANCE = new EmptyProfiler();

    public void pop() {}
    public void push() {}
    public void popPush(String name) {}
    public void push(Supplier<String> nameSupplier) {}
    public void pop2() {}
    public void push(String name) {}
    public void popPush(Supplier<String> nameSupplier) {}
    public void markForCharting(MetricCategory category) {}
    public void pushWithLevel(String name, int level) {}
    public void pushWithLevel(Supplier<String> nameSupplier, int level) {}
}
