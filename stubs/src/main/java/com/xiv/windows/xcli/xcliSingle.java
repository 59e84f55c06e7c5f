/*
 * Stand-in for the storage vendor's command line client "xcli" (class xcliSingle) and for the storage
 * system it talks to. It keeps the system's state in the file "<server>.state" in the working
 * directory, which the adapter sets to the profile entry PATH_TO_XCLI, and answers from it (see
 * standin.storage.DeviceState): settings system_version, user.<name>.password and config.<name>;
 * objects volume (snapshots are volumes with a master), cg, host, cluster, mapping and mirror.
 * Commands take "name=value" arguments (the value may be quoted) and answer in the XML layout of
 * "-x": an XCLIRETURN line with the status, then the listed objects, one attribute a line.
 */
package com.xiv.windows.xcli;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.storage.DeviceState;

public class xcliSingle {

	/** Version of this command line client, printed by "-v". */
	private static final String CLIENT_VERSION = "4.0.0";

	/** A command the system refuses: its status and description. */
	static class Refused extends Exception {
		final String status;

		Refused(String status, String description) {
			super(description);
			this.status = status;
		}
	}

	private final DeviceState st;
	private final Map<String, String> args = new LinkedHashMap<String, String>();
	private final List<String> out = new ArrayList<String>();

