package http2;

/** Writes HTTP/2 frames. */
public interface FrameWriter {
}
