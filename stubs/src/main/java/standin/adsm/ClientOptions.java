/*
 * Stand-in for the client agent's options tree: the options of the client installation the agent
 * stand-in serves (the user options file dsm.opt and the stanza of dsm.sys for the server that
 * dsm.opt names), given to the GUI's options editor as its preferences tree and written back to
 * the files when the editor saves.
 */
package standin.adsm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * The tree holds one element for each editor page and, under it, one element for each option of
 * that page (a name "A/B" is nested as A, then B), in the names the GUI declares in
 * DscrIOptionsName. An option takes its value from the option line whose keyword equals its name
 * without the '/', in any case; "yes" and "no" are given as "true" and "false".
 */
public class ClientOptions {

	static final String CATALOG = "COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsName";

	/** One option line: the file, its line number, the keyword as written and the value. */
	static class Line {
		final File file;
		int index;
		final String keyword;
		String value;
		Line(File file, int index, String keyword, String value) {
			this.file = file; this.index = index; this.keyword = keyword; this.value = value;
		}
	}

	private final File userFile;
	private final File systemFile;
	/** Option lines by lower-case keyword (the last line of a keyword wins). */
	private final Map<String, Line> lines = new LinkedHashMap<String, Line>();
	/** Editor page name -> option names of that page. */
	private final Map<String, List<String>> pages;

	public ClientOptions(File userFile, File systemFile) throws IOException {
		this.userFile = userFile;
		this.systemFile = systemFile;
		this.pages = catalog();
		read();
	}

	/** The pages and their options, from the GUI's option names: PAGE = "xPanel", PAGE_y = "option". */
	static Map<String, List<String>> catalog() {
		Map<String, List<String>> pages = new LinkedHashMap<String, List<String>>();
		Map<String, String> prefixes = new LinkedHashMap<String, String>();
		try {
			Field[] fields = Class.forName(CATALOG).getFields();
			for (Field f : fields) {
				String v = (String) f.get(null);
				if (f.getName().endsWith("_PANEL") && v.endsWith("Panel")) {
					prefixes.put(f.getName() + "_", v);
					pages.put(v, new ArrayList<String>());
				}
			}
			for (Field f : fields) {
				String v = (String) f.get(null);
				for (Map.Entry<String, String> p : prefixes.entrySet())
					if (f.getName().startsWith(p.getKey()) && !v.endsWith("/")
							&& !pages.get(p.getValue()).contains(v))
						pages.get(p.getValue()).add(v);
			}
		} catch (Exception e) {
			System.err.println("ClientOptions: no option names: " + e);
		}
		return pages;
	}

	/** Reads dsm.opt, then the dsm.sys stanza of the server dsm.opt names (else the first stanza). */
	synchronized void read() throws IOException {
		lines.clear();
		readFile(userFile, null);
		Line server = lines.get("servername");
		readFile(systemFile, server == null ? "" : server.value);
	}

	/** Reads one file: all of it (stanza null), or the options of the stanza of that server. */
	private void readFile(File file, String stanza) throws IOException {
		if (file == null || !file.exists())
			return;
		List<String> text = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		boolean inStanza = stanza == null;
		for (int i = 0; i < text.size(); i++) {
			String t = text.get(i).trim();
			if (t.length() == 0 || t.startsWith("*") || t.startsWith("#"))
				continue;
			String[] kv = t.split("\\s+", 2);
			String value = kv.length > 1 ? kv[1].trim() : "";
			if (stanza != null && kv[0].equalsIgnoreCase("servername")) {
				if (stanza.length() == 0)
					stanza = value;   // dsm.opt names no server: the first stanza
				inStanza = value.equalsIgnoreCase(stanza);
				continue;
			}
			if (inStanza)
				lines.put(kv[0].toLowerCase(), new Line(file, i, kv[0], value));
		}
	}

	private static String key(String option) {
		return option.replace("/", "").toLowerCase();
	}

	private static String shown(String fileValue) {
		if (fileValue.equalsIgnoreCase("yes")) return "true";
		if (fileValue.equalsIgnoreCase("no")) return "false";
		return fileValue;
	}

	/** The value of an option as the editor shows it ("" when no option line sets it). */
	public synchronized String value(String option) {
		Line l = lines.get(key(option));
		return l == null ? "" : shown(l.value);
	}

