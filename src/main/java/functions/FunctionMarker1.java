package functions;

import core.Annotatable;

/**
 * A marker interface for functions.
 */
public interface FunctionMarker1 extends Annotatable {
}
