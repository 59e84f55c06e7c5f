/*
 * Stand-in for "ssh" to the storage system that the SVC adapter reaches through it, and for that system. The adapter
 * runs "<SSH_DIR>/ssh <user>@<server> -x -o .. -o .. -i <keyfile> <command> 2>&1" in SSH_DIR; this
 * class plays both parts. The system's state is the file "<server>.state" in the working directory
 * (see DeviceState): settings system.<attribute> (listed by lssystem) and user.<name>.key (the text of
 * the key file that user logs in with); objects vdisk, mdiskgrp, iogrp, host, hostmap, fcmap,
 * fcconsistgrp, rcrelationship, rcconsistgrp, volumegroup and snapshot. The commands list these
 * objects (table output, or "attribute:value" lines for one named object) and create, start, stop,
 * change and remove them. A started FlashCopy mapping copies in the background: its progress grows
 * by its copy rate in percent a second (a rate of 0 copies nothing), and a mapping that has copied
 * everything becomes idle_or_copied, or is removed when it was made with -autodelete.
 */
package standin.storage;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SvcSsh {

	private static final String NO_OBJECT = "CMMVC5753E The specified object does not exist or is not a suitable candidate.";
	private static final String NO_NAME = "CMMVC5754E The specified object does not exist, or the name supplied does not meet the naming rules.";
	private static final String EXISTS = "CMMVC6035E The action failed as the object already exists.";
	private static final String NO_SPACE = "CMMVC5860E The action failed because there were not enough extents in the storage pool.";
	private static final String MISSING = "CMMVC5707E Required parameters are missing.";
	private static final String WRONG_STATE = "CMMVC5903E The action failed because the object is not in a state that allows it.";
	private static final String IN_USE = "CMMVC5840E The volume was not deleted because it is mapped to a host or is part of a FlashCopy or remote copy mapping.";
	private static final Set<String> FLAGS = new HashSet<String>(Arrays.asList("-bytes", "-force", "-autodelete",
			"-incremental", "-prep", "-restore", "-access", "-noconsistgrp", "-removehostmappings", "-ignorelegacy",
			"-autoexpand", "-compressed", "-thin", "-deduplicated", "-nohdr"));
	private static final String[] STATUS_ORDER = { "copying", "stopping", "prepared", "preparing", "suspended",
			"stopped", "idle_or_copied" };

	/** A command the system refuses: the message it prints and its exit code. */
	static class Refused extends Exception {
		final int rc;

		Refused(String message) {
			this(message, 1);
		}

		Refused(String message, int rc) {
			super(message);
			this.rc = rc;
		}
	}

	private final DeviceState st;
	private final PrintStream out;
	private final Map<String, String> opts = new LinkedHashMap<String, String>();
	private String object;
	private String delim = " ";

	SvcSsh(DeviceState st, PrintStream out) {
		this.st = st;
		this.out = out;
	}

	public static void main(String[] args) {
		System.exit(run(args));
	}

	static int run(String[] args) {
		String login = null, keyFile = null;
		List<String> command = new ArrayList<String>();
		for (int i = 0; i < args.length; i++) {
			String a = args[i];
			// Before the first command word, "-i" takes the next argument as the key file. An
			// argument "-x", or one starting with "-o", is passed over with no effect, whereas
			// OpenSSH would turn off X11 forwarding or apply the client option. The first other
			// argument is taken as the login.
			if (command.isEmpty() && a.equals("-i") && i + 1 < args.length) {
				keyFile = args[++i];
			} else if (command.isEmpty() && (a.equals("-x") || a.startsWith("-o"))) {
				// no X11 forwarding and client options: nothing to do here
			} else if (login == null) {
				login = a;
			} else if (!a.trim().isEmpty()) {
				// Each later argument is split on white space into command words, and no shell
				// runs them. Quotes and other shell syntax are therefore not honoured as a remote
				// shell would honour them; only a last word "2>&1" is handled, below.
				command.addAll(Arrays.asList(a.trim().split("\\s+")));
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
		// No name lookup takes place: the host part only selects a state file in the working
		// directory. A missing or unreadable file is reported the way ssh reports an unknown host.
		File stateFile = new File(System.getProperty("user.dir"), host + ".state");
		DeviceState state;
		try {
			state = new DeviceState(stateFile);
		} catch (IOException e) {
			err.println("ssh: Could not resolve hostname " + host + ": no state file " + stateFile.getPath());
			return 255;
		}
		String key = null;
		try {
			// The trimmed text of the key file is compared with the stored text; there is no key
			// pair or signature check as in SSH public-key login. Without -i the login is denied,
			// where OpenSSH would try its default identity files or other methods.
			key = keyFile == null ? null : new String(Files.readAllBytes(new File(keyFile).toPath()), StandardCharsets.UTF_8).trim();
		} catch (IOException e) {
			err.println("Warning: Identity file " + keyFile + " not accessible.");
		}
		if (key == null || !key.equals(state.settings().getProperty("user." + user + ".key"))) {
			err.println(user + "@" + host + ": Permission denied (publickey).");
			return 255;
		}
		// Without a command OpenSSH would open an interactive shell; here the call ends with exit
		// code 1.
		if (command.isEmpty()) {
			err.println("Interactive sessions are not offered by this system.");
			return 1;
		}
		try {
			new SvcSsh(state, System.out).execute(command);
			state.save();
			return 0;
		} catch (Refused e) {
			err.println(e.getMessage());
			return e.rc;
		} catch (IOException e) {
			err.println("CMMVC5786E The action failed because the cluster is not in a stable state: " + e.getMessage());
			return 1;
		}
	}

	void execute(List<String> command) throws Refused {
		String name = command.get(0);
		int first = 1;
		if (name.equals("svcinfo") || name.equals("svctask")) {
			if (command.size() > 1 && command.get(1).equals("-h")) {
				out.println("Commands offered by this system:");
				out.println("  lssystem lsvdisk lsmdiskgrp lsiogrp lshost lsvdiskhostmap lsvdiskcopy lsvdiskdependentmaps");
				out.println("  lsfcmap lsfcconsistgrp lsrcrelationship lsrcconsistgrp lsvolumesnapshot lsvolumegroupsnapshot");
				out.println("  mkvdisk rmvdisk rmvolume addvdiskcopy addvolumecopy rmvolumecopy mkvdiskhostmap rmvdiskhostmap");
				out.println("  mkfcmap rmfcmap startfcmap stopfcmap mkfcconsistgrp rmfcconsistgrp prestartfcconsistgrp");
				out.println("  startfcconsistgrp stopfcconsistgrp chrcrelationship stoprcrelationship chrcconsistgrp");
				out.println("  stoprcconsistgrp startrcconsistgrp mkvolumegroup rmvolumegroup addsnapshot rmsnapshot restorefromsnapshot");
				return;
			}
			name = command.size() > 1 ? command.get(1) : "";
			first = 2;
		}
		for (int i = first; i < command.size(); i++) {
			String t = command.get(i);
			if (t.startsWith("-") && !FLAGS.contains(t) && i + 1 < command.size()) {
				opts.put(t, command.get(++i));
			} else if (t.startsWith("-")) {
				opts.put(t, "");
			} else {
				object = t;
			}
		}
		if (opts.containsKey("-delim")) {
			delim = opts.get("-delim");
		}
		advanceCopies();
		switch (name) {
		case "lssystem": lssystem(); break;
		case "lsvdisk": list("vdisk"); break;
		case "lsmdiskgrp": list("mdiskgrp"); break;
		case "lsiogrp": list("iogrp"); break;
		case "lshost": list("host"); break;
		case "lsfcmap": list("fcmap"); break;
		case "lsfcconsistgrp": list("fcconsistgrp"); break;
		case "lsrcrelationship": list("rcrelationship"); break;
		case "lsrcconsistgrp": list("rcconsistgrp"); break;
		case "lsvolumegroupsnapshot": list("snapshot"); break;
		case "lsvolumesnapshot": lsvolumesnapshot(); break;
		case "lsvdiskhostmap": lsvdiskhostmap(); break;
		case "lsvdiskcopy": lsvdiskcopy(); break;
		case "lsvdiskdependentmaps": lsvdiskdependentmaps(); break;
		case "mkvdisk": mkvdisk(); break;
		case "rmvdisk": rmvdisk(opts.containsKey("-force"), opts.containsKey("-force")); break;
		case "rmvolume": rmvdisk(opts.containsKey("-removehostmappings"), false); break;
		case "addvdiskcopy": addcopy(opt("-mdiskgrp")); break;
		case "addvolumecopy": addcopy(opt("-pool")); break;
		case "rmvolumecopy": rmvolumecopy(); break;
		case "mkvdiskhostmap": mkvdiskhostmap(); break;
		case "rmvdiskhostmap": rmvdiskhostmap(); break;
		case "mkfcmap": mkfcmap(); break;
		case "rmfcmap": rmfcmap(); break;
		case "startfcmap": startMaps(maps(obj("fcmap")), opts.containsKey("-prep"), opts.containsKey("-restore")); break;
		case "stopfcmap": setMaps(maps(obj("fcmap")), "stopped"); break;
		case "mkfcconsistgrp": mkfcconsistgrp(); break;
		case "rmfcconsistgrp": rmfcconsistgrp(); break;
		case "prestartfcconsistgrp": prepare(groupMaps(obj("fcconsistgrp"))); break;
		case "startfcconsistgrp": startMaps(groupMaps(obj("fcconsistgrp")), opts.containsKey("-prep"), false); break;
		case "stopfcconsistgrp": setMaps(groupMaps(obj("fcconsistgrp")), "stopped"); break;
		case "chrcrelationship": chrcrelationship(); break;
		case "stoprcrelationship": stoprc("rcrelationship"); break;
		case "chrcconsistgrp": chrcconsistgrp(); break;
		case "stoprcconsistgrp": stoprc("rcconsistgrp"); break;
		case "startrcconsistgrp": startrcconsistgrp(); break;
		case "mkvolumegroup": mkvolumegroup(); break;
		case "rmvolumegroup": rmvolumegroup(); break;
		case "addsnapshot": addsnapshot(); break;
		case "rmsnapshot": st.remove("snapshot", snapshotId()); break;
		case "restorefromsnapshot": restorefromsnapshot(); break;
		default: throw new Refused("rbash: " + name + ": command not found", 127);
		}
	}

	// ---- command line helpers

	private String opt(String option) throws Refused {
		String v = opts.get(option);
		if (v == null || v.isEmpty()) {
			throw new Refused(MISSING);
		}
		return v;
	}

	/** The id of the object the command names last on its line. */
	private int obj(String type) throws Refused {
		if (object == null) {
			throw new Refused(MISSING);
		}
		return found(type, object, NO_OBJECT);
	}

	private int found(String type, String nameOrId, String message) throws Refused {
		int id = st.find(type, nameOrId);
		if (id < 0) {
			throw new Refused(message);
		}
		return id;
	}

	private void unique(String type, String name) throws Refused {
		if (st.find(type, name) >= 0) {
			throw new Refused(EXISTS);
		}
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	private String size(long bytes) {
		if (opts.containsKey("-bytes")) {
			return String.valueOf(bytes);
		}
		String[] units = { "B", "KB", "MB", "GB", "TB", "PB" };
		double v = bytes;
		int u = 0;
		while (v >= 1024 && u < units.length - 1) {
			v /= 1024;
			u++;
		}
		return String.format("%.2f%s", v, units[u]);
	}

	private void print(List<Map<String, String>> rows) {
		if (rows.isEmpty()) {
			return;
		}
		if (!opts.containsKey("-nohdr")) {
			out.println(String.join(delim, rows.get(0).keySet()));
		}
		for (Map<String, String> row : rows) {
			out.println(String.join(delim, row.values()));
		}
	}

	/** Keeps the rows that match every "attribute=value" of -filtervalue (a trailing * matches any rest). */
	private List<Map<String, String>> filter(List<Map<String, String>> rows, Map<String, String> aliases) throws Refused {
		String fv = opts.get("-filtervalue");
		if (fv == null) {
			return rows;
		}
		List<Map<String, String>> kept = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : rows) {
			boolean match = true;
			for (String cond : fv.split(":")) {
				int eq = cond.indexOf('=');
				String attr = eq < 0 ? cond : cond.substring(0, eq);
				attr = aliases.containsKey(attr) ? aliases.get(attr) : attr;
				if (eq < 0 || !row.containsKey(attr)) {
					throw new Refused("CMMVC5709E [" + cond + "] is not a supported filter.");
				}
				String want = cond.substring(eq + 1).replace("\"", "");
				String have = row.get(attr);
				match &= want.endsWith("*") ? have.startsWith(want.substring(0, want.length() - 1)) : have.equals(want);
			}
			if (match) {
				kept.add(row);
			}
		}
		return kept;
	}

	private static Map<String, String> row(String... keysAndValues) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			m.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	private String idOf(String type, String name) {
		int id = name.isEmpty() ? -1 : st.find(type, name);
		return id < 0 ? "" : String.valueOf(id);
	}

	// ---- listings

	private void lssystem() {
		for (String k : new java.util.TreeSet<String>(st.settings().stringPropertyNames())) {
			if (k.startsWith("system.")) {
				out.println(k.substring("system.".length()) + delim + st.settings().getProperty(k));
			}
		}
	}

	private void list(String type) throws Refused {
		Map<String, String> aliases = row("FC_mapping_name", "name", "host_name", "name");
		if (object != null) {
			Map<String, String> detail = view(type, obj(type), true);
			for (Map.Entry<String, String> e : detail.entrySet()) {
				out.println(e.getKey().replaceAll("#\\d+$", "") + delim + e.getValue());
			}
			return;
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int id : st.ids(type)) {
			rows.add(view(type, id, false));
		}
		print(filter(rows, aliases));
	}

	/** The columns of one object; the detailed view adds attributes (repeated ones end in #n). */
	private Map<String, String> view(String type, int id, boolean detail) {
		String name = st.get(type, id, "name");
		switch (type) {
		case "vdisk": {
			List<String> copies = copies(id);
			List<Integer> fc = new ArrayList<Integer>(st.where("fcmap", "source", name));
			fc.addAll(st.where("fcmap", "target", name));
			String[] rc = relationshipOf(name);
			String vg = st.get(type, id, "volume_group");
			boolean thin = !st.get(type, id, "rsize").isEmpty();
			boolean compressed = st.get(type, id, "compressed").equals("yes");
			String iogrp = st.get(type, id, "iogrp");
			String pool = copies.size() == 1 ? copies.get(0) : "many";
			// fast_write_state, formatting, encrypt and the parent pool columns are fixed values,
			// not taken from any stored state.
			Map<String, String> m = row("id", "" + id, "name", name, "IO_group_id", idOf("iogrp", iogrp),
					"IO_group_name", iogrp, "status", st.get(type, id, "status"), "mdisk_grp_id",
					copies.size() == 1 ? idOf("mdiskgrp", pool) : "many", "mdisk_grp_name", pool, "capacity",
					size(capacity(id)), "type", copies.size() == 1 ? "striped" : "many", "FC_id",
					fc.size() == 1 ? "" + fc.get(0) : fc.isEmpty() ? "" : "many", "FC_name",
					fc.size() == 1 ? st.get("fcmap", fc.get(0), "name") : fc.isEmpty() ? "" : "many", "RC_id", rc[0],
					"RC_name", rc[1], "vdisk_UID", st.get(type, id, "vdisk_UID"), "fc_map_count", "" + fc.size(),
					"copy_count", "" + copies.size(), "fast_write_state", "empty", "se_copy_count",
					thin && !compressed ? "" + copies.size() : "0", "RC_change", rc[2].endsWith("change") ? "yes" : "no",
					"compressed_copy_count", compressed ? "" + copies.size() : "0", "parent_mdisk_grp_id", "",
					"parent_mdisk_grp_name", "", "formatting", "no", "encrypt", "no", "volume_id", "" + id,
					"volume_name", name, "function", rc[2], "volume_group_id", idOf("volumegroup", vg),
					"volume_group_name", vg);
			if (detail) {
				m.put("real_capacity", size(realCapacity(id) * copies.size()));
				m.put("autoexpand", st.get(type, id, "autoexpand").equals("on") ? "on" : "off");
				m.put("grainsize", thin ? st.get(type, id, "grainsize") : "");
				m.put("deduplicated_copy_count", "0");
			}
			return m;
		}
		case "mdiskgrp": {
			long capacity = Long.parseLong(st.get(type, id, "capacity"));
			long[] u = usage(name);
			long used = u[0], virtual = u[1], count = u[2];
			// status, mdisk_count, extent_size, warning and the easy tier and compression columns
			// are fixed here, whereas a real pool reports its own.
			return row("id", "" + id, "name", name, "status", "online", "mdisk_count", "1", "vdisk_count", "" + count,
					"capacity", size(capacity), "extent_size", "1024", "free_capacity", size(capacity - used),
					"virtual_capacity", size(virtual), "used_capacity", size(used), "real_capacity", size(used),
					"overallocation", "" + (capacity == 0 ? 0 : virtual * 100 / capacity), "warning", "80",
					"easy_tier", "auto", "easy_tier_status", "balanced", "compression_active", "no",
					"parent_mdisk_grp_id", "" + id, "parent_mdisk_grp_name", name, "child_mdisk_grp_count", "0",
					"type", "parent", "encrypt", "no", "site_id", "", "site_name", st.get(type, id, "site_name"));
		}
		case "iogrp":
			// node_count is always 2, and host_count counts every host defined, not only those
			// using this I/O group.
			return row("id", "" + id, "name", name, "node_count", "2", "vdisk_count",
					"" + st.where("vdisk", "iogrp", name).size(), "host_count", "" + st.ids("host").size(), "site_id",
					"", "site_name", st.get(type, id, "site_name"));
		case "host":
			// port_count, iogrp_count and status are fixed or derived from totals, not from any
			// ports or logins of the host.
			return row("id", "" + id, "name", name, "port_count", "1", "iogrp_count", "" + st.ids("iogrp").size(),
					"status", "online", "site_id", "", "site_name", "", "host_cluster_id", "", "host_cluster_name", "",
					"protocol", "scsi");
		case "fcmap": {
			String src = st.get(type, id, "source"), tgt = st.get(type, id, "target"), grp = st.get(type, id, "group");
			Map<String, String> m = row("id", "" + id, "name", name, "source_vdisk_id", idOf("vdisk", src),
					"source_vdisk_name", src, "target_vdisk_id", idOf("vdisk", tgt), "target_vdisk_name", tgt,
					"group_id", idOf("fcconsistgrp", grp), "group_name", grp, "status", st.get(type, id, "status"),
					"progress", st.get(type, id, "progress"), "copy_rate", st.get(type, id, "copy_rate"),
					"clean_progress", "100", "incremental", st.get(type, id, "incremental"), "partner_FC_id", "",
					"partner_FC_name", "", "restoring", st.get(type, id, "restoring"), "start_time",
					st.get(type, id, "start_time"), "rc_controlled", "no");
			if (detail) {
				m.put("autodelete", st.get(type, id, "autodelete"));
				m.put("clean_rate", st.get(type, id, "clean_rate"));
				m.put("grain_size", st.get(type, id, "grainsize"));
			}
			return m;
		}
		case "fcconsistgrp": {
			Map<String, String> m = row("id", "" + id, "name", name, "status", groupStatus(id), "start_time",
					st.get(type, id, "start_time"));
			if (detail) {
				m.put("autodelete", st.get(type, id, "autodelete"));
				for (int map : st.where("fcmap", "group", name)) {
					m.put("FC_mapping_id#" + map, "" + map);
					m.put("FC_mapping_name#" + map, st.get("fcmap", map, "name"));
				}
			}
			return m;
		}
		case "rcrelationship": {
			String master = st.get(type, id, "master_vdisk_name"), aux = st.get(type, id, "aux_vdisk_name");
			String grp = st.get(type, id, "consistency_group_name");
			Map<String, String> m = row("id", "" + id, "name", name);
			m.putAll(clusters(type, id));
			m.put("master_vdisk_id", idOf("vdisk", master));
			m.put("master_vdisk_name", master);
			m.put("aux_cluster_id", st.get(type, id, "aux_cluster_id"));
			m.put("aux_cluster_name", st.get(type, id, "aux_cluster_name"));
			m.put("aux_vdisk_id", idOf("vdisk", aux));
			m.put("aux_vdisk_name", aux);
			m.put("primary", st.get(type, id, "primary"));
			m.put("consistency_group_id", idOf("rcconsistgrp", grp));
			m.put("consistency_group_name", grp);
			m.put("state", st.get(type, id, "state"));
			m.put("bg_copy_priority", "50");
			m.put("progress", "");
			m.put("copy_type", st.get(type, id, "copy_type"));
			m.put("cycling_mode", st.get(type, id, "cycling_mode"));
			m.put("freeze_time", st.get(type, id, "freeze_time"));
			if (detail) {
				m.put("master_change_vdisk_name", st.get(type, id, "master_change_vdisk_name"));
				m.put("aux_change_vdisk_name", st.get(type, id, "aux_change_vdisk_name"));
			}
			return m;
		}
		case "rcconsistgrp": {
			Map<String, String> m = row("id", "" + id, "name", name);
			m.putAll(clusters(type, id));
			m.put("aux_cluster_id", st.get(type, id, "aux_cluster_id"));
			m.put("aux_cluster_name", st.get(type, id, "aux_cluster_name"));
			m.put("primary", st.get(type, id, "primary"));
			m.put("state", st.get(type, id, "state"));
			m.put("relationship_count", "" + st.where("rcrelationship", "consistency_group_name", name).size());
			m.put("copy_type", st.get(type, id, "copy_type"));
			m.put("cycling_mode", st.get(type, id, "cycling_mode"));
			m.put("freeze_time", st.get(type, id, "freeze_time"));
			if (detail) {
				m.put("status", "online");
				m.put("sync", "");
				m.put("cycle_period_seconds", st.get(type, id, "cycle_period_seconds"));
				for (int rel : st.where("rcrelationship", "consistency_group_name", name)) {
					m.put("RC_rel_id#" + rel, "" + rel);
					m.put("RC_rel_name#" + rel, st.get("rcrelationship", rel, "name"));
				}
			}
			return m;
		}
		case "snapshot": {
			String vg = st.get(type, id, "volume_group");
			return row("id", "" + id, "name", name, "volume_group_id", idOf("volumegroup", vg), "volume_group_name",
					vg, "time", st.get(type, id, "time"), "state", "active", "parent_uid", "0", "entry_uid", "" + id,
					"operation_start_time", "", "safeguarded", "no");
		}
		default:
			return row("id", "" + id, "name", name);
		}
	}

	private Map<String, String> clusters(String type, int id) {
		return row("master_cluster_id", st.get(type, id, "master_cluster_id"), "master_cluster_name",
				st.get(type, id, "master_cluster_name"));
	}

	/** id, name and this volume's function in the remote copy relationship it takes part in. */
	private String[] relationshipOf(String vdisk) {
		String[] roles = { "master_vdisk_name", "aux_vdisk_name", "master_change_vdisk_name", "aux_change_vdisk_name" };
		String[] functions = { "master", "aux", "master_change", "aux_change" };
		for (int rel : st.ids("rcrelationship")) {
			for (int r = 0; r < roles.length; r++) {
				if (st.get("rcrelationship", rel, roles[r]).equals(vdisk)) {
					return new String[] { "" + rel, st.get("rcrelationship", rel, "name"), functions[r] };
				}
			}
		}
		return new String[] { "", "", "" };
	}

	private void lsvdiskhostmap() throws Refused {
		int v = obj("vdisk");
		String name = st.get("vdisk", v, "name"), iogrp = st.get("vdisk", v, "iogrp");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int m : st.where("hostmap", "name", name)) {
			String host = st.get("hostmap", m, "host");
			rows.add(row("id", "" + v, "name", name, "SCSI_id", st.get("hostmap", m, "scsi_id"), "host_id",
					idOf("host", host), "host_name", host, "vdisk_UID", st.get("vdisk", v, "vdisk_UID"), "IO_group_id",
					idOf("iogrp", iogrp), "IO_group_name", iogrp, "mapping_type", "private", "host_cluster_id", "",
					"host_cluster_name", "", "protocol", "scsi"));
		}
		print(filter(rows, row()));
	}

	private void lsvdiskcopy() throws Refused {
		int v = obj("vdisk");
		List<String> copies = copies(v);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int c = 0; c < copies.size(); c++) {
			// Every copy is shown online and in sync, with the first as primary. A copy added by
			// addvdiskcopy or addvolumecopy is in sync at once, while a real system synchronizes a
			// new copy over time.
			rows.add(row("vdisk_id", "" + v, "vdisk_name", st.get("vdisk", v, "name"), "copy_id", "" + c, "status",
					"online", "sync", "yes", "primary", c == 0 ? "yes" : "no", "mdisk_grp_id",
					idOf("mdiskgrp", copies.get(c)), "mdisk_grp_name", copies.get(c), "capacity", size(capacity(v)),
					"type", "striped", "se_copy", st.get("vdisk", v, "rsize").isEmpty() ? "no" : "yes", "easy_tier",
					"on", "easy_tier_status", "balanced", "compressed_copy", st.get("vdisk", v, "compressed").equals("yes") ? "yes" : "no"));
		}
		print(filter(rows, row()));
	}

	private void lsvdiskdependentmaps() throws Refused {
		String name = st.get("vdisk", obj("vdisk"), "name");
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int m : st.ids("fcmap")) {
			String status = st.get("fcmap", m, "status");
			if ((status.equals("copying") || status.equals("stopping"))
					&& (st.get("fcmap", m, "source").equals(name) || st.get("fcmap", m, "target").equals(name))) {
				rows.add(row("id", "" + m, "name", st.get("fcmap", m, "name")));
			}
		}
		print(rows);
	}

	private void lsvolumesnapshot() throws Refused {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (int s : st.ids("snapshot")) {
			for (String vol : st.get("snapshot", s, "volumes").split(",")) {
				rows.add(row("volume_id", idOf("vdisk", vol), "volume_name", vol, "snapshot_id", "" + s,
						"snapshot_name", st.get("snapshot", s, "name"), "time", st.get("snapshot", s, "time"), "state",
						"active", "protected", "no", "safeguarded", "no"));
			}
		}
		print(filter(rows, row()));
	}

	// ---- volumes

	private List<String> copies(int vdisk) {
		String c = st.get("vdisk", vdisk, "copies");
		return c.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(c.split(",")));
	}

	private long capacity(int vdisk) {
		return Long.parseLong(st.get("vdisk", vdisk, "capacity"));
	}

	/** Space one copy of the volume takes in its pool: the -rsize share of a thin volume, else all of it. */
	private long realCapacity(int vdisk) {
		String rsize = st.get("vdisk", vdisk, "rsize");
		// A thin volume's real capacity stays at its fixed -rsize share. autoexpand is stored and
		// shown but never grows it, since no data is ever written.
		return rsize.isEmpty() ? capacity(vdisk) : capacity(vdisk) * Long.parseLong(rsize) / 100;
	}

	/** Space the volume copies in the pool take, their size, and their number. */
	private long[] usage(String pool) {
		long[] u = new long[3];
		for (int v : st.ids("vdisk")) {
			for (String c : copies(v)) {
				if (c.equals(pool)) {
					u[0] += realCapacity(v);
					u[1] += capacity(v);
					u[2]++;
				}
			}
		}
		return u;
	}

	private long free(int pool) {
		return Long.parseLong(st.get("mdiskgrp", pool, "capacity")) - usage(st.get("mdiskgrp", pool, "name"))[0];
	}

	private static String rsize(String value) {
		return value == null ? "" : value.replace("%", "").trim();
	}

	private void mkvdisk() throws Refused {
		String name = opt("-name");
		unique("vdisk", name);
		List<String> pools = Arrays.asList(opt("-mdiskgrp").split(":"));
		String iogrp = st.get("iogrp", found("iogrp", opt("-iogrp"), NO_NAME), "name");
		String unit = opts.containsKey("-unit") ? opts.get("-unit").toLowerCase() : "mb";
		int shift = Math.max(0, Arrays.asList("b", "kb", "mb", "gb", "tb", "pb").indexOf(unit)) * 10;
		long size = Long.parseLong(opt("-size")) << shift;
		String rsize = rsize(opts.get("-rsize"));
		List<String> copies = new ArrayList<String>();
		for (String p : pools) {
			int pool = found("mdiskgrp", p, NO_NAME);
			if (free(pool) < (rsize.isEmpty() ? size : size * Long.parseLong(rsize) / 100)) {
				throw new Refused(NO_SPACE);
			}
			copies.add(st.get("mdiskgrp", pool, "name"));
		}
		int id = st.create("vdisk", name);
		st.set("vdisk", id, "capacity", "" + size);
		st.set("vdisk", id, "iogrp", iogrp);
		st.set("vdisk", id, "copies", String.join(",", copies));
		st.set("vdisk", id, "rsize", rsize);
		st.set("vdisk", id, "autoexpand", opts.containsKey("-autoexpand") ? "on" : "off");
		st.set("vdisk", id, "compressed", opts.containsKey("-compressed") ? "yes" : "no");
		st.set("vdisk", id, "grainsize", opts.containsKey("-grainsize") ? opts.get("-grainsize") : "256");
		st.set("vdisk", id, "status", "online");
		st.set("vdisk", id, "vdisk_UID", uid(id));
		out.println("Virtual Disk, id [" + id + "], successfully created");
	}

	private String uid(int id) {
		String system = st.settings().getProperty("system.id", "0000000000000000");
		return String.format("60050768%16s%08X", system, id).replace(' ', '0');
	}

	/** rmvdisk and rmvolume: with force also the FlashCopy mappings of the volume go. */
	private void rmvdisk(boolean withHostMaps, boolean withFcMaps) throws Refused {
		int v = obj("vdisk");
		String name = st.get("vdisk", v, "name");
		List<Integer> maps = new ArrayList<Integer>(st.where("fcmap", "source", name));
		maps.addAll(st.where("fcmap", "target", name));
		List<Integer> hostmaps = st.where("hostmap", "name", name);
		if ((!maps.isEmpty() && !withFcMaps) || (!hostmaps.isEmpty() && !withHostMaps) || !relationshipOf(name)[0].isEmpty()) {
			throw new Refused(IN_USE);
		}
		for (int m : maps) {
			removeMap(m);
		}
		for (int h : hostmaps) {
			st.remove("hostmap", h);
		}
		st.remove("vdisk", v);
	}

	private void addcopy(String poolName) throws Refused {
		int v = obj("vdisk");
		int pool = found("mdiskgrp", poolName, NO_NAME);
		List<String> copies = copies(v);
		if (copies.contains(st.get("mdiskgrp", pool, "name")) || copies.size() >= 2) {
			throw new Refused(WRONG_STATE);
		}
		if (free(pool) < realCapacity(v)) {
			throw new Refused(NO_SPACE);
		}
		copies.add(st.get("mdiskgrp", pool, "name"));
		st.set("vdisk", v, "copies", String.join(",", copies));
		out.println("Vdisk [" + v + "] copy [" + (copies.size() - 1) + "] successfully created");
	}

	private void rmvolumecopy() throws Refused {
		int v = obj("vdisk");
		List<String> copies = copies(v);
		if (!copies.remove(opt("-pool")) || copies.isEmpty()) {
			throw new Refused(NO_OBJECT);
		}
		st.set("vdisk", v, "copies", String.join(",", copies));
	}

	private void mkvdiskhostmap() throws Refused {
		int v = obj("vdisk");
		String host = st.get("host", found("host", opt("-host"), NO_NAME), "name");
		String name = st.get("vdisk", v, "name");
		int scsi = 0;
		for (int m : st.where("hostmap", "host", host)) {
			if (st.get("hostmap", m, "name").equals(name)) {
				throw new Refused(EXISTS);
			}
			scsi = Math.max(scsi, Integer.parseInt(st.get("hostmap", m, "scsi_id")) + 1);
		}
		int id = st.create("hostmap", name);
		st.set("hostmap", id, "host", host);
		st.set("hostmap", id, "scsi_id", "" + scsi);
		out.println("Virtual Disk to Host map, id [" + scsi + "], successfully created");
	}

	private void rmvdiskhostmap() throws Refused {
		String name = st.get("vdisk", obj("vdisk"), "name");
		String host = st.get("host", found("host", opt("-host"), NO_NAME), "name");
		for (int m : st.where("hostmap", "name", name)) {
			if (st.get("hostmap", m, "host").equals(host)) {
				st.remove("hostmap", m);
				return;
			}
		}
		throw new Refused(NO_OBJECT);
	}

	// ---- FlashCopy

	private void mkfcmap() throws Refused {
		int src = found("vdisk", opt("-source"), NO_NAME), tgt = found("vdisk", opt("-target"), NO_NAME);
		if (capacity(src) != capacity(tgt) || src == tgt) {
			throw new Refused("CMMVC5927E The FlashCopy mapping was not created because the source and target volumes differ in size or are the same.");
		}
		String group = "";
		if (opts.containsKey("-consistgrp")) {
			int cg = found("fcconsistgrp", opts.get("-consistgrp"), NO_NAME);
			group = st.get("fcconsistgrp", cg, "name");
		}
		String name = opts.containsKey("-name") ? opts.get("-name") : "fcmap" + st.settings().getProperty("fcmap.next", "0");
		unique("fcmap", name);
		int id = st.create("fcmap", name);
		st.set("fcmap", id, "source", st.get("vdisk", src, "name"));
		st.set("fcmap", id, "target", st.get("vdisk", tgt, "name"));
		st.set("fcmap", id, "group", group);
		st.set("fcmap", id, "status", "idle_or_copied");
		st.set("fcmap", id, "progress", "0");
		st.set("fcmap", id, "copy_rate", opts.containsKey("-copyrate") ? opts.get("-copyrate") : "50");
		st.set("fcmap", id, "clean_rate", opts.containsKey("-cleanrate") ? opts.get("-cleanrate") : "50");
		st.set("fcmap", id, "grainsize", opts.containsKey("-grainsize") ? opts.get("-grainsize") : "256");
		st.set("fcmap", id, "incremental", opts.containsKey("-incremental") ? "on" : "off");
		st.set("fcmap", id, "autodelete", opts.containsKey("-autodelete") ? "on" : "off");
		st.set("fcmap", id, "restoring", "no");
		out.println("FlashCopy Mapping, id [" + id + "], successfully created");
	}

	private List<Integer> maps(int map) throws Refused {
		if (!st.get("fcmap", map, "group").isEmpty()) {
			throw new Refused(WRONG_STATE);
		}
		return Arrays.asList(map);
	}

	private List<Integer> groupMaps(int cg) throws Refused {
		List<Integer> maps = st.where("fcmap", "group", st.get("fcconsistgrp", cg, "name"));
		if (maps.isEmpty()) {
			throw new Refused(WRONG_STATE);
		}
		return maps;
	}

	private void prepare(List<Integer> maps) throws Refused {
		for (int m : maps) {
			String s = st.get("fcmap", m, "status");
			if (!s.equals("idle_or_copied") && !s.equals("stopped") && !s.equals("prepared")) {
				throw new Refused(WRONG_STATE);
			}
		}
		setMaps(maps, "prepared");
	}

	private void startMaps(List<Integer> maps, boolean prep, boolean restore) throws Refused {
		if (prep) {
			prepare(maps);
		}
		for (int m : maps) {
			if (!st.get("fcmap", m, "status").equals("prepared")) {
				throw new Refused(WRONG_STATE);
			}
		}
		String time = now("yyMMddHHmmss");
		for (int m : maps) {
			st.set("fcmap", m, "status", "copying");
			st.set("fcmap", m, "progress", "0");
			st.set("fcmap", m, "started", "" + System.currentTimeMillis());
			st.set("fcmap", m, "start_time", time);
			// -restore only sets the restoring attribute; there are no volume contents to write
			// back to the source.
			st.set("fcmap", m, "restoring", restore ? "yes" : "no");
			String group = st.get("fcmap", m, "group");
			if (!group.isEmpty()) {
				st.set("fcconsistgrp", st.find("fcconsistgrp", group), "start_time", time);
			}
		}
	}

	private void setMaps(List<Integer> maps, String status) {
		for (int m : maps) {
			st.set("fcmap", m, "status", status);
			if (status.equals("stopped")) {
				st.set("fcmap", m, "restoring", "no");
			}
		}
	}

	/** Background copy of the started mappings, up to now. */
	private void advanceCopies() {
		long now = System.currentTimeMillis();
		for (int m : st.ids("fcmap")) {
			int rate = Integer.parseInt(st.get("fcmap", m, "copy_rate"));
			if (!st.get("fcmap", m, "status").equals("copying") || rate == 0) {
				continue;
			}
			// No data moves between volumes: progress is the time since start times the copy rate,
			// divided by 1000. For example, rate 50 after 3 s gives 150, which is capped at 100.
			// Progress and the end of copying are only updated when a later command runs this
			// step.
			long progress = Math.min(100, (now - Long.parseLong(st.get("fcmap", m, "started"))) * rate / 1000);
			st.set("fcmap", m, "progress", "" + progress);
			if (progress == 100 && st.get("fcmap", m, "autodelete").equals("on")) {
				removeMap(m);
			} else if (progress == 100) {
				setMaps(Arrays.asList(m), "idle_or_copied");
			}
		}
	}

	private void removeMap(int m) {
		String group = st.get("fcmap", m, "group");
		st.remove("fcmap", m);
		int cg = group.isEmpty() ? -1 : st.find("fcconsistgrp", group);
		if (cg >= 0 && st.get("fcconsistgrp", cg, "autodelete").equals("on") && st.where("fcmap", "group", group).isEmpty()) {
			st.remove("fcconsistgrp", cg);
		}
	}

	private void rmfcmap() throws Refused {
		int m = obj("fcmap");
		String s = st.get("fcmap", m, "status");
		if (!opts.containsKey("-force") && !s.equals("idle_or_copied") && !s.equals("stopped")) {
			throw new Refused(WRONG_STATE);
		}
		removeMap(m);
	}

	private String groupStatus(int cg) {
		List<Integer> maps = st.where("fcmap", "group", st.get("fcconsistgrp", cg, "name"));
		Set<String> states = new HashSet<String>();
		for (int m : maps) {
			states.add(st.get("fcmap", m, "status"));
		}
		for (String s : STATUS_ORDER) {
			if (states.contains(s)) {
				return s;
			}
		}
		return "empty";
	}

	private void mkfcconsistgrp() throws Refused {
		String name = opts.containsKey("-name") ? opts.get("-name") : "fccstgrp" + st.settings().getProperty("fcconsistgrp.next", "0");
		unique("fcconsistgrp", name);
		int id = st.create("fcconsistgrp", name);
		st.set("fcconsistgrp", id, "autodelete", opts.containsKey("-autodelete") ? "on" : "off");
		out.println("FlashCopy Consistency Group, id [" + id + "], successfully created");
	}

	private void rmfcconsistgrp() throws Refused {
		int cg = obj("fcconsistgrp");
		List<Integer> maps = st.where("fcmap", "group", st.get("fcconsistgrp", cg, "name"));
		if (!maps.isEmpty() && !opts.containsKey("-force")) {
			throw new Refused(WRONG_STATE);
		}
		for (int m : maps) {
			st.set("fcmap", m, "group", "");
		}
		st.remove("fcconsistgrp", cg);
	}

	// ---- remote copy

	private void chrcrelationship() throws Refused {
		int rel = obj("rcrelationship");
		if (opts.containsKey("-noconsistgrp")) {
			st.set("rcrelationship", rel, "consistency_group_name", "");
		} else if (opts.containsKey("-consistgrp")) {
			int cg = found("rcconsistgrp", opts.get("-consistgrp"), NO_NAME);
			st.set("rcrelationship", rel, "consistency_group_name", st.get("rcconsistgrp", cg, "name"));
		}
	}

	private void chrcconsistgrp() throws Refused {
		int cg = obj("rcconsistgrp");
		if (opts.containsKey("-cycleperiodseconds")) {
			st.set("rcconsistgrp", cg, "cycle_period_seconds", opts.get("-cycleperiodseconds"));
		}
	}

	private List<Integer> relationships(String type, int id) throws Refused {
		if (type.equals("rcconsistgrp")) {
			return st.where("rcrelationship", "consistency_group_name", st.get(type, id, "name"));
		}
		if (!st.get(type, id, "consistency_group_name").isEmpty()) {
			throw new Refused(WRONG_STATE);
		}
		return Arrays.asList(id);
	}

	private void stoprc(String type) throws Refused {
		int id = obj(type);
		String state = st.get(type, id, "state");
		String stopped = opts.containsKey("-access") ? "idling"
				: state.startsWith("consistent") ? "consistent_stopped" : "inconsistent_stopped";
		for (int rel : relationships(type, id)) {
			st.set("rcrelationship", rel, "state", stopped);
		}
		st.set(type, id, "state", stopped);
	}

	private void startrcconsistgrp() throws Refused {
		int cg = obj("rcconsistgrp");
		// The new state is set at once on the group and its relationships. No data is sent and no
		// partner system takes part.
		String state = st.get("rcconsistgrp", cg, "copy_type").equals("global") ? "consistent_copying" : "consistent_synchronized";
		for (int rel : relationships("rcconsistgrp", cg)) {
			st.set("rcrelationship", rel, "state", state);
		}
		st.set("rcconsistgrp", cg, "state", state);
		st.set("rcconsistgrp", cg, "freeze_time", now("yyyy/MM/dd/HH/mm/ss"));
	}

	// ---- volume groups and their snapshots

	private int snapshotId() throws Refused {
		return found("snapshot", opt("-snapshotid"), NO_OBJECT);
	}

	private void addsnapshot() throws Refused {
		List<String> vols = new ArrayList<String>();
		String vg = "";
		if (opts.containsKey("-volumegroup")) {
			vg = st.get("volumegroup", found("volumegroup", opts.get("-volumegroup"), NO_NAME), "name");
			for (int v : st.where("vdisk", "volume_group", vg)) {
				vols.add(st.get("vdisk", v, "name"));
			}
		} else {
			for (String v : opt("-volumes").split(":")) {
				vols.add(st.get("vdisk", found("vdisk", v, NO_NAME), "name"));
			}
		}
		if (vols.isEmpty()) {
			throw new Refused(WRONG_STATE);
		}
		String name = opt("-name");
		unique("snapshot", name);
		int id = st.create("snapshot", name);
		st.set("snapshot", id, "volume_group", vg);
		st.set("snapshot", id, "volumes", String.join(",", vols));
		// The snapshot records only volume names and a time; no point-in-time contents of the
		// volumes are kept.
		st.set("snapshot", id, "time", now("yyMMddHHmmss"));
		out.println("Snapshot, id [" + id + "], successfully created");
	}

	private void restorefromsnapshot() throws Refused {
		int s = snapshotId();
		// Only checks that each volume of the snapshot still exists and changes nothing, whereas
		// restoring on a real system returns the volumes to the snapshot's contents.
		for (String vol : st.get("snapshot", s, "volumes").split(",")) {
			found("vdisk", vol, NO_OBJECT);
		}
	}

	/** A volume group; of type thinclone it holds a thin clone of each volume of the snapshot it is made from. */
	private void mkvolumegroup() throws Refused {
		String name = opts.containsKey("-name") ? opts.get("-name") : "volumegroup" + st.settings().getProperty("volumegroup.next", "0");
		unique("volumegroup", name);
		List<Integer> sources = new ArrayList<Integer>();
		if ("thinclone".equals(opts.get("-type"))) {
			int s = found("snapshot", opt("-fromsnapshotid"), NO_OBJECT);
			for (String vol : st.get("snapshot", s, "volumes").split(",")) {
				sources.add(found("vdisk", vol, NO_OBJECT));
			}
		}
		int id = st.create("volumegroup", name);
		for (int src : sources) {
			String clone = st.get("vdisk", src, "name") + "-" + id;
			// A clone is a new volume record that copies capacity, I/O group, pools and grain size
			// from its source, with a fixed rsize of 2 and autoexpand on. No data, compression
			// setting or host mapping of the source is carried over.
			int c = st.create("vdisk", clone);
			for (String a : new String[] { "capacity", "iogrp", "copies", "grainsize" }) {
				st.set("vdisk", c, a, st.get("vdisk", src, a));
			}
			st.set("vdisk", c, "rsize", "2");
			st.set("vdisk", c, "autoexpand", "on");
			st.set("vdisk", c, "status", "online");
			st.set("vdisk", c, "vdisk_UID", uid(c));
			st.set("vdisk", c, "volume_group", name);
		}
		out.println("Volume Group, id [" + id + "], successfully created");
	}

	private void rmvolumegroup() throws Refused {
		int vg = obj("volumegroup");
		if (!st.where("vdisk", "volume_group", st.get("volumegroup", vg, "name")).isEmpty()) {
			throw new Refused(WRONG_STATE);
		}
		st.remove("volumegroup", vg);
	}
}
