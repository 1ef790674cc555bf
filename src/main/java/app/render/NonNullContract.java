/*
 * Empty marker interface whose annotations make methods, fields and parameters non-null by
 * default.
 */
package app.render;

import javax.annotation.ParametersAreNonnullByDefault;

@MethodsReturnNonnullByDefault
@FieldsAreNonnullByDefault
@ParametersAreNonnullByDefault
public interface NonNullContract {
}
