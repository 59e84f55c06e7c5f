/*
 * Holds one row of host-information query results as four linked parts: a privilege, a host, a
 * collection, and references to an assigned storage controller and volume. The ResultSet
 * constructor reads the current row's columns by fixed index and hands them to the field-based
 * setters. Each of those setters wraps the values in a new inner-class object, while the other
 * setters and the getters just store and return those objects. The privilege, host and collection
 * parts share an id, name and caption through a common abstract base.
 */
package com.ibm.storage.mdm.dm.coserver.hicollection;

import java.sql.ResultSet;
import java.sql.SQLException;

public class HostInfoData {
	
	/**
	 * Column indexes into the result set, starting at 2; column 1 is never read here. They must
	 * match the column order of the result set passed to the constructor.
	 */
	private static final int PRIVILEGEID 		= 2;
	private static final int PRIVILEGENAME 		= 3;
	private static final int PRIVILEGECAPTION 	= 4;
	private static final int PRIVILEGEGRANTED 	= 5;
	private static final int ACTIVITIES 		= 6;
	private static final int HOSTID 			= 7;
	/**
	 * The caption column comes before the element name column, but the constructor passes the
	 * element name as the host name and the caption as the caption, following the HostData
	 * parameter order.
	 */
	private static final int HOSTCAPTION 		= 8;
	private static final int HOSTELEMENTNAME 	= 9;
	private static final int STORAGEID 			= 10;
	private static final int IDTYPE 			= 11;
	private static final int COLLECTIONID 		= 12;
	private static final int COLLECTIONNAME 	= 13;
	private static final int COLLECTIONCAPTION 	= 14;
	private static final int COLLECTIONOPSTATUS = 15;
	private static final int COLLECTIONPATHCOUNT = 16;
	private static final int COLLECTIONMAXPATHCOUNT = 17;
	private static final int ASSIGNEDSTORAGECONTROLLER = 18;
	private static final int ASSIGNEDVOLUME = 19;
	private static final int CONTROLLERCOP = 20;
	private static final int VOLUMEDEVICENUMBER = 21;
	
	
	/**
	 * Each part stays null until its setter runs; the no-argument constructor leaves all four
	 * null, so every getter may return null.
	 */
	private PrivilegeData cPrivilege = null;
	private HostData cHost = null;
	private CollectionData cCollection = null;
	private ReferentialData cRefData = null;
	
	/**
	 * Inner, non-static class, so code outside this class needs an enclosing instance to create
	 * one, as in info.new PrivilegeData(...).
	 */
	public class PrivilegeData extends HIData {
		private boolean cGranted = false;
		private int cActivities = -1;
		
		public PrivilegeData(String pID, String pName, String pCaption, boolean pGranted, int pActivities) {
			super(pID, pName, pCaption);
			this.cGranted = pGranted;
			this.cActivities = pActivities;
		}

		public int getActivities() {
			return cActivities;
		}

		public boolean isGranted() {
			return cGranted;
		}
		
	}
	
	public class HostData extends HIData {
		
		private String cStorageID = null;
		private int cIDType = -1;
		
		public HostData(String hID, String hName, String hCaption, String hStorageID, int hIDType) {
			super(hID, hName, hCaption);
			this.cStorageID = hStorageID;
			this.cIDType = hIDType;
		}

		public int getIDType() {
			return cIDType;
		}

		public String getStorageID() {
			return cStorageID;
		}
	}
	
	public class CollectionData extends HIData {

		private String cOPStatus = null;
		private long cPathCount = -1;
		private long cMaxPathCount = -1;
		
		public CollectionData(String cID, String cName, String cCaption, String cOPStatus, long cPathCount, long cMaxPathCount) {
			super(cID, cName, cCaption);
			this.cOPStatus = cOPStatus;
			this.cPathCount = cPathCount;
			this.cMaxPathCount = cMaxPathCount;
		}

		public long getMaxPathCount() {
			return cMaxPathCount;
		}

		public String getOPStatus() {
			return cOPStatus;
		}

		public long getPathCount() {
			return cPathCount;
		}
		
	}
	
	/**
	 * Unlike the other parts it has no id, name or caption, only four string keys taken from the
	 * last four columns.
	 */
	public class ReferentialData {
		private String cSCtrlPK = null;
		private String cVolPK = null;
		private String cCtrlCOP = null;
		private String cDeviceNo = null;
		
