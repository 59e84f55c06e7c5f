/*
 * Runs the RESTORE function as a state machine over input lines, in the phase order shown below.
 * #PHASE lines choose the state, and other lines go to the current phase handler. The profile
 * phase builds the device profile and gets the restore handle and abort handler. The partition
 * phase turns the collected #FILE names into snapshot items. The prepare, flash and complete
 * phases all work on the snapshot item list parsed in the prepare phase. Each handler acts on
 * #END, writes its answer and switches to Wait4Continue, and only the complete phase ends a cycle.
 * The profile phase must run first, and prepare must come before flash and complete.
 */
package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.IContext;
import com.ibm.storage.fcm.gendev.api.ISnapshotRestore;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.SnapshotItem;
import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.exceptions.FcmException;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.fcm.gendev.parser.LineParser;
import com.ibm.storage.fcm.gendev.parser.PrepareRestoreSection;
import com.ibm.storage.fcm.gendev.parser.ProfileSection;
import com.ibm.storage.fcm.gendev.utilities.PropertyHandlingUtilities;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>Restore</code> implements the parsing logic of the "RESTORE" function.
 * <p> Protocol as follows: 
 * </p>
 * <code>
 * <pre>#PHASE PASS_PROFILE
 * ...
 * #END
 * #PHASE PARTITION
 * #FILE backup1
 * #FILE backup2
 * #END
 * #PHASE PREPARE_RESTORE
 * ...
 * #END
 * #PHASE FLASH_RESTORE
 * #END
 * #PHASE COMPLETE_RESTORE
 * #END
 * ...</pre>
 * </code>
 * @see GenericDeviceAdapterMain
 * @see FcmFunction
 */
public class Restore extends FcmFunction
{
   private static Logger logger = Logger.getLogger(Restore.class.getName());

   /**
    * Declaration of states of RESTORE state machine
    */
   public enum RestoreState    {PROFILE, PARTITION, PREPARE_RESTORE, FLASH_RESTORE, COMPLETE_RESTORE, Wait4Continue};

   private ProfileSection mProfSect = null;
   /**
    * Backup names from #FILE lines; entries are only ever added, so repeated partition phases on
    * one instance keep extending it.
    */
   private LinkedList<String> mBackupItemList= new LinkedList<String>();
   /**
    * Result of doPartitionRestore, used only to build the partition answer.
    */
   private LinkedList<SnapshotItem> mSnapshotItemList; 
   /**
    * Snapshot items parsed at the prepare #END; the flash and complete phases both read this same
    * list.
    */
   private LinkedList<SnapshotItem> mSnapshotItemPrepareList = new LinkedList<SnapshotItem>(); 
   /**
    * Items taken by cloneSnapshotItems just before doFlashRestore, passed to createResponse
    * alongside the list after the call.
    */
   private LinkedList<SnapshotItem> mCloneSnapshotItems = new LinkedList<SnapshotItem>(); 

   // Workflow management section
   private PrepareRestoreSection mPrepRestSect = null;

   private RestoreState mCurrentState = null;
   /**
    * Kept only for log messages; no branch reads it.
    */
   private RestoreState mLastState = null;

   // Handle for storage device
   ISnapshotRestore mSnapshotRestore;
      
   /**
    * Constructor
    * @param storageDevice Reference to the {@link IStorageDevice} implementation.
    */
   public Restore(IStorageDevice storageDevice)
   {
      mStorageDevice  = storageDevice;
      mProfSect         = new ProfileSection();
      // Input starts in the profile phase until a #PHASE line says otherwise.
      mCurrentState     = RestoreState.PROFILE;
   }   // <-- Constructor

