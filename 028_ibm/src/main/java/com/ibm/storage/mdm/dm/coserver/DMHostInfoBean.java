package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.hicollection.HostInfoData;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * CMP entity bean for one row of DMEJB.DMHOSTINFO. Its home methods run hand-built SQL against the
 * same table for bulk deletes and nested-Hashtable queries. Filter maps use the FKEY_* keys: WWPN,
 * LUNID and Activities map to String[], Granted and Assigned to Boolean, and CollectionID to
 * String. Any other value type for one of these keys throws a ClassCastException.
 */
public abstract class DMHostInfoBean implements EntityBean {

   /**
    * The open quote is closed by the caller after it appends the escaped controller ID.
    */
   private static final String SQL_DELETE_HOSTINFO_FOR_DEVICE = "delete from DMEJB.DMHOSTINFO where ASSIGNEDSTORAGECONTROLLER = '";
   private static final String SQL_DELETE_HOSTINFO_FOR_HOST = "delete from DMEJB.DMHOSTINFO where STORAGEID IN (";
   private static final String SQL_DELETE_HOSTINFO_FOR_HOST2 = ") and ASSIGNEDSTORAGECONTROLLER = '";
   /**
    * Both base selects open a parenthesis that the query builders close as their last step, so
    * every appended filter lands inside it.
    */
   private static final String SQL_SELECTBASE_VOLCENT
         = "select * from DMEJB.DMHOSTINFO HI where (HI.ASSIGNEDVOLUME in (";
   private static final String SQL_SELECTBASE_HOSTCENT
         = "select * from DMEJB.DMHOSTINFO HI where (HI.ASSIGNEDSTORAGECONTROLLER = ";
   /* Filter conditions */
   private static final String SQL_FILTER_WWPN = " and HI.STORAGEID in (";
   private static final String SQL_FILTER_LUNID = " and HI.VOLUMEDEVICENUMBER in (";
   private static final String SQL_FILTER_ACTIVITIES = " and HI.ACTIVITIES > ";
   private static final String SQL_FILTER_GRANTED = " and HI.PRIVILEGEGRANTED = ";
   private static final String SQL_FILTER_COLLECTION = " and HI.COLLECTIONID = ";
   private static final String SQL_FILTER_ASSIGNED = " and HI.ASSIGNEDVOLUME IS NOT NULL";
   private static final String SQL_FILTER_NOTASSIGNED = " and HI.ASSIGNEDVOLUME IS NULL";
   /* filter keys */
   private static final String FKEY_WWPN = "WWPN";
   private static final String FKEY_LUNID = "LUNID";
   private static final String FKEY_ACT = "Activities";
   private static final String FKEY_GRANTED = "Granted";
   private static final String FKEY_COLID = "CollectionID";
   private static final String FKEY_ASSIGNED = "Assigned";
   private static final String ACTKEY_READ = "Read";
   private static final String ACTKEY_WRITE = "Write";
   /* result hashmap keys */
   private static final String MAPKEY_ID = "ID";
   private static final String MAPKEY_CAPTION = "Caption";
   private static final String MAPKEY_NAME = "Name";
   private static final String MAPKEY_STORID = "StorageID";
   private static final String MAPKEY_IDTYPE = "IDType";
   private static final String MAPKEY_VOLNO = "VolumeDeviceNo"; // LUNID
   private static final String MAPKEY_COLL = "Collection";
   private static final String MAPKEY_PRIV = "Privilege";
   private static final String MAPKEY_OPSTAT = "OperationalStatus";
   private static final String MAPKEY_PATHCNT = "PathCount";
   private static final String MAPKEY_MPATHCNT = "MaxPathCount";
   private static final String MAPKEY_ACT = "Activities";
   private static final String MAPKEY_GRANTED = "Granted";
   private static final String MAPKEY_SCTRL = "StorageController";
   private static final String MAPKEY_VOLS = "Volumes";

