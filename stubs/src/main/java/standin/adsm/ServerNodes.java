/*
 * Stand-in for the backup server's node registry, as the client agent stand-in reaches it: a
 * settings file written as dsm.sys is (a NODename line opens a node's stanza, "*" starts a
 * comment) that says whether sign-on is authenticated and, per node, its password, its authority
 * over its own data, whether it may delete its backup and archive copies, its policy domain and
 * the access it grants to other nodes. The server's own password updates and access rules are
 * written back to it. Without the file the server registers any node that signs on (open
 * registration), with the defaults a new node gets.
 */
package standin.adsm;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServerNodes {

	/** Authority levels by name, as the sign-on reply carries them. */
	static final String[] AUTHORITIES = { "none", "access", "owner", "", "policy", "", "", "", "system" };

	/** A node: its stanza's settings. */
	static class Node {
		String name;
		String password = "";
		int authority = 2;
		boolean archDelete = true, backDelete = false;
		String domain = "STANDARD";
		/** Access rules: type, node, user, file space, directory, file name (tab-separated). */
		final List<String> access = new ArrayList<String>();
	}

	private final File file;
	private boolean authentication;
	private final List<Node> nodes = new ArrayList<Node>();

	public ServerNodes(File file) throws IOException {
		this.file = file;
		if (!file.exists())
			return;
		Node node = null;
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			String t = line.trim();
			if (t.length() == 0 || t.startsWith("*") || t.startsWith("#"))
				continue;
			String[] kv = t.split("\\s+", 2);
			String key = kv[0].toLowerCase(), value = kv.length > 1 ? kv[1].trim() : "";
			if (key.equals("authentication"))
				authentication = value.equalsIgnoreCase("on");
			else if (key.equals("nodename")) {
				nodes.add(node = new Node());
				node.name = value.toUpperCase();
			} else if (node == null)
				continue;
			else if (key.equals("password"))
				node.password = value;
			else if (key.equals("authority"))
				node.authority = Math.max(0, java.util.Arrays.asList(AUTHORITIES).indexOf(value.toLowerCase()));
			else if (key.equals("archdelete"))
				node.archDelete = value.equalsIgnoreCase("yes");
			else if (key.equals("backdelete"))
				node.backDelete = value.equalsIgnoreCase("yes");
			else if (key.equals("domain"))
				node.domain = value;
			else if (key.equals("access"))
				node.access.add(value);
		}
	}

	/** Whether sign-on is checked with the node's password. */
	boolean authentication() {
		return authentication;
	}

	/** The node of that name; without a node file, a node registered now; else null when not registered. */
	synchronized Node node(String name) {
		for (Node n : nodes)
			if (n.name.equalsIgnoreCase(name))
				return n;
		if (file.exists())
			return null;
		Node n = new Node();
		n.name = name.toUpperCase();
		nodes.add(n);
		return n;
	}

	/** When the policy of the nodes was set: when the settings were written. */
	Date policyActivated() {
		return new Date(file.exists() ? file.lastModified() : System.currentTimeMillis());
	}

	/** Writes the settings back (after a password update or a change of access rules). */
	synchronized void save() throws IOException {
		if (!file.exists())
			return;
		List<String> text = new ArrayList<String>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			String t = line.trim();
			if (t.toLowerCase().startsWith("nodename"))
				break;
			text.add(line);
		}
		for (Node n : nodes) {
			text.add("NODename      " + n.name);
			text.add("   PASSword      " + n.password);
			text.add("   AUTHority     " + AUTHORITIES[n.authority]);
			text.add("   ARCHDELete    " + (n.archDelete ? "yes" : "no"));
			text.add("   BACKDELete    " + (n.backDelete ? "yes" : "no"));
			text.add("   DOMain        " + n.domain);
			for (String rule : n.access)
				text.add("   ACCess        " + rule);
		}
		Files.write(file.toPath(), text, StandardCharsets.UTF_8);
	}
}
