package com.ibm.storage.mdm.pm.advimpl;

import com.ibm.storage.mdm.pm.config.AllocCostData;
import com.ibm.storage.mdm.pm.config.ConfigNode;
import com.ibm.storage.mdm.pm.config.EssCluster;
import com.ibm.storage.mdm.pm.config.EssDa;
import com.ibm.storage.mdm.pm.config.EssHostConn;
import com.ibm.storage.mdm.pm.config.EssRank;
import com.ibm.storage.mdm.pm.config.EssSystem;
import com.ibm.storage.mdm.pm.config.EssVolume;
import com.ibm.storage.mdm.pm.data.AdvisorNode;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.HostAssignmentException;
import com.ibm.storage.mdm.pm.data.InsufficientSpaceException;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.MaxSizeTooSmallException;
import com.ibm.storage.mdm.pm.data.MinSizeTooLargeException;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

/**
 *           Advises the most suitable free LUNs for a list of specified candidate 
 *           storage elements, for a requested total size and a range of LUN sizes.
 *
 */
public class LunAdvisor implements Comparator {

   private ConfigMapper cmCand;
   private Random ranObj;
   private long lSeed;


   /**
    *  LUN allocation advising
    *
    */
   public LunAdvisor (ConfigMapper cmCand)
   {
      this.cmCand = cmCand;  
      // The random generator is created on the first advise call, which fixes its seed.
      ranObj = null;
      lSeed = 0;
   } // end LunAdvisor ()


   /**
    *  Advises the specified array of most suitable free LUNs,  a total size to be allocated, 
    *  minimum and maximum LUN sizes, the specified workload profile for nominal cost computation, 
    *  and the specified array of candidate resources from which the recommended LUNs should be 
    *  selected.
    *
    *  @param lTotal       - target size of the advised LUN collection.
    *  @param lMin         - the minimum size of an advised LUN.
    *  @param lMax         - the maximum size of an advised LUN.
    *  @param wkldProfile  - a reference to a Workload_Profile object from which the input rates 
    *                        for the computation of nominal utilization parameters are derived. 
    *                        This workload profile is assumed to represent the current access pat-
    *                        terns of the workload which are to be applied to the newly allocated 
    *                        volumes.
    *  @param colCand      - a reference to a collection of candidate AdvisorNode objects from 
    *                        which to obtain free volumes.  Entries which are not AdvisorNode
    *                        objects make the collection invalid; AdvisorNodes which are not
    *                        AdvisorNodeEss objects are ignored.
    *  @param lSeed        - seed for random number generator, -1 indicates purely random
    *
    *  @return a collection of the recommended LUNs which make up the overall allocation, or
    *          null if no target configuration is available.
    *
    *  @throws InsufficientSpaceException        - Insufficient free space is available to allocate 
    *                                              the specified total space using volumes of sizes 
    *                                              that are within the specified range.
    *          MinSizeTooLargeException          - Insufficient space is available to allocate the
    *                                              specified LUN size without exceeding the speci-
    *                                              fied total size to be allocated.
    *          MaxSizeTooSmallException          - Meaning as MinSizeTooLargeException.
    *          HostAssignmentException           - Insufficient space exists to satisfy the host 
    *                                              assignment requirements in the specified list.
    *          InvalidParameterException         - Specified array of candidate resources has 
    *                                              invalid content; size value of specified total 
    *                                              sizes are invalid; or invalid minimum or maximum 
    *                                              allocation sizes were specified.
    */
   public synchronized Collection advise (long lTotal, long lMin, long lMax, 
                                          WorkloadProfileData wkldProfile, Collection colCand,
					  long lSeed)
      throws InsufficientSpaceException, MinSizeTooLargeException, MaxSizeTooSmallException, 
             HostAssignmentException, InvalidParameterException