   /**
    * Constructor.
    */
   public DMHostInfoBean() {
      super();
   }

   private EntityContext myEntityCtx;

   public void setEntityContext(EntityContext entityCtx) {
      myEntityCtx = entityCtx;
   }

   public EntityContext getEntityContext() {
      return myEntityCtx;
   }

   public void unsetEntityContext() {
      myEntityCtx = null;
   }

   /**
    * The abstract accessors are CMP fields, which the container implements.
    */
   public abstract String getPrivilegeID();

   public abstract void setPrivilegeID(String ID);

   public abstract String getPrivilegeName();

   public abstract void setPrivilegeName(String name);

   public abstract String getPrivilegeCaption();

   public abstract void setPrivilegeCaption(String caption);

   public abstract boolean getPrivilegeGranted();

   public abstract void setPrivilegeGranted(boolean granted);

   public abstract int getActivities();

   public abstract void setActivities(int activities);

   public abstract String getHostID();

   public abstract void setHostID(String ID);

   public abstract String getHostCaption();

   public abstract void setHostCaption(String caption);

   public abstract String getHostElementName();

   public abstract void setHostElementName(String elememntName);

   public abstract String getStorageID();

   public abstract void setStorageID(String ID);

   public abstract int getIdType();

   public abstract void setIdType(int addrType);

   public abstract String getCollectionID();

   public abstract void setCollectionID(String collectionID);

   public abstract String getCollectionName();

   public abstract void setCollectionName(String collectionName);

   public abstract String getCollectionCaption();

   public abstract void setCollectionCaption(String collectionCaption);

   public abstract String getCollectionOperationalStatus();

   public abstract void setCollectionOperationalStatus(String operationalStatus);

   public abstract long getCollectionPathCount();

   public abstract void setCollectionPathCount(long pathCount);

   public abstract long getCollectionMaxPathCount();

   public abstract void setCollectionMaxPathCount(long maxPathCount);

   public abstract String getAssignedStorageController();

   public abstract void setAssignedStorageController(String ssc);

   public abstract String getAssignedVolume();

   public abstract void setAssignedVolume(String assignedVolume);

   public abstract String getControllerCOP();

   public abstract void setControllerCOP(String cop);

   public abstract String getVolumeDeviceNumber();

   public abstract void setVolumeDeviceNumber(String volDeviceNo);

   public abstract Long getDmPrimaryKey();

   public abstract void setDmPrimaryKey(Long primaryKey);

   public Long ejbCreate(HostInfoData hid) throws CreateException {
      // The key is derived from the clock: milliseconds times 100 plus a random 0 to 99. For
      // example, 1,000 ms gives a key from 100,000 to 100,099.
      setDmPrimaryKey(new Long((long) (System.currentTimeMillis() * 100 + Math.random() * 100)));
      // The privilege, host and collection parts are optional; their fields stay unset when a part
      // is absent.
      if (hid.getPrivilege() != null) {
         setPrivilegeID(hid.getPrivilege().getID());
         setPrivilegeName(hid.getPrivilege().getName());
         setPrivilegeCaption(hid.getPrivilege().getCaption());
         setPrivilegeGranted(hid.getPrivilege().isGranted());
         setActivities(hid.getPrivilege().getActivities());
      }
      if (hid.getHost() != null) {
         setHostID(hid.getHost().getID());
         setHostElementName(hid.getHost().getName());
         setHostCaption(hid.getHost().getCaption());
         setStorageID(hid.getHost().getStorageID());
         setIdType(hid.getHost().getIDType());
      }
      if (hid.getCollection() != null) {
         setCollectionID(hid.getCollection().getID());
         setCollectionName(hid.getCollection().getName());
         setCollectionCaption(hid.getCollection().getCaption());
         setCollectionOperationalStatus(hid.getCollection().getOPStatus());
         setCollectionPathCount(hid.getCollection().getPathCount());
         setCollectionMaxPathCount(hid.getCollection().getMaxPathCount());
      }
      // Reference data is read without a null check, so HostInfoData must always carry it.
      setAssignedStorageController(hid.getRefData().getSCtrlPK());
      setAssignedVolume(hid.getRefData().getVolPK());
      setControllerCOP(hid.getRefData().getCtrlCOP());
      setVolumeDeviceNumber(hid.getRefData().getDeviceNo());
      // A CMP ejbCreate returns null; the key comes from the DmPrimaryKey field set above.
      return null;
   }

