/*
 * Stand-in for "ssh" to the storage system that the SVC adapter reaches through it, and for that system. The adapter
 * runs "<SSH_DIR>/ssh <user>@<server> -x -o .. -o .. -i <keyfile> <command> 2>&1" in SSH_DIR; this
 * class plays both parts. The system's state is the file "<server>.state" (Java properties) in the
 * working directory; keys: system.<attribute> (listed by lssystem) and user.<name>.key (the text of
 * the key file that user logs in with).
 */
package standin.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

public class SvcSsh {

	public static void main(String[] args) {
		System.exit(run(args));
	}

	static int run(String[] args) {
		String login = null, keyFile = null;
		List<String> command = new ArrayList<String>();
		for (int i = 0; i < args.length; i++) {
			String a = args[i];
			if (command.isEmpty() && a.equals("-i") && i + 1 < args.length) {
				keyFile = args[++i];
			} else if (command.isEmpty() && (a.equals("-x") || a.startsWith("-o"))) {
				// no X11 forwarding and client options: nothing to do here
			} else if (login == null) {
				login = a;
			} else {
				command.addAll(java.util.Arrays.asList(a.trim().split("\\s+")));
			}
		}
		// "2>&1" at the end is read by the remote shell: error text goes to the same stream
		PrintStream err = System.err;
		if (!command.isEmpty() && command.get(command.size() - 1).equals("2>&1")) {
			command.remove(command.size() - 1);
			err = System.out;
		}
		if (login == null || !login.contains("@")) {
			err.println("usage: ssh [-x] [-o option] [-i keyfile] user@host [command]");
			return 255;
		}
		String user = login.substring(0, login.indexOf('@'));
		String host = login.substring(login.indexOf('@') + 1);
		File stateFile = new File(System.getProperty("user.dir"), host + ".state");
		Properties state = new Properties();
		try (InputStream in = new FileInputStream(stateFile)) {
			state.load(in);
		} catch (IOException e) {
			err.println("ssh: Could not resolve hostname " + host + ": no state file " + stateFile.getPath());
			return 255;
		}
		String key = null;
		try {
			key = keyFile == null ? null : new String(Files.readAllBytes(new File(keyFile).toPath()), StandardCharsets.UTF_8).trim();
		} catch (IOException e) {
			err.println("Warning: Identity file " + keyFile + " not accessible.");
		}
		if (key == null || !key.equals(state.getProperty("user." + user + ".key"))) {
			err.println(user + "@" + host + ": Permission denied (publickey).");
			return 255;
		}
		if (command.isEmpty()) {
			err.println("Interactive sessions are not offered by this system.");
			return 1;
		}
		String name = command.get(0);
		if (name.equals("svcinfo") || name.equals("svctask")) {
			if (command.size() > 1 && command.get(1).equals("-h")) {
				System.out.println("Commands offered by this system:");
				System.out.println("  lssystem [-delim <c>]");
				return 0;
			}
			command.remove(0);
			name = command.isEmpty() ? "" : command.get(0);
		}
		if (name.equals("lssystem")) {
			String delim = " ";
			int d = command.indexOf("-delim");
			if (d >= 0 && d + 1 < command.size()) {
				delim = command.get(d + 1);
			}
			for (String k : new TreeSet<String>(state.stringPropertyNames())) {
				if (k.startsWith("system.")) {
					System.out.println(k.substring("system.".length()) + delim + state.getProperty(k));
				}
			}
			return 0;
		}
		err.println("rbash: " + name + ": command not found");
		return 127;
	}
}