   {
      System.out.println("LunAdvisor.advise() entered.");
 
      Vector vecAlloc = null;           // allocated nodes
      Object objCand;                   // candidate (AdvisorNode)
      WorkloadPerfUtil wkldPerfUtil;    // workload performance utility
      long lSpaceFree;                  // free space detected under consideration
      long lSpaceCurr;                  // free space detected under consideration on current step
      long lSpacePrev;                  // free space detected under consideration on previous step
      long lSpaceLun;                   // space of a found LUN
      long lTotalAlloc;                 // total space allocated
      int iStep;                        // step for incremental progressive utilization
      int iDiff;
      short sUtil;                      // utilization used on current step
      Vector vecCand = null;            // allocation candidates
      short sIdxRank;
      EssRank rankCurr;                 // current rank
      boolean boFail;                   // on fail indicator

      objCand = null;
      wkldPerfUtil = null;
      lSpaceFree = 0;
      lSpaceCurr = 0;
      lSpacePrev = 0;
      lSpaceLun = 0;
      lTotalAlloc = 0;
      iStep = 5;
      iDiff = 0;
      sUtil = 0;
      sIdxRank = 0;
      rankCurr = null;
      boFail = false;
      vecCand = null;

      /*
       *  verify entry parameters
       */
      if (colCand != null && colCand.size() != 0) {
         if (lTotal >= 100 && (lTotal % 100) == 0) {
            if (lMin >= 100 && (lMin % 100) == 0) {
               if (lMax >= 100 && (lMax % 100) == 0) {
                  if (lMin <= lMax && lMin <= lTotal && lMax <= lTotal) {
                     if (wkldProfile != null) {
                        try {
                           // The resulting array is discarded; the copy serves only as a type
                           // check, because storing a non-AdvisorNode entry into an AdvisorNode
                           // array throws.
                           colCand.toArray(new AdvisorNode[colCand.size()]);
                        }
                        catch (Exception xException) {
                           throw new InvalidParameterException 
                                        (5,
                                         "The specified list of candidates (AdvisorNodes) has " +
                                         "invalid content."          ); 
                        } // end catch parameter cast exception

                        if (cmCand != null && cmCand.getTargetTree() != null && 
                            cmCand.getTargetRanks() != null && cmCand.getTargetHosts() != null) {
                           /*
                            *  use candidate array in order to mark all non-candidates
                            *  to prune
                            */
                           cmCand.getTargetTree().markForPruning (true, false, true);
                           for (Iterator iter = colCand.iterator(); iter.hasNext(); ) {
                              // Entries that are AdvisorNodes but not AdvisorNodeEss objects, and
                              // candidates not found in the tree, are ignored without error.
                              if ((objCand = iter.next()) instanceof AdvisorNodeEss) {
                                  ConfigNode  cfgCandTree;
                                 cfgCandTree = findNodeInTree 
                                                  (cmCand.getTargetTree(), 
                                                   (AdvisorNodeEss)objCand);
                                 if (cfgCandTree != null) 
                                    cfgCandTree.markForPruning (false, true, false);
                              } // end if current candidate entry is proper resource
                           } // end for each candidate            

                           /* 
                            *  remove and clean up all elements marked for pruning
                            */
                           for (int index = cmCand.getTargetRanks().size()-1; index >= 0; index--) {
                              if (((ConfigNode)cmCand.getTargetRanks().elementAt(index)).
                                     isPruneOn() == true) 
                                 cmCand.getTargetRanks().removeElementAt (index); 
                           } // end for each rank

                           for (int index = cmCand.getTargetTree().getNumberOfChildren()-1; index >= 0; index--) {
                              if (cmCand.getTargetTree().getChildAt(index).isPruneOn() == true) 
                                 cmCand.getTargetTree().removeChildAt (index); 
                           }

                           /*
                            *  check the consistency and ordering of the specified entry data 
                            */
                           cmCand.entryCheck (lTotal, lMin, lMax, true, false);

                           /* 
                            * input seed for random number generator,
                            * first use of seed; seed value may be -1
                            */
			   if (ranObj == null) {
			        // The seed is taken only on the first call; later calls keep using the same
			        // generator and ignore lSeed. A value of -1 seeds from the current time, which
			        // is printed so that a run can be repeated.
			        this.lSeed = (lSeed != -1) ? lSeed : System.currentTimeMillis();
			        System.out.println("Using random seed: " + this.lSeed);
			        ranObj = new Random(this.lSeed);
			   } 

                           /*
                            *  create workload perf util object
                            */
                           wkldPerfUtil = new WorkloadPerfUtil (wkldProfile);

                           /*
                            * trigger updates of the nominal cost data in all
                            * storage element type nodes and in all rank nodes of the 
                            * candidate tree 
                            */
                           cmCand.getTargetTree().getCurrCostData().updateNominalCost (wkldPerfUtil);

                           /*
                            *  re-sort the volumes of the ranks according to volume size,
                            *  from large to small
                            */
                           for (int index=0; index < cmCand.getTargetRanks().size(); index++) 
                              Collections.sort (((EssRank) cmCand.getTargetRanks().
                                                 elementAt(index)).getChildren(), this); 

                           /*
                            *  sum up free space available on all candidate ranks
                            */
                           for (int index=0; index < cmCand.getTargetRanks().size(); index++) 
                              lSpaceFree += findAvailSpace 
                                               ((EssRank) cmCand.getTargetRanks().
                                                  elementAt(index), 
                                                lMin, lMax, -1);
                           
                           /*
                            *   main processing loop
                            */
                           vecCand = new Vector ();
                           // The target utilization starts at 5% and rises by 5% per pass. The
                           // sUtil > 0 test also ends the loop if the short value wraps around.
                           sUtil = (short)iStep;
                           while (lTotalAlloc < lTotal && lSpacePrev < lSpaceFree && 
                                  boFail == false && sUtil > 0) {
                              /*
                               *   target utilization per step:
                               *   Recommendation for resource space allocation is based on a
                               *   multi-pass process where in first pass, a target utilization
                               *   of 5% is considered.  Resources which do not have 
                               *   sufficient space to recommend at least one LUN of the user-
                               *   specified minimum size are excluded from any further consid-
                               *   erations within the step.
                               *
                               *   This process is repeated for progessively increasing per-
                               *   centages (10% in second step, 15% in third step, etc.).
                               *   The process continues until the entire amount of
                               *   requested new capacity has been recommended or the free
                               *   space no longer grows.  The process also terminates when a
                               *   selected rank offers a LUN larger than the remaining space.
                               */ 

                              /*
                               *  reject temporary allocations from previous step
                               *  and update space limits
                               */
                              rejectAdvice();
                              // rejectAdvice has undone every allotment of the previous pass, so
                              // counting restarts from 0.
                              lTotalAlloc = 0;
                              lSpaceCurr = updateSpaceLimit (cmCand.getTargetTree(), sUtil, 
                                                             lMin, lMax);

                              /*
                               *  main processing for this step if free space covers the
                               *  requested total
                               */
System.out.println ("Target: " + sUtil + "%, CurrSpc: " + 
                       lSpaceCurr + ", PrevSpc: " + lSpacePrev);
                              // A pass is run only if the space limits at this utilization could
                              // cover the whole request.
                              if (lSpaceCurr >= lTotal) { 
                                 lSpacePrev = lSpaceCurr;

                                 /*
                                  *  secondary processing loop
                                  */
                                 for (; lTotalAlloc < lTotal; ) {                        
                                    // Candidates are rebuilt on every round, because each
                                    // allotment changes the space limits and nominal costs.
                                    vecCand.removeAllElements();

                                    /*
                                     *  build array of candidate ranks
                                     */
                                    for (int index=0; index < cmCand.getTargetRanks().size(); index++) {
                                       if (((EssRank) cmCand.getTargetRanks().
                                           elementAt(index)).getCurrCostData().getSpaceLimit() > 0) 
                                          addToCandidates (vecCand, (EssRank) cmCand.getTargetRanks().
                                                                              elementAt(index));
                                    } // end for each rank index
                                    // No rank has space left at this utilization, so the next,
                                    // higher step is tried.
                                    if (vecCand.size() == 0) 
                                       break;                             

                                    /*
                                     *  select best candidate
                                     */
                                    rankCurr = pickBestCandidate (vecCand, ranObj);

                                    /*
                                     *  find most suitable LUN of current rank
                                     *  candidate
                                     */                                   
                                    lSpaceLun = findAvailLun (rankCurr, lMin, lMax, 
                                                              lTotal-lTotalAlloc, wkldPerfUtil);

                                    /*
                                     *  evaluate LUN fail situations:
                                     *
                                     *     - LUN space  larger than remaining space
                                     *     - LUN space found = 0
                                     *
                                     *  Current rank's space gets invalidated 
                                     */
                                    if (lSpaceLun == 0 || lSpaceLun > lTotal-lTotalAlloc) { 
System.out.println ("   Rank ID:" + rankCurr.getEssId() + "," + rankCurr.getClusterId() + "," 
                       + rankCurr.getDaPairId() + "," + rankCurr.getRankId() + " RAID-" + 
                       ((rankCurr.getRaidType() == 5) ? "10 - rejected " : "5 - rejected ") + 
                       lSpaceLun + 
                       " MBs - rank removed from selection list");
                                       // Zeroing the limit drops the rank from the candidates for
                                       // the rest of this pass. Only a LUN that is too large sets
                                       // boFail; a rank with no fitting LUN is merely skipped.
                                       rankCurr.getCurrCostData().setSpaceLimit (0);
                                       if (lSpaceLun > lTotal - lTotalAlloc)
                                          boFail = true;
                                       continue;
                                    }
                                    lTotalAlloc += lSpaceLun;
System.out.println ("   Rank ID:" + rankCurr.getEssId() + "," + rankCurr.getClusterId() + "," 
                       + rankCurr.getDaPairId() + "," + rankCurr.getRankId() + " RAID-" + 
                       ((rankCurr.getRaidType() == 5) ? "10 - allocated " : "5 - allocated ") + 
                       lSpaceLun + 
                       " MBs, for a total of " + 
                       lTotalAlloc + " MBs - IOPS:" + 
                       (lSpaceLun * wkldPerfUtil.getIoDemand() / 1000.0) + " - PERC:" + 
                       (rankCurr.getCurrCostData().getCurrCost() + rankCurr.getBaseCost()));
                                 } // end while space remains for current iteration
                              } // end if current space is at least the target space


                              /*
                               *  increment current step by one increment size
                               */
                              sUtil += iStep;
                           } // end while allocation incomplete yet and free space remains

                           /*
                            *  over-allocate when a rank offered more than the remaining space
                            */
                           if (lTotalAlloc < lTotal && boFail == true) {
System.out.println ("Attempting to increase space.  Allocated " + lTotalAlloc + 
                       " MBs of required " + lTotal + " MBs");
                              // sUtil was already advanced past the last pass, so one step is
                              // taken back to reuse the last utilization actually tried.
                              lTotalAlloc = increaseSpace ((short)(sUtil - iStep), lTotal, lTotalAlloc,
                                                           lMin, lMax, wkldPerfUtil);
System.out.println ("   Increased space to " + lTotalAlloc + " MBs");
                           }

                           /*
                            *  fall back to fail-safe allocation if space is still missing
                            */
                           if (lTotalAlloc < lTotal) {
System.out.println ("Attempting to switch to fail-safe mode.  Allocated " + lTotalAlloc + 
                       " MBs of required " + lTotal + " MBs");
                              // Fail-safe allocation starts from an empty allotment, so whatever
                              // the earlier passes allotted is discarded first.
                              rejectAdvice();
                              lTotalAlloc = failSafeAlloc (lTotal, lMin, lMax, wkldPerfUtil);
System.out.println ("   Fail-safe mode allocated " + lTotalAlloc + " MBs");
                           }

                           /*
                            *  drop the whole advice if the requested space cannot be allocated
                            */
                           if (lTotalAlloc < lTotal) {
                              // The advice is all or nothing; a partial allotment is never
                              // returned.
                              rejectAdvice();
                              lTotalAlloc = 0;
                           }

                           /*
                            *  restore natural order of the volumes of the ranks
                            */
                           for (int index=0; index < cmCand.getTargetRanks().size(); index++) 
                              Collections.sort (((EssRank) cmCand.getTargetRanks().
                                                 elementAt(index)).getChildren()); 

                           /*
                            *  reclaim space allocated beyond the requested total
                            */
                           if (lTotalAlloc > lTotal) {
// Increased or fail-safe allocation may exceed the request, and the surplus is reclaimed here.
System.out.println ("Attempting to decrease space.  Allocated " + lTotalAlloc + 
                       " MBs of required " + lTotal + " MBs");
                              lTotalAlloc = decreaseSpace (lTotal, lTotalAlloc, lMin, lMax, wkldPerfUtil);
System.out.println ("   Decreased space to " + lTotalAlloc + " MBs");
                           }
                        } // end if target configuration available
                        else
                           return vecAlloc;
                     } // end  if workload profile specified
                     else
                        throw new InvalidParameterException 
                                     (4,
                                      "No workload profile was specified for the new " +
                                      "storage."                  ); 
                  } // end if min <= max <= total
                  else {
                     throw new InvalidParameterException ((lMax > lTotal) ? 3 : 2,
                                                          "Invalid minimum, maximum, and/or " +
                                                          "total sizes were specified. (" + lMin + 
                                                          ", " + lMax + ", and " + lTotal + 
                                                          ", respectively.)  They must be " + 
                                                          "MinSize<=MaxSize<=TotalSize.");
                  } // end sizes incorrect
               } // end if max != 0
               else
                  throw new InvalidParameterException 
                               (3,
                                "The specified maximum volume size (" + lMax + ") is " +
                                "invalid.  It must be positive and an integral mulitple " +
                                "of 100."                               );
            } // end if min != 0
            else
               throw new InvalidParameterException 
                            (2,
                             "The specified minimum volume size (" + lMin + ") is " +
                             "invalid.  It must be positive and an integral multiple " +
                             "of 100."                               );
         } // end if total != 0
         else
            throw new InvalidParameterException (1,
                                                 "The specified total size to be allocated (" +
                                                 lTotal + ") is " +
                                                 "invalid.  It must be positive and an integral " +
                                                 "multiple of 100."                               );
      } // end if candidate array not empty
      else 
         throw new InvalidParameterException 
                      (5,
                       "The specified list of candidate nodes is null or empty."  ); 

      /*
       *  find all allocated nodes
       */
      if (lTotalAlloc > 0) 
         vecAlloc = findAllocatedNodes (cmCand.getTargetTree(), null);

      /*
       *  convert to AdvisorNode list
       */
      for (int index=0; vecAlloc != null && index<vecAlloc.size(); index++) 
         vecAlloc.setElementAt (ConfigMapper.convertToAdvisorNode (
                                   (ConfigNode)vecAlloc.elementAt(index)), index);

      System.out.println("LunAdvisor.advise() exiting.");
      // null is returned when nothing was allocated or the target configuration is missing;
      // otherwise, the list holds allocated volumes and their ancestors, converted to
      // AdvisorNodes.
      return vecAlloc;

   } // end advise


