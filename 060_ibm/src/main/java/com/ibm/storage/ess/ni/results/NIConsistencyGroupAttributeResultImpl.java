/*
 * Pairs one consistency group attribute with the success flag and code kept by NIResultImpl, which
 * the constructor passes up before storing the attribute. The attribute is returned exactly as it
 * was given.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttribute;
import com.ibm.storage.ess.ni.application.results.NIConsistencyGroupAttributeResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

public class NIConsistencyGroupAttributeResultImpl extends NIResultImpl implements
		NIConsistencyGroupAttributeResult, Serializable {

	private static final Logger logger = NILoggerFactory
			.getLogger(NIConsistencyGroupAttributeResultImpl.class);

	private static final long serialVersionUID = 1L;

	protected NIConsistencyGroupAttribute consistencyGroupAttribute;

	public NIConsistencyGroupAttributeResultImpl(NIConsistencyGroupAttribute consistencyGroupAttribute, boolean success, int code) {
		super(success, code);
		this.consistencyGroupAttribute = consistencyGroupAttribute;
	}

	public NIConsistencyGroupAttribute getConsistencyGroupAttribute() {

		return consistencyGroupAttribute;

	}

	public String toString() {

		try {

			StringBuffer cgAttributesResult = new StringBuffer();
			cgAttributesResult.append("Consistency Group Attributes Result: \n");
			cgAttributesResult.append(super.toString() + "\n");
			// A null attribute is appended as the text "null" by StringBuffer.append(Object);
			// otherwise the attribute's own toString supplies the detail lines.
			cgAttributesResult.append(consistencyGroupAttribute);

			return cgAttributesResult.toString();

		} catch (Exception e) {

			// An exception from either toString call is logged, and "ERROR" replaces the whole
			// text.
			logger.throwable(e);
			return "ERROR";

		}

	}

}