   public void ejbPostCreate(HostInfoData hid) throws CreateException {
   }

   public void ejbActivate() {
      // not used
   }

   public void ejbLoad() {
      // not used
   }

   public void ejbPassivate() {
      // not used
   }

   public void ejbRemove() throws RemoveException {
      // not used
   }

   public void ejbStore() {
      // not used
   }

   public void setStorageController(DMStorageControllerLocal ssc) {
      // Only the controller's primary key is kept, in the AssignedStorageController field.
      setAssignedStorageController(ssc.getDmPrimaryKey());
   }

   /**
    * Fairly quickly delete the HostInfo records for a storageController. Need
    * faster, more direct way.
    * 
    * @param storageControllerID the ID of the storage controller of which to delete the HI records.
    */
   public void ejbHomeDeleteHIRecords(String storageControllerID) {
      // Delete the HostInfo records of the storage controller.
      Connection con = null;
      Statement st = null;

      try {
         con = getDSConnection();
         st = con.createStatement();
         // One DELETE removes every row of the controller instead of finding and removing each
         // entity. The ID is quote-escaped because it sits inside a string literal.
         st.execute(new StringBuffer().append(SQL_DELETE_HOSTINFO_FOR_DEVICE).append(
               escapeSql(storageControllerID)).append("'").toString());
      } catch (SQLException sqle) {
         // SQL failures surface as EJBException. Errors while closing are ignored so that they do
         // not replace the original outcome.
         throw new EJBException(sqle);
      } finally {
         try {
            if (st != null) {
               st.close();
            }
            if (con != null) {
               con.close();
            }
         } catch (SQLException sqle) {
         }
      }
   }

   /**
    * ejbHomeDeleteHIRecordsForHost.
    * 
    * @param storageIDs the Vector of <code>String</code> storage WWPN IDs to delete for the device.
    * @param storageControllerID the ID of the storage controller of which to delete the HI records.
    */
   public void ejbHomeDeleteHIRecordsForHost(Vector storageIDs, String storageControllerID) {
      // Delete the HostInfo records of the storage controller.
      Connection con = null;
      Statement st = null;

      try {
         con = getDSConnection();
         st = con.createStatement();
         // The statement text comes from generateDeleteForHostStatement, which needs at least one
         // storage ID.
         st.execute(generateDeleteForHostStatement(storageIDs, storageControllerID));
      } catch (SQLException sqle) {
         throw new EJBException(sqle);
      } finally {
         try {
            if (st != null) {
               st.close();
            }
            if (con != null) {
               con.close();
            }
         } catch (SQLException sqle) {
         }
      }
   }

   /**
    * ejbHomeGetVolumeCentricHostInfo.
    * 
    * @param assignedVolumeIDs the Volume IDs to filter (not null). 
    * @param filters filters for the query, may be null.
    * @return a Hashtable of key: volumeID (String), value: a Hashtable containing storageID (String)
    *         as key and another Hashtable as its value. HashTable contains collectionID (String)
    *         as key and a Hashtable as value. Its values are WWPN and LUNID (both Strings).
    */
   public Hashtable ejbHomeGetVolumeCentricHostInfo(String[] assignedVolumeIDs, Map filters) {
      new HashMap();
      // assignedVolumeIDs must hold at least one ID, because the builder reads its last element
      // unconditionally.
      return getDBResult(getVolCentricQueryString(assignedVolumeIDs, filters), true, true);
   }