   /* (non-Javadoc)
    * @see com.ibm.storage.fcm.gendev.functions.FcmFunction#processStdinLine(com.ibm.storage.fcm.gendev.parser.LineParser)
    */
   @Override
   public boolean processStdinLine(LineParser lp) throws FcmParserException, FcmProfileException, FcmException
   { boolean endOfCycle = false;
      
      if(lp.getKey().equals("#PHASE")) // --> Check for state change
      {  // --> State machine
         mLastState = mCurrentState;
         
         // A #PHASE value that matches none of the five names leaves the state unchanged, though
         // the switch is still logged.
         if (lp.getValue().equals("PASS_PROFILE"))
         {
            mCurrentState = RestoreState.PROFILE;
         }
         if (lp.getValue().equals("PARTITION"))
         {
            mCurrentState = RestoreState.PARTITION;
         }
         if (lp.getValue().equals("PREPARE_RESTORE"))
         {
            mCurrentState = RestoreState.PREPARE_RESTORE;
         }
         if (lp.getValue().equals("FLASH_RESTORE"))
         {
            mCurrentState = RestoreState.FLASH_RESTORE;
         }
         if (lp.getValue().equals("COMPLETE_RESTORE"))
         {
            mCurrentState = RestoreState.COMPLETE_RESTORE;
         }

         logger.log(Level.FINE, "switched from '" + mLastState + "' to '" +
                                mCurrentState + "' state, got " + lp.toString());
      } 
      else     // --> Process incoming commands or redirect message 
      {  
         switch(mCurrentState) 
         {
         case PROFILE:
            handleProfile(lp);
            break;
         case PARTITION:
            handlePartition(lp);
            break;
         case PREPARE_RESTORE:
            handlePrepareRestore(lp);
            break;
         case FLASH_RESTORE:
            handleFlashRestore(lp);
            break;
         case COMPLETE_RESTORE:
            // Only the complete phase can end a cycle.
            endOfCycle = handleCompleteRestore(lp);
            break;
         case Wait4Continue:
            handleWait4Continue(lp);
            break;
         default:
            logger.log(Level.FINE, "'" + lp.getKey() + "' message not allowed in this context.");
            break;
         }
      }  // --> State machine
      
      return endOfCycle;
   }  // <-- processStdinLine

   //****************************************************************************/
   private void handleProfile(LineParser lp)
   throws FcmParserException, FcmProfileException, FcmStorageDeviceException
   //****************************************************************************/
   {
      String sMethod = "handleProfile";
      logger.entering(getClass().getName(), sMethod);
      
      if(lp.getKey().equals("#END")) {
         // The #END line is also handed to the section before the profile is built from its lines.
         mProfSect.setNextLine(lp);
         mDevProfile = new StorageDeviceProfile(mProfSect.getLineList());
         
         // Activate the file-based logger
         GenericDeviceAdapterMain.setupFileLogger(mDevProfile);
         
         // Log manifest details
         GenericDeviceAdapterMain.logManifestDetails();
         
         IContext context =  new Context(mDevProfile,GenericDeviceAdapterMain.getParentInfoLogger());
         // The restore handle and the abort handler both come from this one context, which holds
         // the new profile and the parent info logger.
         mSnapshotRestore = mStorageDevice.initializeForSnapshotRestore(context);
         
         mAbortHandler      = context.getAbortHandler();
         // The prepare section is created here, so PREPARE_RESTORE lines need the profile phase to
         // have finished.
         mPrepRestSect = new PrepareRestoreSection();
         
         mLastState = mCurrentState;
         mCurrentState = RestoreState.Wait4Continue;
         logger.log(Level.FINE, "switch to " + mCurrentState + 
                                   " state, got " + lp.toString());
         // The profile phase is acknowledged with a bare #END.
         GenericDeviceAdapterMain._out("#END");
      }
      else {
         mProfSect.setNextLine(lp);
      }
      logger.exiting(getClass().getName(), sMethod);
   }  // <-- handleProfile
   
