package COM.ibm.storage.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.Socket;

/**
 * A Reader that decodes a socket's bytes using a named encoding. By default that is the
 * file.encoding property.
 */
public class SocketInputStreamReader extends Reader {

	InputStream in = null;
	String encoding = null;

	public SocketInputStreamReader(Socket s) throws IOException {
		this(s, System.getProperty("file.encoding"));
	}
	
	public SocketInputStreamReader(Socket s, Object lock) throws IOException {
		this(s, lock, System.getProperty("file.encoding"));
	}

	public SocketInputStreamReader(Socket s, Object lock, String encoding) throws IOException {
		super(lock);
		in = s.getInputStream();
		this.encoding = encoding;
	}
	
	public SocketInputStreamReader(Socket s, String encoding) throws IOException {
		in = s.getInputStream();
		this.encoding = encoding;
	}
	
	/**
	 * After close, in is null, so this reader cannot be used again.
	 */
	public void close() throws IOException {
		in.close();
		in = null;
	}
	
	public InputStream getInputStream() {
		return in;
	}

	/**
	 * Decodes only the bytes read by this call. The number of chars returned can be below the
	 * bytes read; two UTF-8 bytes give one char. Returns -1 at end of stream.
	 */
	public int read(char cbuf[], int off, int len) throws IOException {
		byte[] buffer = new byte[len];
		int count = 0;
		int read = in.read(buffer, count, len);
		if (read != -1) {
			String data = new String(buffer, 0, read, encoding);
			data.getChars(0, data.length(), cbuf, off);
			read = data.length();
		}
		return read;
	}
}
