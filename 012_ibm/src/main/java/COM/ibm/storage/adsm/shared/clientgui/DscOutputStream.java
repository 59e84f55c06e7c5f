package COM.ibm.storage.adsm.shared.clientgui;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

public class DscOutputStream extends OutputStream {

    /**
     * The one-byte buffer is reused by every write(int), so concurrent single-byte writes share
     * it.
     */
    private byte[] commonBuffer = new byte[1];

    private FileWriter p_File = null;

    private DscDebugConsole p_DebugConsole = null;

    public DscOutputStream(FileWriter file) {

        p_File = file;
    }

    public DscOutputStream(DscDebugConsole debugConsole) {

        p_DebugConsole = debugConsole;
    }

    /**
     * Writes the specified byte to the log file or the debug console.
     * Overrides the basic write(int) method in OutputStream.
     */

    public void write(int oneByte) throws IOException {

        commonBuffer[0] = (byte) oneByte;

        // The file takes precedence over the console. With neither set, bytes are silently
        // dropped.
        if (p_File != null) {
            p_File.write(new String(commonBuffer, 0, 1));
            // The file is flushed after every byte so the log is current even if the process ends
            // abruptly.
            p_File.flush();
        } else if (p_DebugConsole != null) {
            DscDebugConsole.print(new String(commonBuffer, 0, 1));
        }
    }

    /**
     * Writes all bytes from the specified array to the log file or the debug console.
     */

    public void write(byte[] bytes) throws IOException {

        write(bytes, 0, bytes.length);
    }

    /**
     * Writes <code>length</code> bytes from <code>bytes</code>,
     * starting at <code>offset</code>, to this output stream.
     */

    public void write(byte[] bytes, int offset, int length) throws IOException {

        if (bytes == null) {
            throw new NullPointerException();
        }

        // The last test catches int overflow: offset 1 with length Integer.MAX_VALUE wraps to a
        // negative sum that would pass the "greater than length" test.
        if ((offset < 0) || (offset > bytes.length) || (length < 0) || ((offset + length) > bytes.length) || ((offset + length) < 0)) {
            throw new IndexOutOfBoundsException();
        } else if (length == 0) {
            // A zero-length write touches neither the file nor the console.
            return;
        }

        if (p_File != null) {
            p_File.write(new String(bytes, offset, length));
            p_File.flush();
        } else if (p_DebugConsole != null) {
            DscDebugConsole.print(new String(bytes, offset, length));
        }
    }
}