   //****************************************************************************/
   private void handlePartition(LineParser lp)
   throws FcmStorageDeviceException, FcmParserException
   //****************************************************************************/
   {
      String sMethod = "handlePartition";
      logger.entering(getClass().getName(), sMethod);
      
      // Each #FILE value is collected; nothing is sent to the device until #END.
      if(lp.getKey().equals("#FILE")) { // File collection
         mBackupItemList.add(lp.getValue());
      }
      else if(lp.getKey().equals("#END")) {
         // The state changes before doPartitionRestore runs, so an exception from that call still
         // leaves the instance in Wait4Continue.
         mLastState = mCurrentState;
         mCurrentState = RestoreState.Wait4Continue;
         logger.log(Level.FINE, "switch to " + mCurrentState + 
               " state, got " + lp.toString());
         // Do the job
         mSnapshotItemList = mSnapshotRestore.doPartitionRestore(mBackupItemList);
     
         // Prepare the response message for the caller in specific Format
         StringBuilder sPartitionResponse = new StringBuilder();
         // Each item gives two lines: #CREATEGROUP with its item ID and the text from
         // handleProperties, then #FILE with its backup item ID. For items A and B backed by f1
         // and f2, this gives four lines in the order A, f1, B, f2.
         for (SnapshotItem snapshotItem : mSnapshotItemList) {
            logger.log(Level.FINE, "Processing Snapshot Item with ID: " + snapshotItem.getSnapshotItemID())    ;
            sPartitionResponse.append(sPartitionResponse.length() > 0 ? "\n" : "");
            sPartitionResponse.append("#CREATEGROUP");
            sPartitionResponse.append(" "+snapshotItem.getSnapshotItemID());
            sPartitionResponse.append(PropertyHandlingUtilities.handleProperties(null, snapshotItem, PropertyHandlingUtilities.ObjectType.SNAPSHOT_ITEM));
            logger.log(Level.FINE, "Backup item ID: " + snapshotItem.getBackupItemID())    ;
            sPartitionResponse.append("\n");
            sPartitionResponse.append("#FILE");
            sPartitionResponse.append(" "+snapshotItem.getBackupItemID());
         }  
         // An empty item list sends an empty response, followed by #END.
         GenericDeviceAdapterMain._out(sPartitionResponse.toString());
         GenericDeviceAdapterMain._out("#END");
      }
      else {
         // Any key other than #FILE or #END is only logged and ignored.
         logger.log(Level.FINE, "No #END received, got " + lp.toString());
      }
      
      logger.exiting(getClass().getName(), sMethod);
   }  // <-- handlePartition

   //****************************************************************************/
   private void handlePrepareRestore(LineParser lp) 
   throws FcmStorageDeviceException, FcmParserException, FcmException
   //****************************************************************************/
   {
      String sMethod = "handlePrepareRestore";
      logger.entering(getClass().getName(), sMethod);
      
      // Lines before #END are collected into the prepare section.
      if(!lp.getKey().equals("#END")) {                     // Section line collection
         mPrepRestSect.setNextLine(lp);
      }
      else {
         // The #END line is also handed to the section before the backup and its items are read
         // from it.
         mPrepRestSect.setNextLine(lp);
         mSnapshotItemPrepareList = mPrepRestSect.getBackup().getSnapshotItemList();     
         if(mSnapshotItemPrepareList.isEmpty()) {
            // Without items, the phase fails before anything is sent to the device.
            throw new FcmParserException("Parser.MissingSnapshotItems", new Object[]{"PREPARE_RESTORE"});
         }
         // clone all the snapshot items before prepare
         LinkedList<SnapshotItem> ClonedSnapshotItems = PropertyHandlingUtilities.cloneSnapshotItems(mSnapshotItemPrepareList);
         // The items from cloneSnapshotItems are taken before this call, so createResponse gets
         // the items as parsed and the same list after doPrepareRestore. The consistency GUID
         // comes from the parsed backup.
         mSnapshotRestore.doPrepareRestore(mSnapshotItemPrepareList, mPrepRestSect.getBackup().getConsistencyGUID());
         
     
         // Prepare the response message for the caller in specific Format
         
         StringBuilder sResponse = new StringBuilder();
         
         PropertyHandlingUtilities.createResponse(ClonedSnapshotItems, mSnapshotItemPrepareList, sResponse);
         
         // The prepare response is written even when it is empty, unlike in the flash phase.
         GenericDeviceAdapterMain._out(sResponse.toString());
         mLastState = mCurrentState;
         mCurrentState = RestoreState.Wait4Continue;
         
         logger.log(Level.FINE, "switch to " + mCurrentState + 
                                   " state, got " + lp.toString());
         GenericDeviceAdapterMain._out("#END");
      }
      logger.exiting(getClass().getName(), sMethod);
   }  // <-- handlePrepareRestore

