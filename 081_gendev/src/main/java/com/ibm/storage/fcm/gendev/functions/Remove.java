/*
 * Runs the REMOVE function as a state machine fed one parsed input line at a time. #PHASE lines
 * only choose the state, and every other line goes to the handler of the current state. In the
 * profile phase, lines are gathered until #END; then the device profile is built, the device
 * returns a snapshot management handle and a remove section is created. In the remove phase, lines
 * are gathered until #END; then one RemoveRequest per snapshot is passed to doRemove, and the
 * results become #EXPIRE lines with updated usability bitmasks, followed by a closing #UPDATE
 * line. The profile phase must end before remove lines arrive, because the handle and the section
 * exist only after that point.
 */
package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement;
import com.ibm.storage.fcm.gendev.api.ISnapshotManagement.IRemoveRequest.Result;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.Snapshot;
import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.exceptions.FcmException;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.fcm.gendev.parser.LineParser;
import com.ibm.storage.fcm.gendev.parser.ProfileSection;
import com.ibm.storage.fcm.gendev.parser.RemoveSection;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>Remove</code> implements the parsing logic of the "REMOVE" function.
 * @see GenericDeviceAdapterMain
 * @see FcmFunction
 */
public class Remove extends FcmFunction
{
   private static Logger logger = Logger.getLogger(Remove.class.getName());

   /**
    * Declaration of states of REMOVE state machine
    */
   public enum RemoveState    {PROFILE, REMOVE, Wait4Continue};

   /**
    * Set only when the profile section ends; handleRemove needs it for doRemove.
    */
   private ISnapshotManagement mSnapshotManagement;
   private ProfileSection mProfileSect;
   /**
    * Stays null until the profile #END has been handled, so remove lines must not arrive before
    * that.
    */
   private RemoveSection mRemoveSect;
   
   private RemoveState mCurrentState;
   /**
    * Records the previous state only for log messages; no branch reads it.
    */
   private RemoveState mLastState;
   
   // Disk bitmask values
   private final int USABILITY_STATE_DELETE_FORCE = 0x4000;

   /**
    * Constructor
    * @param storageDevice Reference to the {@link IStorageDevice} implementation.
    */
   public Remove(IStorageDevice storageDevice)
   {
      mStorageDevice = storageDevice;
      mProfileSect = new ProfileSection();
      mRemoveSect = null;
      // Processing starts in the profile phase, so any lines before the first #PHASE are treated
      // as profile lines.
      mCurrentState = RemoveState.PROFILE;
   }   // <-- Constructor

