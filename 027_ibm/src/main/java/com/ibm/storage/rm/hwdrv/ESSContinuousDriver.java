package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.hw.common.VolumeBuildException;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.Continuous;
import com.ibm.storage.rm.base.RMUtil;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.base.policy.Event;
import com.ibm.storage.rm.ejb.CopysetLocal;
import com.ibm.storage.rm.ejb.DriverLocal;
import com.ibm.storage.rm.ejb.PairLocal;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.hwdrv.internal.HWException;
import com.ibm.storage.rm.hwdrv.internal.ResultPackage;

import java.net.MalformedURLException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.soap.SOAPException;

import proxy.soap.com.ibm.storage.hw.interfaces.ess.ESSHardwareProxy;

/**
 * Driver for continuous ESS pairs. It maps hardware relationship states onto pair records and
 * issues start, suspend, terminate, freeze and thaw through copyCmd.
 */
public class ESSContinuousDriver extends ESSBaseDriver implements Continuous
{
   private static final long serialVersionUID = 1L;

   public ESSContinuousDriver(String driverName)
   {
      super(driverName);
      Trace.getTraceLog().entry(4096L, this, "<init>", driverName);
      Trace.getTraceLog().exit(4096L, this, "<init>");
}


   /**
    * Applies a hardware-reported relationship state to one pair. It updates the pair record and
    * the driver's shadowing flag, and it may suspend the pair. It returns an Event that is named
    * only on an unexpected freeze.
    */
   public Event changePairState(DriverLocal as,
                                PairLocal       pair,
                                Relationship    newRelState)
   {
      Trace.getTraceLog().entry(4096L,
                          this, "changePairState", newRelState.getPairState());

      Trace.getTraceLog().trace(2048L,
                                this,
                                "changePairState",
                                "Relationship Information:",
         new String[] { "source: " + ((ESSVolumeIdentification)newRelState.getSource()).toString(),
                        "target: " + ((ESSVolumeIdentification)newRelState.getTarget()).toString(),
                        "state: "  + newRelState.getPairState(),
                        "source state: " + newRelState.getSourceState(),
                        "target state: " + newRelState.getTarget() });

      Event event = new Event();
      ESSContinuousPairStateLogic pairLogic = new ESSContinuousPairStateLogic(pair, newRelState);
      Trace.getTraceLog().trace(4096L, this, "changePairState", "Information:", pairLogic);

      // A duplicate event changes nothing, and an Event with no fields set is returned.
      if (!pairLogic.isDuplicateEvent())
      {
         pair.setIsShadowing(pairLogic.isShadowing());
         // The pair's shadowing flag is set first. When shadowing turns off, the check of other
         // pairs in toggleDriverShadowing can then see this pair's new value.
         toggleDriverShadowing(as, pairLogic.isShadowing());
         pair.setState(pairLogic.getPairState());
         pair.setPendingState(pairLogic.getPendingState());
         pair.setIsConsistent(pairLogic.isConsistent());
         pair.setPendingReasonCode(0);

         if (pairLogic.isChangeIsNewToFalse())
            pair.setIsNew(false);

         CmdResult resultMsg = null;
         if (pairLogic.getLastResultMessage() != null)
         {
            String[] inserts = { as.getSessionName(),
                                 pair.getCopyset().getCopysetID(),
                                 pair.getSourceID(),
                                 pair.getTargetID() };
            resultMsg = new CmdResult(pairLogic.getLastResultMessage(), inserts);
            Trace.getTraceLog().trace(2048L, this, "changePairState", resultMsg.toString());
            pair.setLastResult(resultMsg);
         }
         if (pairLogic.getSuspendThisPair())
         {
            Trace.getTraceLog().trace(4096L,
                                      this,
                                      "changePairState",
                                      "This was an unexpected CPY or DUP. Going to suspend the pair.");
            Vector driverChangedPairs = new Vector();
            driverChangedPairs.add(pair);
            try
            {
               // stop takes a collection, so the single pair is wrapped in a Vector. The message
               // built above is re-applied afterwards so that, whatever stop records, it ends up
               // as the pair's last result.
               stop(as, driverChangedPairs, null);

               if (resultMsg != null)
                  pair.setLastResult(resultMsg);
            }
            catch (ControlException ce)
            {
               Trace.getTraceLog().trace(8L, this, "changePairState", "Unable to suspend pair, see exception below.");
               Trace.getTraceLog().exception(8L, this, "changePairState", ce);
            }
         }

         else if (pairLogic.getDoFreeze())
         {
            String time = as.getTimestamp();
            time = RMUtil.getFormattedDate();
            // The driver and the returned event carry the same freshly formatted timestamp.
            as.setTimestamp(time);
            event.setTimestamp(time);
            event.setName("UNEXPECTED Suspend");
            event.setSequenceName(as.getSequenceName());
         }
      }

      Trace.getTraceLog().exit(4L, this, "changePairState", event);
      return event;
   }


