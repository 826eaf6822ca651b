// Stand-in for a Bluetooth receipt printer (a device): the stream its socket writes to, keeping every byte it is sent.
package standin.printer;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;

/** A PipedOutputStream because that is what a socket's output is given as; nothing reads the other end. */
public class StandinPrinter extends PipedOutputStream {
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    @Override
    public synchronized void write(int b) {
        received.write(b);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        received.write(b, off, len);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    /** What has been printed, as the printer reads it (GBK). */
    public synchronized String text() {
        return new String(received.toByteArray(), Charset.forName("GBK"));
    }
}
