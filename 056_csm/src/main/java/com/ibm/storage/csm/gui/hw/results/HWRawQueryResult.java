/*
 * Carries a query's message key and inserts through HWResult together with whole Element objects
 * rather than IDs, and toString prints each element's ID by index after the inherited text.
 */
package com.ibm.storage.csm.gui.hw.results;

import com.ibm.csm.common.Element;
import com.ibm.csm.common.Entity;
import com.ibm.csm.common.results.CmdResult;

public class HWRawQueryResult extends HWResult {
	private Element[] elements = null;

	public HWRawQueryResult(String msgKey, String[] inserts) {
		super(msgKey, inserts);
	}

	public HWRawQueryResult(CmdResult result) {
		super(result);
	}

	/**
	 * Copies only the key and inserts from the command result, then converts the entities; a null
	 * array makes the delegated constructor throw NullPointerException at entities.length.
	 */
	public HWRawQueryResult(CmdResult result, Entity[] e) {
		this(result.getMsgKey(), result.getInserts(), e);
	}

	public HWRawQueryResult(String msgKey, String[] inserts, Element[] elements) {
		super(msgKey, inserts);
		this.elements = elements;
	}

	public HWRawQueryResult(String msgKey, String[] inserts, Entity[] entities) {
		super(msgKey, inserts);
		elements = new Element[entities.length];
		for (int i = 0; i < entities.length; i++) {
			// The cast through Object compiles for any Entity but throws ClassCastException at run
			// time unless each entry really is an Element.
			elements[i] = (Element) (Object) entities[i];
		}

	}

	public Element[] getElements() {
		return elements;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(System.getProperty("line.separator"));
		buf.append("ELEMENTIDs: { ");
		for (int i = 0; elements != null && i < elements.length; i++) {
			buf.append(i).append('=').append(elements[i].getElementID()).append(' ');
		}
		buf.append('}');

		return buf.toString();
	}
}