   /** Routine to change the state of a pair when a driver is changing the state of a consistency
    * group
    * no concept of CGs in ESS
    *
    * @param as               - DriverLocal ejbean that will be updated
    *
    * @param consistencyGroup - Consistency Group That is in the new state
    *
    * @return Event (noop for this driver at this time)
    */
   public Event changeConsistencyGroupState(DriverLocal as, ConsistencyGroup consistencyGroup)
   {
      // Always returns null, so callers must handle a null Event.
      return null;
   }


   /** Routine to check the status of the pairs of a session in the HW, and set the pair states accordingly.
    *
    * @param as - DriverLocal ejbean that will be updated.
    */
   public void stateCheck(DriverLocal as)
   {
      Trace.getTraceLog().entry(4096L, this, "stateCheck", as.getDriverName());

      try
      {
         PairLocal pairEJB = null;

         //get all the pairs associated with this driver
         Collection pairs = as.getPair();

         // if no pairs exist, return
         if (pairs == null || pairs.size() == 0)
         {
            Trace.getTraceLog().exit(4096L, this, "stateCheck", as.getDriverName());
            return;
         }

         Iterator pairsIterator = pairs.iterator();

         // Both arrays are sized to the pair count, so index i of each describes the same pair.
         ESSVolumeIdentification[] sourceVolumes = new ESSVolumeIdentification[pairs.size()];
         ESSVolumeIdentification[] targetVolumes = new ESSVolumeIdentification[pairs.size()];

         Hashtable pairTable = new Hashtable();

         int increment = 0;
         // If a volume ID cannot be built, the loop ends at that pair. Its slot and all later
         // slots stay null, and those pairs are absent from pairTable. The hardware query still
         // goes ahead with the partly filled arrays.
         try
         {
            while (pairsIterator.hasNext())
            {
               //get the next pair in the collection of pairs
               pairEJB = (PairLocal) pairsIterator.next();

               sourceVolumes[increment] = new ESSVolumeIdentification(pairEJB.getSourceID());
               targetVolumes[increment] = new ESSVolumeIdentification(pairEJB.getTargetID());

               //pair hash table uses the mdmIDs of source and target as the key
               String mdmIDsource = ESSVolumeIdentification.buildElementIDFromKey(pairEJB.getSourceID());
               String mdmIDtarget = ESSVolumeIdentification.buildElementIDFromKey(pairEJB.getTargetID());

               // The key is the source element ID followed by the target element ID. The loop
               // below rebuilds it from each relationship's source and target toString(). A pair
               // is found only when both forms match; otherwise the relationship is just traced as
               // having no pairEJB.
               pairTable.put("" + mdmIDsource + mdmIDtarget, pairEJB);
               increment++;
            }
         }
         catch (VolumeBuildException vbe)
         {
            Trace.getTraceLog().trace(2048L, this, "stateCheck", vbe.getMessage());
         }

         ESSHardwareProxy essHardwareProxy = null;
         RelationshipResult relationshipResult;
         try
         {
            essHardwareProxy = hwGetProxy(as);
            relationshipResult = null;
         }
         catch (HWException hwe)
         {
            Trace.getTraceLog().exception(2048L, this, "stateCheck", hwe);
            return;
         }

         try
         {
            relationshipResult = essHardwareProxy.queryRelationships(sourceBox, sourceVolumes, targetBox, targetVolumes);
         }
         catch (MalformedURLException murle)
         {
            Trace.getTraceLog().exception(2048L, this, "stateCheck", murle);
            return;
         }
         catch (SOAPException soape)
         {
            Trace.getTraceLog().exception(2048L, this, "stateCheck", soape);
            return;
         }

         // A missing or empty result leaves every pair unchanged.
         if (relationshipResult == null || relationshipResult.getTheRelationships().length == 0)
         {
            Trace.getTraceLog().trace(8L, this, "stateCheck", "Results from hw pair query were null or contained no relationships");
            return;
         }

         Relationship[] relationships = relationshipResult.getTheRelationships();

         String sourceID = null;
         String targetID = null;
         String hwPairState = null;
         pairEJB = null;

         // A size mismatch is only traced. Relationships without a pair are skipped, and pairs
         // without a relationship keep their stored state.
         if (relationships.length != pairTable.size())
         {
            Trace.getTraceLog().trace(2048L, this, "stateCheck", "size of relationship and pairTable is not equal.");
         }

         Hashtable suspendPairs = new Hashtable();
         for (int i = 0; i < relationships.length; i++)
         {
            sourceID = relationships[i].getSource().toString();
            targetID = relationships[i].getTarget().toString();
            pairEJB = (PairLocal) pairTable.get(sourceID + targetID);
            hwPairState = relationships[i].getPairState();

            Trace.getTraceLog().trace(2048L, this, "stateCheck", "HWPair state " + sourceID + " : " + targetID + " = " + hwPairState);

            if (pairEJB == null)
            {
               //debug log these anomalies
               Trace.getTraceLog().trace(2048L, this, "stateCheck", "pairEJB is null for source::" + sourceID + " target:" + targetID);
            }
            else if (hwPairState == null)
            {
               Trace.getTraceLog().trace(2048L, this, "stateCheck", "hwState is null for source::" + sourceID + " target:" + targetID);
            }
            else if (pairEJB.getState().equals("UNKNOWN"))
            {
               // Hardware DUPLEX or SYNCHRONIZING is not adopted for an UNKNOWN pair. The pair is
               // marked inconsistent and queued for suspend instead. Any other hardware state not
               // handled below leaves the pair UNKNOWN.
               if (hwPairState.equals("DUPLEX") || hwPairState.equals("SYNCHRONIZING"))
               {
                  pairEJB.setIsConsistent(false);

                  //Instead of suspending pair, add it to a collection to be suspended.
                  suspendPairs.put(ESSVolumeIdentification.buildElementIDFromKey(pairEJB.getSourceID()), pairEJB);
               }
               else if (hwPairState.equals("SUSPENDED"))
               {
                  pairEJB.setState("SUSPENDED");
                  pairEJB.setPendingState("");
                  pairEJB.setIsConsistent(false);
                  pairEJB.setIsShadowing(false);

                  ResultPackage rp = new ResultPackage(pairEJB);
                  rp.setMessage(pairEJB, "IWNR2051W");
                  rp.cmdExit();
               }
               else if (hwPairState.equals("NO_STATE"))
               {
                  pairEJB.setState("DEFINED");
                  pairEJB.setIsConsistent(false);
                  pairEJB.setIsShadowing(false);
                  pairEJB.setPendingState("");
                  pairEJB.setTimestamp("");
                  pairEJB.setIsNew(true);
               }
            }
            else
            {
               // A pair whose pending state is already SUSPENDED fails this test. It then reaches
               // the !DUPLEX && !SYNCHRONIZING branch and is queued for stop. The order of these
               // branches decides that, so the negative test must stay after the SUSPENDED and
               // NO_STATE tests.
               if (hwPairState.equals("SUSPENDED") && !pairEJB.getPendingState().equals("SUSPENDED"))
               {
                  pairEJB.setIsConsistent(false);
                  pairEJB.setState("SUSPENDED");
                  pairEJB.setPendingState("");
                  pairEJB.setIsShadowing(false);
                  pairEJB.setTimestamp("");
               }
               else if (hwPairState.equals("NO_STATE"))
               {
                  pairEJB.setState("DEFINED");
                  pairEJB.setIsConsistent(false);
                  pairEJB.setIsShadowing(false);
                  pairEJB.setPendingState("");
                  pairEJB.setTimestamp("");
                  pairEJB.setIsNew(true);
               }
               else if (!hwPairState.equals("DUPLEX") && !hwPairState.equals("SYNCHRONIZING"))
               {
                  //suspendPair is different than changing metaData only.
                  suspendPairs.put(ESSVolumeIdentification.buildElementIDFromKey(pairEJB.getSourceID()), pairEJB);
               }
               else if (hwPairState.equals("SYNCHRONIZING") && pairEJB.getPendingState().equals("DUPLEX"))
               {
                  pairEJB.setState("SYNCHRONIZING");
                  pairEJB.setIsConsistent(false);
                  pairEJB.setIsShadowing(true);
               }
               else if (hwPairState.equals("DUPLEX") && pairEJB.getPendingState().equals("DUPLEX"))
               {
                  pairEJB.setState("DUPLEX");
                  pairEJB.setPendingState("");
                  pairEJB.setIsConsistent(true);
                  pairEJB.setIsShadowing(true);
                  pairEJB.setIsNew(false);
               }
               else if (hwPairState.equals("DUPLEX") && pairEJB.getPendingState().equals(""))
               {
                  //do nothing, this is the normal state.
               }
            }
         }
         // Suspends are batched into one stop call. Only pairs whose result type is 0 are moved to
         // SUSPENDED; failures keep their current record.
         if (suspendPairs.size() > 0)
         {
            try
            {
               Collection listOfPairs = suspendPairs.values();
               CmdResult[] cr = stop(as, listOfPairs, null);

               for (int i = 0; i < cr.length; i++)
               {
                  if (cr[i].getResultType() == 0) //success
                  {
                     // inserts[2] is expected to be the source element ID used as the key at queue
                     // time. If it is not, get() returns null.
                     PairLocal pair = (PairLocal) suspendPairs.get(cr[i].getInserts()[2]);

                     pair.setState("SUSPENDED");
                     pair.setPendingState("");
                     pair.setIsConsistent(false);
                     pair.setIsShadowing(false);
                  }
               }
            }
            catch (ControlException ce)
            {
               Trace.getTraceLog().exception(2048L, this, "stateCheck", ce);
            }
         }
      }
      catch (Exception e)
      {
         Trace.getTraceLog().exception(8L, this, "stateCheck", e);
      }

      Trace.getTraceLog().exit(4096L, this, "stateCheck", as.getDriverName());
   }

