package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.hicollection.HostInfoData;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home. Each custom method is served by the bean's ejbHome method of the same name, e.g.
 * deleteHIRecords by ejbHomeDeleteHIRecords.
 */
public interface DMHostInfoLocalHome extends EJBLocalHome {

   /**
    * create copies the HostInfoData fields into a new row, and its reference data must be
    * non-null.
    */
   public DMHostInfoLocal create(HostInfoData hid)
         throws CreateException;

   /**
    * Keys are the clock-based Long set in ejbCreate.
    */
   public DMHostInfoLocal findByPrimaryKey(Long primaryKey)
         throws FinderException;

   /**
    * deleteHIRecords.
    * 
    * @param storageControllerID the ID of the storage controller of which to delete the HI records.
    */
   public void deleteHIRecords(String storageControllerID);

   /**
    * getHostCentricHostInfo.
    * 
    * @param storageControllerID the ID of the storage controller.
    * @param filters filters for the query, may be null.
    * @param withFKs true if volume foreign keys are requested.
    * @return a Hashtable of key: storageID (String), value: a Hashtable containing volumeID (String)
    *         as key and another Hashtable as its value. Its values is volumeLUNID (String). Null if
    *         noVolumes is requested.
    */
   public Hashtable getHostCentricHostInfo(String storageControllerID, Map filters, boolean withFKs);

   /**
    * getVolumeCentricHostInfo.
    * 
    * @param assignedVolumeIDs the IDs of the assigned volumes.
    * @param filters filters for the query, may be null.
    * @return a Hashtable of key: volumeID (String), value: a Hashtable containing storageID (String)
    *         as key and another Hashtable as its value. HashTable contains collectionID (String)
    *         as key and a Hashtable as value. Its values are WWPN and LUNID (both Strings).
    */
   public Hashtable getVolumeCentricHostInfo(String[] assignedVolumeIDs, Map filters);

   /**
    * deleteHIRecordsForHost.
    * 
    * @param storageIDs the Vector of <code>String</code> storage WWPN IDs to delete for the device.
    * @param storageControllerID the ID of the storage controller of which to delete the HI records.
    */
   public void deleteHIRecordsForHost(Vector storageIDs, String storageControllerID);
}