   /**
    * ejbHomeGetHostCentricHostInfo.
    * 
    * @param storageControllerID the ID of the storage controller.
    * @param filters filters for the query, may be null.
    * @param withVolumes true if volForeignkeys are requested.
    * @return a Hashtable of key: storageID (String), value: a Hashtable containing volumeID (String)
    *         as key and another Hashtable as its value. Its values is volumeLUNID (String). Null if
    *         noVolumes is requested.
    */
   public Hashtable ejbHomeGetHostCentricHostInfo(String storageControllerID, Map filters, boolean withVolumes) {
      new HashMap();
      // withVolumes adds a Volumes sub-map per host, keyed by volume primary key and holding the
      // device number.
      return getDBResult(getHostCentricQueryString(storageControllerID, filters), false, withVolumes);
   }

   /*******************************************************************************************************************
    * Some DB access helpers.
    ******************************************************************************************************************/

   private Hashtable getDBResult(String query, boolean volCentric, boolean volForeignKeysRequested) {
      // Each call opens its own connection, statement and result set and closes them in reverse
      // order.
      Connection con = null;
      Statement st = null;
      ResultSet rs = null;
      Hashtable ht = null;
      try {
         con = getDSConnection();
         st = con.createStatement();
         rs = st.executeQuery(query);
         // volCentric picks the nesting: either volume, then storage ID, then host fields, or
         // storage ID, then host fields.
         if (volCentric) {
            ht = transformResultVolumeCentric(rs);
         } else {
            ht = transformResultHostCentric(rs, volForeignKeysRequested);
         }
      } catch (SQLException sqle) {
         throw new EJBException(sqle);
      } finally {
         try {
            if (rs != null) {
               rs.close();
            }
            if (st != null) {
               st.close();
            }
            if (con != null) {
               con.close();
            }
         } catch (SQLException sqle) {
         }
      }
      return ht;
   }

   private Hashtable transformResultHostCentricFull(ResultSet rs,
         boolean volForeignKeysRequested) throws SQLException {
      Hashtable map = new Hashtable();
      // this returns the resultset of the columns
      while (rs.next()) {
         HostInfoData hid = new HostInfoData(rs);
         // Rows with the same storage ID merge into one host map, and scalar entries keep the last
         // row's values.
         Hashtable htHost = getOrCreateMap(map, hid.getHost().getStorageID());
         htHost.put(MAPKEY_ID, checkValue(hid.getHost().getID()));
         htHost.put(MAPKEY_CAPTION, checkValue(hid.getHost().getCaption()));
         htHost.put(MAPKEY_NAME, checkValue(hid.getHost().getName()));
         htHost.put(MAPKEY_STORID, checkValue(hid.getHost().getStorageID()));
         htHost.put(MAPKEY_IDTYPE, new Integer(hid.getHost().getIDType()));
         htHost.put(MAPKEY_SCTRL, checkValue(hid.getRefData().getSCtrlPK()));
         if ((hid.getCollection() != null) && (hid.getCollection().getID() != null)) {
            Hashtable htCol = getOrCreateMap(getOrCreateMap(htHost, MAPKEY_COLL), hid.getCollection()
                  .getID());
            htCol.put(MAPKEY_ID, checkValue(hid.getCollection().getID()));
            htCol.put(MAPKEY_NAME, checkValue(hid.getCollection().getName()));
            htCol.put(MAPKEY_CAPTION, checkValue(hid.getCollection().getCaption()));
            htCol.put(MAPKEY_OPSTAT, checkValue(hid.getCollection().getOPStatus()));
            htCol.put(MAPKEY_PATHCNT, (new Long(hid.getCollection().getPathCount())));
            htCol.put(MAPKEY_MPATHCNT, (new Long(hid.getCollection().getMaxPathCount())));
         }
         if (volForeignKeysRequested && (hid.getRefData().getVolPK() != null)) {
            Hashtable htVol = getOrCreateMap(getOrCreateMap(htHost, MAPKEY_VOLS), hid.getRefData().getVolPK());
            Hashtable htPriv = getOrCreateMap(htVol, MAPKEY_PRIV);
            if (hid.getPrivilege() != null) {
               htPriv.put(MAPKEY_ID, checkValue(hid.getPrivilege().getID()));
               htPriv.put(MAPKEY_NAME, checkValue(hid.getPrivilege().getName()));
               htPriv.put(MAPKEY_CAPTION, checkValue(hid.getPrivilege().getCaption()));
               // handle activities
               int act = hid.getPrivilege().getActivities();
               String[] actAsStr = null;
               // Activities above 2 map to Read and Write, 1 and 2 map to Read only, and 0 or less
               // maps to an empty array. appendActivitiesFilter uses the same thresholds.
               if (act > 2) {
                  actAsStr = new String[]{ACTKEY_READ, ACTKEY_WRITE};
               } else if (act > 0) {
                  actAsStr = new String[]{ACTKEY_READ};
               } else {
                  actAsStr = new String[0];
               }
               htPriv.put(MAPKEY_ACT, actAsStr);
               htPriv.put(MAPKEY_GRANTED, new Boolean(hid.getPrivilege().isGranted()));
            }
            htVol.put(MAPKEY_VOLNO, checkValue(hid.getRefData().getDeviceNo()));
         }
      }
      return map;
   }

