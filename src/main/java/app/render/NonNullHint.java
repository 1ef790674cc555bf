/*
 * Empty interface carrying non-null defaults for methods, fields and parameters.
 */
package app.render;

import javax.annotation.ParametersAreNonnullByDefault;

@MethodsReturnNonnullByDefault
@FieldsAreNonnullByDefault
@ParametersAreNonnullByDefault
public interface NonNullHint {
}
