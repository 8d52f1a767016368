package functions;

import core.Annotatable;

/**
 * A marker interface for functions.
 */
public interface FunctionMarker18 extends Annotatable {
}