   private Hashtable transformResultHostCentric(ResultSet rs,
         boolean volForeignKeysRequested) throws SQLException {
      Hashtable map = new Hashtable();
      // this returns the resultset of the columns
      while (rs.next()) {
         HostInfoData hid = new HostInfoData(rs);
         // Hashtable rejects null keys, so every row needs a non-null storage ID here.
         Hashtable htHost = getOrCreateMap(map, hid.getHost().getStorageID());
         htHost.put(MAPKEY_NAME, checkValue(hid.getHost().getName()));
         // Rows without an assigned volume add no Volumes entry, so a host with none has no
         // Volumes key at all.
         if (volForeignKeysRequested && (hid.getRefData().getVolPK() != null)) {
            Hashtable htVol = getOrCreateMap(getOrCreateMap(htHost, MAPKEY_VOLS), hid.getRefData()
                  .getVolPK());
            htVol.put(MAPKEY_VOLNO, checkValue(hid.getRefData().getDeviceNo()));
         }
      }
      return map;
   }

   private Hashtable transformResultVolumeCentricFull(ResultSet rs) throws SQLException {
      Hashtable map = new Hashtable();
      // this returns the resultset of the columns
      while (rs.next()) {
         HostInfoData hid = new HostInfoData(rs);
         Hashtable htVol = getOrCreateMap(map, hid.getRefData().getVolPK());
         Hashtable htHost = getOrCreateMap(htVol, hid.getHost().getStorageID());
         htHost.put(MAPKEY_ID, checkValue(hid.getHost().getID()));
         htHost.put(MAPKEY_CAPTION, checkValue(hid.getHost().getCaption()));
         htHost.put(MAPKEY_NAME, checkValue(hid.getHost().getName()));
         htHost.put(MAPKEY_STORID, checkValue(hid.getHost().getStorageID()));
         htHost.put(MAPKEY_IDTYPE, new Integer(hid.getHost().getIDType()));
         htHost.put(MAPKEY_VOLNO, checkValue(hid.getRefData().getDeviceNo()));
         if (hid.getCollection() != null) {
            Hashtable htCol = getOrCreateMap(htHost, MAPKEY_COLL);
            htCol.put(MAPKEY_ID, checkValue(hid.getCollection().getID()));
            htCol.put(MAPKEY_NAME, checkValue(hid.getCollection().getName()));
            htCol.put(MAPKEY_CAPTION, checkValue(hid.getCollection().getCaption()));
            htCol.put(MAPKEY_OPSTAT, checkValue(hid.getCollection().getOPStatus()));
            htCol.put(MAPKEY_PATHCNT, (new Long(hid.getCollection().getPathCount())));
            htCol.put(MAPKEY_MPATHCNT, (new Long(hid.getCollection().getMaxPathCount())));
         }
         if (hid.getPrivilege() != null) {
            Hashtable htPriv = getOrCreateMap(htHost, MAPKEY_PRIV);
            htPriv.put(MAPKEY_ID, checkValue(hid.getPrivilege().getID()));
            htPriv.put(MAPKEY_NAME, checkValue(hid.getPrivilege().getName()));
            htPriv.put(MAPKEY_CAPTION, checkValue(hid.getPrivilege().getCaption()));
            // handle activities
            int act = hid.getPrivilege().getActivities();
            String[] actAsStr = null;
            if (act > 2) {
               actAsStr = new String[]{ACTKEY_READ, ACTKEY_WRITE};
            } else if (act > 0) {
               actAsStr = new String[]{ACTKEY_READ};
            } else {
               actAsStr = new String[0];
            }
            htPriv.put(MAPKEY_ACT, actAsStr);
            htPriv.put(MAPKEY_GRANTED, new Boolean(hid.getPrivilege().isGranted()));
         }
      }
      return map;
   }