   /**
    * creates one pair between source and target and returns a cmdResult message stating whether
    * the creation was successful or not.
    *
    * @param as DriverLocal
    */
   public CmdResult[] createPair(DriverLocal as, PairLocal pair, CmdFlags flags)
      throws ControlException
   {
      Trace.getTraceLog().entry(4096L,
                                this,
                                "createPair",
         new Object[] { pair.getSourceID() + " " + pair.getTargetID(), flags });

      Vector pairs = new Vector();
      pairs.add(pair);
      ResultPackage resultPack = new ResultPackage(pairs);

      if (!as.getIsShadowing() && !(as.isAnyDriverInSequenceShadowing()))
      {
         // nothing is shadowing yet: record the result without creating the pair in hardware
         resultPack.setMessage(pair, "IWNR2001I");
      }
      else
      {
         CopysetLocal copyset = pair.getCopyset();
         if (!copyset.getIsVerified())
         {
            resultPack.setMessage(pair, "IWNR2102E");
            Trace.getTraceLog().exit(4096L, this, "createPair1");
            return resultPack.cmdExit();
         }

         PPRCFlags pprcFlags = new PPRCFlags();

         resultPack = copyCmd(resultPack,
                              pairs,
                              "DUPLEX",
                              pprcFlags,
                              as,
                              "IWNR2001I",
                              null);
      }

      Trace.getTraceLog().exit(4096L, this, "createPair2");
      return resultPack.cmdExit();
   }


