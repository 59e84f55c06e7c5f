/*
 * Lists the initialization state of the volumes named on the command line, one row per volume.
 * lsvolinit runs the copy-services setup and then createMetaInstance, which reads the resolved IDs
 * from idInfo and passes them to queryAllVolumesInit. That method splits the IDs into runs of
 * consecutive hexadecimal values, each queried as a range, and isolated IDs, which are batched
 * into list queries; queryVolsInit makes each call through ServiceClassMethodInfo by method name.
 * Each returned status code is turned into a state string by getState, and rows carry volume_id
 * and state, plus oostrks only when the state is "valid".
 */
package com.ibm.storage.ess.cli.copyservices;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIQueryVolInitStatus;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Volume Initialization command CLI handler.
 */

public class CliVolumeInitHandler extends CliHandler {

   public CliVolumeInitHandler() {
      // The handler name is passed to CliHandler.
      super("CliVolumeInitHandler");
   }

   public MetaInstance[] lsvolinit(MetaMethod mm, MetaClass mc,
         Hashtable semaphore, String[] resourceIdStrArr)
       throws NIUnavailableServerException,
       NIUnsupportedException,
       NIUnauthorizedServerException,
       NIServerException,
       CliException,
       MetaProcessException {

       this.mm = mm;

       // Setup runs before createMetaInstance, which reads the resource IDs from idInfo rather
       // than from resourceIdStrArr.
       doCSsetup(mm, mc, false, 1);

       MetaInstance[] instances = createMetaInstance(mc);

       return instances;
   }

   protected Object[] getResourceInfo() {

      // Four slots: the resource class, its ID class, and the property name "volume_id" in both of
      // the last two.
      Object[] resourceInfo = new Object[4];

      resourceInfo[0] = NIVolume.class;
      resourceInfo[1] = NIVolumeID.class;
      resourceInfo[2] = "volume_id";
      resourceInfo[3] = "volume_id";

      return resourceInfo;
   }

   /**
    * Query volume initialization status from NI
    * 
    * @param ids
    * @param startVolId
    * @param endVolId

    * @return Vector of NIQueryVolInitStatus

    * @throws CliException
    */
   private Vector queryVolsInit(Vector ids, NIVolumeID startVolId, NIVolumeID endVolId) throws CliException {

      NIQueryVolInitStatus[] status = null;
      Vector queryInitStatus = new Vector();

      // The range form is chosen only when both ends are non-null; otherwise the list form is used
      // and ids must be non-null.
      Class[] paramTypes =
         (startVolId != null && endVolId != null) ?
               new Class[]{NIVolumeID.class, NIVolumeID.class} : new Class[]{NIVolumeID[].class};
               
      // The arguments must match paramTypes slot for slot: two NIVolumeID values for a range, or
      // one NIVolumeID array for a list.
      Object[] args =
         (startVolId != null && endVolId != null) ?
               new Object[]{startVolId, endVolId} : new Object[]{ids.toArray(new NIVolumeID[ids.size()])};

      // The service method "queryVolInitStatus" is invoked by name, and which overload runs
      // follows from paramTypes.
      ServiceClassMethodInfo fMethodInfo = 
         new ServiceClassMethodInfo(paramTypes, args, m_niSvc.getLogicalConfigurationService(), "queryVolInitStatus");

      status = (NIQueryVolInitStatus[]) fMethodInfo.executeMethod(); 
      
      for(int i = 0; i < status.length; i++) {
         queryInitStatus.add(status[i]);
      }

      return queryInitStatus;
   }