		public ReferentialData(String cSCtrlPK, String cVolPK, String cCtrlCOP, String cDevNo) {
			this.cSCtrlPK = cSCtrlPK;
			this.cVolPK = cVolPK;
			this.cCtrlCOP = cCtrlCOP;
			this.cDeviceNo = cDevNo;
		}

		public String getCtrlCOP() {
			return cCtrlCOP;
		}

		public String getDeviceNo() {
			return cDeviceNo;
		}

		public String getSCtrlPK() {
			return cSCtrlPK;
		}

		public String getVolPK() {
			return cVolPK;
		}
	}
	
	public HostInfoData() { }
	
	/**
	 * Reads only the row the cursor is on, so the caller must already have moved it with next().
	 * Under JDBC, SQL NULL arrives as null for the string columns but as false or 0 for the
	 * boolean, int and long ones, so a NULL path count becomes 0, not the -1 field default.
	 */
	public HostInfoData(ResultSet rs) throws SQLException {
		setPrivilegeData(rs.getString(PRIVILEGEID), 
				rs.getString(PRIVILEGENAME), 
				rs.getString(PRIVILEGECAPTION), 
				rs.getBoolean(PRIVILEGEGRANTED),
				rs.getInt(ACTIVITIES));
		setHostData(rs.getString(HOSTID), 
				rs.getString(HOSTELEMENTNAME), 
				rs.getString(HOSTCAPTION), 
				rs.getString(STORAGEID),
				rs.getInt(IDTYPE));
		setCollectionData(rs.getString(COLLECTIONID), 
				rs.getString(COLLECTIONNAME), 
				rs.getString(COLLECTIONCAPTION), 
				rs.getString(COLLECTIONOPSTATUS),
				rs.getLong(COLLECTIONPATHCOUNT),
				rs.getLong(COLLECTIONMAXPATHCOUNT));
		
		setReferentialData(rs.getString(ASSIGNEDSTORAGECONTROLLER), 
				rs.getString(ASSIGNEDVOLUME), 
				rs.getString(CONTROLLERCOP), 
				rs.getString(VOLUMEDEVICENUMBER));
	}
	
	public void setPrivilegeData(String pID, String pName, String pCaption, boolean pGranted, int pActivities) {
		this.cPrivilege = new PrivilegeData(pID, pName, pCaption, pGranted, pActivities);
	}
	
	/**
	 * Stores the given reference as is, replacing any earlier privilege; passing null clears it.
	 * The same holds for the other object-taking setters.
	 */
	public void setPrivilegeData(PrivilegeData pPrivilege) {
		this.cPrivilege = pPrivilege;
	}
	
	public void setHostData(String hID, String hName, String hCaption, String hStorageID, int hIDType) {
		this.cHost = new HostData(hID, hName, hCaption, hStorageID, hIDType);
	}
	
	public void setHostData(HostData pHost) {
		this.cHost = pHost;
	}
	
	public void setCollectionData(String cID, String cName, String cCaption, String cOPStatus, long cPathCount, long cMaxPathCount) {
		this.cCollection = new CollectionData(cID, cName, cCaption, cOPStatus, cPathCount, cMaxPathCount);
	}
	
	public void setCollectionData(CollectionData pCollection) {
		this.cCollection = pCollection;
	}
	
	public void setReferentialData(String cSCtrlPK, String cVolPK, String cCtrlCOP, String cDeviceNo) {
		this.cRefData = new ReferentialData(cSCtrlPK, cVolPK, cCtrlCOP, cDeviceNo);
	}
	
	public void setReferentialData(ReferentialData pRefData) {
		this.cRefData = pRefData;
	}
	
	public CollectionData getCollection() {
		return cCollection;
	}

	public HostData getHost() {
		return cHost;
	}
	
	public PrivilegeData getPrivilege() {
		return cPrivilege;
	}

	public ReferentialData getRefData() {
		return cRefData;
	}
	
	/**
	 * Common id, name and caption; although the class is private, its public getters are reachable
	 * through the public subclasses.
	 */
	private abstract class HIData {
		
		private String cID = null;
		private String cName = null;
		private String cCaption = null;
		
		public HIData(String pID, String pName, String pCaption) {
			this.cID = pID;
			this.cName = pName;
			this.cCaption = pCaption;
		}

		public String getCaption() {
			return cCaption;
		}

		public String getID() {
			return cID;
		}

		public String getName() {
			return cName;
		}

	}
}
