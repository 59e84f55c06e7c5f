/*
 * Holds the outcome of one daemon operation: whether it belongs to the source side, an error code,
 * a data ownership value and a file name.
 */
package com.ibm.storage.ess.et.sldt.entity;

public class SLDTDaemonResult {
	
	private boolean is_src_result;
	
	private int error_code;
	
	private int data_ownership;
	
	private String file_full_name;
	
	/**
	 * The error code and ownership start at -1 and the file name at null until the setters fill
	 * them.
	 */
	public SLDTDaemonResult(boolean flag) {
		error_code = -1;
		data_ownership = -1;
		file_full_name = null;
		is_src_result = flag;
	}

	public void setResultFlag(boolean flag) {
		is_src_result = flag;
	}
	
	public boolean isSourceResult() {
		return is_src_result;
	}
	
	public void setFileName(String file_full_name) {
		this.file_full_name = file_full_name;
	}
	
	public void setErrorCode(int error_code) {
		this.error_code = error_code;
	}
	
	public void setDataOwnership(int data_ownership) {
		this.data_ownership = data_ownership;
	}
	
	public String getFileName() {
		return file_full_name;
	}
	
	public int getErrorCode() {
		return error_code;
	}
	
	public int getDataOwnership() {
		return data_ownership;
	}
}
