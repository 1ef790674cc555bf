// Stand-in for the host game's clock and background executor; tests may replace the time sources and the executor.
package app.render;

import java.util.concurrent.Executor;
import java.util.function.LongSupplier;

public final class Clock {
    public static LongSupplier nanos = System::nanoTime;
    public static LongSupplier millis = System::currentTimeMillis;
    /** Runs tasks at once, on the calling thread, unless replaced. */
    public static Executor executor = Runnable::run;

    private Clock() {
    }

    public static long nanoTime() { return nanos.getAsLong(); }

    public static long getMillis() { return millis.getAsLong(); }

    public static Executor getExecutor() { return executor; }
}
