package core;

/**
 * Marker shared by the function interfaces in {@code functions}.
 */
public interface Annotatable {
}
