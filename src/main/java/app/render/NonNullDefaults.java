package app.render;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Carries the non-null-by-default annotations.
 */
@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
@FieldsAreNonnullByDefault
public interface NonNullDefaults {
}
