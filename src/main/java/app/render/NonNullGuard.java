/*
 * Empty interface annotated so that methods, fields and parameters default to non-null.
 */
package app.render;

import javax.annotation.ParametersAreNonnullByDefault;

@MethodsReturnNonnullByDefault
@FieldsAreNonnullByDefault
@ParametersAreNonnullByDefault
public interface NonNullGuard {
}
