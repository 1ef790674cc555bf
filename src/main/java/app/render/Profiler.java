/*
 * Defines a profiler that records nested named sections, opened with the push variants and closed
 * with pop or pop2, with popPush closing one section and opening the next in a single call. Names
 * can be given as strings or as suppliers, and sections can carry a level. combine merges two
 * profilers into one that forwards every call to both.
 */
package app.render;

import java.util.function.Supplier;

public interface Profiler {
   String ROOT = "root";

   void pop();

   void push();

   void popPush(String name);

   void push(Supplier<String> nameSupplier);

   void pop2();

   void push(String name);

   void popPush(Supplier<String> nameSupplier);

   void markForCharting(MetricCategory category);

   /**
    * Supplies level 1 by delegating to pushWithLevel, so implementations only need the
    * level-taking overloads to support push2.
    */
   default void push2(String name) {
      this.pushWithLevel(name, 1);
   }

   void pushWithLevel(String name, int level);

   default void push2(Supplier<String> nameSupplier) {
      this.pushWithLevel(nameSupplier, 1);
   }

   void pushWithLevel(Supplier<String> nameSupplier, int level);

   /**
    * Compares by identity against EmptyProfiler.INSTANCE, so an empty side is dropped and the
    * other profiler is returned unwrapped; if both are empty, second is returned.
    */
   static Profiler combine(final Profiler first, final Profiler second) {
      if (first == EmptyProfiler.INSTANCE) {
         return second;
      } else {
         // Each override forwards to first and then second, keeping both profilers' section stacks
         // in step. A supplier is passed as the same instance to both, so each profiler decides
         // for itself when to call it.
         return second == EmptyProfiler.INSTANCE ? first : new Profiler() {
            @Override
            public void pop() {
               first.pop();
               second.pop();
            }

            @Override
            public void push() {
               first.push();
               second.push();
            }

            @Override
            public void popPush(String name) {
               first.popPush(name);
               second.popPush(name);
            }

            @Override
            public void push(Supplier<String> nameSupplier) {
               first.push(nameSupplier);
               second.push(nameSupplier);
            }

            @Override
            public void markForCharting(MetricCategory category) {
               first.markForCharting(category);
               second.markForCharting(category);
            }

            @Override
            public void pop2() {
               first.pop2();
               second.pop2();
            }

            @Override
            public void push(String name) {
               first.push(name);
               second.push(name);
            }

            @Override
            public void popPush(Supplier<String> nameSupplier) {
               first.popPush(nameSupplier);
               second.popPush(nameSupplier);
            }

            @Override
            public void pushWithLevel(String name, int level) {
               first.pushWithLevel(name, level);
               second.pushWithLevel(name, level);
            }

            @Override
            public void pushWithLevel(Supplier<String> nameSupplier, int level) {
               first.pushWithLevel(nameSupplier, level);
               second.pushWithLevel(nameSupplier, level);
            }
         };
      }
   }
}
