/*
 * Reads binary log entries from the file named by the first argument until end of file, then
 * prints them as text.
 */
package com.ibm.storage.ess.logging;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

public class BinaryFileLogReader {

	public static void main(String[] args) {
			DataInputStream dis = null;
			Vector logEntries = new Vector();
			try {
				dis = new DataInputStream(new FileInputStream(args[0]));
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("Could not read file");
				System.exit(1);
			}
			try {
				// The loop ends only by exception: EOFException is the normal finish, and an entry
				// cut short by end of file is dropped because it is added only after a full read.
				while (true) {
					BinaryFormattedLogEntry bfle = new BinaryFormattedLogEntry();
					bfle.readEntry(dis);
					logEntries.add(bfle);
				}
			} catch (EOFException eofe) {
			} catch (IOException ioe) {
				System.out.println("Failure reading file");
				System.exit(1);
			}
			if (logEntries.size() > 0) {
				System.out.print(BinaryFormattedLogEntry.translate((BinaryFormattedLogEntry[]) logEntries.toArray(new BinaryFormattedLogEntry[logEntries.size()])));
			} else {
				System.out.println("No log entries");
			}
		}
}
