package app.render;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class EffectException extends java.lang.RuntimeException {

  public EffectException(final String message) {
    super(message);
  }
}
