package COM.ibm.storage.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * A Reader that decodes a socket's bytes using a named encoding. By default that is the
 * file.encoding property.
 */
public class SocketInputStreamReader extends Reader {

	InputStream in = null;
	String encoding = null;
	CharsetDecoder decoder = null;
	ByteBuffer pending = ByteBuffer.allocate(0);
	int leftover = -1;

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
	 * Decodes the bytes read, keeping an incomplete trailing sequence for the next call. The number
	 * of chars returned can be below the bytes read; two UTF-8 bytes give one char. Returns -1 at end of stream.
	 * A read of one char decodes two, so that a surrogate pair fits, and keeps the second for the next call.
	 */
	public int read(char cbuf[], int off, int len) throws IOException {
		if (decoder == null) {
			try {
				decoder = Charset.forName(encoding).newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
						.onUnmappableCharacter(CodingErrorAction.REPLACE);
			} catch (IllegalArgumentException e) {
				throw new UnsupportedEncodingException(encoding);
			}
		}
		if (leftover != -1 && len > 0) {
			cbuf[off] = (char) leftover;
			leftover = -1;
			return 1;
		}
		if (len == 1) {
			char[] pair = new char[2];
			int n = read(pair, 0, 2);
			if (n == 2)
				leftover = pair[1];
			if (n > 0)
				cbuf[off] = pair[0];
			return (n == -1) ? -1 : 1;
		}
		CharBuffer out = CharBuffer.wrap(cbuf, off, len);
		decoder.decode(pending, out, false);
		while (out.position() == off && len > 0) {
			int count = pending.remaining();
			byte[] buffer = new byte[count + len];
			pending.get(buffer, 0, count);
			int read = in.read(buffer, count, len);
			if (read == -1) {
				pending = ByteBuffer.wrap(buffer, 0, count);
				decoder.decode(pending, out, true);
				decoder.flush(out);
				decoder.reset();
				if (out.position() == off)
					return -1;
				break;
			}
			pending = ByteBuffer.wrap(buffer, 0, count + read);
			decoder.decode(pending, out, false);
		}
		return out.position() - off;
	}
}
