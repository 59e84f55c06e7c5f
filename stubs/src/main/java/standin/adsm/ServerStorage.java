/*
 * Stand-in for the backup server's storage, as the client agent stand-in reaches it: a folder
 * holding, per file space of the node, the backed-up copies of its files under their own path
 * (with the files' attributes), and a list of the file spaces. The local file systems the agent
 * backs up are those of this machine.
 */
package standin.adsm;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServerStorage {

	/** A file space: a local file system the node has backed up. */
	static class FileSpace {
		final int id;
		final String name;
		final File dir;
		final Date registered;
		Date lastBackup;
		long occupancy;

		FileSpace(int id, String name, File dir) {
			this.id = id;
			this.name = name;
			this.dir = dir;
			this.registered = new Date(dir.lastModified());
		}
	}

	private final File root;
	private final File list;

	public ServerStorage(File root) {
		this.root = root;
		this.list = new File(root, "filespaces");
	}

	/** The local file systems of this machine (one tree, from its root). */
	List<File> localFileSystems() {
		List<File> l = new ArrayList<File>();
		l.add(new File("/"));
		return l;
	}

	/** A local object by its file space, high- and low-level names. */
	File localFile(String fs, String hl, String ll) {
		return new File(fs + hl + ll);
	}

	/** The node's file spaces, in the order they were first backed up. */
	synchronized List<FileSpace> fileSpaces() throws IOException {
		List<FileSpace> l = new ArrayList<FileSpace>();
		if (!list.exists())
			return l;
		for (String line : Files.readAllLines(list.toPath(), java.nio.charset.StandardCharsets.UTF_8)) {
			int blank = line.indexOf(' ');
			if (blank < 0)
				continue;
			String name = line.substring(blank + 1);
			FileSpace fs = new FileSpace(Integer.parseInt(line.substring(0, blank)), name, new File(root, URLEncoder.encode(name, "UTF-8")));
			long[] stat = new long[2];
			measure(fs.dir, stat);
			fs.occupancy = stat[0];
			fs.lastBackup = stat[1] == 0 ? null : new Date(stat[1]);
			l.add(fs);
		}
		return l;
	}

	/** Sums the bytes under a folder and finds when the last copy was made. */
	private static void measure(File f, long[] stat) {
		File[] sub = f.listFiles();
		if (sub == null)
			return;
		for (File s : sub) {
			if (s.isDirectory()) {
				measure(s, stat);
			} else {
				stat[0] += s.length();
				File made = new File(s.getParentFile(), ".backed." + s.getName());
				stat[1] = Math.max(stat[1], made.lastModified());
			}
		}
	}

	/** The file space of that name, registered on its first backup. */
	synchronized FileSpace fileSpace(String name, boolean register) throws IOException {
		for (FileSpace fs : fileSpaces())
			if (fs.name.equals(name))
				return fs;
		if (!register)
			return null;
		int id = fileSpaces().size() + 1;
		root.mkdirs();
		FileWriter w = new FileWriter(list, true);
		w.write(id + " " + name + "\n");
		w.close();
		new File(root, URLEncoder.encode(name, "UTF-8")).mkdirs();
		return fileSpace(name, false);
	}

	/** The server copy of an object, or null when its file space has none. */
	File copy(String fs, String hl, String ll) throws IOException {
		FileSpace space = fileSpace(fs, false);
		return space == null ? null : new File(space.dir, hl + ll);
	}

	/**
	 * Backs up a local object (a file, or a directory with its files, and with its subdirectories
	 * when asked), or, when the low-level name is a pattern ("/*"), the matching objects of the
	 * directory. Returns the number of objects copied.
	 */
	synchronized int backUp(String fs, String hl, String ll, boolean subdirs) throws IOException {
		FileSpace space = null;
		int n = 0;
		for (String name : names(localFile(fs, hl, ""), ll)) {
			File source = localFile(fs, hl, name);
			if (!source.exists())
				continue;
			if (space == null)
				space = fileSpace(fs, true);
			n += copyTree(source, new File(space.dir, hl + name), subdirs, true);
		}
		return n;
	}

	/**
	 * Restores the server copies of an object (or of the objects a pattern matches) to a local
	 * destination: the object's own path, else a folder. Returns the objects written.
	 */
	synchronized int restore(String fs, String hl, String ll, File destination, boolean subdirs) throws IOException {
		FileSpace space = fileSpace(fs, false);
		if (space == null)
			return 0;
		int n = 0;
		for (String name : names(new File(space.dir, hl), ll)) {
			File source = new File(space.dir, hl + name);
			if (source.exists())
				n += copyTree(source, destination == null ? localFile(fs, hl, name) : new File(destination, name), subdirs, false);
		}
		return n;
	}

	/** The low-level names a low-level name stands for: itself, or the entries its pattern matches. */
	static List<String> names(File dir, String ll) {
		List<String> l = new ArrayList<String>();
		String name = ll.substring(ll.lastIndexOf('/') + 1);
		if (name.indexOf('*') < 0 && name.indexOf('?') < 0) {
			l.add(ll);
			return l;
		}
		String regex = name.replace(".", "\\.").replace("?", ".").replace("*", ".*");
		String[] entries = dir.list();
		if (entries != null)
			for (String e : entries)
				if (!e.startsWith(".backed.") && e.matches(regex))
					l.add(ll.substring(0, ll.lastIndexOf('/') + 1) + e);
		return l;
	}

	private static int copyTree(File from, File to, boolean deep, boolean backup) throws IOException {
		if (from.isFile()) {
			to.getParentFile().mkdirs();
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
			if (backup)
				new FileWriter(new File(to.getParentFile(), ".backed." + to.getName())).close();
			return 1;
		}
		to.mkdirs();
		int n = 1;
		File[] sub = from.listFiles();
		if (sub != null)
			for (File s : sub)
				if (!s.getName().startsWith(".backed.") && (s.isFile() || deep))
					n += copyTree(s, new File(to, s.getName()), deep, backup);
		to.setLastModified(from.lastModified());
		return n;
	}
}
