package functions;

import core.Annotatable;

/**
 * A marker interface for functions.
 */
public interface FunctionMarker8 extends Annotatable {
}
