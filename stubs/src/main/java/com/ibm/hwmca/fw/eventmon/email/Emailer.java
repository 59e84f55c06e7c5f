/*
 * Stand-in for the console framework's com.ibm.hwmca.fw.eventmon.email.Emailer (not on Maven
 * Central): sends a plain-text mail through an SMTP server with a minimal SMTP dialogue.
 */
package com.ibm.hwmca.fw.eventmon.email;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class Emailer {
	private final String host;
	private final int port;

	public Emailer(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * Throws IOException when the server refuses a step of the dialogue.
	 */
	public void send(String to, String from, String subject, String body) throws IOException {
		try (Socket socket = new Socket(host, port)) {
			socket.setSoTimeout(30000);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			expect(in, 220);
			command(out, in, "HELO " + InetAddress.getLocalHost().getHostName(), 250);
			command(out, in, "MAIL FROM:<" + from + ">", 250);
			command(out, in, "RCPT TO:<" + to + ">", 250);
			command(out, in, "DATA", 354);
			StringBuilder data = new StringBuilder();
			data.append("From: ").append(from).append("\r\n");
			data.append("To: ").append(to).append("\r\n");
			data.append("Subject: ").append(subject).append("\r\n\r\n");
			for (String line : body.split("\r?\n", -1)) {
				data.append(line.startsWith(".") ? "." : "").append(line).append("\r\n");
			}
			data.append(".");
			command(out, in, data.toString(), 250);
			command(out, in, "QUIT", 221);
		}
	}

	private static void command(Writer out, BufferedReader in, String line, int code) throws IOException {
		out.write(line + "\r\n");
		out.flush();
		expect(in, code);
	}

	private static void expect(BufferedReader in, int code) throws IOException {
		String line;
		do {
			line = in.readLine();
			if (line == null) {
				throw new IOException("SMTP server closed the connection");
			}
		} while (line.length() > 3 && line.charAt(3) == '-');
		if (!line.startsWith(String.valueOf(code))) {
			throw new IOException("SMTP server replied: " + line);
		}
	}
}