   /**
    *  Comparison of two objects.
    *
    *  @param objLeft  - a reference to one of the objects to be compared.
    *  @param objRight - a reference to the other object to be compared.
    *
    *  @return a negative integer, zero, or a positive integer as this object is less than ,
    *          equal to, or greater than the specified object.
    */
   public int compare (Object objLeft, Object objRight)
   {
      int iOrder;

      iOrder = 0;
      
      /*
       *  detect type of objects to be compared:
       *  volumes are compared by volume size, ranks by space limit or free capacity,
       *  larger ones first
       */
      if (objLeft instanceof EssVolume) 
         iOrder = (int)(((EssVolume) objRight).getVolumeSize()-((EssVolume) objLeft).getVolumeSize());         
      /* 
       *  objects are of resource type EssRank
       *
       *     --> "space" to be returned is space limit 
       */
      else {
         if ((((EssRank)objLeft).getCurrCostData()) != null  && (((EssRank)objRight).getCurrCostData() != null))
      	   iOrder = (int)(((EssRank)objRight).getCurrCostData().getSpaceLimit() - ((EssRank)objLeft).getCurrCostData().getSpaceLimit());
         else
      	   iOrder = (int)(((EssRank)objRight).getFreeCap() - ((EssRank)objLeft).getFreeCap());
         }

      return iOrder;
   } // end compare


   /**
    *  Approves the last advised capacity / LUN allocation.
    *
    */
   public synchronized void acceptAdvice ()
   {
      System.out.println("LunAdvisor.acceptAdvice() entered.");
      
      /*
       * apply costing
       */
      if (cmCand.getTargetTree() != null && cmCand.getTargetTree().getCurrCostData() != null)
         cmCand.getTargetTree().getCurrCostData().applyCurrAllocCosts();

      cmCand.acceptAllottedLuns ();

      System.out.println("LunAdvisor.acceptAdvice() exiting.");
      return;

   } // end acceptAdvice


   /**
    *  Denies the last advised capacity / LUN allocation.
    *
    */
   public synchronized void rejectAdvice ()
   {
      System.out.println("LunAdvisor.rejectAdvice() entered.");
      
      /*
       * clear costing
       */
      if (cmCand.getTargetTree() != null && cmCand.getTargetTree().getCurrCostData() != null)
         cmCand.getTargetTree().getCurrCostData().clearCurrAllocCosts();

      cmCand.rejectAllottedLuns ();
      
      System.out.println("LunAdvisor.rejectAdvice() exiting.");
      return;

   } // end rejectAdvice


   /**
    *  Inserts current rank object into collection of candidates sorted by nominal cost.
    *
    *  @param vecCand - advice candidates (ranks)
    *  @param rankCurr - current rank
    */
   private static void addToCandidates (Vector vecCand, EssRank rankCurr)
   {
      int iRankIdx;
      double dNomCost;

      iRankIdx = 0;
      dNomCost = rankCurr.getCurrCostData().getNominalCost();

      /*
       *  traverse enumeration and compare
       */
      for (iRankIdx = vecCand.size()-1; iRankIdx >= 0; iRankIdx--) 
         if (dNomCost >= ((EssRank) vecCand.elementAt(iRankIdx)).getCurrCostData().getNominalCost())
            break; 

      /*
       *  add current rank to vector
       */
      vecCand.insertElementAt (rankCurr, iRankIdx+1);

      return;
   } // end addToCandidates


