package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
 * The flag dbInforError belongs to each instance. Once setDbInforError is called on a
 * bean, all getters except getErrorMsg return null for that bean. No method clears the flag.
 */
public class PMDBInfoBean implements Serializable {
	//Database Information
	private String dbAlias = null; //DBNAME
	private String dbPath = null; //DBPATH
	/**
	 * The size fields are kept as strings, so parse them before comparing sizes.
	 */
	private String dbSpaceUsed = null; //DBSPACE_USED, in MB
	private String spaceAvailable = null; //DBSPACE_AVAIL, in MB
	private String diskCapacity = null; //DBSPACE_FS, in MB
	private String errorMsg = null;
	private String db2Instance = null; //DB2INSTANCE
	private String perDiskFull = null; //percentage of disk full
	private final static String copyright = "(c) Copyright IBM Corporation 2002";
    private boolean dbInforError = false;
                                                                                                             
	public String getDbAlias() {
		if (dbInforError) return null;
		else return dbAlias;
	}//getDbAlias

	public String getDbPath() {
		if (dbInforError) return null;
		else return dbPath;
	}//getDbPath
                                                                                                             
	public String getDbSpaceUsed() {
		if (dbInforError) return null;
		else return dbSpaceUsed;
	}//getDbSpaceUsed

	public String getSpaceAvailable() {
		if (dbInforError) return null;
		else return spaceAvailable;
	}//getSpaceAvailable
                                                                                                             
	public String getDiskCapacity() {
		if (dbInforError) return null;
		else return diskCapacity;
	}//getDiskCapacity

	public String getDb2Instance() {
		if (dbInforError) return null;
		else return db2Instance;
	}//getDb2Instance

	public String getPerDiskFull() {
		if (dbInforError) return null;
		else return perDiskFull;
	}//getPerDiskFull

	/**
	 * The error message is returned even when the flag is set, so it is the one field left to read
	 * in that state.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}//getErrorMsg

	public void setDbAlias(String dbAlias) {
		this.dbAlias = dbAlias;
	}//setDbAlias

	public void setDbPath(String dbPath) {
		this.dbPath = dbPath;
	}//setDbPath

	public void setDbSpaceUsed(String dbSpaceUsed) {
		this.dbSpaceUsed = dbSpaceUsed;
	}

	public void setSpaceAvailable(String spaceAvailable) {
		this.spaceAvailable = spaceAvailable;
	}

	public void setDiskCapacity(String diskCapacity) {
		this.diskCapacity = diskCapacity;
	}

	public void setDb2Instance(String db2Instance) {
		this.db2Instance = db2Instance;
	}

	public void setPerDiskFull(String perDiskFull) {
		this.perDiskFull = perDiskFull;
	}

	public void setErrorMsg(String msg) {
		this.errorMsg = msg;
	}

	public void setDbInforError() {
		dbInforError = true;
	}
}
