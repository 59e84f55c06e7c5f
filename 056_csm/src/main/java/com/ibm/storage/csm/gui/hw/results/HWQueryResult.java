/*
 * Carries a query's message key and inserts through HWResult plus element IDs, and toString
 * appends those IDs after the inherited text.
 */
package com.ibm.storage.csm.gui.hw.results;

/**
 *
 * The class captures Query specific feedback from the Storage Manager
 */

public class HWQueryResult extends HWResult {

	protected String[] elementIDs = new String[0];

	public HWQueryResult(String msgKey, String[] inserts) {
		super(msgKey, inserts);
	}

	public HWQueryResult(String msgKey, String[] inserts, String[] elementIDs) {
		super(msgKey, inserts);
		this.elementIDs = elementIDs;
	}

	public String[] getElementIDs() {
		return elementIDs;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(System.getProperty("line.separator"));
		buf.append("ELEMENTIDs: { ");
		// The null check covers a null array passed to the three-argument constructor; IDs
		// {"a","b"} print as "ELEMENTIDs: { 0=a 1=b }".
		for (int i = 0; elementIDs != null && i < elementIDs.length; i++) {
			buf.append(i).append('=').append(elementIDs[i]).append(' ');
		}
		buf.append('}');

		return buf.toString();
	}
}
