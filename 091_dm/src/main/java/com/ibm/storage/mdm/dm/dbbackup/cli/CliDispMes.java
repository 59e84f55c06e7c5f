package com.ibm.storage.mdm.dm.dbbackup.cli;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Named message displayers of the command-line processors: each one reads from one input, writes
 * to one output and resolves message keys through one resource bundle. The instance named null
 * is the default one; others are cloned from it by name.
 */
public class CliDispMes {

	private static final Map instances = new HashMap();

	private InputStream in;
	private BufferedReader reader;
	private PrintStream out;
	private String bundleName;
	private ResourceBundle bundle;

	private CliDispMes(InputStream in, PrintStream out, String bundleName) {
		this.in = in;
		this.out = out;
		this.bundleName = bundleName;
		if (bundleName != null) {
			bundle = ResourceBundle.getBundle(bundleName);
		}
	}

	/** Creates (or replaces) the displayer of this name. */
	public static synchronized CliDispMes gi(String name, InputStream in, PrintStream out, String bundleName) {
		CliDispMes mes = new CliDispMes(in, out, bundleName);
		instances.put(name, mes);
		return mes;
	}

	/** The default displayer. */
	public static CliDispMes gi() {
		return gi(null);
	}

	/** The displayer of this name; one not made yet is made on the standard streams. */
	public static synchronized CliDispMes gi(String name) {
		CliDispMes mes = (CliDispMes) instances.get(name);
		if (mes == null) {
			mes = gi(name, System.in, System.err, null);
		}
		return mes;
	}

	/** Makes the displayer newName as a copy of the displayer from. */
	public static synchronized CliDispMes makeClone(String from, String newName) {
		CliDispMes src = gi(from);
		CliDispMes mes = new CliDispMes(src.in, src.out, null);
		mes.reader = src.reader;
		mes.bundleName = src.bundleName;
		mes.bundle = src.bundle;
		instances.put(newName, mes);
		return mes;
	}

	public void setOut(PrintStream out) {
		this.out = out;
	}

	public void display(String message) {
		display(message, false);
	}

	public void display(String message, boolean newLine) {
		if (newLine) {
			out.println(message);
		} else {
			out.print(message);
		}
		out.flush();
	}

	public void displayError(String message) {
		display(message, true);
	}

	/** Shows the prompt and reads one line; null at the end of the input. */
	public synchronized String askText(String prompt, boolean echo) {
		display(prompt, false);
		if (reader == null) {
			reader = new BufferedReader(new InputStreamReader(in));
		}
		try {
			return reader.readLine();
		} catch (IOException e) {
			return null;
		}
	}

	public String resolve0(String key) {
		return resolve(key, new Object[0], key);
	}

	public String resolve0(String key, String def) {
		return resolve(key, new Object[0], def);
	}

	public String resolve1(String key, String p0) {
		return resolve(key, new Object[] {p0}, key);
	}

	public String resolve1(String key, String p0, String def) {
		return resolve(key, new Object[] {p0}, def);
	}

	public String resolve2(String key, String p0, String p1) {
		return resolve(key, new Object[] {p0, p1}, key);
	}

	/** The bundle's text of key with its {n} inserts filled; def when the bundle lacks the key. */
	private String resolve(String key, Object[] params, String def) {
		String text;
		try {
			text = bundle == null ? null : bundle.getString(key);
		} catch (MissingResourceException e) {
			text = null;
		}
		if (text == null) {
			return def;
		}
		return params.length == 0 ? text : MessageFormat.format(text, params);
	}
}
