package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIExportSamplesResult;

/**
 * Result of a sample export, holding the exported file name.
 *         
 */
public class NIExportSamplesResultImpl extends NIResultImpl implements
		NIExportSamplesResult {
	
	private static final long serialVersionUID = 1L;

	private String fileName;
	
	/**
	 * Creates a result for a sample export with the given file name.
	 */
    public NIExportSamplesResultImpl(String fileName, boolean success, long errorcode) {
		// The file name is stored whatever the outcome, including when success is false.
		super(success, errorcode);
		this.fileName = fileName;
	}

	public String getFileName() {
		return this.fileName;
	}

}
