package functions;

import core.Annotatable;

/**
 * A marker interface for functions.
 */
public interface FunctionMarker17 extends Annotatable {
}
