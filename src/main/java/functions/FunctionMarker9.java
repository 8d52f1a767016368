package functions;

import core.Annotatable;

/**
 * A marker interface for functions.
 */
public interface FunctionMarker9 extends Annotatable {
}