   /**
    * Query the initialization status of all volumes. Runs of contiguous
    * volume IDs are queried as a range, single volume IDs are collected
    * and queried as a list. So required multiple NI calls
    * 
    * @param volIds Array of all volume IDs
    * 
    * @return Vector of NIQueryVolInitStatus
    * 
    * @throws CliException
    */
   private Vector queryAllVolumesInit(NIResourceID[] volIds) throws CliException {
      // queryVolsInit gathers every result, and queryVolsIDs buffers isolated IDs until they are
      // sent as one list query.
      Vector queryVolsInit = new Vector();
      Vector queryVolsIDs = new Vector();
   
      // idx is advanced inside the body, both when a run starts and each time it grows.
      for (int idx = 0; idx < volIds.length; ) {

         NIVolumeID startVolId = (NIVolumeID)volIds[idx++];
         NIVolumeID endVolId = startVolId;
         // The short ID text is parsed as hexadecimal, so "0100" gives 256.
         int startVol = Integer.valueOf(CliHandlerCommon.getResourceIDText(startVolId, false), 16);
         int temp;

         boolean isContVol = true;

         // iterate through the volume id list to find contiguous volume IDs.
         while(isContVol && idx < volIds.length) {
            NIVolumeID nextVolId = (NIVolumeID)volIds[idx];
            temp = Integer.valueOf(CliHandlerCommon.getResourceIDText(nextVolId, false), 16);
            // A run ends at the first ID that is not exactly one more than the last one taken. For
            // 0100, 0101, 0102, 0105 the run is 0100 to 0102, and 0105 starts the next pass.
            if (startVol + 1 != temp) {
               isContVol = false;
            } else {
               startVol = temp;
               endVolId = nextVolId;
               idx++;                  
            }
         }

         //query for single volId or else call execute method with 
         //endVolId and startVolId.
         if( startVolId.equals(endVolId)) {
            queryVolsIDs.add(startVolId);
         } else {
            // Buffered singles are sent before the range that follows them, so the calls follow
            // the input order.
            if (queryVolsIDs.size() > 0) {
               queryVolsInit.addAll(queryVolsInit(queryVolsIDs, null, null));
               queryVolsIDs.clear();
            }
            queryVolsInit.addAll(queryVolsInit(null, startVolId, endVolId));
         }
      }  

      // query init status for remaining single volumes.
      if (queryVolsIDs.size() > 0) {
         queryVolsInit.addAll(queryVolsInit(queryVolsIDs, null, null));
      }
 
      return queryVolsInit;
   }
   
   /**
    * get the volume initialization status
    * 
    * @param state status code
    * 
    * @return volume init status.
    */
   private String getState(int state) { 

      // Code 0 gives "valid", three listed codes give "validation_req", one gives
      // "volume_inaccess", and every other code stays "invalid".
      String initState = "invalid";

      if (state == 0) {
         initState = "valid";
         
      } else if ((state == 3872) || (state == 3873) || (state == 3865)) {
         initState = "validation_req";

      } else if (state == 173) {
         initState = "volume_inaccess";
      } 

      return initState;
   }

   protected MetaInstance[] createMetaInstance(MetaClass mc) throws MetaProcessException, CliException {
		
      MetaInstance fRowInstance = null;
      MetaInstance[] volInitMetaInst = null;

      Vector 
        volInitStatus = null,
        fListOfVolInitInstances = new Vector();

      NIResourceID[] fIds = null; // volIds

      fIds = idInfo.getResourceID(); 
      
      // return empty metainstance if no volume IDs are passed as arguments.
      if (fIds == null || !fIds[0].getClass().isAssignableFrom(NIVolumeID.class)) {
         return new MetaInstance[0]; 
      }
      
      // Each returned status becomes one row.
      volInitStatus = queryAllVolumesInit(fIds);
      ListIterator volStatus = volInitStatus.listIterator();

      while (volStatus.hasNext()) {

        NIQueryVolInitStatus status = (NIQueryVolInitStatus)volStatus.next();
        fRowInstance = new MetaInstance(mc, null, getObserver());

        String state = getState(status.getCode());
        
        // The ID text is upper-cased and uses the full form when isFullIDEnabled is true.
        fRowInstance.addProperty(mc.getPropertyByName("volume_id"),
              classInfo.getIDText(status.getVolumeID(), isFullIDEnabled()).toUpperCase());
        fRowInstance.addProperty(mc.getPropertyByName("state"), state);

        // The out-of-sync track count is added only for "valid" rows; other rows lack the
        // property.
        if (state.equals(new String("valid"))) {
          fRowInstance.addProperty(mc.getPropertyByName("oostrks"), String.valueOf(status.getOutOfSyncTracks()));
        }
         fListOfVolInitInstances.add(fRowInstance);
      }
      
      // No statuses gives an empty array rather than null.
      if(fListOfVolInitInstances.size() > 0) {
         volInitMetaInst = (MetaInstance[])fListOfVolInitInstances.toArray(
               new MetaInstance[fListOfVolInitInstances.size()]);
      } else {
         // return empty meta instance.
         volInitMetaInst = new MetaInstance[0];
      }

      return volInitMetaInst; 
   }
}
