// Stand-in for the host game's interaction result together with the resulting value.
package app.render;

/**
 * Pairs an ActionResult with the value an interaction produced; sidedSuccess gives SUCCESS
 * client-side and CONSUME server-side.
 */
public class InteractionResultHolder<T> {
    private final ActionResult result;
    private final T object;

    public InteractionResultHolder(ActionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> success(T object) { return new InteractionResultHolder<>(ActionResult.SUCCESS, object); }

    public static <T> InteractionResultHolder<T> consume(T object) { return new InteractionResultHolder<>(ActionResult.CONSUME, object); }

    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>(ActionResult.PASS, object); }

    public static <T> InteractionResultHolder<T> fail(T object) { return new InteractionResultHolder<>(ActionResult.FAIL, object); }

    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean clientSide) { return clientSide ? success(object) : consume(object); }

    public ActionResult getResult() { return result; }

    public T getObject() { return object; }
}
