package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
 * 
 * Performance Monitoring relates results class.  An instance of this class
 * contains a PMDBInfoBean.
 */
public class PMDBInfoResult
	extends PMCmdResult
	implements Serializable {
	/**
	 * This field is null until setPMDBInfoBean is called.
	 */
	PMDBInfoBean dbInfo = null;
	private final static String copyright = "(c) Copyright IBM Corporation 2002";

	/**
	 * The accessors are final, so subclasses cannot override them.
	 */
	public final PMDBInfoBean getPMDBInfoBean() {
		return dbInfo;
	} // getPMDBInfoBean

	public final void setPMDBInfoBean(PMDBInfoBean bean) {
		dbInfo = bean;
	} // setPMDBInfoBean
} // PMDBInfoResult