   //****************************************************************************/
   private void handleFlashRestore(LineParser lp)
   throws FcmException
   //****************************************************************************/
   {
      String sMethod = "handleFlashRestore";
      logger.entering(getClass().getName(), sMethod);
      
      if(lp.getKey().equals("#END")) 
      {
    	 // Works on the list from the last prepare phase; if none ran, this is the empty list set
    	 // when the field was initialized.
    	 mCloneSnapshotItems = PropertyHandlingUtilities.cloneSnapshotItems(mSnapshotItemPrepareList);
         mSnapshotRestore.doFlashRestore(mSnapshotItemPrepareList);
         
         StringBuilder sResponse = new StringBuilder();
         PropertyHandlingUtilities.createResponse(mCloneSnapshotItems, mSnapshotItemPrepareList, sResponse);
         // An empty response here throws MissingAdapterResponse, so no #END is written and the
         // state stays FLASH_RESTORE.
         if(sResponse.length() > 0) {
            GenericDeviceAdapterMain._out(sResponse.toString());
         }
         else { 
            throw new FcmException("GenericDeviceAdapter.MissingAdapterResponse");
         }
         mLastState = mCurrentState;
         mCurrentState = RestoreState.Wait4Continue;
         logger.log(Level.FINE, "switch to " + mCurrentState + 
                                   " state, got " + lp.toString());
         GenericDeviceAdapterMain._out("#END");
      }
      else {
         // Lines other than #END are only logged; the flash phase takes no input.
         logger.log(Level.FINE, "No #END received, got " + lp.toString());
      }
      
      logger.exiting(getClass().getName(), sMethod);
   }  // <-- handleFlashRestore

   //****************************************************************************/
   private boolean handleCompleteRestore(LineParser lp)
   throws FcmStorageDeviceException
   //****************************************************************************/
   {
      String sMethod = "handleCompleteRestore";
      logger.entering(getClass().getName(), sMethod);
      
      if(lp.getKey().equals("#END")) 
      {
          // Before doCompleteRestore, one INFO message per prepared item is logged with its
          // friendly name (or its backup item ID when the name is null) and its snapshot name.
          for(SnapshotItem oneItem : mSnapshotItemPrepareList) {
              Object[] msgArgumentsInfo =  {oneItem.getFriendlyName()!=null ?
            		                             oneItem.getFriendlyName() :
            		                         oneItem.getBackupItemID(), 
            		                         oneItem.getSnapshot().getName()};
              GenericDeviceAdapterMain.getParentInfoLogger().log(Level.INFO, 
              		"GenericDeviceAdapter.Restore.ReverseInfo", msgArgumentsInfo);
          }

          // The device finishes the restore before the state changes and the #END answer is
          // written.
          mSnapshotRestore.doCompleteRestore();
          mLastState = mCurrentState;
          mCurrentState = RestoreState.Wait4Continue;
          logger.log(Level.FINE, "switch to " + mCurrentState + 
                                    " state, got " + lp.toString());
          GenericDeviceAdapterMain._out("#END");
          // The only true return, which ends the restore cycle.
          return true;
      }
      else {
         // Lines other than #END are only logged, and the cycle continues.
         logger.log(Level.FINE, "No #END received, got " + lp.toString());
      }

      logger.exiting(getClass().getName(), sMethod);
      return false;
   }  // <-- handleCompleteRestore

}   //  <-- public class Restore extends FcmFunction
