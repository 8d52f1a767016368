/*
 * An immutable box around one object, typed only as Object, so callers cast it back.
 */
package holder;

/**
 * Holds the service that registered a receiver, for the receiver to reach it later.
 */
public final class ServiceRef {
	public final Object target;

	public ServiceRef(Object target) {
		this.target = target;
	}
}
