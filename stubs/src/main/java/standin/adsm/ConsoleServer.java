/*
 * Stand-in for the backup server's console port: listens on loopback, reads the console login
 * the applet sends (header and administrator id), then sends the lines it is given (from a file
 * or stdin) in the applet's wire format, one message per line.
 */
package standin.adsm;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Usage: ConsoleServer &lt;port&gt; [code page] [file]
 * The code page defaults to ASCII ('~' framed messages); any other name is a charset, and the
 * lines then go as newline-ended text in it. Without a file the lines come from stdin.
 */
public class ConsoleServer {
	private final ServerSocket listener;
	private final String codePage;
	private String admin;

	public ConsoleServer(int port, String codePage) throws IOException {
		this.listener = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
		this.codePage = codePage;
	}

	public int getPort() {
		return listener.getLocalPort();
	}

	/** The administrator id the last session sent, or null. */
	public String getAdmin() {
		return admin;
	}

	/** Accepts one console session and sends it every line of lines until they end. */
	public void serve(Reader lines) throws IOException {
		try (Socket session = listener.accept()) {
			DataInputStream in = new DataInputStream(session.getInputStream());
			byte[] header = new byte[4];
			in.readFully(header);
			if (header[0] != 0 || header[2] != (byte) 0x5C || header[3] != (byte) 0xA5) {
				System.err.println("not a console login, closing the session");
				return;
			}
			// the length byte counts the header, the id and its closing zero byte
			byte[] id = new byte[(header[1] & 0xFF) - 4];
			in.readFully(id);
			admin = new String(id, 0, id.length - 1, StandardCharsets.US_ASCII);
			System.out.println("console session for administrator " + admin);

			OutputStream out = session.getOutputStream();
			sendASCII(out, "ADSM console session for administrator " + admin);
			sendASCII(out, codePage);
			boolean ascii = codePage.equalsIgnoreCase("ASCII");
			Charset charset = ascii ? StandardCharsets.US_ASCII : Charset.forName(codePage);
			BufferedReader reader = new BufferedReader(lines);
			String line;
			while ((line = reader.readLine()) != null) {
				if (ascii) {
					sendASCII(out, line);
				} else {
					out.write((line + "\n").getBytes(charset));
					out.flush();
				}
			}
		}
	}

	/** One '~' ended message; a '~' inside it goes escaped as "\~". */
	private static void sendASCII(OutputStream out, String message) throws IOException {
		String escaped = message.replace("~", "\\~") + "~";
		out.write(escaped.getBytes(StandardCharsets.US_ASCII));
		out.flush();
	}

	public void close() throws IOException {
		listener.close();
	}

	public static void main(String[] args) throws IOException {
		if (args.length == 0) {
			System.err.println("usage: ConsoleServer <port> [code page] [file]");
			return;
		}
		ConsoleServer server = new ConsoleServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "ASCII");
		System.out.println("console server listening on 127.0.0.1:" + server.getPort());
		Reader lines = args.length > 2
				? new InputStreamReader(new FileInputStream(args[2]), Charset.defaultCharset())
				: new InputStreamReader(System.in, Charset.defaultCharset());
		try {
			server.serve(lines);
		} finally {
			lines.close();
			server.close();
		}
	}
}
