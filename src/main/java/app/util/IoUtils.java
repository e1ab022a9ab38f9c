package app.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>
 * A utility class to facilitate I/O.
 *
 */
@Deprecated
public final class IoUtils {
    /**
     * Close an object quietly; this can be used to ensure that there
     * is minimal risk for leaks for IO interfaces, etc. This method
     * will ignore a null argument, and will obviously return in case
     * an {@link IOException} occurred.
     *
     * @param  closeable A closeable object; only non-{@code null}
     *         instances are closed.
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is skipped; an IOException from close is swallowed, while other
        // exceptions still propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException exc) {
                // Ignore this exception.
            }
        }
    }

    /**
     * Copy a <tt>java.io.InputStream</tt> and return the number of
     * bytes that were copied.
     *
     * @param in The input stream to read from.
     * @param out The output stream to write to.
     * @param close <tt>true</tt> if both streams are to be closed
     *        after the operation is complete; will be closed even in
     *        case of an exception.
     *
     * @return The number of bytes that were copied from <tt>in</tt>
     *         to <tt>out</tt>.
     */
    @Deprecated
    public static long copyStream(
        InputStream in,
        OutputStream out,
        boolean close
    ) throws IOException {
        final byte[] buffer = new byte[1024];
        int len = 0;
        long current = 0;

        try {
            // The loop runs until read returns -1, so a read of zero bytes keeps looping rather
            // than ending the copy.
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                    // The count is a long so totals past the int range still add up; with a
                    // 1024-byte buffer, a 2500-byte stream reads 1024, 1024, 452.
                    current += len;

                    out.write(buffer, 0, len);
                }
        } finally {
            // The streams are closed in the finally block, so they are closed even when read or
            // write throws, and the exception still reaches the caller.
            if (close) {
                closeQuietly(in);
                closeQuietly(out);
            }
        }
        return current;
    }
}
