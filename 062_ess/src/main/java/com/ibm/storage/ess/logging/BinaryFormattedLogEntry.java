/*
 * Converts log entries to binary records, reads them back and renders a batch of them as text.
 * Records name their class only by the Class object's hash code. Loaded classes gather in the
 * shared list, and a dump-level entry becomes a header pairing each code with its class name,
 * which translate uses to restore names.
 */
package com.ibm.storage.ess.logging;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class BinaryFormattedLogEntry extends FormattedLogEntry {

	private boolean headerEntry = false;
	private int level;
	private long timestamp;
	private String message;
	private int classType;
	/**
	 * Shared by every entry. Each class the LogEntry constructor can load is added once.
	 * A dump entry lists all of them.
	 */
	private static final Vector classes = new Vector();


	BinaryFormattedLogEntry() {
	}

	/**
	 * A level sharing any bit with DUMP makes a header instead. Otherwise the message is the
	 * method, the quoted text, then each data item followed by a space, e.g. run, start, {1, 2}
	 * gives run: "start" then a newline and 1 2.
	 */
	BinaryFormattedLogEntry(LogEntry le) {
		if (le.getLevel().contains(Level.LEVEL_DUMP)) {
			setHeader();
		} else {
			level = le.getLevel().intValue();
			timestamp = le.getTimeStamp();
			StringBuffer messageBuffer = new StringBuffer();
			messageBuffer.append(le.getMethodName());
			messageBuffer.append(": \"");
			messageBuffer.append(le.getMessage());
			messageBuffer.append("\" ");
			Object[] data = le.getData();
			if (data != null) {
				messageBuffer.append("\n");
				for (int i = 0; i < data.length; i++) {
					messageBuffer.append(data[i]);
					messageBuffer.append(" ");
				}
			}
			message = messageBuffer.toString();
			try {
				Class currentClass = Class.forName(le.getClassName());
				classType = currentClass.hashCode();
				// Locked so the contains check and the add act as one step, keeping each class in
				// the list once.
				synchronized (classes) {
					if (!classes.contains(currentClass)) {
						classes.add(currentClass);
					}
				}
			} catch (Exception e) {
				// Any failure to load the class leaves code 0 and the class out of the list.
				classType = 0;
			}
		}
	}

	BinaryFormattedLogEntry(ThrowableLogEntry le) {
		level = le.getLevel().intValue();
		timestamp = le.getTimeStamp();
		classType = 0;
		message = getStackTrace(le.getThrowable());
	}


	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.FormattedLogEntry#writeEntry(java.io.OutputStream)
	 */
	public void writeEntry(OutputStream os) throws IOException {
		// Layout: boolean, int level, long timestamp, int class code, int char count, then two
		// bytes per char; a null message is written as count 0 and reads back as an empty string.
		DataOutputStream dos = new DataOutputStream(os);
		dos.writeBoolean(headerEntry);
		dos.writeInt(level);
		dos.writeLong(timestamp);
		dos.writeInt(classType);
		if (message != null) {
			dos.writeInt(message.length());
			dos.writeChars(message);
		} else {
			dos.writeInt(0);
		}
		return;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.logging.FormattedLogEntry#readEntry(java.io.InputStream)
	 */
	public void readEntry(InputStream is) throws IOException {
		// The caller must pass a DataInputStream, and fields are read in exactly the order
		// writeEntry writes them.
		DataInputStream dis = (DataInputStream) is;
		headerEntry = dis.readBoolean();
		level = dis.readInt();
		timestamp = dis.readLong();
		classType = dis.readInt();
		int count = dis.readInt();
		char[] stringMessage = new char[count];
		for (int i = 0; i < count; i++) {
			stringMessage[i] = dis.readChar();
		}
		message = new String(stringMessage);
	}

	private void setHeader() {
		StringBuffer sb = new StringBuffer();
		Enumeration classEnumeration = classes.elements();
		Class loggedClass = null;
		while (classEnumeration.hasMoreElements()) {
			loggedClass = (Class) classEnumeration.nextElement();
			sb.append(loggedClass.hashCode());
			sb.append(" ");
			sb.append(loggedClass.getName());
			sb.append(" ");
		}
		level = Level.DUMP;
		headerEntry = true;
		classType = 0;
		message = sb.toString();
		timestamp = System.currentTimeMillis();
	}

	public static StringBuffer translate(BinaryFormattedLogEntry[] entries) {
		Hashtable classEntries = new Hashtable();
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].headerEntry) {
				StringTokenizer mapEntries = new StringTokenizer(entries[i].message);
				try {
					while (mapEntries.hasMoreTokens()) {
						// Tokens are taken in pairs, with later headers overwriting earlier keys;
						// an odd token count throws on the last pair and keeps the pairs before
						// it.
						classEntries.put(mapEntries.nextToken(), mapEntries.nextToken());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		StringBuffer output = new StringBuffer();
		for (int i = 0; i < entries.length; i++) {
			if (!entries[i].headerEntry) {
				output.append(new Level(entries[i].level));
				output.append(" ");
				output.append(new Date(entries[i].timestamp));
				output.append(" ");
				// An unmapped code appends the text null.
				output.append(classEntries.get(Integer.toString(entries[i].classType)));
				output.append("\n");
				output.append(entries[i].message);
				output.append("\n");
			}
		}
		return output;
	}
}
