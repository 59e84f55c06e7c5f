/*
 * Stand-in for the storage vendor's command line client "xcli" (class xcliSingle) and for the storage
 * system it talks to. It keeps the system's state in the file "<server>.state" (Java properties) in
 * the working directory, which the adapter sets to the profile entry PATH_TO_XCLI, and answers from it.
 * State keys: system_version, user.<name>.password.
 */
package com.xiv.windows.xcli;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class xcliSingle {

	/** Version of this command line client, printed by "-v". */
	private static final String CLIENT_VERSION = "4.0.0";

	public static void main(String[] args) {
		System.exit(run(args));
	}

	private static int run(String[] args) {
		String server = null, user = null, password = null;
		List<String> command = new ArrayList<String>();
		for (int i = 0; i < args.length; i++) {
			String a = args[i];
			if (a.equals("-v")) {
				System.out.println("xcli stand-in version: " + CLIENT_VERSION);
				return 0;
			} else if (a.equals("-m") && i + 1 < args.length) {
				server = args[++i];
			} else if (a.equals("-u") && i + 1 < args.length) {
				user = args[++i];
			} else if (a.equals("-p") && i + 1 < args.length) {
				password = args[++i];
			} else if (a.equals("-x") || a.equals("-y")) {
				// XML output and no confirmation prompt: this client always works that way
			} else {
				command.add(a);
			}
		}
		if (server == null || command.isEmpty()) {
			System.out.println("usage: xcli -m <system> -u <user> -p <password> [-x] [-y] <command> | -v");
			return 3;
		}
		File stateFile = new File(System.getProperty("user.dir"), server + ".state");
		Properties state = new Properties();
		try (InputStream in = new FileInputStream(stateFile)) {
			state.load(in);
		} catch (IOException e) {
			System.out.println("Cannot connect to system '" + server + "': no state file " + stateFile.getPath());
			return 3;
		}
		String cmdLine = String.join(" ", command);
		String known = user == null ? null : state.getProperty("user." + user + ".password");
		if (known == null || !known.equals(password)) {
			printReturn("INCORRECT_PASSWORD", cmdLine, "User name or password is not valid for system '" + server + "'.");
			return 1;
		}
		if (command.get(0).equals("version_get")) {
			System.out.println("<XCLIRETURN STATUS=\"SUCCESS\" COMMAND_LINE=\"" + cmdLine + "\">");
			System.out.println("<OUTPUT>");
			System.out.println("<version>");
			System.out.println("<system_version value=\"" + state.getProperty("system_version", "") + "\"/>");
			System.out.println("</version>");
			System.out.println("</OUTPUT>");
			System.out.println("</XCLIRETURN>");
			return 0;
		}
		printReturn("UNRECOGNIZED_COMMAND", cmdLine, "Command '" + command.get(0) + "' is not known to this system.");
		return 1;
	}

	private static void printReturn(String status, String cmdLine, String description) {
		System.out.println("<XCLIRETURN STATUS=\"" + status + "\" COMMAND_LINE=\"" + cmdLine + "\">");
		System.out.println("<DESCRIPTION>" + description + "</DESCRIPTION>");
		System.out.println("</XCLIRETURN>");
	}
}
