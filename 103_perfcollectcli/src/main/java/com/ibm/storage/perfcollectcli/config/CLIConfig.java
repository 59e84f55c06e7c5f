package com.ibm.storage.perfcollectcli.config;

import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.perfcollectcli.Globals;
import com.ibm.storage.perfcollectcli.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The configuration of the CLI: the DS Device Servers it collects from, kept in the file
 * Globals.CONFIG_FILENAME of the working directory as
 * &lt;config&gt;&lt;ds ds="..." ip="..." username="..."&gt;encrypted password&lt;/ds&gt;&lt;/config&gt;,
 * and the duration and frequency of the running collection.
 */
public class CLIConfig {

	private static final String LOG_ID = "CLIConfig: ";

	/** The key of the password cipher; a placeholder, as in the product's other callers. */
	private static final String KEY = "SCHRYPTION_KEY_PLACEHOLDER";

	private static int duration = Globals.DURATION_DEFAULT;
	private static int frequency = Globals.FREQUENCY_DEFAULT;

	private CLIConfig() {
	}

	/** The collection duration in minutes. */
	public static int getDuration() {
		return duration;
	}

	public static void setDuration(int minutes) {
		duration = minutes;
	}

	/** The collection frequency (the time between samples) in minutes. */
	public static int getFrequency() {
		return frequency;
	}

	public static void setFrequency(int minutes) {
		frequency = minutes;
	}

	public static String encrypt(String text) throws SchryptionException {
		return new Schryption(KEY).enschrypt(text);
	}

	public static String decrypt(String text) throws SchryptionException {
		return new Schryption(KEY).deschrypt(text);
	}

	/**
	 * Adds a DS Device Server; its password is stored encrypted.
	 * @throws CLIConfigException if a server of that name is configured, or the file fails
	 */
	public static void addDSServer(String ds, String ip, String username, String password) throws CLIConfigException {
		Document doc = read();
		if (find(doc, ds) != null) {
			throw new CLIConfigException("Squadrons_Config.dsExists", new Object[] { ds });
		}
		Element e = doc.createElement(Globals.CONFIG_TYPE);
		e.setAttribute(Globals.CONFIG_ESS, ds);
		e.setAttribute(Globals.CONFIG_IP, ip);
		e.setAttribute(Globals.CONFIG_USERNAME, username);
		try {
			e.setTextContent(encrypt(password));
		} catch (SchryptionException se) {
			throw new CLIConfigException("Squadrons_Config.SchryptionException", se, null);
		}
		doc.getDocumentElement().appendChild(e);
		write(doc);
	}

	/**
	 * Removes a DS Device Server.
	 * @throws CLIConfigException if no server of that name is configured, or the file fails
	 */
	public static void rmDSServer(String ds) throws CLIConfigException {
		Document doc = read();
		Element e = find(doc, ds);
		if (e == null) {
			throw new CLIConfigException("Squadrons_Config.dsNotFound", new Object[] { ds });
		}
		doc.getDocumentElement().removeChild(e);
		write(doc);
	}

	/**
	 * @return each configured server's name, address and user (Globals.CONFIG_ATTRS)
	 */
	public static Hashtable[] lsDSServer() throws CLIConfigException {
		NodeList nodes = read().getDocumentElement().getElementsByTagName(Globals.CONFIG_TYPE);
		List result = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			Hashtable h = new Hashtable();
			for (int j = 0; j < Globals.CONFIG_ATTRS.length; j++) {
				h.put(Globals.CONFIG_ATTRS[j], e.getAttribute(Globals.CONFIG_ATTRS[j]));
			}
			result.add(h);
		}
		return (Hashtable[]) result.toArray(new Hashtable[result.size()]);
	}

	/**
	 * @return the server's name, address, user and encrypted password (Globals.CONFIG_VARS), or
	 *         null if no server of that name is configured
	 */
	public static Hashtable getDSServer(String ds) throws CLIConfigException {
		Element e = find(read(), ds);
		if (e == null) {
			return null;
		}
		Hashtable h = new Hashtable();
		for (int j = 0; j < Globals.CONFIG_ATTRS.length; j++) {
			h.put(Globals.CONFIG_ATTRS[j], e.getAttribute(Globals.CONFIG_ATTRS[j]));
		}
		h.put(Globals.CONFIG_PASSWORD, e.getTextContent());
		return h;
	}

	private static Element find(Document doc, String ds) {
		NodeList nodes = doc.getDocumentElement().getElementsByTagName(Globals.CONFIG_TYPE);
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			if (e.getAttribute(Globals.CONFIG_ESS).equals(ds)) {
				return e;
			}
		}
		return null;
	}

	private static File file() {
		return new File(Globals.CONFIG_FILENAME);
	}

	private static Document read() throws CLIConfigException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			if (!file().exists()) {
				Document doc = factory.newDocumentBuilder().newDocument();
				doc.appendChild(doc.createElement(Globals.CONFIG_ROOT));
				return doc;
			}
			return factory.newDocumentBuilder().parse(file());
		} catch (Exception e) {
			Log.debug(LOG_ID + "read failed: " + e);
			throw new CLIConfigException("Squadrons_Config.readError", e, new Object[] { file().getAbsolutePath() });
		}
	}

	/**
	 * Writes the configuration under a lock on the file, tried Globals.LOCK_ATTEMPTS times
	 * Globals.LOCK_INTERVAL apart.
	 */
	private static void write(Document doc) throws CLIConfigException {
		try (RandomAccessFile raf = new RandomAccessFile(file(), "rw")) {
			FileLock lock = null;
			for (int i = 0; i < Globals.LOCK_ATTEMPTS && lock == null; i++) {
				lock = raf.getChannel().tryLock();
				if (lock == null && i + 1 < Globals.LOCK_ATTEMPTS) {
					Thread.sleep(Globals.LOCK_INTERVAL);
				}
			}
			if (lock == null) {
				throw new CLIConfigException("Squadrons_Config.lockError", new Object[] { file().getAbsolutePath() });
			}
			try {
				Transformer t = TransformerFactory.newInstance().newTransformer();
				t.setOutputProperty(OutputKeys.INDENT, "yes");
				raf.setLength(0);
				FileOutputStream out = new FileOutputStream(raf.getFD());
				t.transform(new DOMSource(doc), new StreamResult(out));
				out.flush();
			} finally {
				lock.release();
			}
		} catch (CLIConfigException e) {
			throw e;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new CLIConfigException("Squadrons_Config.lockError", e, new Object[] { file().getAbsolutePath() });
		} catch (IOException | javax.xml.transform.TransformerException e) {
			throw new CLIConfigException("Squadrons_Config.writeError", e, new Object[] { file().getAbsolutePath() });
		}
	}
}
