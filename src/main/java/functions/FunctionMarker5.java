package functions;

import core.Annotatable;

/**
 * A marker interface for functions.
 */
public interface FunctionMarker5 extends Annotatable {
}