   /**
    *  Selects at random, with equal probability, one of the candidates at the beginning
    *  of the sorted list whose nominal cost is within 5% of the lowest nominal cost
    *  (first element on the list).
    *
    *  @param vecCand - candidates
    *  @param ranObj  - random number generator
    */
   private static EssRank pickBestCandidate (Vector vecCand, Random ranObj)
   {
      int iRankIdx;
      double dAppx;

      iRankIdx = 1;
      dAppx = ((EssRank) vecCand.elementAt(0)).getCurrCostData().getNominalCost();
      // Ranks within 5% of the cheapest count as equally good; for example, a lowest cost of 20
      // admits ranks costing up to 21. vecCand must not be empty.
      dAppx *= 1.05;

      while (iRankIdx < vecCand.size()) {
         if (dAppx >= ((EssRank) vecCand.elementAt(iRankIdx)).getCurrCostData().getNominalCost())
            iRankIdx++;
         else
            break;
      } // end while
      // iRankIdx is now the last rank within the bound, and nextInt picks uniformly among indexes
      // 0 through iRankIdx. This relies on the ascending order built by addToCandidates.
      iRankIdx--;
      if (iRankIdx > 0) {
         iRankIdx = ranObj.nextInt(iRankIdx + 1);
      } 			    
      return (EssRank) vecCand.elementAt(iRankIdx);

   } // end pickBestCandidate


   /**
    *  Retrieves the most suitable free LUN from range limits and recommends it.
    *
    *  @param rankPar  - a reference to a Rank object (type already checked) to which each recommended 
    *                    LUN must belong.
    *  @param lMinSz   - minimum allocation size for new volumes.  Valid range: >=100 MBs & <=lTotal
    *  @param lMaxSz   - maximum allocation size for new volumes.  Valid range: >=100 MBs & <=lTotal
    *                    lTotal specified in interface advise method; parameter lMinSz <= lMaxSz
    *                    given.
    *  @param lTotal   - total amount of space that remains yet to be found.
    *  @param wkldPerf - workload profile rates object of type WorkLoad Performance utility.
    *
    *  @return size of the found volume, or 0 if none was found.  The volume is only allotted
    *          if its size does not exceed lTotal.
    *
    */
   private long findAvailLun (EssRank rankPar, long lMinSz, long lMaxSz, long lTotal, 
                              WorkloadPerfUtil wkldPerf)
   {
      AllocCostData alcAppCost;
      EssVolume volAssigned;
      long lVolSize;
      int iFailCnt;

      alcAppCost = null;
      volAssigned = null;
      lVolSize = 0;

      /*
       *  count attempts to acquire a LUN within the target utilization; give up
       *  after three attempts.
       */
      iFailCnt = 0;

      /*
       *  find a most suitable free LUN (on range) as allocatable recommended LUN
       *
       *  repeat this until the appropriate capacity has been found
       */
      while (volAssigned == null && iFailCnt < 3) {
         /*
          * get space limit (dependent on chosen threshold in upper level)
          */
         alcAppCost = rankPar.getCurrCostData();

         /*
          * get lun candidate below the space limit
          */
         volAssigned = cmCand.nextAvailLun (rankPar, lMinSz, lMaxSz, alcAppCost.getSpaceLimit(),
                                            lTotal);
            
         /*
          *  quit and return with 0 if no suitable LUN found
          */
         if (volAssigned != null) {
            // Volume sizes are kept in sectors but compared in MB.
            lVolSize = ConfigHelper.convertSectorsToMb (volAssigned.getVolumeSize());
         }
         else
            return 0;

         /*
          * compute the cost resulting from assigning the LUN to the rank
          */
         double dAppCost = alcAppCost.updateForAlloc(lVolSize, rankPar.getRaidType(), wkldPerf, true);
         // When the trial allocation would push the rank above its target percentage, the LUN is
         // dropped, the space limit is shrunk, and a smaller LUN is sought. After three such
         // rejections the loop ends with no volume, and 0 is returned.
         if ( dAppCost > alcAppCost.getTargetPerc()) {
               /*
                * recalculate current rank nominal cost
                */
               double dTotalCost = rankPar.getBaseCost() + alcAppCost.getCurrCost();
               ConfigNode cfgCurrNode = rankPar;
               // The walk starts at the rank itself, where the projected cost equals dAppCost, and
               // climbs through the first parent while a parent's projected cost does not exceed
               // the rank's. The base and current cost of the highest such node serve as the
               // starting point of the scaling below. It stops at a node without cost data or at
               // the root.
               while (cfgCurrNode.getNumberOfParents() > 0) {
                  if (cfgCurrNode.getCurrCostData() != null) {
                     double dTmpCost = cfgCurrNode.getCurrCostData().updateForAlloc(
                        lVolSize, rankPar.getRaidType(), wkldPerf, true);
                     if (dAppCost >= dTmpCost) {
                        dTotalCost = cfgCurrNode.getBaseCost() + cfgCurrNode.getCurrCostData().getCurrCost(); 
                        cfgCurrNode = cfgCurrNode.getParentAt(0);
                     }
                     else
                        break;               
                  }
                  else
                     break;
               }
               /*
                * update new space limit
                */
               alcAppCost.setSpaceLimit(
                  (long) (((alcAppCost.getTargetPerc() - dTotalCost) / (dAppCost - dTotalCost)) 
                  * Math.min(alcAppCost.getSpaceLimit() , lMaxSz)) / 100 * 100);

               volAssigned = null;
               lVolSize = 0;
               iFailCnt++;
         }

      } // end while vol = null

      /*
       *  confirm that lun remains assigned for lower as well as upper level,
       *  update free capacity, and update utilization limits
       */
      if (volAssigned != null && lVolSize <= lTotal) {
         cmCand.allotLun (rankPar, volAssigned);
         alcAppCost.updateForAlloc (lVolSize, rankPar.getRaidType(), wkldPerf, false);
         // Limits across the whole tree are recomputed, since the rank's reduced headroom also
         // lowers its parents' limits and, through them, those of sibling ranks.
         updateSpaceLimit (cmCand.getTargetTree(), alcAppCost.getTargetPerc(),
                           lMinSz, lMaxSz);

      } // end if volume assigned survived yes/no state transition 

      return lVolSize;

   } // end findAvailLun
   

   /**
    *  Fetches ends nodes in tree that have a allocated state.  This does not collect 
    *  candidates.
    *
    *  @param nodPar - reference to top-level node (will be storage element)
    *  @param vecPar - caller's vector of end nodes of allocated resources
    *
    *  @return a reference to vector of end nodes of allocated resources.
    */
   private static Vector findAllocatedNodes (ConfigNode nodPar, Vector vecPar)
   {
      int iIdx;
      int iLen;

      iIdx = 0;
      iLen = 0;

      if (vecPar == null)
         vecPar = new Vector ();

      /*
       *  exclude pruned nodes in order to shorten the number of traversal steps 
       */
      if (nodPar.isPruneOn() == false) {
         /* 
          *  if node is not a leaf:  traverse children, register node if any
          *  of its children was registered
          */
         if (!(nodPar instanceof EssVolume)) {
            iLen = vecPar.size();
            for (iIdx=0; iIdx < nodPar.getNumberOfChildren(); iIdx++)
               findAllocatedNodes (nodPar.getChildAt(iIdx), vecPar);
            // The node is inserted ahead of its registered descendants, so that every ancestor
            // precedes its volumes in the list.
            if (vecPar.size() > iLen) 
               vecPar.insertElementAt (nodPar, iLen);
         } // end if not leaf level   
         else { 
            /*
             *  register volumes if they are in correct state
             */
            if (((EssVolume)nodPar).getState() == 1 ||
                ((EssVolume)nodPar).getState() == 2    ) 
               vecPar.addElement (nodPar);
         }
      } // end if current node not marked for pruning

      return vecPar;

   } // end findAllocatedNodes
   