   /**
    * A started pair must be terminated in order to remove it.
    * Therefore, this method will terminate the pair(s) before delete.
    *
    * @param as DriverLocal
    * @param pair PairLocal
    * @param flags CmdFlags
    *
    * @return CmdResult[]
    *
    * @throws ControlException
    */
   public CmdResult[] deletePair(DriverLocal as, PairLocal pair, CmdFlags flags)
      throws ControlException
   {
      Trace.getTraceLog().entry(4096L,
                                this,
                                "deletePair",
         new Object[] { pair.getSourceID() + " " + pair.getTargetID(), flags });

      Vector pairs = new Vector();
      pairs.add(pair);
      ResultPackage resultPack = new ResultPackage(pairs);

      // A DEFINED pair has no hardware relationship, so no terminate is issued. If a DUPLEX start
      // is pending, it returns with no message set for the pair.
      if (pair.getState().compareTo("DEFINED") == 0)
      {
         if (pair.getPendingState() == null
             || pair.getPendingState().compareTo("DUPLEX") != 0)
         {
            resultPack.setMessage(pair, "IWNR2002I");
         }

         Trace.getTraceLog().entry(4096L, this, "deletePair(2)");
         return resultPack.cmdExit();
      }

      //  pair must not be shadowing to complete the terminate.
      CmdResult[] cmdResults = terminate(as, pairs, flags, "IWNR2002I");

      Trace.getTraceLog().entry(4096L, this, "deletePair(1)");
      return cmdResults;
   }


