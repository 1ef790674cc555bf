/*
 * Empty interface that carries only three nullness-default annotations, including the JSR-305
 * parameters-non-null default.
 */
package app.render;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
@NonnullDefault
@NullnessDefault
public interface AnnotatedMarker {
}