   /**
    *  Fetches a node with specified id and type from specified tree.
    *
    *  @param nodPar - reference to top-level node of tree.
    *  @param nodeES - node to find
    *
    *  @return a reference to end node in tree matching the descriptors of the candidate
    *          node passed as last parameter or null if no match was found.
    */
   private static ConfigNode findNodeInTree (ConfigNode nodPar, AdvisorNodeEss nodeES)
   {
      ConfigNode nodFound;
      boolean boFailMatch;
      int iIdx;

      nodFound = null;
      boFailMatch = false;
      iIdx = 0;

      /*
       *  attempt to match the node on the current level
       */
      if (nodPar instanceof EssSystem) {
         if (nodeES.getId((short) 1) != null  && 
             nodeES.getId((short) 1).equals(((EssSystem)nodPar).getEssId()) == true) {
            // The ID matches on this level but the searched node is of another type, so the search
            // continues among the children. A node whose ID does not match ends the search down
            // that branch.
            if (nodeES.getType() != 1)
               boFailMatch = true;
            else 
               nodFound = nodPar;
         }
      } // end if ESS system level
      else if (nodPar instanceof EssCluster) {
         if (nodeES.getId((short) 5) != null  && 
             nodeES.getId((short) 5).equals(
                ((EssCluster)nodPar).getClusterId()) == true) {
            if (nodeES.getType() != 5)
               boFailMatch = true;
            else
               nodFound = nodPar;
         }
      } // end if cluster level
      else if (nodPar instanceof EssDa) {
         if (nodeES.getId((short) 3) != null  && 
             nodeES.getId((short) 3).equals(((EssDa)nodPar).getDaPairId()) == true) {
            if (nodeES.getType() != 3)
               boFailMatch = true;
            else
               nodFound = nodPar;
         }
      } // end if DA pair level
      else if (nodPar instanceof EssRank) {
         if (nodeES.getId((short) 6) != null  && 
             nodeES.getId((short) 6).equals(((EssRank)nodPar).getRankId()) == true) {
            if (nodeES.getType() != 6)
               boFailMatch = true;
            else
               nodFound = nodPar;
         }
      } // end if rank level
      else if (nodPar instanceof EssVolume) {
         if (nodeES.getId((short) 4) != null  && 
             nodeES.getId((short) 4).equals(((EssVolume)nodPar).getVolumeId()) == true) {
            if (nodeES.getType() != 4) 
               boFailMatch = true;
            else
               nodFound = nodPar;
         }
      } // end if volume level
      else if (nodeES.getType() == 0) // root level
         nodFound = nodPar;
      else
         boFailMatch = true;

      /*
       *  if IDs match but the searched node is further down, traverse child lists
       *  looking for match
       */
      if (boFailMatch == true) {
         for (iIdx=0; iIdx < nodPar.getNumberOfChildren() && nodFound == null; iIdx++) 
            nodFound = findNodeInTree (nodPar.getChildAt(iIdx), nodeES); 
      } 

      return nodFound;

   } // end findNodeInTree


   /**
    *  Computes available space for the specified rank based on the size ranges. The Rank 
    *  may have space on itself free as well as inherited from child volumes, but which is not
    *  allocated.
    *
    *  @param rankMbr  - reference of type rank to compute available space.
    *  @param lMin     - minimum size of new volumes.
    *  @param lMax     - maximum size of new volumes.
    *  @param lTotal   - maximum space to be allocated, -1 for no limit.
    *
    *  @return the maximum free space (in MB) for the specified rank and the specified
    *          range of new LUN sizes (lMin / lMax).
    */
   private static long findAvailSpace (EssRank rankMbr, long lMin, long lMax, long lTotal)
   {
      long lAvailSpace;
      long lVolSz;
      long lStepSpace;
      long lPhysStep;
      long lPhysPerStep;
      long lPhysMin;
      long lPhysMax;
      long lPhysFree;
      short sNewFree;

      lAvailSpace = 0;
      lVolSz = 0;
      lStepSpace = 0;
      lPhysStep = 0;
      lPhysPerStep = 0;
      lPhysMin = 0;
      lPhysMax = 0;
      lPhysFree = 0;
      sNewFree = 0;

      /*
       *   count up all free, not pruned volumes of the rank which fit
       *   the size range and the remaining space
       */
      for (int index=0; index < rankMbr.getNumberOfChildren(); index++) 
         if (rankMbr.getChildAt(index).isPruneOn() == false && 
             ((EssVolume)rankMbr.getChildAt(index)).getState() == 0) {
            /* 
             *  convert and correct size 
             */
            lVolSz = ConfigHelper.convertSectorsToMb 
                        (((EssVolume)rankMbr.getChildAt(index)).getVolumeSize());
            if (lVolSz < lMin || lVolSz > lMax)
               continue;
            if (lTotal != -1 && lVolSz > lTotal) 
               continue; 
            lAvailSpace += lVolSz;
            if (lTotal != -1)
               lTotal -= lVolSz;              
         } // end on each volume

      /*
       *  compute appx. LUN size to allocate
       */
      lPhysPerStep = ConfigMapSpace.convertToPhysSects (100, rankMbr);
      lPhysMin = ConfigMapSpace.convertToPhysSects (lMin, rankMbr);
      lPhysMax = ConfigMapSpace.convertToPhysSects (lMax, rankMbr);
      lPhysFree = rankMbr.getFreeCap();
      sNewFree = rankMbr.getNewVolumes();
      
      // Besides existing free volumes, new volumes are carved from free physical capacity, at most
      // getNewVolumes() of them, until the remaining total (if limited) is used up.
      while (lPhysFree > 0 && sNewFree > 0 && (lTotal == -1 || lTotal > 0)) {
         /*
          *   compare available free space with remaining unallocated space
          */
         if (lTotal != -1 && lTotal < lMax) {
            // Once less than lMax remains, the maximum volume size is capped at the remainder; if
            // that falls below lMin, no further volume fits.
            lMax = lTotal;
            if (lMax < lMin)
               break;
            lPhysMax = ConfigMapSpace.convertToPhysSects (lTotal, rankMbr);
         } // end if remaining unallocated < max
   
         /*  
          *   check if physical space is sufficient, return indication if not
          */
         if (lPhysFree < lPhysMin || 
             (lPhysFree > lPhysMax && sNewFree == 1 && lPhysFree-lPhysMax > lPhysPerStep))
            break;

         /*
          *   compute space per new volume
          */
         if (lPhysFree > lPhysMax+lPhysMin) {
            lStepSpace = lMax;                      // max space per volume, virtual (MB)
            lPhysStep = lPhysMax;
         }
         else if (lPhysFree > lPhysMax && lPhysFree > 2*lPhysMin && 
                  lPhysFree-lPhysMax >= lPhysPerStep) { 
            /* 
             *  must split remaining free space
             */
            lPhysStep = lPhysFree-lPhysMin;
            lStepSpace = ConfigMapSpace.convertToValidVolSz (lPhysStep, rankMbr);
         } // end if split space is suitable
         else if (lPhysFree > lPhysMax) {
            lStepSpace = lMax;                      // remaining is still > lMax
            lPhysStep = lPhysMax;
         }
         else {
            // Whatever is left fits within lMax, so the final volume takes all of it.
            lPhysStep = lPhysFree;                  // last volume takes remaining free space
            lStepSpace = ConfigMapSpace.convertToValidVolSz (lPhysStep, rankMbr);
         }

         /*  
          *   account for current increment
          */
         lAvailSpace += lStepSpace; 

         /*
          *  reduce new space per volume counter to account for allocated volume
          */
         lPhysFree -= lPhysStep;
         sNewFree--;
         if (lTotal != -1)
            lTotal -= lStepSpace; 

      } // end while physical space remains

      return lAvailSpace;

   } // end findAvailSpace
   

