package listeners;

/**
 * Its class object is the lock that serialises VideoCollectionFragment loads.
 */
public final class LoadGuard {
}