   /* (non-Javadoc)
    * @see com.ibm.storage.fcm.gendev.functions.FcmFunction#processStdinLine(com.ibm.storage.fcm.gendev.parser.LineParser)
    */
   @Override
   public boolean processStdinLine(LineParser lp) throws FcmParserException, FcmProfileException, FcmException
   { boolean endOfCycle = false;
      
      // A #PHASE line only changes state and never reaches a handler, so endOfCycle stays false
      // for it.
      if(lp.getKey().equals("#PHASE")) // --> Check for state change
      {  // --> State machine
         mLastState = mCurrentState; 
         
         // A #PHASE value other than PASS_PROFILE or REMOVE leaves the state unchanged, but the
         // switch is still logged.
         if (lp.getValue().equals("PASS_PROFILE"))
         {
            mCurrentState = RemoveState.PROFILE;
         }
         if (lp.getValue().equals("REMOVE"))
         {
            mCurrentState = RemoveState.REMOVE;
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
         case REMOVE:
            // Only the remove handler can end a cycle; it returns true once it has answered its
            // #END.
            endOfCycle = handleRemove(lp);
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
      if(lp.getKey().equals("#END"))
      {
         // The #END line is also handed to the section before the collected lines are turned into
         // the device profile.
         mProfileSect.setNextLine(lp);
         mDevProfile = new StorageDeviceProfile(mProfileSect.getLineList());
         
         // Activate the file-based logger
         GenericDeviceAdapterMain.setupFileLogger(mDevProfile);
         
         // Log manifest details
         GenericDeviceAdapterMain.logManifestDetails();
         
         // The context carries the new profile and the parent info logger; the returned handle is
         // kept for the remove phase.
         mSnapshotManagement = mStorageDevice.initializeForSnapshotManagement( 
        		 					new Context(mDevProfile,GenericDeviceAdapterMain.getParentInfoLogger()));
         mRemoveSect = new RemoveSection();
         
         mLastState = mCurrentState;
         mCurrentState = RemoveState.Wait4Continue;
         
         logger.log(Level.FINE, "switch to " + mCurrentState + 
                                   " state, got " + lp.toString());   
         // The profile phase is acknowledged with a bare #END and nothing else.
         GenericDeviceAdapterMain._out("#END");
      }
      else
      {
         // Profile lines before #END only accumulate in the section.
         mProfileSect.setNextLine(lp);
      }    
   }  // <-- handleProfile

   
   //****************************************************************************/
   private boolean handleRemove(LineParser lp)
   throws FcmParserException, FcmProfileException, FcmStorageDeviceException
   //****************************************************************************/   
   {
      if(lp.getKey().equals("#END"))
      {
         mRemoveSect.setNextLine(lp);
         
         LinkedList<Snapshot> snapshotsToBeDeleted = mRemoveSect.getSnapshotList();
         LinkedList<RemoveRequest> removeRequests = new LinkedList<RemoveRequest>();
         String usabilityStates = null;

         for (Snapshot s : snapshotsToBeDeleted)
         {
            // Every snapshot must carry USABILITY_STATE as a decimal integer. A missing value
            // throws Parser.MissingAttribute before doRemove is called. A non-numeric value makes
            // parseInt throw NumberFormatException.
            usabilityStates = s.getInfo("USABILITY_STATE");
            
            if (usabilityStates != null)
            {
               logger.log(Level.FINEST, "USABILITY_STATE = " + usabilityStates);
               // Convert usabilityState to bitmask for further checks
               int bitmask = Integer.parseInt(usabilityStates);
               // A request is enforced when bit 0x4000 is set: 16385 & 16384 = 16384, so it is
               // enforced, while 1 & 16384 = 0, so it is not.
               removeRequests.add(new RemoveRequest(
                     s,
                     (bitmask & USABILITY_STATE_DELETE_FORCE) != 0));
            }
            else
            {
               throw new FcmParserException("Parser.MissingAttribute", new Object[]{"#USABILITY_STATE"});
            }
         }
         
         // doRemove is expected to set a Result on each request; the loop below throws
         // Parser.MissingResult at the first request without one, before any output is written.
         mSnapshotManagement.doRemove(removeRequests);
         
         // -->Response back to caller
         String sRemoveResponse = "";
         
         int countDeleted = 0;
         int countSkipped = 0;
         int countFailed =  0;
         
         for (RemoveRequest removeRequest : removeRequests)
         {
            logger.log(Level.FINE, "Processing result (" + removeRequest.getResult() +
            		") of remove request for snapshot: " + 
            		removeRequest.getSnapshot().getName());
            
            if (removeRequest.getResult() == null)
            {
               throw new FcmParserException("Parser.MissingResult");
            }
            
            // The three counters are used only in the log lines further down.
            countDeleted += (removeRequest.getResult() == Result.DELETED) ? 1 : 0;
            countSkipped += (removeRequest.getResult() == Result.SKIPPED) ? 1 : 0;
            countFailed += (removeRequest.getResult() == Result.FAILED) ? 1 : 0;
            
            // The value is read again from the snapshot, which is the same object the request was
            // built with.
            usabilityStates = removeRequest.getSnapshot().getInfo("USABILITY_STATE");
            
            // Convert usabilityState to bitmask for further checks
            int usabilityStatesBitmask = Integer.parseInt(usabilityStates);
            
            logger.log(Level.FINE, "Incoming bitmask: " + usabilityStatesBitmask +
            		")");
            
            // A deleted snapshot is reported with the force bit set. For example, a state of 1
            // becomes 1 | 16384 = 16385, and this value is written back into the snapshot info.
            if (removeRequest.getResult() == Result.DELETED &&
                (usabilityStatesBitmask & USABILITY_STATE_DELETE_FORCE) == 0)
            {
               // Set DELETE_FORCE flag in usabilityStates
               logger.log(Level.FINE, "Setting DELETE_FORCE (current bitmask: "
                  + usabilityStatesBitmask + ")");
               usabilityStatesBitmask |= USABILITY_STATE_DELETE_FORCE;
               logger.log(Level.FINE, "New bitmask with DELETE_FORCE set: " +
            		   usabilityStatesBitmask);
               removeRequest.getSnapshot().addInfo("USABILITY_STATE", String.valueOf(usabilityStatesBitmask));
            }
            
            // An enforced request that the device skipped has the force bit cleared again, for
            // example 16385 & ~16384 = 1, and the snapshot info is updated to match.
            if (removeRequest.isEnforced() == true && removeRequest.getResult() == 
            		Result.SKIPPED)
            { 
               logger.log(Level.FINE, "Unsetting DELETE_FORCE (current bitmask: "
            	      + usabilityStatesBitmask + ")");
               usabilityStatesBitmask &= ~USABILITY_STATE_DELETE_FORCE;
               logger.log(Level.FINE, "New bitmask without DELETE_FORCE set: " +
            		   usabilityStatesBitmask);
               removeRequest.isEnforced();
               removeRequest.getSnapshot().addInfo("USABILITY_STATE", String.valueOf(usabilityStatesBitmask));
            }
            // Only DELETED and SKIPPED results produce an #EXPIRE line with the final bitmask; a
            // FAILED request is only counted. Lines are joined by newlines, with none before the
            // first.
            if (removeRequest.getResult() == Result.SKIPPED || 
                removeRequest.getResult() == Result.DELETED)
            {
                sRemoveResponse += (sRemoveResponse.length() > 0 ? "\n" : "");
                sRemoveResponse += "#EXPIRE " + 
                		removeRequest.getSnapshot().getName()+"="+
                		String.valueOf(usabilityStatesBitmask);           	  
            }
         }
        
         // The #UPDATE line is always appended, so an empty snapshot list still gives a one-line
         // response.
         sRemoveResponse += (sRemoveResponse.length() > 0 ? "\n" : "")+
         			"#UPDATE"+" "+"REMOVE_FROM_REPOSITORY"+"="+"0";
         
         logger.log(Level.FINE, "countDeleted=" + countDeleted);
         logger.log(Level.FINE, "countSkipped=" + countSkipped);
         logger.log(Level.FINE, "countFailed=" + countFailed);

         mLastState = mCurrentState;
         mCurrentState = RemoveState.Wait4Continue;
         
         logger.log(Level.FINE, "switch to " + mCurrentState + 
                                   " state, got " + lp.toString());
         
         // The response goes out first, then a separate #END closes the remove answer.
         GenericDeviceAdapterMain._out(sRemoveResponse);
         GenericDeviceAdapterMain._out("#END");
         
         // Tells processStdinLine that this cycle is finished.
         return true;
      }
      else
      {
         // Lines before #END are collected into the remove section.
         mRemoveSect.setNextLine(lp);
      }
      
      return false;
   }  // <-- handleRemove

}