   private Hashtable transformResultVolumeCentric(ResultSet rs) throws SQLException {
      Hashtable map = new Hashtable();
      // this returns the resultset of the columns
      while (rs.next()) {
         HostInfoData hid = new HostInfoData(rs);
         // The volume-centric query only selects rows whose ASSIGNEDVOLUME is in the given list,
         // so this key is non-null.
         Hashtable htVol = getOrCreateMap(map, hid.getRefData().getVolPK());
         Hashtable htHost = getOrCreateMap(htVol, hid.getHost().getStorageID());
         htHost.put(MAPKEY_ID, checkValue(hid.getHost().getID()));
         htHost.put(MAPKEY_IDTYPE, new Integer(hid.getHost().getIDType()));
         htHost.put(MAPKEY_VOLNO, checkValue(hid.getRefData().getDeviceNo()));
         if (hid.getCollection() != null) {
            // There is one Collection map per host; a later row for the same volume and storage ID
            // overwrites its ID.
            Hashtable htCol = getOrCreateMap(htHost, MAPKEY_COLL);
            htCol.put(MAPKEY_ID, checkValue(hid.getCollection().getID()));
         }
      }
      return map;
   }

   /**
    * Hashtable refuses null values, so missing strings are stored as empty strings.
    */
   private String checkValue(String val) {
      if (val != null) {
         return val;
      } else {
         return "";
      }
   }

   /**
    * Returns the nested map under mapName, creating and storing an empty one on first use. mapName
    * must be non-null, and an existing value must be a Hashtable.
    */
   private Hashtable getOrCreateMap(Hashtable parentMap, String mapName) {
      Hashtable ht = (Hashtable) parentMap.get(mapName);
      if (ht != null) {
         return ht;
      } else {
         Hashtable newMap = new Hashtable();
         parentMap.put(mapName, newMap);
         return newMap;
      }
   }

   /**
    * Escapes single quotes so the value can be placed inside a SQL string literal.
    */
   private static String escapeSql(Object value) {
      // Doubles each single quote, so a'b becomes a''b and the value cannot end the literal early.
      // A null value becomes the text "null".
      return String.valueOf(value).replace("'", "''");
   }

