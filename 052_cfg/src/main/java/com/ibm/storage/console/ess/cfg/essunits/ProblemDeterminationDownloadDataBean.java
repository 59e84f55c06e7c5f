package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.util.LogUtilities;

/**
 * The bean for file downloading process.
 */
public class ProblemDeterminationDownloadDataBean {
	
	/** The default downloadFiles value, used by reset */
	public static boolean DEFAULT_downloadFiles = false;
	
	/**
	 * Constructor.
	 */
	public ProblemDeterminationDownloadDataBean() {
		LogUtilities.logExit(this, "ProblemDeterminationDataDownloadBean()", null);
	}
	
	/**
	 * Sets base application path.
	 * 
	 * @param baseAppPath application server path
	 */
	public void setBaseAppPath(String baseAppPath) {
		this.baseAppPath = baseAppPath;
	}
	
	/**
	 * Gets base application path.
	 * 
	 * @return baseAppPath
	 */
	public String getBaseAppPath() {
		return baseAppPath;
	}
	
	/**
	 * Sets base application URL.
	 * 
	 * @param baseAppURL application's URL
	 */
	public void setBaseAppURL(String baseAppURL) {
		this.baseAppURL = baseAppURL;
	}
	
	/**
	 * Gets base application URL.
	 * 
	 * @return baseAppURL
	 */
	public String getBaseAppURL() {
		return baseAppURL;
	}
	
	/**
	 * Sets flag of whether relevant files are being downloaded or not.
	 * 
	 * @param downloadFiles The boolean flag
	 */
	public void setDownloadFiles(boolean downloadFiles) {
		this.downloadFiles = downloadFiles;
	}
	
	/**
	 * Checks if relevant files are being downloaded or not.
	 * 
	 * @return true or false
	 */
	public boolean isDownloadFiles() {
		return downloadFiles;
	}
	

	/**
	 * Sets the file list table model.
	 * 
	 * @param tableModel The file list table model
	 */
	public void setFilesTableModel(ProblemDeterminationDownloadFileTableModel tableModel) {
		// Stores the reference as given. The table model stays null until it is set.
		this.filesTableModel = tableModel;
	}
	

	/**
	 * Gets the file list table model. 
	 * 
	 * @return the file list table model
	 */
	public ProblemDeterminationDownloadFileTableModel getFilesTableModel() {
		return this.filesTableModel;
	}
	
	/**
	 * Sets servlet path.
	 * 
	 * @param servletPath The servlet path
	 */
	public void setServletPath(String servletPath) {
		this.servletPath = servletPath;
	}

	/**
	 * Gets servlet path.
	 * 
	 * @return servletPath
	 */
	public String getServletPath(){
		return this.servletPath;
	}

	/**
	 * Resets all bean values to their default values.
	 */
	public void resetValues() {
		// Only downloadFiles is reset. The paths, URL and table model keep their values.
		setDownloadFiles(DEFAULT_downloadFiles);
	}	


	/** File list table model */
	private ProblemDeterminationDownloadFileTableModel filesTableModel = null;
	/** Base application path */
	private String baseAppPath = "";
	/** Base application URL */
	private String baseAppURL = "";
	/** Servlet path */
	private String servletPath = "";
	/** Whether relevant files are being downloaded */
	private boolean downloadFiles = false;
	
}