   /**
    * in the ESS, there is no concept of a deleting a consistency group (stop -G command).
    * Therefore, this method will be called by delete session in order to terminate
    * all the pairs and remove anything from the DB and hw
    * for this session..
    *
    * @param as DriverLocal
    *
    * @return CmdResult[]
    *
    * @throws ControlException
    */
   public CmdResult[] cleanup(DriverLocal as) throws ControlException
   {
      Trace.getTraceLog().entry(4L, this, "cleanup(DriverLocal)");
      CmdResult[] tempResults = null;
      Collection pairs = as.getPair();

      // Returns null rather than an empty array when the driver has no pairs.
      if (pairs.size() > 0)
         tempResults = terminate(as, pairs, null, "IWNR2013I");
      else
         Trace.getTraceLog().trace(2048L,
                                   this,
                                   "cleanup(DriverLocal)",
                                   "There were no pairs associated with this driver.");

      Trace.getTraceLog().exit(4L, this, "cleanup(DriverLocal)");
      return tempResults;
   }

   /**
    * -Start all pairs associated with this sessionDriver.
    * -This will only start pairs in this sessionDriver.
    *
    * @param as DriverLocal
    *
    * @return CmdResult[]
    *
    * @throws ControlException
    */
   public CmdResult[] start(DriverLocal as, CmdFlags flags) throws ControlException
   {
      Trace.getTraceLog().entry(4096L, this, "start(DriverLocal, CmdFlags)");
      return start(as, as.getPair(), flags);
   }


