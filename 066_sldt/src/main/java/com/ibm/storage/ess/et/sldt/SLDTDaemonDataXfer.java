/*
 * Declares the two transfer steps, pulling source PST data and pushing target PST data, each of
 * which can fail with DataXferException.
 */
package com.ibm.storage.ess.et.sldt;

public interface SLDTDaemonDataXfer {

	public void pullSourcePstData() throws DataXferException;

	public void pushTargetPstData() throws DataXferException;
}
