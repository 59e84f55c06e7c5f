/*
 * Provides a standalone entry point whose main method performs no work.
 */
package com.ibm.storage.csm.gui.hw;

public class StorageDevicesTest {

	/**
	 * Contains no statements, so running this class exits immediately without output.
	 */
	public static void main(String args[]) throws Exception {
	}
}
