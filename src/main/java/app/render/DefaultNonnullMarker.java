package app.render;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * A marker to tell the nullability checker that function arguments default to being nonnull
 */
@ParametersAreNonnullByDefault @MethodsReturnNonnullByDefault @FieldsAreNonnullByDefault
public interface DefaultNonnullMarker {}
