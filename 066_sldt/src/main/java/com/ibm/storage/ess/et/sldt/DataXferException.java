/*
 * Checked exception that carries an integer error code, -1 unless a constructor sets one, and
 * optionally wraps a cause.
 */
package com.ibm.storage.ess.et.sldt;

public class DataXferException extends Exception {
	private static final long serialVersionUID = 1L;
	private int errorCode = -1;
	public DataXferException(int errcode){
		this.errorCode = errcode;
	}
	public DataXferException(int errcode, Throwable t){
		super(t);
		this.errorCode = errcode;
	}	
	public int getErrorCode(){
		return errorCode;
	}
}