   //This returns Results for all the pairs associated with this driver
   private CmdResult[] start(DriverLocal as, Collection pairs, CmdFlags flags)
      throws ControlException
   {
      Trace.getTraceLog().entry(4L, this, "start(DriverLocal,Collection)");

      //check for pairs in an UNKNOWN state
      Collection unknownPairs = as.retrieveAllPairsByState("UNKNOWN", as.getSessionName());

      if (!unknownPairs.isEmpty())
      {
         Trace.getTraceLog().trace(2048L, this, "start", "There are pairs in an UNKNOW state");
         stateCheck(as);
      }

      ResultPackage resultPack = new ResultPackage();

      //these are the buckets by which we sort the pairs by, in order
      //to call copyCmd with the appropriate parameters based on
      //what type of pairs we are dealing with
      Collection pairsToStart = new Vector();
      Collection pairsToResync = new Vector();

      //now try to sort them
      Iterator iter = pairs.iterator();
      PairLocal pair = null;
      while (iter.hasNext())
      {
         pair = (PairLocal) iter.next();

         if (!pair.getCopyset().getIsVerified())
         {
            resultPack.add(pair);
            resultPack.setMessage(pair, "IWNR2102E");
         }
         else if (pair.getState().equals("DEFINED") &&
                  (pair.getPendingState() == null
                   || pair.getPendingState().equals("")))
         {
            /*
       *PAIR SHOULD START
       */
            resultPack.add(pair);
            pairsToStart.add(pair);
         }
         else if (pair.getState().equals("SUSPENDED") &&
                  (pair.getPendingState() == null ||
                   pair.getPendingState().equals("")))
         {
            /*
            * PAIR IS SUSPENDED, MUST BE RESYNCHRONIZED
            */
            resultPack.add(pair);
            pairsToResync.add(pair);
            // The timestamp and consistency are cleared before the resync, because the target is
            // not consistent until it is back in DUPLEX.
            pair.setTimestamp("");
            pair.setIsConsistent(false);
         }
         else if (pair.getState().equals("UNKNOWN"))
         {
            /*
             * PAIR IS UNKNOWN
             */
            Trace.getTraceLog().trace(2048L, this, "start", "Pair in UNKNOWN state");
            resultPack.add(pair);
            resultPack.setMessage(pair, "IWNR2053W");
         }
         else
         {
            /*
            * PAIR IS ALREADY STARTED
            */
            Trace.getTraceLog().trace(8192L,
                                      this,
                                      "start(DriverLocal,Collection)",
                                      "pair " + pair.getDriverID() + " Already started.");
         }
      }

      //establish the paths associated with this driver before
      //issuing the copy commands.
      try
      {
         // Paths must exist before the copy commands. On failure, every pair gets the path error
         // message, but the copy commands below are still issued.
         administerPath(as);
      }
      catch (HWException hwe)
      {
         Trace.getTraceLog().trace(2048L, this, "start", "There was a HWException when trying to handle the paths. msgID = " + hwe.msgID);
         resultPack.setAllMsgs(hwe.msgID);
      }

      /*************************************************************
       * Tell the hardware to do two things:
       *
       * Start these pairs that ARE in a defined state
       *************************************************************/
      if (!pairsToStart.isEmpty())
         copyCmd(resultPack,
                 pairsToStart,
                 "DUPLEX",
                 new PPRCFlags(),
                 as,
                 "IWNR2011I",
                 null);

      /*************************************************************
       * And resync these pairs that were suspended
       *************************************************************/
      if (!pairsToResync.isEmpty())
         copyCmd(resultPack,
                 pairsToResync,
                 "DUPLEX",
                 new PPRCFlags(2, null),
                 as,
                 "IWNR2011I",
                 null);

      Trace.getTraceLog().exit(4096L, this, "start(*)");
      return resultPack.cmdExit();
   }

   /**
    * get all the shadowing pairs and suspend them
    *
    * @param as DriverLocal
    * @return CmdResult[]
    * @throws ControlException
    */
   public CmdResult[] stop(DriverLocal as, CmdFlags flags)
      throws ControlException
   {
   //need to suspend all the shadowing pairs associated with this
      //driver. 1. retrieve the shadowing pairs
      Trace.getTraceLog().entry(4096L, this, "stop(DriverLocal)");
      Collection sPairs = as.getShadowingPairs(true, as.getSessionName());

      // The shadowing pairs are copied so that removing skipped pairs does not touch the returned
      // collection.
      Vector pairs = new Vector(sPairs);

      //if pendingState type of pair is SUSPENDED, then skip it;
      for (int i = 0; i < pairs.size(); i++)
      {
         PairLocal pair = (PairLocal) pairs.get(i);
         if (pair.getPendingState().equals("SUSPENDED"))
         {
            pairs.remove(pair);
            // Steps back so the element shifted into slot i is not skipped.
            i--;
         }
      }

      return stop(as, pairs, flags);
   }

