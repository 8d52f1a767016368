package functions;

import core.Annotatable;

/**
 * A marker interface for functions.
 */
public interface FunctionMarker16 extends Annotatable {
}
