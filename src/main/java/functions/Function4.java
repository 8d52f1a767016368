/*
 * Untyped four-argument function; every parameter and the result are Object.
 */
package functions;

import core.Annotatable;

@FunctionalInterface
public interface Function4 extends Annotatable {
   Object invoke(Object p1, Object p2, Object p3, Object p4);
}
