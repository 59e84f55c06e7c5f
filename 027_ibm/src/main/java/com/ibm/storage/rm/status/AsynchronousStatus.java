/*
 * Maps a SessionInfo's flags to an Integer status code: 0 when no exception was found and the
 * session is recoverable, 1 when no exception was found but it is not recoverable, and 2 whenever
 * an exception was found.
 */
package com.ibm.storage.rm.status;

import com.ibm.storage.rm.base.SessionInfo;

public class AsynchronousStatus extends BaseStatus {

	/**
	 * return the status as an Integer
	 * based on the SessionInfo object's member variables
	 */
	public static Integer computeStatus(SessionInfo sessInfo) {
		// The shadowing flag never changes the result, since each pair of branches differs only in
		// it; a null sessInfo throws NullPointerException here.
		if( !sessInfo.isExceptionFound() && sessInfo.isRecoverable() && sessInfo.isShadowing()) {
			return new Integer(0);
		} else if( !sessInfo.isExceptionFound() && sessInfo.isRecoverable() && !sessInfo.isShadowing() ){
			return new Integer(0);
		} else if( !sessInfo.isExceptionFound() && !sessInfo.isRecoverable() && sessInfo.isShadowing() ) {
			return new Integer(1);
		} else if( !sessInfo.isExceptionFound() && !sessInfo.isRecoverable() && !sessInfo.isShadowing() ) {
			return new Integer(1);
		} else if( sessInfo.isExceptionFound() ) {
			return new Integer(2);
		}
		return new Integer(-1);
	}
}
