package functions;

import core.Annotatable;

/**
 * A marker interface for functions.
 */
public interface FunctionMarker12 extends Annotatable {
}