   //this is the common method for stopping a set of pairs.
   private CmdResult[] stop(DriverLocal as, Collection pairs, CmdFlags flags)
      throws ControlException
   {
      Trace.getTraceLog().entry(4096L, this, "stop(DriverLocal,Collection,CmdFlags)");

      // An empty collection returns an empty array without any hardware call.
      if (pairs.size() <= 0)
      {
         // if there are None, then return
         Trace.getTraceLog().exit(4L, this, "stop", "There are no pairs to suspend");
         return new CmdResult[0];
      }

      PPRCFlags pprcFlags = new PPRCFlags(4, null);

      ResultPackage resultPack = new ResultPackage(pairs);

      copyCmd(resultPack,
                              pairs,
                              "SUSPENDED",
                              pprcFlags,
                              as,
                              "IWNR2012I",
                              null);

      Trace.getTraceLog().exit(4096L, this, "stop(*)");
      return resultPack.cmdExit();
   }


   public CmdResult[] terminate(DriverLocal as, CmdFlags flags)
      throws ControlException
   {
      Trace.getTraceLog().entry(4096L, this, "terminate(DriverLocal)");

      Iterator allPairs = as.getPair().iterator();
      Vector pairsToTerminate = new Vector();
      PairLocal pair = null;
      while (allPairs.hasNext())
      {
         pair = (PairLocal) allPairs.next();
         // && binds tighter than ||, so a pair is skipped when it is DEFINED with an empty pending
         // state, or whenever its pending state is NO_STATE, whatever its current state.
         if (pair.getState().equals("DEFINED") &&
             pair.getPendingState().equals("") ||
             pair.getPendingState().equals("NO_STATE"))
            continue;
         pairsToTerminate.add(pair);
      }

      return terminate(as, pairsToTerminate, flags, "IWNR2013I");
   }


   //common code for terminating a collection of pairs
   private CmdResult[] terminate(DriverLocal    as,
                                 Collection pairs,
                                 CmdFlags   flags,
                                 String     successfulMessage)
      throws ControlException
   {
      Trace.getTraceLog().entry(4096L, this, "terminate(DriverLocal,Collection)");

      if (pairs.size() == 0)
         return new CmdResult[0];

      ResultPackage resultPack = new ResultPackage(pairs);

      PPRCFlags pprcFlags = null;

      boolean splitCommand = false;

      try
      {
         administerPath(as);
      }
      catch (HWException ce)
      {
         // A path failure is not reported here. It only switches to the two-step terminate below.
         splitCommand = true;        //paths are down, so don't try them.
      }

      /* paths are down, so first issue the terminate to the secondary only
       */
      if (splitCommand)
      {
         Trace.getTraceLog().trace(2048L, this, "terminate", "Going to issue terminate to secondary.");
         pprcFlags = new PPRCFlags(3,
                                   new int[] { 7 });

         try
         {
            // If this secondary-only terminate throws, the results so far are returned and the
            // normal terminate is not issued.
            copyCmd(resultPack,
                    pairs,
                    "NO_STATE",
                    pprcFlags,
                    as,
                    successfulMessage,
                    null);
         }
         catch (ControlException ce)
         {
            Trace.getTraceLog().exception(8L, this, "terminate", ce);
            Trace.getTraceLog().exit(4096L, this, "terminate(*)b");
            return resultPack.cmdExit();
         }
      }

      /* issue the normal terminate for the pairs
       */
      pprcFlags = new PPRCFlags(3, null);

      copyCmd(resultPack,
              pairs,
              "NO_STATE",
              pprcFlags,
              as,
              successfulMessage,
              null);

      //now update the terminated pairs
      Collection resultPairs = resultPack.getPairCollection();
      Iterator resultPairsIter = resultPairs.iterator();
      PairLocal pair = null;
      while (resultPairsIter.hasNext())
      {
         pair = (PairLocal) resultPairsIter.next();
         // The check is against IWNR2013I, not successfulMessage. With any other success message,
         // as from deletePair, a pair is reset only if its recorded message happens to be
         // IWNR2013I.
         if ("IWNR2013I".equals(resultPack.getMessageID(pair)))
         {
            // the pair is back to its defined state
            pair.setState("DEFINED");
            pair.setPendingState("");
            pair.setTimestamp("");
         pair.setIsConsistent(false);
            pair.setIsShadowing(false);
            pair.setIsNew(true);
         }
      }

      Trace.getTraceLog().exit(4096L, this, "terminate(*)");
      return resultPack.cmdExit();
   }