   /** 
    * getVolCentricQueryString.
    * 
    * @param assignedVolumeIDs the ID of the assigned volumes.
    * @param hm <code>HashMap</code> of filters
    * @return the query to get the HostInfo records using the given volume ids and filters.
    */
   private String getVolCentricQueryString(String[] assignedVolumeIDs, Map hm) {
      StringBuffer b = new StringBuffer();
      b.append(SQL_SELECTBASE_VOLCENT);
      // assigned volumes
      for (int i = 0; i < (assignedVolumeIDs.length - 1); i++) {
         b.append("'").append(escapeSql(assignedVolumeIDs[i])).append("'").append(",");
      }
      b.append("'").append(escapeSql(assignedVolumeIDs[assignedVolumeIDs.length - 1])).append("') ");
      // The Assigned filter is applied only by the host-centric builder, never here.
      if (hm != null) {
         appendWWPNFilter(hm, b);
         appendLunIdFilter(hm, b);
         appendActivitiesFilter(hm, b);
         appendGrantedFilter(hm, b);
         appendCollectionFilter(hm, b);
      }
      // Closes the parenthesis opened in SQL_SELECTBASE_VOLCENT.
      b.append(")");
      return b.toString();
   }

   /** 
    * getHostCentricQueryString.
    * 
    * @param storageControllerID the ID of the storage controller of which the host infos should be
    *           considered.
    * @param hm <code>HashMap</code> of filters
    * @return the query to get the HostInfo records using the given controller id and filters.
    */
   private String getHostCentricQueryString(String storageControllerID, Map hm) {
      StringBuffer b = new StringBuffer();
      // For example, controller C1 with Granted true yields "... where
      // (HI.ASSIGNEDSTORAGECONTROLLER = 'C1' and HI.PRIVILEGEGRANTED = 1)".
      b.append(SQL_SELECTBASE_HOSTCENT).append("'").append(escapeSql(storageControllerID)).append("'");
      if (hm != null) {
         appendWWPNFilter(hm, b);
         appendLunIdFilter(hm, b);
         appendActivitiesFilter(hm, b);
         appendGrantedFilter(hm, b);
         appendCollectionFilter(hm, b);
         appendAssignedFilter(hm, b);
      }
      b.append(")");
      return b.toString();
   }

   /**
    * generateDeleteForHostStatement.
    * 
    * @param storageIDs the Vector of <code>String</code> storage WWPN IDs to delete for the device.
    * @param storageControllerID the ID of the storage controller of which to delete the HI records.
    */
   private String generateDeleteForHostStatement(Vector storageIDs, String storageControllerID) {
      // Builds "delete ... where STORAGEID IN ('a',...) and ASSIGNEDSTORAGECONTROLLER = 'c'". The
      // last element is read at size() - 1, so an empty vector throws
      // ArrayIndexOutOfBoundsException.
      StringBuffer b = new StringBuffer();
      b.append(SQL_DELETE_HOSTINFO_FOR_HOST);
      for (int i = 0; i < storageIDs.size(); i++) {
         b.append("'").append(escapeSql(storageIDs.elementAt(i))).append("',");
      }
      b.append("'").append(escapeSql(storageIDs.elementAt(storageIDs.size() - 1))).append("'").append(SQL_DELETE_HOSTINFO_FOR_HOST2);
      b.append(escapeSql(storageControllerID)).append("'");
      return b.toString();
   }

   /** 
    * appendWWPNFilter.
    * 
    * @param hm <code>HashMap</code> of filters
    * @param b <code>StringBuffer</code> to which the where clause gets appended
    */
   private void appendWWPNFilter(Map hm, StringBuffer b) {
      // A null or empty array adds no condition.
      String[] wwpns = (String[]) hm.get(FKEY_WWPN);
      if (wwpns != null && wwpns.length > 0) {
         b.append(SQL_FILTER_WWPN);
         for (int i = 0; i < wwpns.length; i++) {
            b.append("'").append(escapeSql(wwpns[i])).append("',");
         }
         b.append("'").append(escapeSql(wwpns[wwpns.length - 1])).append("") // last element
               .append("') ");
      }
   }

