package functions;

import core.Annotatable;

/**
 * A marker interface for functions.
 */
public interface FunctionMarker10 extends Annotatable {
}
