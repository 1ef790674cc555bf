/*
 * Marker interface whose annotations make parameters and members non-null by default.
 */
package app.render;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@DefaultNonNull
@NonNullApi
public interface NonNullDefaults2 {
}