   /**
    * Get all the pairs associated with this DriverLocal,
    * and call freeze on them.
    *
    * @param as DriverLocal as
    * @return CmdResult[]
    * @throws ControlException
    */
   public CmdResult[] freeze(DriverLocal as, CmdFlags flags)
      throws ControlException
   {
      Trace.getTraceLog().entry(4096L, this, "freeze");

      String cmdTimestamp = null;

      // The caller's timestamp is used when given; otherwise the current formatted date is used.
      // It is passed to copyCmd for every pair.
      if (flags == null || flags.getTimestamp() == null)
         cmdTimestamp = com.ibm.storage.rm.base.RMUtil.getFormattedDate();
      else
         cmdTimestamp = flags.getTimestamp();

      Collection pairs = as.getPair();

      ResultPackage resultPack = new ResultPackage(pairs);

      PPRCFlags pprcFlags = new PPRCFlags(5, null);

      copyCmd(resultPack,
              pairs,
              "SUSPENDED",
              pprcFlags,
              as,
              "IWNR2014I",
              cmdTimestamp);

      Iterator pairIter = resultPack.getPairCollection().iterator();
      PairLocal pair = null;
      CmdResult cr = null;

      while (pairIter.hasNext())
      {
         pair = (PairLocal) pairIter.next();
         String result = resultPack.getMessageID(pair);
         // A CmdResult is built from the message ID alone just to read its result type. Any
         // non-zero type marks the pair UNKNOWN.
         cr = new CmdResult(result, null);
         int resultType = cr.getResultType();

         /*
                * If the freeze fails, the state of the pair
                * is set to UNKNOWN.
                */
         if (resultType != 0)
         {
            pair.setState("UNKNOWN");
            pair.setIsConsistent(false);
            pair.setIsShadowing(false);
         }
      }

      Trace.getTraceLog().exit(4096L, this, "freeze");
      return resultPack.cmdExit();
   }


   /**
    * thaw will resume all pairs. no matter what the original state
    * was before freeze.
    *
    * @param as DriverLocal as
    * @return CmdResult[]
    * @throws ControlException
    */
   public CmdResult[] thaw(DriverLocal as, CmdFlags flags) throws
      ControlException
   {
      Trace.getTraceLog().entry(4096L, this, "thaw");

      PPRCFlags pprcFlags = new PPRCFlags(6, null);

      Collection pairs = as.getPair();

      ResultPackage resultPack = new ResultPackage(pairs);

      // No target state is given, so copyCmd gets null for the state.
      copyCmd(resultPack,
              pairs,
              null,
              pprcFlags,
              as,
              "IWNR2015I",
              null);

      Trace.getTraceLog().exit(4096L, this, "thaw");
      return resultPack.cmdExit();
   }

   /**
    * Method to check if a driverLocal is active and
    * accordingly toggle the value in DB.
    *
    * @param as DriverLocal
    * @param value
    */
   private void toggleDriverShadowing(DriverLocal as, boolean value)
   {
      Trace.getTraceLog().entry(4L, this, "toggleDriverShadowing",
                                "proposed isActive value = " + value);

      // Turning shadowing on needs only one pair. Turning it off also requires that no pair in the
      // session is still shadowing.
      if (value && !as.getIsShadowing()) //only if it was not active already
      {
         Trace.getTraceLog().trace(2048L, this, "toggleDriverShadowing", "Setting Driver.isActive = true");
         as.setIsShadowing(true);
      }
      else if (!value && as.getIsShadowing() && !as.isAnyPairInDriverShadowing(as.getSessionName()))
      {
         Trace.getTraceLog().trace(2048L, this, "toggleDriverShadowing", "Setting Driver.isActive = false");
         as.setIsShadowing(false);
      }

      Trace.getTraceLog().exit(4L, this, "toggleDriverShadowing");
   }
}