   /** 
    * appendLunIdFilter.
    * 
    * @param hm <code>HashMap</code> of filters
    * @param b <code>StringBuffer</code> to which the where clause gets appended
    */
   private void appendLunIdFilter(Map hm, StringBuffer b) {
      String[] lunIDs = (String[]) hm.get(FKEY_LUNID);
      if (lunIDs != null && lunIDs.length > 0) {
         b.append(SQL_FILTER_LUNID);
         for (int i = 0; i < lunIDs.length; i++) {
            b.append("'").append(escapeSql(lunIDs[i])).append("',");
         }
         b.append("'").append(escapeSql(lunIDs[lunIDs.length - 1])).append("") // last element
               .append("') ");
      }
   }

   /** 
    * appendActivitiesFilter.
    * 
    * @param hm <code>HashMap</code> of filters
    * @param b <code>StringBuffer</code> to which the where clause gets appended
    */
   private void appendActivitiesFilter(Map hm, StringBuffer b) {
      // Write selects ACTIVITIES > 2, Read alone selects > 0, and neither selects > -1. These
      // match the thresholds used when rows are turned into Read/Write arrays.
      String[] activities = (String[]) hm.get(FKEY_ACT);
      if (activities != null && activities.length > 0) {
         // parse the string array to mirror the selection
         boolean read = false;
         boolean write = false;
         for (int i = 0; i < activities.length; i++) {
            // Matching ignores case, and entries other than Read or Write are skipped.
            if (activities[i].equalsIgnoreCase(ACTKEY_READ)) {
               read = true;
            } else if (activities[i].equalsIgnoreCase(ACTKEY_WRITE)) {
               write = true;
            }
         }
         // add to query.. and modify query accordingly
         b.append(SQL_FILTER_ACTIVITIES);
         // @todo: this is not really the best way to do it, but for now we
         // consider activities to be some kind of efficiency flag
         b.append(((write) ? "2" : (read) ? "0" : "-1"));
      }
   }

   /** 
    * appendGrantedFilter.
    * 
    * @param hm <code>HashMap</code> of filters
    * @param b <code>StringBuffer</code> to which the where clause gets appended
    */
   private void appendGrantedFilter(Map hm, StringBuffer b) {
      Boolean granted = (Boolean) hm.get(FKEY_GRANTED);
      if (granted != null) {
         b.append(SQL_FILTER_GRANTED);
         // Granted is compared as 1 or 0 in the column.
         b.append(granted.booleanValue() ? "1" : "0");
      }
   }

   /** appendAssignedFilter. */
   private void appendAssignedFilter(Map hm, StringBuffer b) {
      // True keeps rows with an assigned volume, and false keeps the rest.
      Boolean assigned = (Boolean) hm.get(FKEY_ASSIGNED);
      if (assigned != null) {
         if (assigned.booleanValue()) {
            b.append(SQL_FILTER_ASSIGNED);
         } else {
            b.append(SQL_FILTER_NOTASSIGNED);
         }
      }
   }

   /** 
    * appendCollectionFilter.
    * 
    * @param hm <code>HashMap</code> of filters
    * @param b <code>StringBuffer</code> to which the where clause gets appended
    */
   private void appendCollectionFilter(Map hm, StringBuffer b) {
      String collectionID = (String) hm.get(FKEY_COLID);
      if (collectionID != null) {
         // The collection ID is compared as a quoted, escaped string literal.
         b.append(SQL_FILTER_COLLECTION).append("'").append(escapeSql(collectionID)).append("'");
      }
   }

   /**
    * getDSConnection.
    * 
    * @return a <code>Connection</code> to the datasource with the given name.
    */
   private Connection getDSConnection() {
      // Looks up the data source through JNDI on every call. Lookup and connection failures are
      // both rethrown as EJBException.
      try {
         InitialContext innerCtx = new InitialContext();
         DataSource ds;
         try {
            ds = (javax.sql.DataSource) innerCtx.lookup("java:comp/env/jdbc/dmDataStore");
         } finally {
            innerCtx.close();
         }
         return ds.getConnection();
      } catch (SQLException sqle) {
         throw new EJBException(sqle);
      } catch (NamingException ne) {
         throw new EJBException("Datasource resource reference missing or invalid.", ne);
      }
   }
}