   /**
    *  Updates the utilization constraints for the specified storage element and
    *  the following hierarchy nodes.  (Limit on free space.)
    *  Computes maximum allowable allocation (considered space capacity) in MB 
    *  based on the current nominal utilization and the specified space threshold.
    *
    *  @param nodPar   - a reference to a Storage Element object to which the 
    *                    recommended utilization change is propagated
    *  @param sThresh  - the target utilization percentage.
    *  @param lMinSz   - minimum allocation size for new volumes.
    *  @param lMaxSz   - maximum allocation size for new volumes; lMinSz <= lMaxSz given.
    *
    *  @return available space in MB, -1 if unlimited
    */
   private static long updateSpaceLimit (ConfigNode nodPar, short sThresh, 
                                         long lMinSz, long lMaxSz)
   {
      long lSpaceLimit;
      AllocCostData alcData;
      short sTempThresh;
      long lTmpSpace;
      
      alcData = null;
      sTempThresh = 0;
      lSpaceLimit = -1;
      lTmpSpace = 0;
      
      alcData = nodPar.getCurrCostData();

      /*
       * the space limit of a node is bounded by its own utilization headroom,
       * by the combined limits of its parents and by the sum of its children's limits
       */
      if (alcData == null || nodPar.isPruneOn() == true) {
         // Pruned nodes and nodes without cost data get no space, which also keeps them out of
         // their parent's sum.
         lSpaceLimit = 0;
      }     
      else {
         alcData.setTargetPerc (sThresh); 

         /*
          * remaining utilization headroom of the node
          */
         sTempThresh = (short)(sThresh - alcData.getCurrCost() - nodPar.getBaseCost());
         if (sTempThresh < 0) sTempThresh = 0;

         /* 
          * convert the headroom into space using the nominal cost
          */
         if (alcData.getNominalCost() != 0)
            lSpaceLimit = (long)((double)sTempThresh / alcData.getNominalCost() * 1000);

         /* get the space limit from the parents*/
         long lParentLimit = 0;

         // Parent limits are summed, since a node with several parents may draw on each of them; a
         // parent without cost data or with an unlimited (-1) limit makes the parent bound
         // unlimited.
         for (int iParent = 0; iParent < nodPar.getNumberOfParents(); iParent++) {
            if (nodPar.getParentAt(iParent).getCurrCostData() == null ||
                nodPar.getParentAt(iParent).getCurrCostData().getSpaceLimit() == -1) {
                  lParentLimit = -1;
                  break;
            }
            lParentLimit += nodPar.getParentAt(iParent).getCurrCostData().getSpaceLimit();
         }

         /* compare parent and itself to decide the space limit */
         if (nodPar.getNumberOfParents() > 0 && lParentLimit != -1) {
            if (lSpaceLimit == -1 || 
                (lSpaceLimit > lParentLimit))
               lSpaceLimit = lParentLimit;
         }

         /*
          * do not traverse pruned children or hit rank level 
          */
         if (!(nodPar instanceof EssRank)) {
            long lTotalLimit = 0;
            // The node's own limit is stored before its children are recomputed, because each
            // child reads its parents' stored limits to bound itself; the final limit is stored
            // again below once the children's sum is known.
            alcData.setSpaceLimit(lSpaceLimit);
            for (int index=0; index < nodPar.getNumberOfChildren(); index++) 
               if (nodPar.getChildAt(index).isPruneOn() != true && 
                   nodPar.getChildAt(index).getCurrCostData() != null) {
                     long lChildLimit = updateSpaceLimit ((nodPar.getChildAt(index)), 
                                                          alcData.getTargetPerc(), 
                                                          lMinSz, lMaxSz);
                  // One unlimited child makes the sum unbounded, so only the node's own and parent
                  // limits apply.
                  if (lChildLimit == -1) {
                     lTotalLimit = -1;
                     break;
                  }
                  lTotalLimit += lChildLimit;
               }
            /*
             * limit the space to the sum of the children's limits
             */
            if (lTotalLimit != -1 &&
                (lSpaceLimit == -1 || lSpaceLimit > lTotalLimit))
               lSpaceLimit = lTotalLimit;
         }

         else
            lSpaceLimit = findAvailSpace ((EssRank)nodPar, lMinSz, lMaxSz, lSpaceLimit);
         alcData.setSpaceLimit(lSpaceLimit);
      } // end if error-free and not pruned
    
      return lSpaceLimit;

   } // end updateSpaceLimit


   /**
    * Increase the space to meet the user's requirement by discarting non-best fit candidate    
    * or performing over-allocation.*/ 
   private long increaseSpace(short sUtil, long lTotal, long lTotalAlloc, 
			      long lMin, long lMax, WorkloadPerfUtil wkldPerfUtil)
   {
      Vector vecCand;
      EssRank rankCurr;
      EssRank rankHighSpace = null;
      Object objCand;
      long lSpaceLun;
      long lHighSpace = 0;
      long lTmpSpace;
      int iRankIdx;
      
      iRankIdx = 0;
      objCand = null;
      lSpaceLun = 0;
      lTmpSpace = 0;
      vecCand = null;
      rankCurr = null;

      vecCand = new Vector ();

      /*
       *  re-sort the ranks based on space limit 
       *  from the biggest to smallest
       */
      updateSpaceLimit (cmCand.getTargetTree(), sUtil, lMin, lMax);

      for (int index=0; index < cmCand.getTargetRanks().size(); index++) 
         if (((EssRank)cmCand.getTargetRanks().elementAt(index)).getCurrCostData().getSpaceLimit() > 0) 
             vecCand.addElement (cmCand.getTargetRanks().elementAt(index));
      Collections.sort (vecCand, this);

      /* 
       * Compare the spares of the best fit candidate with the space
       * required and perform over-allocation if necessary
       */
      for (iRankIdx = 0; iRankIdx < vecCand.size(); iRankIdx++) {
         rankCurr = (EssRank) vecCand.elementAt(iRankIdx);
         /*
          * the remaining space to look for is at least the minimum lun size
          */
         lTmpSpace = Math.max(lMin, lTotal - lTotalAlloc);
         lSpaceLun = findAvailLun (rankCurr, lMin, lMax, lTmpSpace, wkldPerfUtil);
         if  (lSpaceLun != 0 && lSpaceLun <= lTmpSpace) { 
            lTotalAlloc += lSpaceLun;
            break;
         }
         /*
          * Find the best fit candidate that has lowest over-allocated spares. 
          */
         if (lSpaceLun != 0 && (lHighSpace == 0 || lSpaceLun < lHighSpace)) {
            lHighSpace = lSpaceLun;
            rankHighSpace = rankCurr;
         }
      }

      /*
       *  performs over allocation when no candidate fits the remaining space
       */
      if (iRankIdx >= vecCand.size() && rankHighSpace != null) {
         // Calling again with the over-sized LUN's own size as the limit lets findAvailLun allot
         // it.
         lSpaceLun = findAvailLun(rankHighSpace, lMin, lMax, lHighSpace, wkldPerfUtil);
         if (lSpaceLun != 0 && lSpaceLun <= lHighSpace)
            lTotalAlloc += lSpaceLun;
      }  
      return lTotalAlloc;
   } // increaseSpace


