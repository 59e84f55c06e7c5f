/*
 * Code load result that also returns an array of NIVersion objects, which getVersion hands back as
 * stored.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NICodeLoadVersionResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NICodeLoadVersionResultImpl extends NICodeLoadResultImpl implements NICodeLoadVersionResult {
	private static final Logger logger = NILoggerFactory.getLogger(NICodeLoadVersionResultImpl.class);
	
	private static final long serialVersionUID = 1L;
	protected NIVersion[] versions;

	public NICodeLoadVersionResultImpl(boolean success, int errorcode, NIVersion[] versions) {
		super(success, errorcode);
		this.versions = versions;
	}
	
	public NIVersion[] getVersion() {
		return versions;
	}
	
	public String toString() {
		// Lists only the versions and leaves out the inherited status; a null array gives "[]",
		// and null entries are skipped.
		String buffer = "[";
		for (int i = 0; (versions != null) && (i < versions.length); i++) {
			if (versions[i] != null)
				buffer +=  versions[i]+((i != (versions.length-1)) ? ", ":"");
		}
		buffer += "]";
		return buffer; 
	}
}
