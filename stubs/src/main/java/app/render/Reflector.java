// Stand-in for the host game's optional-hook reflector: hooks exist once something is installed in them.
package app.render;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public class Reflector {
    public static final Hook FLUID_SPRITES_HOOK = new Hook();
    public static final Hook FLUID_ATTRIBUTES_GETTER = new Hook();
    public static final Hook FLUID_COLOR_GETTER = new Hook();
    public static final Hook FLUID_OVERLAY_CHECK = new Hook();
    public static final Fields SHULKER_PARTS = new Fields(ShulkerModel.class, PartState.class);

    public static Object call(Hook hook, Object... args) { return hook.target.apply(null, args); }
    public static Object callOn(Object target, Hook hook, Object... args) { return hook.target.apply(target, args); }
    public static int callIntOn(Object target, Hook hook, Object... args) { return (Integer) callOn(target, hook, args); }
    public static boolean callBooleanOn(Object target, Hook hook, Object... args) { return (Boolean) callOn(target, hook, args); }

    public static class Hook {
        private BiFunction<Object, Object[], Object> target;

        /** Installs the hook body, given the target (null for static calls) and the arguments; null removes it. */
        public void set(BiFunction<Object, Object[], Object> target) { this.target = target; }
        public boolean exists() { return target != null; }
    }

    /** The fields of one class whose type is a given type, in declaration order. */
    public static class Fields {
        private final Class<?> owner;
        private final Class<?> type;

        public Fields(Class<?> owner, Class<?> type) {
            this.owner = owner;
            this.type = type;
        }

        public Object getValue(Object obj, int index) {
            List<Field> fields = new ArrayList<>();
            for (Field f : owner.getDeclaredFields()) {
                if (type.isAssignableFrom(f.getType())) fields.add(f);
            }
            try {
                Field f = fields.get(index);
                f.setAccessible(true);
                return f.get(obj);
            } catch (IllegalAccessException | IndexOutOfBoundsException e) {
                return null;
            }
        }
    }
}