	/** The preferences tree, as the UTF-8 XML the GUI parses. */
	public synchronized byte[] toXml() {
		Element root = new Element("Options");
		for (Map.Entry<String, List<String>> page : pages.entrySet()) {
			Element p = new Element(page.getKey());
			root.addContent(p);
			for (String option : page.getValue()) {
				Element parent = p;
				String[] path = option.split("/");
				for (int i = 0; i < path.length - 1; i++) {
					Element c = parent.getChild(path[i]);
					if (c == null)
						parent.addContent(c = new Element(path[i]));
					parent = c;
				}
				Element o = new Element(path[path.length - 1]);
				o.setAttribute("available", "yes");
				o.setText(value(option));
				parent.addContent(o);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			new XMLOutputter(Format.getRawFormat().setEncoding("UTF-8")).output(new Document(root), out);
		} catch (IOException e) {
			// a byte array stream does not fail
		}
		return out.toByteArray();
	}

	/**
	 * Takes the tree the editor sends back: each option whose value differs from the files' is
	 * written to its option line, or appended to dsm.opt; an emptied option loses its line.
	 * Returns the number of options changed.
	 */
	public synchronized int save(byte[] xml) throws IOException, JDOMException {
		Element root = new SAXBuilder().build(new ByteArrayInputStream(xml)).getRootElement();
		int changed = 0;
		for (Map.Entry<String, List<String>> page : pages.entrySet()) {
			Element p = root.getChild(page.getKey());
			for (String option : page.getValue()) {
				Element o = p;
				for (String step : option.split("/"))
					o = o == null ? null : o.getChild(step);
				if (o == null || o.getChildren().size() > 0 || o.getText().equals(value(option)))
					continue;
				set(option, o.getText());
				changed++;
			}
		}
		return changed;
	}

	private void set(String option, String shownValue) throws IOException {
		String v = shownValue.equals("true") ? "yes" : shownValue.equals("false") ? "no" : shownValue;
		Line l = lines.get(key(option));
		if (l == null) {
			if (v.length() == 0)
				return;
			List<String> text = userFile.exists()
				? new ArrayList<String>(Files.readAllLines(userFile.toPath(), StandardCharsets.UTF_8))
				: new ArrayList<String>();
			text.add(option.replace("/", "") + " " + v);
			Files.write(userFile.toPath(), text, StandardCharsets.UTF_8);
			lines.put(key(option), new Line(userFile, text.size() - 1, option.replace("/", ""), v));
			return;
		}
		List<String> text = new ArrayList<String>(Files.readAllLines(l.file.toPath(), StandardCharsets.UTF_8));
		String old = text.get(l.index);
		if (v.length() == 0) {
			text.remove(l.index);
			lines.remove(key(option));
			for (Line other : lines.values())
				if (other.file.equals(l.file) && other.index > l.index)
					other.index--;
		} else {
			String indent = old.substring(0, old.length() - old.replaceAll("^\\s+", "").length());
			String gap = old.trim().substring(l.keyword.length()).replaceAll("^(\\s*).*$", "$1");
			text.set(l.index, indent + l.keyword + (gap.length() > 0 ? gap : " ") + v);
			l.value = v;
		}
		Files.write(l.file.toPath(), text, StandardCharsets.UTF_8);
	}

	/**
	 * Applies the options the configuration wizard hands the agent (its options tree, in the file
	 * the GUI starts the agent with): the server's stanza of dsm.sys is written anew (node name,
	 * communication method, address and port), and dsm.opt names that server.
	 */
	static void applyWizard(File wizard, File userFile, File systemFile) throws IOException, JDOMException {
		Element root = new SAXBuilder().build(wizard).getRootElement();
		Element general = root.getChild("GeneralPanel"), comm = root.getChild("CommPanel");
		String server = general == null ? "" : general.getChildTextTrim("ServerName");
		if (server == null || server.length() == 0)
			return;
		List<String> stanza = new ArrayList<String>();
		stanza.add("SErvername  " + server);
		String method = comm == null ? null : comm.getChildTextTrim("CommMethodListItemSelected");
		Element tcp = comm == null ? null : comm.getChild("TcpipPanel");
		if ("0".equals(method)) {
			stanza.add("   COMMMethod        TCPip");
			if (tcp != null && tcp.getChildTextTrim("Port") != null)
				stanza.add("   TCPPort           " + tcp.getChildTextTrim("Port"));
			if (tcp != null && tcp.getChildTextTrim("ServerAddress") != null)
				stanza.add("   TCPServeraddress  " + tcp.getChildTextTrim("ServerAddress"));
		} else if ("1".equals(method)) {
			stanza.add("   COMMMethod        SHAREdmem");
			if (comm.getChildTextTrim("ShmPort") != null)
				stanza.add("   SHMPort           " + comm.getChildTextTrim("ShmPort"));
		}
		String node = general.getChildTextTrim("NodeName");
		if (node != null && node.length() > 0)
			stanza.add("   NODename          " + node);
		// dsm.sys: the other servers' stanzas stay, this server's is replaced
		List<String> text = new ArrayList<String>();
		boolean skip = false;
		if (systemFile.exists())
			for (String line : Files.readAllLines(systemFile.toPath(), StandardCharsets.UTF_8)) {
				String[] kv = line.trim().split("\\s+", 2);
				if (kv[0].equalsIgnoreCase("servername"))
					skip = kv.length > 1 && kv[1].trim().equalsIgnoreCase(server);
				if (!skip)
					text.add(line);
			}
		text.addAll(stanza);
		Files.write(systemFile.toPath(), text, StandardCharsets.UTF_8);
		// dsm.opt: its server line names the wizard's server
		text = new ArrayList<String>();
		boolean named = false;
		if (userFile.exists())
			for (String line : Files.readAllLines(userFile.toPath(), StandardCharsets.UTF_8)) {
				if (line.trim().toLowerCase().startsWith("servername")) {
					line = "SErvername  " + server;
					named = true;
				}
				text.add(line);
			}
		if (!named)
			text.add("SErvername  " + server);
		Files.write(userFile.toPath(), text, StandardCharsets.UTF_8);
		System.err.println("ClientOptions: configuration wizard's options written to " + systemFile + " and " + userFile);
	}
}
