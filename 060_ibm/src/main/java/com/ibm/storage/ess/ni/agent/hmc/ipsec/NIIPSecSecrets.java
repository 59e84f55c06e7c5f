package com.ibm.storage.ess.ni.agent.hmc.ipsec;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Holds every line of /etc/ipsec.secrets in file order, parsed where the format is recognised and
 * kept verbatim otherwise, so save() writes back lines it could not parse.
 */
public class NIIPSecSecrets {

	private static final Logger logger = NILoggerFactory.getLogger(NIIPSecSecrets.class);

	public static final String TYPE_PSK = "PSK";

	public static final String TYPE_RSA = "RSA";

	public static final String TYPE_UNKNOWN = "UNKNOWN";

	public static final String TYPE_ANY = "ANY";

	public static final String IPSEC_SECRETS_FILE = "/etc/ipsec.secrets";

	private static NIIPSecSecrets singletonInstance;

	/*
	 * List of secrets in ipsec.secrets
	 */
	private List secrets = new LinkedList();

	/**
	 * Get singleton instance.
	 * 
	 * @return NIIPSecSecrets the singleton instance.
	 */
	public static synchronized NIIPSecSecrets getIPSecSecrets() {
		if (singletonInstance == null) {
			singletonInstance = new NIIPSecSecrets();
		}
		return singletonInstance;
	}

	/**
	 * Rereads the file into a new instance; callers holding the old instance keep its old list.
	 */
	public static synchronized void reload() {
		singletonInstance = new NIIPSecSecrets();
	}

	/**
	 * Constructor is private to enforce singleton
	 */
	private NIIPSecSecrets() {
		// On a read error the entries read so far stay in the list, and a later save() rewrites
		// the file from only those.
		try {
			initialize(new File(IPSEC_SECRETS_FILE));
		} catch (IOException e) {
			logger.error("exception was caught while reading in ipsec secrets file");
			logger.throwable(e);
		}
	}

