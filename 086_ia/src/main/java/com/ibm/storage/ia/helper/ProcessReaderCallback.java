package com.ibm.storage.ia.helper;

/**
 * Receives the output of a process line by line; returning false stops the reading.
 */
public interface ProcessReaderCallback {
	boolean onLineRead(String line);
}
