/*
 * Empty interface declaring methods, fields and parameters non-null unless marked otherwise.
 */
package app.render;

import javax.annotation.ParametersAreNonnullByDefault;

@MethodsReturnNonnullByDefault
@FieldsAreNonnullByDefault
@ParametersAreNonnullByDefault
public interface NonNullScope {
}