	/**
	 * Load the secrets in the supplied file.
	 * 
	 * @param secretsFile
	 *            file of secrets to load.
	 */
	private void initialize(File secretsFile) throws IOException {
		BufferedReader br = null;

		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(secretsFile)));
			String line;

			while ((line = br.readLine()) != null) {
				NIIPSecSecretsEntry entry = new NIIPSecSecretsEntry();

				// Every entry starts as raw text. It is only switched to the formatted form at
				// line 184, so lines without a trailing '#' comment are always written back
				// unchanged.
				entry.setRawString(line);
				entry.setRawString(true);

				// Comment and include lines have no type, so type-based lookups never match them.
				if (line.trim().startsWith("#") || line.trim().startsWith("include")) {
					secrets.add(entry);
					continue;
				}

				String part, type;
				boolean unknownFormat = false;

				int index = line.indexOf(':');

				/*
				 * Check to see if the line is in an unrecognized format.
				 */
				if (index < 0) {
					secrets.add(entry);

					continue;
				}

				part = line.substring(0, index).trim();
				entry.setSelector(part);

				line = line.substring(index + 1).trim();

				if (!line.startsWith(TYPE_PSK) && !line.startsWith(TYPE_RSA)) {
					secrets.add(entry);

					continue;
				}

				// PSK and RSA are both three characters long, and one more character is skipped as
				// the separator; "PSK \"abc\"" leaves type "PSK" and remainder "\"abc\"".
				index = 3;

				type = line.substring(0, index);
				line = line.substring(Math.min(index + 1, line.length())).trim();

				entry.setType(type);

				if (TYPE_RSA.equals(type)) {
					// An RSA secret must start with a quoted key path; otherwise only the selector
					// and type are kept and the line stays raw.
					if (line.length() > 0 && line.charAt(0) != '\"') {
						secrets.add(entry);

						continue;
					}

					index = line.indexOf('"', 1);
					if (index == -1) {
						secrets.add(entry);

						continue;
					}
					part = line.substring(1, index);
					line = line.substring(index + 1).trim();

					entry.setPrivKeyPath(part);

					/*
					 * Check for passphrase
					 */
					if (line.length() > 0 && line.charAt(0) == '"') {
						index = line.indexOf('"', 1);
						part = line.substring(1, index);
						line = line.substring(index + 1).trim();

						entry.setPhrase(part);
					}
				} else if (TYPE_PSK.equals(type)) {
					StringTokenizer st = new StringTokenizer(line);

					/*
					 * Get the passphrase
					 */
					if (st.hasMoreTokens()) {
						String word = st.nextToken();
						// A quoted phrase is stored without its quotes. A bare word is stored too,
						// but marks the line unknownFormat so it stays raw even with a comment.
						if (word.length() > 0 && word.charAt(0) == '"') {
							index = line.indexOf('"', 1);
							if (index != -1) {
								part = line.substring(1, index);
								line = line.substring(index + 1).trim();

								entry.setPhrase(part);
							} else {
								unknownFormat = true;
							}
						} else if (word.length() > 0 && word.charAt(0) != '#') {
							entry.setPhrase(word);
							unknownFormat = true;
						} else {
							unknownFormat = true;
						}
					}
				}

				// For RSA this searches what follows the path and passphrase; for a quoted PSK
				// phrase it searches what follows the phrase, otherwise the whole remainder.
				index = line.indexOf('#');

				if (index != -1) {
					String comment;
					if (index + 1 < line.length()) {
						// The text after the first '#' is the comment. "# conn1 #cert1" gives the
						// comment " conn1 #cert1", the connection name "conn1" and the cert name
						// "cert1".
						comment = line.substring(index + 1);
					} else {
						comment = "";
					}
					entry.setComment(comment);

					if (!unknownFormat) {
						entry.setRawString(false);
					}
				}

				secrets.add(entry);
			} // end while reading lines in the file
		}
		finally {
			if (br != null) {
				br.close();
				br = null;
			}
		}
	}

	/**
	 * Write out the ipsec.secrets file.
	 */
	public void save() throws FileNotFoundException {
		FileOutputStream fos = null;
		PrintWriter pw = null;

		try {
			// Opening truncates the file, so the whole file is rebuilt from the in-memory list.
			fos = new FileOutputStream(IPSEC_SECRETS_FILE);
			pw = new PrintWriter(fos);

			/*
			 * Entries with a left or right selector starting with '%any'
			 * are written out last in the file.
			 */

			List entryAnyList = new LinkedList();

			Iterator itr = secrets.iterator();
			NIIPSecSecretsEntry entry;
			while (itr.hasNext()) {
				entry = (NIIPSecSecretsEntry) itr.next();

				// Entries whose left or right selector starts with "%any" are held back and
				// written after all others. Within each group the list order is kept.
				if (entry.getSelector().getLeft().startsWith("%any") || entry.getSelector().getRight().startsWith("%any")) {

					entryAnyList.add(entry);
				} else {
					pw.println(entry);
				}
			}

			itr = entryAnyList.iterator();
			while (itr.hasNext()) {
				pw.println(itr.next());
			}

			if (pw.checkError()) {
				throw new FileNotFoundException("error writing " + IPSEC_SECRETS_FILE);
			}
		}
		finally {
			if (pw != null) {
				pw.close();
				pw = null;
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					// Ignore any errors regarding closing
				}
				fos = null;
			}
		}

		// Reached only when writing did not throw.
		NISecurityUtil.setFileOnlyAccessByRoot(IPSEC_SECRETS_FILE);
	}

	/**
	 * Get the first PSK phrase.
	 * 
	 * @return String the phrase of the first PSK.
	 */
	public String getPSKPhrase() {
		// Returns the first PSK in file order, regardless of selector.
		Iterator itr = secrets.iterator();
		NIIPSecSecretsEntry entry;

		while (itr.hasNext()) {
			entry = (NIIPSecSecretsEntry) itr.next();

			if (TYPE_PSK.equals(entry.getType())) {
				return entry.getPhrase();
			}
		}

		return null;
	}

	/**
	 * Get the PSK phrase that matches the supplied selectors.
	 * 
	 * @return String the phrase of the matching selector.
	 */
	public String getPSKPhrase(String left, String right) {
		Iterator itr = secrets.iterator();
		NIIPSecSecretsEntry entry;
		Selector sel = new Selector(left, right);

		while (itr.hasNext()) {
			entry = (NIIPSecSecretsEntry) itr.next();

			if (TYPE_PSK.equals(entry.getType()) && sel.equals(entry.getSelector())) {
				return entry.getPhrase();
			}
		}

		return null;
	}

	public NIIPSecSecretsEntry getSecretBySelector(String left, String right, String type) {
		Iterator itr = secrets.iterator();
		NIIPSecSecretsEntry entry;
		Selector sel = new Selector(left, right);

		while (itr.hasNext()) {
			entry = (NIIPSecSecretsEntry) itr.next();

			if (type.equals(entry.getType()) && sel.equals(entry.getSelector())) {
				return entry;
			}
		}
		return null;
	}

	public NIIPSecSecretsEntry getSecretByName(String name, String type) {
		Iterator itr = secrets.iterator();
		NIIPSecSecretsEntry entry;
		while (itr.hasNext()) {
			entry = (NIIPSecSecretsEntry) itr.next();
			String entryName = entry.getName();
			// Matches on name and type (TYPE_ANY matches either type), first in list order; a null
			// name never matches.
			if (name != null && name.equals(entryName) && (TYPE_ANY.equals(type) || entry.getType().equals(type))) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Add the supplied PSK phrase.
	 * 
	 * @param phrase
	 *            String to be added as the phrase.
	 * @param connName
	 *            String name of the connection.
	 * @param left
	 *            String the left selector.
	 * @param right
	 *            String the right selector.
	 */
	public void addPSKPhrase(String phrase, String connName, String left, String right) {
		// New entries are not raw, so save() writes them in the formatted form with a "#connName"
		// comment.
		NIIPSecSecretsEntry entry = new NIIPSecSecretsEntry();

		entry.setType(TYPE_PSK);
		entry.setPhrase(phrase);
		entry.setConnName(connName);
		entry.setSelector(new Selector(left, right).toString());

		secrets.add(entry);
	}

	/**
	 * Get the private key path for the given cert.
	 * 
	 * @param certName
	 *            String name of cert
	 * @return String path of private key
	 */
	public String getPrivKeyPath(String certName) {
		Iterator itr = secrets.iterator();
		NIIPSecSecretsEntry entry;

		while (itr.hasNext()) {
			entry = (NIIPSecSecretsEntry) itr.next();

			// Raw entries are skipped, so an RSA line read without a trailing comment is never
			// found by cert name.
			if (!entry.isRawString() && TYPE_RSA.equals(entry.getType()) && certName.equals(entry.getCertName())) {
				return entry.getPrivKeyPath();
			}
		}

		return null;
	}

	public void removePSKPhrase(String connName) {
		removeSecret(TYPE_PSK, connName);
	}

	/**
	 * Add a private key entry.
	 * 
	 * @param certName
	 *            String name of cert.
	 * @param privKeyPath
	 *            String path to the private key.
	 * @param phrase
	 *            String passphrase of private key.
	 */
	public void addPrivKeyEntry(String certName, String privKeyPath, String phrase) {
		NIIPSecSecretsEntry entry = new NIIPSecSecretsEntry();

		entry.setType(TYPE_RSA);
		entry.setPrivKeyPath(privKeyPath);
		entry.setPhrase(phrase);
		entry.setCertName(certName);

		secrets.add(entry);
	}

	/**
	 * Remove the private key entry for the given cert.
	 * 
	 * @param certName
	 *            String name of cert.
	 */
	public void removePrivKeyEntry(String certName) {
		removeSecret(TYPE_RSA, certName);
	}

	/**
	 * Check to see if we have a private key for the given cert.
	 * 
	 * @param certName
	 *            String name of cert.
	 * @return boolean true if we have a private key for the cert.
	 */
	public boolean hasPrivateKey(String certName) {
		Iterator itr = secrets.iterator();
		NIIPSecSecretsEntry entry;

		while (itr.hasNext()) {
			entry = (NIIPSecSecretsEntry) itr.next();

			if (!entry.isRawString() && TYPE_RSA.equals(entry.getType()) && certName.equals(entry.getCertName())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Add the supplied secret
	 * 
	 * @param entry
	 *            the secret entry to be added.
	 */
	public void addSecret(NIIPSecSecretsEntry entry) {
		secrets.add(entry);
	}

	/**
	 * Remove secrets that match the type and connection/cert name.
	 * 
	 * @param type
	 *            String type of the secret.
	 * @param name
	 *            String connection/cert name.
	 */
	private void removeSecret(String type, String name) {
		// Matches are collected first and removed afterwards so the list is not changed while it
		// is being iterated. Every match is removed, not just the first.
		ArrayList toRemove = new ArrayList();
		Iterator itr = secrets.iterator();
		NIIPSecSecretsEntry entry;

		while (itr.hasNext()) {
			entry = (NIIPSecSecretsEntry) itr.next();

			if (type.equals(entry.getType()) && name.equals(entry.getName())) {
				toRemove.add(entry);
			}
		}

		itr = toRemove.iterator();

		while (itr.hasNext()) {
			secrets.remove(itr.next());
		}
	}

	/**
	 * A secrets entry in ipsec.secrets;
	 */
	public static class NIIPSecSecretsEntry {
		private boolean isRawString;
		private String rawString;
		private Selector selector = new Selector();
		private String type;
		private String privKeyPath;
		private String phrase;
		private String comment;

		public Selector getSelector() {
			return selector;
		}

		public void setSelector(String selector) {
			this.selector = new Selector(selector);
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getPrivKeyPath() {
			return privKeyPath;
		}

		public void setPrivKeyPath(String privKeyPath) {
			this.privKeyPath = privKeyPath;
		}

		public String getPhrase() {
			return phrase;
		}

		public void setPhrase(String phrase) {
			this.phrase = phrase;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		/**
		 * The comment holds "connName #certName"; the connection name is the text before that
		 * second '#'.
		 */
		public String getConnName() {
			if (comment == null) {
				return null;
			}
			int index = comment.indexOf("#");

			if (index == -1) {
				return comment.trim();
			}
			return comment.substring(0, index).trim();
		}

		/**
		 * Keeps any cert name already in the comment.
		 */
		public void setConnName(String connName) {
			String cert = getCertName();
			String certSuffix = cert != null ? " #" + cert : "";

			setComment(connName + certSuffix);
		}

		public String getCertName() {
			if (comment == null) {
				return null;
			}
			int index = comment.indexOf("#");

			if (index == -1) {
				return null;
			}
			return comment.substring(index + 1).trim();
		}

		/**
		 * Keeps the connection name; with none, the comment becomes " #certName" and getConnName()
		 * returns "".
		 */
		public void setCertName(String certName) {
			String conn = getConnName();

			if (conn == null) {
				conn = "";
			}
			setComment(conn + " #" + certName);
		}

		/**
		 * Gets name of entry.
		 * 
		 * @return String name of entry.
		 */
		public String getName() {
			// PSK entries are named by connection and RSA entries by cert, which is what
			// removeSecret matches on.
			if (TYPE_PSK.equals(type)) {
				return getConnName();
			} else if (TYPE_RSA.equals(type)) {
				return getCertName();
			}
			return null;
		}

		public boolean isRawString() {
			return isRawString;
		}

		public void setRawString(boolean isRawString) {
			this.isRawString = isRawString;
		}

		public String getRawString() {
			return rawString;
		}

		public void setRawString(String rawString) {
			this.rawString = rawString;
		}

		/**
		 * The string representation of the secrets entry, as written
		 * to the ipsec secrets file.
		 */
		public String toString() {
			if (isRawString) {
				return rawString;
			}

			StringBuffer sb = new StringBuffer();

			// With no key path this gives, for example, "a b : PSK  \"secret\" #conn1".
			sb.append(selector).append(" ").append(":").append(" ").append(type).append(" ").append((privKeyPath == null) ? "" : ("\"" + privKeyPath + "\"")).append(" ").append((phrase == null) ? "" : ("\"" + phrase + "\"")).append(" ").append("#").append(comment);

			return sb.toString();
		}
	}

	/**
	 * The left and right selector part of the secrets entry.
	 */
	private static class Selector {
		private String text;
		private String left;
		private String right;

		public Selector() {
			this("");
		}

		public Selector(String left, String right) {
			this(left + " " + right);
		}

		/**
		 * Only the first two whitespace-separated tokens become left and right; text keeps the
		 * input exactly as given.
		 */
		public Selector(String input) {
			if (input != null) {
				text = input;
				StringTokenizer st = new StringTokenizer(input);

				while (st.hasMoreTokens()) {
					if (left == null) {
						left = st.nextToken();
					} else if (right == null) {
						right = st.nextToken();
					} else {
						break;
					}
				}
			} else {
				this.text = "";
			}
		}

		public void setLeft(String leftStr) {
			this.left = leftStr;
		}

		public void setRight(String rightStr) {
			this.right = rightStr;
		}

		public String getLeft() {
			return (left == null) ? "" : left;
		}

		public String getRight() {
			return (right == null) ? "" : right;
		}

		/**
		 * The selector text as it was supplied.
		 */
		public String toString() {
			return text;
		}

		public boolean equals(Object o) {
			if (o == null || !(o instanceof Selector)) {
				return false;
			}

			// Order-insensitive: "a b" equals "b a". A missing side compares as "".
			return (getLeft().equals(((Selector) o).getLeft()) && getRight().equals(((Selector) o).getRight())) || getLeft().equals(((Selector) o).getRight()) && getRight().equals(((Selector) o).getLeft());
		}
	}
}
