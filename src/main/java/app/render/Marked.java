/*
 * Empty marker interface whose annotations make parameters, methods and fields non-null by
 * default.
 */
package app.render;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@MethodsNonnullByDefault
@FieldsNonnullByDefault
public interface Marked {}