   /**
    * Decrease the space to meet the user's requirement by releasing or shrinking
    * allocated luns.*/ 
   private long decreaseSpace(long lTotal, long lTotalAlloc, long lMin, 
			      long lMax, WorkloadPerfUtil wkldPerfUtil)
   {
      Vector vecAlloc;
      EssVolume volCurr;
      EssRank rankCurr;
      long    lUsed;
      long    lRemoved;
      long    lSizeMb;

      volCurr = null;
      vecAlloc = null;
      rankCurr = null;
      lUsed = 0;
      lRemoved = 0;
      lSizeMb = 0;

      /*
       * find all allocated luns
       */
      vecAlloc = findAllocatedNodes (cmCand.getTargetTree(), null);

      /*
       * keep only the volumes
       */
      for (int index = vecAlloc.size() - 1; index >=0; index--) 
         if (!(vecAlloc.elementAt(index) instanceof EssVolume)) 
            vecAlloc.removeElementAt(index);
      /*
       * Sort allocated nodes according to their volume sizes
       */
      Collections.sort(vecAlloc,this);     

      /*
       * Release whole luns that fit into the excess space, otherwise shrink
       * reserved luns down to the excess, but not below the minimum size
       */
      lRemoved = lTotalAlloc - lTotal;
      for (int index = 0; index < vecAlloc.size() && lRemoved > 0; index++) {
         volCurr = (EssVolume) vecAlloc.elementAt(index);
         // A volume without a parent rank cannot have its rank's capacity or cost adjusted, so it
         // is skipped.
         if (volCurr.getNumberOfParents() == 0)
            continue;
         rankCurr = (EssRank) volCurr.getParentAt(0);
         long lPhysPer = ConfigMapSpace.convertToPhysSects(100,rankCurr);
         lSizeMb = ConfigHelper.convertSectorsToMb( volCurr.getVolumeSize());
         // A whole allotted volume is released when it fits entirely within the excess; because
         // the list is sorted largest first, the largest such volumes go first.
         if (lSizeMb <= lRemoved &&
	        (volCurr.getState() == 2 || volCurr.getState() == 1)) {
            lRemoved -= lSizeMb;
            lTotalAlloc -= lSizeMb;
            cmCand.unallotLun(volCurr);
            rankCurr.getCurrCostData().
                     updateForAlloc(-lSizeMb, rankCurr.getRaidType(), 
								wkldPerfUtil, false);
         }
         else if (volCurr.getState() == 2 && 
		 lSizeMb > lMin && rankCurr.getFreeCap() >= lPhysPer) {
	        // The volume shrinks by the excess, but not below lMin; for example, 2000 MB with 700
	        // excess and lMin 500 becomes 1300, and 2000 MB with 1800 excess becomes 500, leaving
	        // 300 excess for later volumes.
	        lUsed = Math.max( lMin, lSizeMb - lRemoved);
            // Free capacity must be adjusted before the volume is resized, because
            // getPhysicalSpace reads the volume's current size. The rank gains the old physical
            // size minus the physical size of the shrunk volume.
            rankCurr.setFreeCap( rankCurr.getFreeCap() + volCurr.getPhysicalSpace(rankCurr) -
				ConfigMapSpace.convertToPhysSects(lUsed,rankCurr)); 
	        volCurr.setVolumeSize(ConfigHelper.convertMbToSectors(lUsed));
     	    lRemoved -= lSizeMb - lUsed;
	        lTotalAlloc -= lSizeMb - lUsed;
	        rankCurr.getCurrCostData().
                     updateForAlloc(lUsed - lSizeMb, rankCurr.getRaidType(), 
					                wkldPerfUtil, false);
         }
      }
            
      return lTotalAlloc;
   }  


