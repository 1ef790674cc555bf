/*
 * Unchecked exception that carries only a message.
 */
package app.render;

public class EffectException extends RuntimeException {

  public EffectException(final String message) {
    super(message);
  }
}
