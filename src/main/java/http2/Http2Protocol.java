/*
 * Supplies HTTP/2 frame readers and writers over okio streams, plus helpers used during frame
 * parsing. The helpers read 24-bit lengths, strip padding and throw formatted exceptions. Messages
 * are formatted with Locale.US so their text does not depend on the device locale.
 */
package http2;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;

public final class Http2Protocol implements Variant {
  /**
   * The logger is named after Http2Connection, so its settings also control these log records.
   */
  public static final Logger logger = Logger.getLogger(Http2Connection.class.getName());

  /**
   * These are the fixed bytes a client must send first on an HTTP/2 connection.
   */
  public static final ByteString CONNECTION_PREFACE
      = ByteString.encodeUtf8("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");


  /**
   * Reads three unsigned bytes as a big-endian integer; & 0xff stops sign extension. Example: 0x00
   * 0x40 0x00 gives 16384.
   */
  public static int readMedium(BufferedSource source) throws IOException {
    return (source.readByte() & 0xff) << 16
        | (source.readByte() & 0xff) << 8
        | (source.readByte() & 0xff);
  }

  @Override public FrameReader newReader(BufferedSource source, boolean client) {
    return new Http2Reader(source, client);
  }


  @Override public FrameWriter newWriter(BufferedSink sink, boolean client) {
    return new Http2Writer(sink, client);
  }

  public static void throwIoException(String message, Object... args) throws IOException {
    throw new IOException(String.format(Locale.US, message, args));
  }
  /**
   * Example: length 10 with the PADDED flag and padding 3 becomes 9, so 6 is returned. Padding
   * larger than what remains throws an IOException.
   */
  public static int subtractPadding(int length, byte flags, short padding) throws IOException {
    // 0x8 is the PADDED flag: the pad length byte itself is part of the frame
    if ((flags & 8) != 0) length--;
    if (padding > length) {
      throwIoException("PROTOCOL_ERROR padding %s > remaining length %s", padding, length);
    }
    return (short) (length - padding);
  }

  /**
   * The unchecked counterpart of throwIoException.
   */
  public static void throwIllegalArgument(String message, Object[] args) {
    throw new IllegalArgumentException(String.format(Locale.US, message, args));
  }
}