   /**
    * Perform fail-safe mode allocation 
    */
   private long failSafeAlloc(long lTotal, long lMin, long lMax, 
			      WorkloadPerfUtil wkldPerfUtil)
   {
      long lCurVol = 0;
      long lCurInc = 0;
      int indexCurRank = 0;
      Object vecCurr = null;
      EssHostConn hstCurr = null;
      EssRank rankCurrFailed2 = null;
      EssVolume volCurrFailed2 = null;
      EssVolume volFailSafe = null;
      Object objAccept = null;
      Vector vecRej = new Vector();
      EssRank[] atRanks = new EssRank[cmCand.getTargetRanks().size()];
      long[][] alSpaceOk = new long[cmCand.getTargetRanks().size()][];
      int[] aiCurInc = new int[cmCand.getTargetRanks().size()];
      ConfigMapSpace cmsCurr = null;
      EssRank rankCurr = null;

      /*
       * Populate the rank array and the data arrays of possible lun sizes
       */
      for (int index = 0; index < atRanks.length; index++) {
         rankCurr = (EssRank) cmCand.getTargetRanks().elementAt(index);
         cmsCurr = new ConfigMapSpace (rankCurr, rankCurr.getNewVolumes(), 
                                            lMin, lMax, true, false);
         atRanks[index] = rankCurr;
         alSpaceOk[index] = cmsCurr.alSpaceOk;
         // Each rank starts at the last entry of its candidate sizes and walks toward index 0.
         aiCurInc[index] = cmsCurr.alSpaceOk.length - 1;
      }

      /*
       * Assign the luns into the tree to fullfil the allocation 
       * beginning from the rank that has the most amount of spare
       * and move to the one that has smaller spare if the rank is run out
       */
      while (lCurVol < lTotal) {
         int indexCurr = indexCurRank;
         int indexNextRank = -1;
         // The scan starts at indexCurRank and wraps around all ranks, picking the rank whose next
         // candidate size is largest. On a tie, the rank met first in this rotation wins, so
         // restarting after the last served rank spreads equal-sized LUNs across ranks.
         for (int index = 0; index < atRanks.length; index++) {
            if (aiCurInc[indexCurr] != -1 &&
                (indexNextRank == -1 ||  
                   alSpaceOk[indexCurr][aiCurInc[indexCurr]] >
                   alSpaceOk[indexNextRank][aiCurInc[indexNextRank]]))
               indexNextRank = indexCurr;
            indexCurr++;
            indexCurr %= atRanks.length;
         }
         // No rank has a candidate size left; this also ends the loop at once when there are no
         // target ranks.
         if (indexNextRank == -1) 
            break;
         lCurInc = alSpaceOk[indexNextRank][aiCurInc[indexNextRank]];
         volFailSafe = getFailSafeLun (atRanks[indexNextRank], lCurInc);
         // A LUN larger than what is still missing is not allotted but remembered as the
         // over-allocation fallback. vecRej is cleared so that it holds only allotments made after
         // this remembered LUN.
         if (volFailSafe != null && lCurInc > lTotal - lCurVol) {
            /*
             * remember the lun exceeding the remaining requirement for over-allocation
             */
            rankCurrFailed2 = atRanks[indexNextRank];
            volCurrFailed2 = volFailSafe;
            vecRej.removeAllElements();
         }
         else if (volFailSafe != null) {
            cmCand.allotLun (atRanks[indexNextRank], volFailSafe);
            lCurVol += alSpaceOk[indexNextRank][aiCurInc[indexNextRank]];
            // Allotments made after a fallback was remembered are tracked so they can be undone if
            // the fallback is used instead.
            if (volCurrFailed2 != null)
               vecRej.addElement(volFailSafe);
            indexCurRank = (indexNextRank + 1) % atRanks.length;
         }
         // Each candidate size of a rank is tried once, whether or not a LUN was obtained; an
         // index of -1 marks the rank as exhausted.
         aiCurInc[indexNextRank]--;
      }

      /*
       * If the allocatable space is still below the requirement
       * then over-allocate the space on one of the lun by discarding through 
       * non best-fit lun or the lun with least amount of increased spaces.
       */
      if (lCurVol < lTotal && volCurrFailed2 != null) {
         // Undoing the later allotments before allotting the remembered LUN replaces several small
         // LUNs with one larger one. The total then exceeds lTotal, and advise trims it with
         // decreaseSpace.
         for (int index = vecRej.size() - 1; index >=0; index--) {
            cmCand.unallotLun((EssVolume) vecRej.elementAt(index));
            lCurVol -= ConfigHelper.convertSectorsToMb
               (((EssVolume)vecRej.elementAt(index)).getVolumeSize());
         }
         cmCand.allotLun (rankCurrFailed2, volCurrFailed2);
         long lSpaceLun = ConfigHelper.convertSectorsToMb 
            (volCurrFailed2.getVolumeSize());
         lCurVol += lSpaceLun;
      }

      if (lCurVol >= lTotal) {
         for (int index=0; index < cmCand.getTargetRanks().size(); index++) { 
            EssRank rankNew = (EssRank) cmCand.getTargetRanks().elementAt(index);
            for (int i = 0; i < rankNew.getNumberOfChildren(); i++){ 
               if (((EssVolume)rankNew.getChildAt(i)).getState() != 1 &&
                   ((EssVolume)rankNew.getChildAt(i)).getState() != 2)
                  continue;
               long lVolSize = ConfigHelper.convertSectorsToMb(((EssVolume)rankNew.
								getChildAt(i)).getVolumeSize());
               rankNew.getCurrCostData().updateForAlloc(lVolSize, rankNew.getRaidType(),    
						       wkldPerfUtil, false);
            }
         }
         return lCurVol;
      }
      return lCurVol;
   }//failSafeAlloc


   /**
    * Retrieve a fail safe lun from the specified rank for a fail-safe allocation to 
    * meet the required size
    */
   private EssVolume getFailSafeLun(EssRank rank, long lSize)
   {
      EssHostConn hstCurr = null;
      EssVolume volCurrFailed2 = null;
      /*
       * Give up if a host connection of the rank's ESS has reached
       * its maximum number of volumes
       */
      int index;
      // No LUN is offered from a rank whose ESS has a host connection already at its maximum
      // volume count.
      for (index = 0; index < cmCand.getTargetHosts().size(); index++) { 
         hstCurr = (EssHostConn) cmCand.getTargetHosts().elementAt(index);
         if (hstCurr.getEssId().equals(rank.getEssId()))
            if (hstCurr.getNumVolumes() >= hstCurr.getMaxVolumes())
      	       break;
      }
      if (index < cmCand.getTargetHosts().size())
	      return null;
      long lVirtSize = ConfigHelper.convertMbToSectors (lSize);
      long lPhysSize = EssVolume.getPhysicalSpace (lVirtSize, rank);
      
      long lPhysMin =  // determine physical space needed
                             ConfigMapSpace.convertToPhysSects (100, rank);

      /* 
       * Trying to find one of the free volumes in the rank
       */
      for (int index2 = 0; index2 < rank.getNumberOfChildren() && 
	       volCurrFailed2 == null; index2++) 
         if (rank.getChildAt(index2).isPruneOn() == false && 
             ((EssVolume)rank.getChildAt(index2)).getVolumeSize() == lVirtSize &&            
	     ((EssVolume)rank.getChildAt(index2)).getState() == 0)
          volCurrFailed2 = (EssVolume) rank.getChildAt(index2);
      // A new volume is created only if the rank's free capacity holds it, and either more than
      // one new volume may still be created or, for the last one, less than 100 MB worth of
      // physical space would be left unused. Note that && binds tighter than || here.
      if (volCurrFailed2 == null && rank.getFreeCap() >= lPhysSize &&
              (rank.getNewVolumes() == 1 && rank.getFreeCap() - lPhysSize <  
	       lPhysMin || rank.getNewVolumes() > 1))
          volCurrFailed2 = new EssVolume(null,rank.getEssId(),rank.getClusterId(),
					   rank.getDaPairId(),rank.getRankId(), 
					   rank.getLssAddr(),(short)0, null, null,(short)0, 
					   lVirtSize, true,(short)2);
      /*
       * return null if it is not able to find one
       */
      if (volCurrFailed2 == null)
         return null;
      return volCurrFailed2;   
   } // end getFailSafeLun

  
   /**
    * Debugging aid for dump space limits / costing data of nodes in specified tree
    * and all underlying levels, starting with specified node.
    */
   private static void dumpCostData (ConfigNode nodDump, String strIndent)
   {
      String strTmp;
      AllocCostData alcData;

      strTmp = "";
      alcData = null;

      if (nodDump instanceof EssVolume)
         return;
      else if (nodDump instanceof EssRank)  {
         strTmp = ((EssRank)nodDump).getEssId() + "," + ((EssRank)nodDump).   
                     getClusterId() + "," + ((EssRank)nodDump).getDaPairId() + "," + 
                     ((EssRank)nodDump).getRankId() + "    ";
      }
      else if (nodDump instanceof EssDa) 
         strTmp = ((EssDa)nodDump).getEssId() + "," + ((EssDa)nodDump).getClusterId()
                     + "," + ((EssDa)nodDump).getDaPairId() + "         ";
      else if (nodDump instanceof EssCluster)
         strTmp = ((EssCluster)nodDump).getEssId() + "," + ((EssCluster)nodDump).getClusterId()
                     + "              ";
      else if (nodDump instanceof EssSystem)
         strTmp = ((EssSystem)nodDump).getEssId() + "                   ";
      else
         strTmp = "Root                                ";
 
      // Every non-volume node dumped must carry cost data.
      alcData = nodDump.getCurrCostData();
      System.out.println (strIndent + strTmp + " base=" + nodDump.getBaseCost() +  
                          "%, curr=" + alcData.getCurrCost() + "%, nom=" + 
                          alcData.getNominalCost() + "%, lim=" + alcData.getSpaceLimit() + "MB");

      for (int index=0; index < nodDump.getNumberOfChildren(); index++) 
         dumpCostData (nodDump.getChildAt(index), strIndent + "   ");

   } // end dumpCostData


} // end LunAdvisor
