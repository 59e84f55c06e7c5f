package com.ibm.storage.common.meta.tools;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Asks the user for a text, such as a password, without echoing what is typed.
 */
public class MaskPass
{
	private static BufferedReader stdin;

	/**
	 * Prints the prompt and reads one line. Without a console (input redirected) the line is
	 * read from standard input, where there is no echo to hide.
	 *
	 * @return the line read, or null at the end of input
	 */
	public String askTextWithoutEcho(String prompt)
	{
		Console console = System.console();
		if (console != null) {
			char[] text = console.readPassword("%s", prompt);
			return text == null ? null : new String(text);
		}
		System.out.print(prompt);
		System.out.flush();
		try {
			synchronized (MaskPass.class) {
				if (stdin == null) {
					stdin = new BufferedReader(new InputStreamReader(System.in));
				}
				return stdin.readLine();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