	private xcliSingle(DeviceState st) {
		this.st = st;
	}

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
		DeviceState state;
		try {
			state = new DeviceState(stateFile);
		} catch (IOException e) {
			System.out.println("Cannot connect to system '" + server + "': no state file " + stateFile.getPath());
			return 3;
		}
		String cmdLine = String.join(" ", command);
		String known = user == null ? null : state.settings().getProperty("user." + user + ".password");
		if (known == null || !known.equals(password)) {
			printReturn("INCORRECT_PASSWORD", cmdLine, "User name or password is not valid for system '" + server + "'.");
			return 1;
		}
		xcliSingle system = new xcliSingle(state);
		try {
			system.execute(command);
			state.save();
		} catch (Refused e) {
			printReturn(e.status, cmdLine, e.getMessage());
			return 1;
		} catch (IOException e) {
			printReturn("COMMAND_FAILED", cmdLine, "The system could not keep its state: " + e.getMessage());
			return 1;
		}
		System.out.println("<XCLIRETURN STATUS=\"SUCCESS\" COMMAND_LINE=\"" + xml(cmdLine) + "\">");
		System.out.println("<OUTPUT>");
		for (String line : system.out) {
			System.out.println(line);
		}
		System.out.println("</OUTPUT>");
		System.out.println("</XCLIRETURN>");
		return 0;
	}

	private static void printReturn(String status, String cmdLine, String description) {
		System.out.println("<XCLIRETURN STATUS=\"" + status + "\" COMMAND_LINE=\"" + xml(cmdLine) + "\">");
		System.out.println("<DESCRIPTION>" + xml(description) + "</DESCRIPTION>");
		System.out.println("</XCLIRETURN>");
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private void execute(List<String> command) throws Refused {
		for (String a : command.subList(1, command.size())) {
			int eq = a.indexOf('=');
			String v = eq < 0 ? "" : a.substring(eq + 1);
			args.put(eq < 0 ? a : a.substring(0, eq), v.length() > 1 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v);
		}
		switch (command.get(0)) {
		case "version_get": element("version", -1, "system_version", st.settings().getProperty("system_version", "")); break;
		case "config_get": configGet(); break;
		case "vol_list": volList(); break;
		case "vol_rename": volRename(); break;
		case "vol_unlock": st.set("volume", volume("vol"), "locked", "no"); break;
		case "vol_mapping_list": volMappingList(); break;
		case "mapping_list": mappingList(); break;
		case "map_vol": mapVol(); break;
		case "unmap_vol": unmapVol(); break;
		case "host_list": hostList(); break;
		case "cluster_list": clusterList(); break;
		case "cg_list": cgList(); break;
		case "cg_create": cgCreate(); break;
		case "cg_add_vol": cgAddVol(); break;
		case "cg_remove_vol": cgRemoveVol(); break;
		case "cg_delete": cgDelete(); break;
		case "cg_snapshots_create": snapshotGroup(cg(), arg("snap_group")); break;
		// Here mirror_create_snapshot takes a snapshot group of the local consistency group only.
		// On the storage system, this command snapshots both peers of the mirror.
		case "mirror_create_snapshot": snapshotGroup(mirroredCg(), arg("name")); break;
		case "snap_group_delete": snapGroupDelete(); break;
		case "snap_group_disband": snapGroupDisband(); break;
		case "snapshot_delete": snapshotDelete(); break;
		case "snapshot_duplicate": snapshotDuplicate(); break;
		case "snapshot_restore": snapshotRestore(); break;
		case "mirror_list": mirrorList(); break;
		case "mirror_deactivate": st.set("mirror", mirror(mirroredCg()), "active", "no"); break;
		case "mirror_delete": mirrorDelete(); break;
		default: throw new Refused("UNRECOGNIZED_COMMAND", "Command '" + command.get(0) + "' is not known to this system.");
		}
	}

	// ---- helpers

	private String arg(String name) throws Refused {
		String v = args.get(name);
		if (v == null || v.isEmpty()) {
			throw new Refused("MISSING_PARAMETER", "Parameter " + name + " is missing.");
		}
		return v;
	}

	private int find(String type, String argName, String badStatus) throws Refused {
		String name = arg(argName);
		int id = st.find(type, name);
		if (id < 0 || !st.get(type, id, "name").equals(name)) {
			throw new Refused(badStatus, "No " + type + " is named '" + name + "'.");
		}
		return id;
	}

	private int volume(String argName) throws Refused {
		return find("volume", argName, "VOLUME_BAD_NAME");
	}

	private int cg() throws Refused {
		return find("cg", "cg", "CONS_GROUP_BAD_NAME");
	}

	private int mirror(int cg) throws Refused {
		List<Integer> m = st.where("mirror", "local_peer_name", st.get("cg", cg, "name"));
		if (m.isEmpty()) {
			throw new Refused("CONS_GROUP_NOT_MIRRORED", "Consistency group '" + st.get("cg", cg, "name") + "' is not mirrored.");
		}
		return m.get(0);
	}

	private int mirroredCg() throws Refused {
		int cg = cg();
		mirror(cg);
		return cg;
	}

	private void unused(String type, String name) throws Refused {
		if (st.find(type, name) >= 0 && st.get(type, st.find(type, name), "name").equals(name)) {
			throw new Refused(type.equals("volume") ? "VOLUME_EXISTS" : "CONS_GROUP_NAME_EXISTS", "The name '" + name + "' is in use.");
		}
	}

	/** One listed object: its element with the id, then one line per attribute. */
	private void element(String tag, int id, String... attributesAndValues) {
		out.add("<" + tag + " id=\"" + (id < 0 ? "0" : String.valueOf(1000 + id)) + "\">");
		for (int i = 0; i + 1 < attributesAndValues.length; i += 2) {
			out.add("<" + attributesAndValues[i] + " value=\"" + xml(attributesAndValues[i + 1]) + "\"/>");
		}
		out.add("</" + tag + ">");
	}

	private void listed(String tag, String type, int id, String... attributes) {
		String[] av = new String[attributes.length * 2];
		for (int i = 0; i < attributes.length; i++) {
			av[2 * i] = attributes[i];
			av[2 * i + 1] = st.get(type, id, attributes[i]);
		}
		element(tag, id, av);
	}

	// ---- volumes and snapshots

	private void volList() throws Refused {
		List<Integer> ids = args.containsKey("vol") ? Arrays.asList(volume("vol"))
				: args.containsKey("cg") ? st.where("volume", "cg_name", st.get("cg", cg(), "name")) : st.ids("volume");
		for (int v : ids) {
			long blocks = Long.parseLong(st.get("volume", v, "capacity"));
			element("volume", v, "name", st.get("volume", v, "name"), "size", String.valueOf(blocks * 512 / 1000000000L),
					"pool_name", st.get("volume", v, "pool_name"), "cg_name", st.get("volume", v, "cg_name"), "sg_name",
					st.get("volume", v, "sg_name"), "sg_snapshot_of", st.get("volume", v, "sg_snapshot_of"),
					"master_name", st.get("volume", v, "master_name"), "snapshot_time", st.get("volume", v, "snapshot_time"),
					"delete_priority", st.get("volume", v, "delete_priority"), "locked", locked(v), "modified",
					st.get("volume", v, "master_name").isEmpty() ? "no" : st.get("volume", v, "modified"), "capacity",
					String.valueOf(blocks), "wwn", st.get("volume", v, "wwn"), "mirrored",
					st.where("mirror", "local_peer_name", st.get("volume", v, "name")).isEmpty() ? "no" : "yes");
		}
	}

	private String locked(int v) {
		return st.get("volume", v, "locked").equals("yes") ? "yes" : "no";
	}

	private void volRename() throws Refused {
		int v = volume("vol");
		String newName = arg("new_name");
		unused("volume", newName);
		String old = st.get("volume", v, "name");
		st.set("volume", v, "name", newName);
		for (int s : st.where("volume", "master_name", old)) {
			st.set("volume", s, "master_name", newName);
		}
		for (int m : st.where("mapping", "volume", old)) {
			st.set("mapping", m, "volume", newName);
		}
	}

	/** A snapshot of every volume of the consistency group, in a new snapshot group. */
	private void snapshotGroup(int cg, String group) throws Refused {
		if (!st.where("volume", "sg_name", group).isEmpty()) {
			throw new Refused("SNAPSHOT_GROUP_NAME_EXISTS", "Snapshot group '" + group + "' exists.");
		}
		List<Integer> vols = st.where("volume", "cg_name", st.get("cg", cg, "name"));
		if (vols.isEmpty()) {
			throw new Refused("CONS_GROUP_EMPTY", "Consistency group '" + st.get("cg", cg, "name") + "' has no volumes.");
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		for (int v : vols) {
			int s = snapshotOf(v, group + "." + st.get("volume", v, "name"));
			st.set("volume", s, "sg_name", group);
			st.set("volume", s, "snapshot_time", time);
			st.set("volume", s, "delete_priority", args.containsKey("delete_priority") ? args.get("delete_priority") : "1");
		}
	}

	/** A new locked, unmodified snapshot of the master (or of the master of a snapshot). */
	private int snapshotOf(int of, String name) throws Refused {
		unused("volume", name);
		String master = st.get("volume", of, "master_name").isEmpty() ? st.get("volume", of, "name") : st.get("volume", of, "master_name");
		int s = st.create("volume", name);
		st.set("volume", s, "capacity", st.get("volume", of, "capacity"));
		st.set("volume", s, "pool_name", st.get("volume", of, "pool_name"));
		st.set("volume", s, "master_name", master);
		st.set("volume", s, "sg_snapshot_of", master);
		st.set("volume", s, "snapshot_time", st.get("volume", of, "snapshot_time"));
		st.set("volume", s, "delete_priority", st.get("volume", of, "delete_priority"));
		st.set("volume", s, "locked", "yes");
		st.set("volume", s, "modified", "no");
		st.set("volume", s, "wwn", String.format("%s%016X", st.settings().getProperty("wwn_prefix", "6001738CFC9035E8"), 1000 + s));
		return s;
	}

	private List<Integer> snapGroup() throws Refused {
		List<Integer> vols = st.where("volume", "sg_name", arg("snap_group"));
		if (vols.isEmpty()) {
			throw new Refused("SNAPSHOT_GROUP_BAD_NAME", "No snapshot group is named '" + arg("snap_group") + "'.");
		}
		return vols;
	}

	private void snapGroupDelete() throws Refused {
		for (int s : snapGroup()) {
			deleteSnapshot(s);
		}
	}

	private void snapGroupDisband() throws Refused {
		for (int s : snapGroup()) {
			st.set("volume", s, "sg_name", "");
		}
	}

	private int snapshot() throws Refused {
		int s = volume("snapshot");
		if (st.get("volume", s, "master_name").isEmpty()) {
			throw new Refused("VOLUME_IS_NOT_SNAPSHOT", "Volume '" + arg("snapshot") + "' is not a snapshot.");
		}
		return s;
	}

	private void snapshotDelete() throws Refused {
		int s = snapshot();
		if (!st.get("volume", s, "sg_name").isEmpty()) {
			throw new Refused("SNAPSHOT_IS_PART_OF_SNAPSHOT_GROUP", "Snapshot '" + arg("snapshot") + "' belongs to a snapshot group.");
		}
		deleteSnapshot(s);
	}

	private void deleteSnapshot(int s) throws Refused {
		if (!st.where("mapping", "volume", st.get("volume", s, "name")).isEmpty()) {
			throw new Refused("VOLUME_IS_MAPPED", "Volume '" + st.get("volume", s, "name") + "' is mapped to a host.");
		}
		st.remove("volume", s);
	}

	private void snapshotDuplicate() throws Refused {
		int s = snapshot();
		snapshotOf(s, args.containsKey("name") ? args.get("name") : st.get("volume", s, "name") + ".snapshot");
	}

	/** The master gets the data of the snapshot back: it is unlocked, and the snapshot stays as it is. */
	private void snapshotRestore() throws Refused {
		int s = snapshot();
		int master = st.find("volume", st.get("volume", s, "master_name"));
		if (master < 0) {
			throw new Refused("VOLUME_BAD_NAME", "The master of snapshot '" + arg("snapshot") + "' does not exist.");
		}
		if (!st.where("mirror", "local_peer_name", st.get("volume", master, "cg_name")).isEmpty()) {
			throw new Refused("VOLUME_IS_MIRRORED", "The master volume is mirrored.");
		}
		st.set("volume", master, "locked", "no");
		st.set("volume", master, "restored_from", st.get("volume", s, "name"));
	}

	// ---- hosts and mappings

	private void hostList() throws Refused {
		List<Integer> ids = args.containsKey("host") ? Arrays.asList(find("host", "host", "HOST_BAD_NAME")) : st.ids("host");
		for (int h : ids) {
			listed("host", "host", h, "name", "type", "cluster");
		}
	}

	private void clusterList() throws Refused {
		List<Integer> ids = args.containsKey("cluster") ? Arrays.asList(find("cluster", "cluster", "CLUSTER_BAD_NAME")) : st.ids("cluster");
		for (int c : ids) {
			List<String> hosts = new ArrayList<String>();
			for (int h : st.where("host", "cluster", st.get("cluster", c, "name"))) {
				hosts.add(st.get("host", h, "name"));
			}
			element("cluster", c, "name", st.get("cluster", c, "name"), "hosts", String.join(",", hosts), "type", "default");
		}
	}

	/** host=... or cluster=...: the kind and the name of the mapping's target. */
	private String[] target() throws Refused {
		if (args.containsKey("cluster")) {
			return new String[] { "cluster", st.get("cluster", find("cluster", "cluster", "CLUSTER_BAD_NAME"), "name") };
		}
		return new String[] { "host", st.get("host", find("host", "host", "HOST_BAD_NAME"), "name") };
	}

	private void mappingList() throws Refused {
		String[] t = target();
		List<Integer> maps = new ArrayList<Integer>(st.where("mapping", "target", t[1]));
		if (t[0].equals("host")) {
			String cluster = st.get("host", st.find("host", t[1]), "cluster");
			if (!cluster.isEmpty()) {
				maps.addAll(st.where("mapping", "target", cluster));
			}
		}
		for (int m : maps) {
			int v = st.find("volume", st.get("mapping", m, "volume"));
			element("mapping", m, "lun", st.get("mapping", m, "lun"), "volume", st.get("mapping", m, "volume"), "size",
					String.valueOf(Long.parseLong(st.get("volume", v, "capacity")) * 512 / 1000000000L), "master",
					st.get("volume", v, "master_name"), "serial_number", st.get("volume", v, "wwn"), "locked", locked(v));
		}
	}

	private void volMappingList() throws Refused {
		String name = st.get("volume", volume("vol"), "name");
		for (int m : st.where("mapping", "volume", name)) {
			element("vol_mapping", m, "host", st.get("mapping", m, "target"), "type", st.get("mapping", m, "type"), "lun",
					st.get("mapping", m, "lun"));
		}
	}

	private void mapVol() throws Refused {
		String name = st.get("volume", volume("vol"), "name");
		String[] t = target();
		String lun = arg("lun");
		for (int m : st.where("mapping", "target", t[1])) {
			if (st.get("mapping", m, "lun").equals(lun)) {
				throw new Refused("LUN_ALREADY_IN_USE", "LUN " + lun + " of " + t[1] + " is in use.");
			}
			if (st.get("mapping", m, "volume").equals(name)) {
				throw new Refused("VOLUME_ALREADY_MAPPED", "Volume '" + name + "' is mapped to " + t[1] + ".");
			}
		}
		int m = st.create("mapping", "mapping" + st.settings().getProperty("mapping.next", "0"));
		st.set("mapping", m, "volume", name);
		st.set("mapping", m, "target", t[1]);
		st.set("mapping", m, "type", t[0]);
		st.set("mapping", m, "lun", lun);
	}

	private void unmapVol() throws Refused {
		String name = st.get("volume", volume("vol"), "name");
		String[] t = target();
		for (int m : st.where("mapping", "volume", name)) {
			if (st.get("mapping", m, "target").equals(t[1])) {
				st.remove("mapping", m);
				return;
			}
		}
		throw new Refused("VOLUME_NOT_MAPPED", "Volume '" + name + "' is not mapped to " + t[1] + ".");
	}

	// ---- consistency groups and mirrors

	private void cgList() throws Refused {
		List<Integer> ids = args.containsKey("cg") ? Arrays.asList(cg()) : st.ids("cg");
		for (int c : ids) {
			element("cg", c, "name", st.get("cg", c, "name"), "pool", st.get("cg", c, "pool"), "mirrored",
					st.where("mirror", "local_peer_name", st.get("cg", c, "name")).isEmpty() ? "no" : "yes");
		}
	}

	private void cgCreate() throws Refused {
		String name = arg("cg");
		unused("cg", name);
		String pool = arg("pool");
		if (st.where("volume", "pool_name", pool).isEmpty() && !st.settings().containsKey("pool." + pool)) {
			throw new Refused("POOL_DOES_NOT_EXIST", "No pool is named '" + pool + "'.");
		}
		st.set("cg", st.create("cg", name), "pool", pool);
	}

	private void cgAddVol() throws Refused {
		int c = cg(), v = volume("vol");
		if (!st.get("volume", v, "cg_name").isEmpty()) {
			throw new Refused("VOLUME_BELONGS_TO_CG", "Volume '" + arg("vol") + "' belongs to a consistency group.");
		}
		if (!st.get("volume", v, "pool_name").equals(st.get("cg", c, "pool"))) {
			throw new Refused("VOLUME_BAD_POOL", "Volume '" + arg("vol") + "' is not in the pool of the consistency group.");
		}
		st.set("volume", v, "cg_name", st.get("cg", c, "name"));
	}

	private void cgRemoveVol() throws Refused {
		int v = volume("vol");
		if (st.get("volume", v, "cg_name").isEmpty()) {
			throw new Refused("VOLUME_NOT_IN_CONS_GROUP", "Volume '" + arg("vol") + "' is in no consistency group.");
		}
		st.set("volume", v, "cg_name", "");
	}

	private void cgDelete() throws Refused {
		int c = cg();
		if (!st.where("volume", "cg_name", st.get("cg", c, "name")).isEmpty()) {
			throw new Refused("CONS_GROUP_NOT_EMPTY", "Consistency group '" + arg("cg") + "' has volumes.");
		}
		st.remove("cg", c);
	}

	private static final String[] MIRROR_ATTRIBUTES = { "creator", "creator_category", "local_peer_id", "local_peer_name",
			"schedule_name", "designation", "current_role", "remote_mirror_id", "remote_peer_name", "target_id",
			"target_name", "sync_type", "sync_state", "active", "connected", "operational", "sync_progress",
			"size_to_synchronize", "estimated_sync_time", "mirror_error", "mirror_object", "specified_rpo", "remote_rpo",
			"last_replicated_snapshot_time", "init_type" };

	private void mirrorList() throws Refused {
		List<Integer> ids = args.containsKey("cg") ? Arrays.asList(mirror(cg()))
				: args.containsKey("vol") ? st.where("mirror", "local_peer_name", st.get("volume", volume("vol"), "name"))
						: st.ids("mirror");
		for (int m : ids) {
			listed("mirror", "mirror", m, MIRROR_ATTRIBUTES);
		}
	}

	private void mirrorDelete() throws Refused {
		int m = mirror(mirroredCg());
		if (st.get("mirror", m, "active").equals("yes")) {
			throw new Refused("MIRROR_IS_ACTIVE", "The mirror is active: deactivate it first.");
		}
		st.remove("mirror", m);
	}

	private void configGet() {
		for (String k : new java.util.TreeSet<String>(st.settings().stringPropertyNames())) {
			if (k.startsWith("config.")) {
				element("config_get_list", -1, "name", k.substring("config.".length()), "value", st.settings().getProperty(k));
			}
		}
	}
}
