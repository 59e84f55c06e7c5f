/*
 * Stand-in for the backup server's storage, as the client agent stand-in reaches it: a folder
 * holding the node's file spaces (a list of them, and per file space a folder with a catalog and
 * the stored data). The catalog keeps every backup version of an object with the times it was
 * stored and made inactive, and every archive copy with its description. The local file systems
 * the agent backs up are those of this machine, and the virtual mount points its options name.
 */
package standin.adsm;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ServerStorage {

	/**
	 * The backup copy group of the server's one management class: versions kept of a file that
	 * exists on the client, and of one deleted there.
	 */
	static final int VERSIONS_EXIST = 2, VERSIONS_DELETED = 1;
	/** How a backup chooses what to copy: everything, what changed, what changed since the last backup. */
	static final int SELECTIVE = 0, INCREMENTAL = 1, BY_DATE = 2;

	/** A file space: a local file system the node has backed up or archived. */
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

	/** A stored object: a backup version ('B') or an archive copy ('A') of a file (1) or directory (2). */
	static class Entry {
		int id;
		char kind;
		int type;
		String hl, ll;
		long inserted, deactivated, modified, size;
		String owner = "", description = "";

		boolean active() {
			return deactivated == 0;
		}

		/** Whether this version was the active one at that time. */
		boolean activeAt(long time) {
			return inserted <= time && (deactivated == 0 || deactivated > time);
		}

		String line() {
			return id + "\t" + kind + "\t" + type + "\t" + inserted + "\t" + deactivated + "\t" + modified + "\t" + size
				+ "\t" + owner + "\t" + hl + "\t" + ll + "\t" + description.replace('\t', ' ').replace('\n', ' ');
		}

		static Entry parse(String line) {
			String[] f = line.split("\t", -1);
			Entry e = new Entry();
			e.id = Integer.parseInt(f[0]);
			e.kind = f[1].charAt(0);
			e.type = Integer.parseInt(f[2]);
			e.inserted = Long.parseLong(f[3]);
			e.deactivated = Long.parseLong(f[4]);
			e.modified = Long.parseLong(f[5]);
			e.size = Long.parseLong(f[6]);
			e.owner = f[7];
			e.hl = f[8];
			e.ll = f[9];
			e.description = f[10];
			return e;
		}
	}

	private final File root;
	private final File list;
	/** Directories this client presents as file systems of their own (the options' virtual mount points). */
	final List<String> virtualMountPoints = new ArrayList<String>();

	public ServerStorage(File root) {
		this.root = root;
		this.list = new File(root, "filespaces");
	}

	/** The local file systems of this client: its root, and the virtual mount points. */
	List<File> localFileSystems() {
		List<File> l = new ArrayList<File>();
		l.add(new File("/"));
		for (String v : virtualMountPoints)
			l.add(new File(v));
		return l;
	}

	/** A local object by its file space, high- and low-level names. */
	File localFile(String fs, String hl, String ll) {
		return new File(fs + hl + ll);
	}

	/** The node's file spaces, in the order they were first stored. */
	synchronized List<FileSpace> fileSpaces() throws IOException {
		List<FileSpace> l = new ArrayList<FileSpace>();
		if (!list.exists())
			return l;
		for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
			int blank = line.indexOf(' ');
			if (blank < 0)
				continue;
			String name = line.substring(blank + 1);
			FileSpace fs = new FileSpace(Integer.parseInt(line.substring(0, blank)), name, new File(root, URLEncoder.encode(name, "UTF-8")));
			long last = 0;
			for (Entry e : entries(fs)) {
				fs.occupancy += e.size;
				if (e.kind == 'B')
					last = Math.max(last, e.inserted);
			}
			fs.lastBackup = last == 0 ? null : new Date(last);
			l.add(fs);
		}
		return l;
	}

	/** The file space of that name, registered when asked and not there yet. */
	synchronized FileSpace fileSpace(String name, boolean register) throws IOException {
		List<FileSpace> all = fileSpaces();
		for (FileSpace fs : all)
			if (fs.name.equals(name))
				return fs;
		if (!register)
			return null;
		int id = 1;
		for (FileSpace fs : all)
			id = Math.max(id, fs.id + 1);
		root.mkdirs();
		FileWriter w = new FileWriter(list, true);
		w.write(id + " " + name + "\n");
		w.close();
		new File(root, URLEncoder.encode(name, "UTF-8")).mkdirs();
		return fileSpace(name, false);
	}

	/** The file space with that id, or null. */
	synchronized FileSpace fileSpace(int id) throws IOException {
		for (FileSpace fs : fileSpaces())
			if (fs.id == id)
				return fs;
		return null;
	}

	/** Deletes a file space with all its objects; false when there is none with that id. */
	synchronized boolean deleteFileSpace(int id) throws IOException {
		FileSpace space = fileSpace(id);
		if (space == null)
			return false;
		File[] data = space.dir.listFiles();
		if (data != null)
			for (File f : data)
				Files.delete(f.toPath());
		Files.deleteIfExists(space.dir.toPath());
		List<String> kept = new ArrayList<String>();
		for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8))
			if (!line.startsWith(id + " "))
				kept.add(line);
		Files.write(list.toPath(), kept, StandardCharsets.UTF_8);
		return true;
	}

	/** The catalog of a file space. */
	synchronized List<Entry> entries(FileSpace space) throws IOException {
		List<Entry> l = new ArrayList<Entry>();
		File catalog = new File(space.dir, "catalog");
		if (catalog.exists())
			for (String line : Files.readAllLines(catalog.toPath(), StandardCharsets.UTF_8))
				if (line.length() > 0)
					l.add(Entry.parse(line));
		return l;
	}

	private void save(FileSpace space, List<Entry> catalog) throws IOException {
		List<String> lines = new ArrayList<String>();
		for (Entry e : catalog)
			lines.add(e.line());
		space.dir.mkdirs();
		Files.write(new File(space.dir, "catalog").toPath(), lines, StandardCharsets.UTF_8);
	}

	File data(FileSpace space, Entry e) {
		return new File(space.dir, Integer.toString(e.id));
	}

	/**
	 * Backs up a local object (a file, or a directory with its files, and with its subdirectories
	 * when asked), or, when the low-level name is a pattern ("/*"), the matching objects of the
	 * directory, with the directories above it. An incremental backup makes inactive what was
	 * deleted on the client. Returns the number of objects stored.
	 */
	synchronized int backUp(String fs, String hl, String ll, boolean subdirs, int mode, String owner) throws IOException {
		FileSpace space = fileSpace(fs, false);
		List<Entry> catalog = space == null ? null : entries(space);
		long now = System.currentTimeMillis();
		int n = -1;
		for (String name : names(localFile(fs, hl, "").list(), ll)) {
			File source = localFile(fs, hl, name);
			if (!source.exists()) {
				if (mode == INCREMENTAL && catalog != null)
					for (Entry e : new ArrayList<Entry>(catalog))
						if (e.kind == 'B' && e.active() && e.hl.equals(hl) && e.ll.equals(name))
							expire(space, catalog, e, now);
				continue;
			}
			if (space == null) {
				space = fileSpace(fs, true);
				catalog = entries(space);
			}
			n = Math.max(n, 0) + parents(space, catalog, 'B', hl, "", owner, now);
			n += store(space, catalog, hl, name, source, subdirs, mode, "", owner, now);
		}
		if (space != null)
			save(space, catalog);
		return n;
	}

	/** Archives local objects as backUp selects them, each copy with the description. */
	synchronized List<File> archive(String fs, String hl, String ll, boolean subdirs, String description, String owner) throws IOException {
		List<File> archived = new ArrayList<File>();
		FileSpace space = null;
		List<Entry> catalog = null;
		for (String name : names(localFile(fs, hl, "").list(), ll)) {
			File source = localFile(fs, hl, name);
			if (!source.exists())
				continue;
			if (space == null) {
				space = fileSpace(fs, true);
				catalog = entries(space);
			}
			collect(source, subdirs, archived);
			long now = System.currentTimeMillis();
			parents(space, catalog, 'A', hl, description, owner, now);
			store(space, catalog, hl, name, source, subdirs, -1, description, owner, now);
		}
		if (space != null)
			save(space, catalog);
		return archived;
	}

	private static void collect(File f, boolean deep, List<File> l) {
		File[] sub = f.listFiles();
		if (sub != null)
			for (File s : sub)
				if (s.isFile() || deep)
					collect(s, deep, l);
		l.add(f);
	}

	/**
	 * Stores the directories above hl: for a backup those with no active version, for an archive
	 * those the description has not yet.
	 */
	private int parents(FileSpace space, List<Entry> catalog, char kind, String hl, String description, String owner, long now) throws IOException {
		int n = 0;
		for (int slash = hl.indexOf('/', 1); ; slash = hl.indexOf('/', slash + 1)) {
			String path = slash < 0 ? hl : hl.substring(0, slash);
			int cut = path.lastIndexOf('/');
			boolean stored = false;
			for (Entry e : catalog)
				stored |= e.kind == kind && e.hl.equals(path.substring(0, cut < 0 ? 0 : cut)) && e.ll.equals(cut < 0 ? "" : path.substring(cut))
					&& (kind == 'A' ? e.description.equals(description) : e.active());
			if (cut >= 0 && !stored && localFile(space.name, path, "").isDirectory()) {
				add(space, catalog, kind, path.substring(0, cut), path.substring(cut), localFile(space.name, path, ""), description, owner, now);
				n++;
			}
			if (slash < 0)
				return n;
		}
	}

	/** Stores an object and what is under it; mode -1 archives. Returns the objects stored. */
	private int store(FileSpace space, List<Entry> catalog, String hl, String name, File source, boolean deep, int mode,
			String description, String owner, long now) throws IOException {
		int type = source.isDirectory() ? 2 : 1;
		Entry active = mode < 0 ? null : active(catalog, hl, name);
		boolean copy = mode <= SELECTIVE || active == null || active.type != type
			|| (mode == INCREMENTAL ? active.modified != source.lastModified() || active.size != (type == 1 ? source.length() : 0)
				: type == 1 && source.lastModified() > lastBackup(catalog));
		int n = 0;
		if (copy) {
			add(space, catalog, mode < 0 ? 'A' : 'B', hl, name, source, description, owner, now);
			n++;
		}
		if (type == 2) {
			String dir = hl + name;
			File[] sub = source.listFiles();
			Set<String> present = new HashSet<String>();
			if (sub != null) {
				Arrays.sort(sub);
				for (File s : sub) {
					present.add("/" + s.getName());
					if (s.isFile() || deep)
						n += store(space, catalog, dir, "/" + s.getName(), s, deep, mode, description, owner, now);
				}
			}
			if (mode == INCREMENTAL)
				for (Entry e : new ArrayList<Entry>(catalog))
					if (e.kind == 'B' && e.active() && e.hl.equals(dir) && !present.contains(e.ll) && (deep || e.type == 1))
						expire(space, catalog, e, now);
		}
		return n;
	}

	private static long lastBackup(List<Entry> catalog) {
		long last = 0;
		for (Entry e : catalog)
			if (e.kind == 'B')
				last = Math.max(last, e.inserted);
		return last;
	}

	static Entry active(List<Entry> catalog, String hl, String ll) {
		for (Entry e : catalog)
			if (e.kind == 'B' && e.active() && e.hl.equals(hl) && e.ll.equals(ll))
				return e;
		return null;
	}

	/** Adds a new copy; a backup version makes the one before it inactive. */
	private void add(FileSpace space, List<Entry> catalog, char kind, String hl, String ll, File source, String description,
			String owner, long now) throws IOException {
		Entry e = new Entry();
		for (Entry o : catalog)
			e.id = Math.max(e.id, o.id);
		e.id++;
		e.kind = kind;
		e.type = source.isDirectory() ? 2 : 1;
		e.hl = hl;
		e.ll = ll;
		e.inserted = now;
		e.modified = source.lastModified();
		e.owner = owner;
		e.description = description;
		if (e.type == 1) {
			Files.copy(source.toPath(), data(space, e).toPath(), StandardCopyOption.REPLACE_EXISTING);
			e.size = source.length();
		}
		if (kind == 'B') {
			Entry before = active(catalog, hl, ll);
			if (before != null)
				before.deactivated = now;
		}
		catalog.add(e);
		if (kind == 'B')
			prune(space, catalog, hl, ll, VERSIONS_EXIST);
	}

	/** Makes an object inactive (and what is under a directory), as the client no longer has it. */
	private void expire(FileSpace space, List<Entry> catalog, Entry e, long now) throws IOException {
		e.deactivated = now;
		prune(space, catalog, e.hl, e.ll, VERSIONS_DELETED);
		if (e.type == 2)
			for (Entry c : new ArrayList<Entry>(catalog))
				if (c.kind == 'B' && c.active() && c.hl.equals(e.hl + e.ll))
					expire(space, catalog, c, now);
	}

	/** Keeps the newest versions of an object, as many as the copy group allows. */
	private void prune(FileSpace space, List<Entry> catalog, String hl, String ll, int keep) throws IOException {
		List<Entry> versions = new ArrayList<Entry>();
		for (Entry e : catalog)
			if (e.kind == 'B' && e.hl.equals(hl) && e.ll.equals(ll))
				versions.add(e);
		for (int i = 0; i < versions.size() - keep; i++)
			remove(space, catalog, versions.get(i));
	}

	private void remove(FileSpace space, List<Entry> catalog, Entry e) throws IOException {
		catalog.remove(e);
		Files.deleteIfExists(data(space, e).toPath());
	}

	/**
	 * The stored objects of a kind that match the names: a directory (or pattern) and low-level
	 * name or pattern, in a state (1 active, 2 inactive, else both) or, at a point in time
	 * (not 0), the versions active then; for archives, a description pattern and insert dates.
	 */
	synchronized List<Entry> query(FileSpace space, char kind, String hl, String ll, int state, long pit, String description,
			long insertedFrom, long insertedTo) throws IOException {
		List<Entry> l = new ArrayList<Entry>();
		for (Entry e : entries(space))
			if (e.kind == kind && matches(e.hl, hl) && matches(e.ll, ll)
					&& (pit != 0 ? e.activeAt(pit) : state == 1 ? e.active() : state != 2 || !e.active())
					&& (description == null || matches(e.description, description))
					&& e.inserted >= insertedFrom && e.inserted <= insertedTo)
				l.add(e);
		return l;
	}

	/** Whether a name matches a pattern of '*' (any characters) and '?' (one). */
	static boolean matches(String name, String pattern) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray())
			regex.append(c == '*' ? ".*" : c == '?' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
		return name.matches(regex.toString());
	}

	/** The names of a directory's entries that a low-level name stands for: itself, or the entries its pattern matches. */
	static List<String> names(String[] entries, String ll) {
		List<String> l = new ArrayList<String>();
		String name = ll.substring(ll.lastIndexOf('/') + 1);
		if (name.indexOf('*') < 0 && name.indexOf('?') < 0) {
			l.add(ll);
			return l;
		}
		if (entries != null) {
			Arrays.sort(entries);
			for (String e : entries)
				if (matches(e, name))
					l.add(ll.substring(0, ll.lastIndexOf('/') + 1) + e);
		}
		return l;
	}

	/**
	 * Stores an image of a local file system: its tree, zipped, as one backup object (type 3) of
	 * the file space, counting the bytes read as it goes.
	 */
	void image(String fs, java.util.concurrent.atomic.AtomicLong moved, String owner) throws IOException {
		root.mkdirs();
		File image = File.createTempFile("image", ".zip", root);
		java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(image));
		try {
			zip(new File(fs), "", zip, moved);
		} finally {
			zip.close();
		}
		synchronized (this) {
			FileSpace space = fileSpace(fs, true);
			List<Entry> catalog = entries(space);
			Entry e = new Entry();
			for (Entry o : catalog)
				e.id = Math.max(e.id, o.id);
			e.id++;
			e.kind = 'B';
			e.type = 3;
			e.hl = "";
			e.ll = "/";
			e.inserted = System.currentTimeMillis();
			e.modified = new File(fs).lastModified();
			e.size = image.length();
			e.owner = owner;
			Files.move(image.toPath(), data(space, e).toPath(), StandardCopyOption.REPLACE_EXISTING);
			Entry before = active(catalog, "", "/");
			if (before != null)
				before.deactivated = e.inserted;
			catalog.add(e);
			prune(space, catalog, "", "/", VERSIONS_EXIST);
			save(space, catalog);
		}
	}

	private static void zip(File f, String name, java.util.zip.ZipOutputStream zip, java.util.concurrent.atomic.AtomicLong moved) throws IOException {
		File[] sub = f.listFiles();
		if (sub != null) {
			Arrays.sort(sub);
			zip.putNextEntry(new java.util.zip.ZipEntry(name + "/"));
			for (File s : sub)
				zip(s, name + "/" + s.getName(), zip, moved);
			return;
		}
		zip.putNextEntry(new java.util.zip.ZipEntry(name));
		moved.addAndGet(Files.copy(f.toPath(), zip));
	}

	/** A stored object by its id, or null. */
	synchronized Entry entry(FileSpace space, int id) throws IOException {
		for (Entry e : entries(space))
			if (e.id == id)
				return e;
		return null;
	}

	/**
	 * Writes a stored object to a local file or directory, with, for a directory, the objects
	 * under it of the same kind (backup versions active at a point in time, or now; archive
	 * copies of the same description), its subdirectories when asked. Returns the objects written.
	 */
	synchronized int restore(FileSpace space, Entry e, File target, boolean deep, long pit) throws IOException {
		if (e.type == 1) {
			target.getParentFile().mkdirs();
			Files.copy(data(space, e).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			target.setLastModified(e.modified);
			return 1;
		}
		target.mkdirs();
		int n = 1;
		for (Entry c : under(space, e, pit))
			if (c.type == 1 || deep)
				n += restore(space, c, new File(target, c.ll.substring(1)), deep, pit);
		target.setLastModified(e.modified);
		return n;
	}

	/** The objects directly under a stored directory that go with it. */
	private List<Entry> under(FileSpace space, Entry dir, long pit) throws IOException {
		List<Entry> l = new ArrayList<Entry>();
		for (Entry c : entries(space))
			if (c.kind == dir.kind && c.hl.equals(dir.hl + dir.ll)
					&& (dir.kind == 'A' ? c.description.equals(dir.description) : pit != 0 ? c.activeAt(pit) : c.active()))
				l.add(c);
		return l;
	}

	/**
	 * Deletes a stored object and, for a directory when asked, the objects under it (of backup
	 * versions, those in the state: 1 active, 2 inactive, else all; the objects under one not in
	 * the state are walked all the same). Returns the objects deleted.
	 */
	synchronized int delete(FileSpace space, Entry e, boolean deep, int state) throws IOException {
		List<Entry> catalog = entries(space);
		List<Entry> doomed = new ArrayList<Entry>();
		doomed.add(e);
		for (int i = 0; deep && i < doomed.size(); i++)
			for (Entry c : catalog)
				if (c.kind == e.kind && c.hl.equals(doomed.get(i).hl + doomed.get(i).ll)
						&& (e.kind != 'A' || c.description.equals(e.description)))
					doomed.add(c);
		for (Iterator<Entry> it = doomed.iterator(); it.hasNext(); ) {
			Entry d = it.next();
			if (d.kind == 'B' && (state == 1 ? !d.active() : state == 2 && d.active()))
				it.remove();
		}
		int n = 0;
		for (Iterator<Entry> it = catalog.iterator(); it.hasNext(); ) {
			Entry c = it.next();
			for (Entry d : doomed)
				if (d.id == c.id) {
					it.remove();
					Files.deleteIfExists(data(space, c).toPath());
					n++;
					break;
				}
		}
		save(space, catalog);
		return n;
	}

	/** The restartable restores: file space, hl, ll, destination, point in time, subdirectories, start, kind, number. */
	synchronized List<String[]> restartable() throws IOException {
		List<String[]> l = new ArrayList<String[]>();
		File f = new File(root, "restartable");
		if (f.exists())
			for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8))
				if (line.length() > 0)
					l.add(line.split("\t", -1));
		return l;
	}

	/** The restartable restore of that number, or null. */
	synchronized String[] restartable(int number) throws IOException {
		for (String[] e : restartable())
			if (e[8].equals(Integer.toString(number)))
				return e;
		return null;
	}

	/** Keeps a restore that did not finish, under the next number. */
	synchronized void addRestartable(String[] restore) throws IOException {
		List<String[]> l = restartable();
		int number = 1;
		for (String[] e : l)
			number = Math.max(number, Integer.parseInt(e[8]) + 1);
		String[] e = Arrays.copyOf(restore, 9);
		e[8] = Integer.toString(number);
		l.add(e);
		writeRestartable(l);
	}

	synchronized void removeRestartable(int number) throws IOException {
		List<String[]> l = restartable();
		for (Iterator<String[]> it = l.iterator(); it.hasNext(); )
			if (it.next()[8].equals(Integer.toString(number)))
				it.remove();
		writeRestartable(l);
	}

	private void writeRestartable(List<String[]> l) throws IOException {
		List<String> lines = new ArrayList<String>();
		for (String[] e : l)
			lines.add(String.join("\t", e));
		root.mkdirs();
		Files.write(new File(root, "restartable").toPath(), lines, StandardCharsets.UTF_8);
	}
}
