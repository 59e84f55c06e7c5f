package com.ibm.storage.management.ec.results;

import com.ibm.storage.management.ec.common.Entity;
import com.ibm.storage.management.ec.ejbras.Trace;
import com.ibm.storage.mdm.common.CmdResult;

/**
 * Result of an element catalog call: an overall message key, the per-item results and the
 * entities (elements, services, groups, pools) the call returns.
 */
public class ElementCatalogResult extends CmdResult {

	private static final long serialVersionUID = 1L;

	private ECResult[] ecResults;

	private Entity[] entities;

	public ElementCatalogResult() {
		super();
	}

	public ElementCatalogResult(String msgKey) {
		super(msgKey, null);
	}

	public ElementCatalogResult(String msgKey, ECResult[] ecResults) {
		super(msgKey, null);
		this.ecResults = ecResults;
	}

	public ElementCatalogResult(String msgKey, Entity[] entities) {
		super(msgKey, null);
		this.entities = entities;
	}

	public ECResult[] getECresults() {
		return ecResults;
	}

	public void setECResult(ECResult[] ecResults) {
		this.ecResults = ecResults;
	}

	public Entity[] getEntities() {
		return entities;
	}

	public void setEntities(Entity[] entities) {
		this.entities = entities;
	}

	/**
	 * True when one of the item results is an error.
	 */
	public boolean anyErrorMsgs() {
		if (ecResults != null) {
			for (int i = 0; i < ecResults.length; i++) {
				if (ecResults[i] != null && ecResults[i].getResultType() == ERROR_RESULT) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Writes the overall message and then each item result to the element catalog's message log.
	 */
	public void writeToLog() {
		Trace.getMessageLog().message(getResultType(), this, "writeToLog", getMsgKey(), getInserts());
		if (ecResults != null) {
			for (int i = 0; i < ecResults.length; i++) {
				if (ecResults[i] != null) {
					Trace.getMessageLog().message(ecResults[i].getResultType(), this, "writeToLog",
							ecResults[i].getMsgKey(), ecResults[i].getInserts());
				}
			}
		}
	}
}
