package http2;

/** Reads HTTP/2 frames. */
public interface FrameReader {
}
