/*
 * Holds the consistency group attributes of one LSS: its identifier, a timeout and a validity
 * flag, all set only by the constructor. getTimeOut and getConsistencyGroupTimeOut return the same
 * stored value. The concurrent copy and XRC session timeouts are not stored and always report 0.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NIConsistencyGroupAttributeImpl implements NIConsistencyGroupAttribute, Serializable {

	private static final Logger logger = NILoggerFactory.getLogger(NIConsistencyGroupAttributeImpl.class);

	private static final long serialVersionUID = 1L;

	private NILSSID lss;

	private long timeOut;

	private boolean valid;

	public NIConsistencyGroupAttributeImpl(NILSSID lss, long timeOut, boolean valid) {
		this.lss = lss;
		this.timeOut = timeOut;
		this.valid = valid;

	}

	public NILSSID getLSS() {
		return lss;
	}

	public long getTimeOut() {
		return timeOut;
	}

	public boolean isValid() {
		return valid;
	}

    public long getConsistencyGroupTimeOut() {
        return this.timeOut;
    }

    /**
     * Fixed at 0, so toString always prints 0 for this field and for the XRC timeout.
     */
    public long getConcurrentCopySessionTimeOut() {
        return 0;
    }

    public long getXRCSessionTimeOut() {
        return 0;
    }

	public String toString() {

		// An exception while building the text, such as one thrown by the LSS's own toString, is
		// logged and the text "ERROR" is returned instead.
		try {

			StringBuffer cgAttribute = new StringBuffer();
			cgAttribute.append("Consistency Group Attributes: \n");
			cgAttribute.append("LSS: " + lss);
			cgAttribute.append(" Timeout: " + timeOut);
			cgAttribute.append(" Concurrent Copy Session Timeout: " + getConcurrentCopySessionTimeOut());
			cgAttribute.append(" XRC Session Timeout: " + getXRCSessionTimeOut());

			return cgAttribute.toString();

		} catch (Exception e) {

			logger.throwable(e);
			return "ERROR";

		}

	}

}
