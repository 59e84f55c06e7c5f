package com.ibm.storage.rm.status;

import com.ibm.storage.rm.base.SessionInfo;

public class PointInTimeStatus extends BaseStatus {

	/**
	 * return the status as an Integer
	 * based on the SessionInfo object's member variables
	 */
	public static Integer computeStatus(SessionInfo sessInfo) {
		// Result is 2 if an exception was found, else 0 if recoverable, else 1; shadowing is not
		// consulted.
		if( !sessInfo.isExceptionFound() && sessInfo.isRecoverable() ) {
			return new Integer(0);
		} else if( sessInfo.isExceptionFound() ) {
			return new Integer(2);
		} else if( !sessInfo.isExceptionFound() ){
			return new Integer(1);
		}
		return new Integer(-1);
	}
}
