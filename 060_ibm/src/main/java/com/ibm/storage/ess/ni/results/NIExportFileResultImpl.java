package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIExportFileResult;

import java.io.File;
import java.io.IOException;

/**
 * Result of an export-file request. It holds where the file came from, where it was placed, and
 * any IOException or SecurityException met while exporting. These exceptions are stored here, not
 * thrown. Fields that no constructor sets stay null or 0 until their setter is called.
 */
public class NIExportFileResultImpl extends NIResultImpl implements
		NIExportFileResult {

	/**
	 * Streams written with a different serialVersionUID fail to load before any field is read.
	 */
	private static final long serialVersionUID = 1L;

	private String uniqueFileName;
	private String fileSourceNode;
	private int hmc;
	private int port;
	private String relativeFileName;
	private File targetDirectory;
	private IOException ioException;
	private SecurityException securityException;
	private String resultType;
	private String timeStamp;

	/**
	 * Constructor for NIExportFileResultImpl
	 * 
	 * @param isSucc
	 * @param errCode
	 */
	public NIExportFileResultImpl(boolean isSucc, int errCode) {
		super(isSucc, errCode);
	}

	/**
	 * Constructor for NIExportFileResultImpl
	 * 
	 * @param isSucc
	 * @param errCode
	 * @param resultType
	 */
	public NIExportFileResultImpl(boolean isSucc, int errCode, String resultType) {
		super(isSucc, errCode);
		this.resultType = resultType;
	}

	/**
	 * Constructor for NIExportFileResultImpl
	 * 
	 * @param isSucc
	 * @param errCode
	 * @param uniqueFileName
	 * @param relativeFileName
	 * @param hmc
	 * @param port
	 * @param fileSourceNode
	 * @param targetDir
	 */
	public NIExportFileResultImpl(boolean isSucc, int errCode,
			String uniqueFileName, String relativeFileName, int hmc, int port,
			String fileSourceNode, File targetDir) {
		// Chains to the two-argument form, so resultType and timeStamp are left null here. The
		// ten-argument constructor fills them in afterwards.
		this(isSucc, errCode);
		this.uniqueFileName = uniqueFileName;
		this.hmc = hmc;
		this.port = port;
		this.fileSourceNode = fileSourceNode;
		this.relativeFileName = relativeFileName;
		this.targetDirectory = targetDir;
	}

	/**
	 * Constructor for NIExportFileResultImpl
	 * 
	 * @param isSucc
	 * @param errCode
	 * @param uniqueFileName
	 * @param relativeFileName
	 * @param hmc
	 * @param port
	 * @param fileSourceNode
	 * @param targetDir
	 * @param resultType
	 * @param timeStamp
	 */
	public NIExportFileResultImpl(boolean isSucc, int errCode,
			String uniqueFileName, String relativeFileName, int hmc, int port,
			String fileSourceNode, File targetDir, String resultType,
			String timeStamp) {
		// The location fields come from the eight-argument constructor. resultType and timeStamp
		// are then set on top, because that constructor never touches them.
		this(isSucc, errCode, uniqueFileName, relativeFileName, hmc, port,
				fileSourceNode, targetDir);
		this.resultType = resultType;
		this.timeStamp = timeStamp;
	}

	/**
	 * @return the unique file name
	 */
	public String getUniqueFileName() {
		return this.uniqueFileName;
	}

	/**
	 * @param fileName
	 *            the unique file name of the file to set
	 */
	public void setUniqueFileName(String fileName) {
		this.uniqueFileName = fileName;
	}

	/**
	 * @return the hmc
	 */
	public int getHmc() {
		return hmc;
	}

	/**
	 * @param hmc
	 *            the hmc to set
	 */
	public void setHmc(int hmc) {
		this.hmc = hmc;
	}

	/**
	 * @return the port
	 */
	public int getPort() {
		return port;
	}

	/**
	 * @param port
	 *            the port to set
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.application.results.NIExportFileResult#getFileSourceNode
	 * ()
	 */
	public String getFileSourceNode() {
		return fileSourceNode;
	}

	/**
	 * @param fileName
	 *            the file name to set
	 */
	public void setRelativeFileName(String fileName) {
		this.relativeFileName = fileName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.application.results.NIExportFileResult#getRelativeFileName()
	 */
	public String getRelativeFileName() {
		return this.relativeFileName;
	}

	/**
	 * @return IOException encountered in the export file procedure
	 */
	public IOException getIOException() {
		// Null when no IOException was recorded. A failed result may carry only an error code and
		// no exception.
		return ioException;
	}

	/**
	 * @return SecurityException encountered in the export file procedure
	 */
	public SecurityException getSecurityException() {
		return securityException;
	}

	/**
	 * @param ioException
	 *            the IOException to set
	 */
	public void setIOException(IOException ioException) {
		this.ioException = ioException;
	}

	/**
	 * @param securityException
	 *            the securityException to set
	 */
	public void setSecurityException(SecurityException securityException) {
		this.securityException = securityException;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.application.results.NIExportFileResult#getTargetDirectory
	 * ()
	 */
	public File getTargetDirectory() {
		return targetDirectory;
	}

	/**
	 * @param targetDirectory
	 *            the targetDirectory to set
	 */
	public void setTargetDirectory(File targetDirectory) {
		this.targetDirectory = targetDirectory;
	}

	/**
	 * Set the result category/type
	 * 
	 * @param resultType
	 *            the result type
	 */
	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	/**
	 * Get the result category/type
	 * 
	 * @return the result category/type
	 */
	public String getResultType() {
		return resultType;
	}

	/**
	 * Set the time stamp when result is generated
	 * 
	 * @param timeStamp
	 */
	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	/**
	 * Get the time stamp when result is generated
	 * 
	 * @return the time stamp of result generated
	 */
	public String getTimeStamp() {
		return timeStamp;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Starts from the superclass text, so the base result state comes first. Null fields print
		// as "null". The two stored exceptions are not included.
		StringBuffer buffer = new StringBuffer(super.toString()
				+ ": NIExportFileResultImpl[ ");
		buffer.append("uniqueFileName: " + uniqueFileName + ", ");
		buffer.append("relativeFileName: " + relativeFileName + ", ");
		buffer.append("hmc: " + hmc + ", ");
		buffer.append("port: " + port + ", ");
		buffer.append("fileSourceNode: " + fileSourceNode + ", ");
		buffer.append("targetDir: " + targetDirectory + ", ");
		buffer.append("resultType: " + resultType + ", ");
		buffer.append("timeStamp: " + timeStamp + " ]");
		return buffer.toString();
	}

}
