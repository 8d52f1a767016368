package functions;

import core.Annotatable;

/**
 * A marker interface for functions.
 */
public interface FunctionMarker3 extends Annotatable {
}
