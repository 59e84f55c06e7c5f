/*
 * The state of a storage system played by the device stand-ins (standin.storage.SvcSsh and
 * com.xiv.windows.xcli.xcliSingle): Java properties in the file "<server>.state". Settings are plain
 * keys; each object is a set of keys "<type>.<id>.<attribute>" (the attribute "name" makes it exist),
 * and "<type>.next" counts the ids given so far, so a deleted object's id is not given again.
 */
package standin.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

public class DeviceState {

	private final File file;
	private final Properties props = new Properties();

	public DeviceState(File file) throws IOException {
		this.file = file;
		try (InputStream in = new FileInputStream(file)) {
			props.load(in);
		}
	}

	public void save() throws IOException {
		File tmp = new File(file.getPath() + ".tmp");
		try (OutputStream out = new FileOutputStream(tmp)) {
			props.store(out, "state of a storage system played by a device stand-in");
		}
		Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public Properties settings() {
		return props;
	}

	/** Ids of the objects of a type, in ascending order. */
	public List<Integer> ids(String type) {
		TreeSet<Integer> ids = new TreeSet<Integer>();
		String prefix = type + ".";
		for (String k : props.stringPropertyNames()) {
			if (k.startsWith(prefix) && k.endsWith(".name")) {
				String id = k.substring(prefix.length(), k.length() - ".name".length());
				if (id.matches("\\d+")) {
					ids.add(Integer.valueOf(id));
				}
			}
		}
		return new ArrayList<Integer>(ids);
	}

	/** The id of the object of that type with that name, or with that id when the text is a number; -1 if none. */
	public int find(String type, String nameOrId) {
		for (int id : ids(type)) {
			if (get(type, id, "name").equals(nameOrId)) {
				return id;
			}
		}
		if (nameOrId != null && nameOrId.matches("\\d+") && ids(type).contains(Integer.valueOf(nameOrId))) {
			return Integer.parseInt(nameOrId);
		}
		return -1;
	}

	/** Ids of the objects of a type whose attribute has that value. */
	public List<Integer> where(String type, String attribute, String value) {
		List<Integer> found = new ArrayList<Integer>();
		for (int id : ids(type)) {
			if (get(type, id, attribute).equals(value)) {
				found.add(id);
			}
		}
		return found;
	}

	public String get(String type, int id, String attribute) {
		return props.getProperty(type + "." + id + "." + attribute, "");
	}

	public void set(String type, int id, String attribute, String value) {
		props.setProperty(type + "." + id + "." + attribute, value);
	}

	/** Creates an object with the next id of its type and gives it the name. */
	public int create(String type, String name) {
		int id = Integer.parseInt(props.getProperty(type + ".next", "0"));
		for (int used : ids(type)) {
			id = Math.max(id, used + 1);
		}
		props.setProperty(type + ".next", String.valueOf(id + 1));
		set(type, id, "name", name);
		return id;
	}

	public void remove(String type, int id) {
		String prefix = type + "." + id + ".";
		for (String k : props.stringPropertyNames()) {
			if (k.startsWith(prefix)) {
				props.remove(k);
			}
		}
	}
}
