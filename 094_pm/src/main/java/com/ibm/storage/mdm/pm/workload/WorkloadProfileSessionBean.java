package com.ibm.storage.mdm.pm.workload;

import com.ibm.storage.mdm.pm.client.PerfStatsProxy;
import com.ibm.storage.mdm.pm.client.PerfStatsService;
import com.ibm.storage.mdm.pm.client.WorkloadProfileService;
import com.ibm.storage.mdm.pm.data.AdvisorNode;
import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.EssVolStatsData;
import com.ibm.storage.mdm.pm.data.InvalidParameterException;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadAnalysis;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * WorkloadProfileSessionBean is the EJB implementation class for workload
 * characteristic profiles; it governs profile manipulation and utilization.
 */
public class WorkloadProfileSessionBean implements SessionBean,
                                                   WorkloadProfileService {

   /*
    * Private members of the bean class.
    */
   private SessionContext sessionCtx = null;      // context object
   /**
    * Looked up lazily by getEntityHome and cleared on remove and passivate; it stays null while
    * the JNDI lookup fails, so the next call retries.
    */
   private WorkloadProfileCmpHome wpchEntityHome = null;

   /*
    * Private constants
    */
   // JNDI name used to find entity bean.
   private static final String CMP_JNDI_NAME = "local:ejb/ejb/com/ibm/storage/mdm/pm/workload/WorkloadProfileCmpHome";

   // Predefined profile definitions.
   // An array of {name, description} pairs.
   private static final String[][] PREDEF_PROF_NAMES = {
      { "PROF1_NAME", "PROF1_DESC"},
      { "PROF2_NAME", "PROF2_DESC"},
      { "PROF3_NAME", "PROF3_DESC"},
      { "PROF4_NAME", "PROF4_DESC"},
      { "PROF5_NAME", "PROF5_DESC"}
   };
   // An array of {IO demand x10, xfer size, random r, random w,
   //              seq r, seq w, read hit, write destage} sets.
   private static final short[][] PREDEF_PROF_DATA = {
      { 10, 10, 36, 27, 14, 23, 40, 33 },
      { 25, 10, 36, 27, 14, 23, 40, 33 },
      { 15, 32, 40, 10, 40, 10, 40, 33 },
      { 20, 16, 15,  5, 60, 20, 25, 33 },
      {  1, 32,  4,  6, 36, 54, 20, 33 }
   };


   /**
    * Gets the context for this bean.
    *
    * @return SessionContext.
    */
   public SessionContext getSessionContext() {
      return sessionCtx;
   }


   /**
    * Sets the context for this bean.
    *
    * @param ctx session context.
    */
   public void setSessionContext(SessionContext ctx) {
      sessionCtx = ctx;
   }


   /**
    * The container calls ejbCreate to initialize the bean's state.
    *
    * @throws CreateException
    */
   public void ejbCreate() throws CreateException { }


   /**
    * Called in response to the bean's remove method being invoked.
    */
   public void ejbRemove() {
      wpchEntityHome = null;
   }


   /**
    * Called by the container when the EJB Container reverses the
    * passivation operation and sets the instance variables for the
    * Session or Entity EJB.
    */
   public void ejbActivate() {}


   /**
    * Called by the container before the bean is passivated.
    */
   public void ejbPassivate() {
      wpchEntityHome = null;
   }


   /**
    * Creates a profile with the given properties.
    *
    * @param values any property values that were specified for the profile upon creation
    * @throws CreateException
    * @throws IOException
    */
   public void createProfile(WorkloadProfileData values)
          throws CreateException, IOException {

      // Profiles created through the public interface are always custom; only predefineProfiles
      // creates non-custom ones.
      createProfile(values, true);
   }


   /**
    * Modifies a profile to use the given properties.
    *
    * @param newValues the new values.
    * @throws FinderException
    * @throws IOException
    */
   public void modifyProfile(WorkloadProfileData newValues)
          throws FinderException, IOException {

      System.out.println("WorkloadProfileSessionBean.modifyProfile() entered");

      try {
         // The name is the primary key and is used only for lookup; modifyProfile cannot rename a
         // profile, and the custom flag is never changed.
         WorkloadProfileCmp cmp = 
            getEntityHome().findByPrimaryKey(newValues.getName());

         // IllegalArgumentException is unchecked, so it passes both catch clauses and reaches the
         // caller unchanged.
         if (cmp.getCustom() == false) {
            // Disallow modification of predefined profiles
            throw new IllegalArgumentException("The specified predefined " +
                   "profile cannot be modified.");
         }

         cmp.setDescription(newValues.getDescription());
         cmp.setIoDemand(newValues.getIoDemand());
         cmp.setAvgXferSize(newValues.getAverageTransferSize());
         cmp.setRandomReadPerc(newValues.getRandomReadPerc());
         cmp.setRandomWritePerc(newValues.getRandomWritePerc());
         cmp.setSeqReadPerc(newValues.getSequentialReadPerc());
         cmp.setSeqWritePerc(newValues.getSequentialWritePerc());
         cmp.setReadHitPerc(newValues.getReadCacheHitPerc());
         cmp.setWriteDestagePerc(newValues.getWriteDestagePerc());
         cmp.setAvgCacheHoldTime(newValues.getAverageCacheHoldTime());
         cmp.setPeakActivity(newValues.getPeakActivity());
      }
      catch (javax.ejb.FinderException ex) {
         ex.printStackTrace();
         throw ex;
      }
      catch (java.lang.NullPointerException nex) {
         // Thrown by wpchEntityHome.findByPrimaryKey()
         throw new FinderException(
                "Unable to find local home interface of WorkloadProfileCmp EJB");
      }

      System.out.println("WorkloadProfileSessionBean.modifyProfile() exiting");   
   }


   /**
    * Deletes the given profile.
    *
    * @param name the name of the profile to delete.
    * @throws FinderException
    * @throws RemoveException
    * @throws IOException
    */
   public void deleteProfile(String name)
          throws FinderException, RemoveException, IOException {

      System.out.println("WorkloadProfileSessionBean.deleteProfile() entered");

      try {
         WorkloadProfileCmp cmp = getEntityHome().findByPrimaryKey(name);

         if (cmp.getCustom() == false) {
            // Disallow deletion of predefined profiles
            throw new IllegalArgumentException("The specified predefined " +
                   "profile cannot be deleted.");
         }

         cmp.remove();

      }
      catch (javax.ejb.FinderException ex) {
         ex.printStackTrace();
         throw ex;
      }
      catch (javax.ejb.RemoveException rex) {
         rex.printStackTrace();
         throw rex;
      }
      catch (java.lang.NullPointerException nex) {
         // Thrown by wpchEntityHome.findByPrimaryKey()
         throw new FinderException(
                "Unable to find local home interface of WorkloadProfileCmp EJB");
      }

      System.out.println("WorkloadProfileSessionBean.deleteProfile() exiting");
   }


   /**
    * Gets basic information about a profile with the given name.
    *
    * @param name the name of the profile.
    * @return WorkloadProfileData data.
    * @throws FinderException
    * @throws IOException
    */
   public WorkloadProfileData getProfile(String name)
          throws FinderException, IOException {

      System.out.println("WorkloadProfileSessionBean.getProfile() entered");

      WorkloadProfileData result = null;
      try {
         WorkloadProfileCmp cmp = getEntityHome().findByPrimaryKey(name);

         result = new WorkloadProfileData(cmp.getName(),
                                          cmp.getDescription(),
                                          cmp.getIoDemand(),
                                          cmp.getAvgXferSize(),
                                          cmp.getRandomReadPerc(),
                                          cmp.getRandomWritePerc(),
                                          cmp.getSeqReadPerc(),
                                          cmp.getSeqWritePerc(),
                                          cmp.getReadHitPerc(),
                                          cmp.getWriteDestagePerc(),
                                          cmp.getAvgCacheHoldTime(),
                                          cmp.getPeakActivity(),
                                          cmp.getCustom());
      }
      catch (javax.ejb.FinderException ex) {
         ex.printStackTrace();
         throw ex;
      }
      catch (java.lang.NullPointerException nex) {
         // Thrown by wpchEntityHome.findByPrimaryKey()
         throw new FinderException(
                "Unable to find local home interface of WorkloadProfileCmp EJB");
      }

      System.out.println("WorkloadProfileSessionBean.getProfile() exiting");   
      return result;
   }
  

   /**
    * Gets information about all profiles.
    *
    * @return Collection of WorkloadProfileData data objects.
    * @throws FinderException
    * @throws IOException
    */
   public Collection getAllProfiles() throws FinderException, IOException {

      System.out.println("WorkloadProfileSessionBean.getAllProfiles() entered");

      Vector result = null;
      try {
         Collection cmps = getEntityHome().findAll();

         // The result is never null; the caller gets an empty Vector when nothing is found.
         if (cmps != null) {
            result = new Vector(cmps.size());
            for (Iterator iter=cmps.iterator(); iter.hasNext(); ) {
               WorkloadProfileCmp ptr = (WorkloadProfileCmp)iter.next();

               result.addElement(
                  new WorkloadProfileData(ptr.getName(),
                                          ptr.getDescription(),
                                          ptr.getIoDemand(),
                                          ptr.getAvgXferSize(),
                                          ptr.getRandomReadPerc(),
                                          ptr.getRandomWritePerc(),
                                          ptr.getSeqReadPerc(),
                                          ptr.getSeqWritePerc(),
                                          ptr.getReadHitPerc(),
                                          ptr.getWriteDestagePerc(),
                                          ptr.getAvgCacheHoldTime(),
                                          ptr.getPeakActivity(),
                                          ptr.getCustom()));
            }
         }
         else {
            result = new Vector(0);
         }
      }
      catch (javax.ejb.FinderException ex) {
         ex.printStackTrace();
         throw ex;
      }
      catch (java.lang.NullPointerException nex) {
         // Thrown by wpchEntityHome.findAll()
         throw new FinderException(
                "Unable to find local home interface of WorkloadProfileCmp EJB");
      }

      System.out.println("WorkloadProfileSessionBean.getAllProfiles() exiting");   
      return result;
   }

     
   /**
    * Returns workload information for the given LUNs.
    *
    * @param vols the given LUNs;
    * should be of type AdvisorNodeEss.
    * @param actTime the desired peak activity time.
    * @return the workload information.
    * @throws InvalidParameterException
    * @throws SQLException
    * @throws IOException
    */
   public WorkloadAnalysis analyzeWorkload(Collection vols,
                                           PerfActivityTime actTime)
          throws InvalidParameterException, SQLException, IOException {

      System.out.println("WorkloadProfileSessionBean.analyzeWorkload() entered");
      PerfStatsService data = null;
      EssVolStatsData wkldData = null;
      Vector metrics = null;
      WorkloadAnalysis wkldAnalysis = null;
      Calendar startWindow = null;
      Calendar endWindow = null;
      Calendar startPeak = null;
      Calendar endPeak = null;
      int index = 0;
      Iterator vid = null;
      AdvisorNode volId = null;
      double wkldIops = 0.0;
      EssVolStatsData cumuVs = null;
      EssVolStatsData vs = null;
      int lunCount = 0;
      int lunCountAct = 0;
      long allActIntervalLength = 0;
      boolean lunAct = false;


      /*
       * Validate parameters.
       */
      if (actTime == null) {
         throw new InvalidParameterException(
                2,
                "The specified peak activity information is invalid: null.");
      }

      // actTime is checked before vols, so a call with both invalid reports parameter 2.
      if ((vols == null) || (vols.size() == 0))
         throw new InvalidParameterException(
                1,
                "The specified list of volumes is " +
                   ((vols == null)? "null." : "empty."));

      for (Iterator iter=vols.iterator(); iter.hasNext(); ) {
         Object volObj = iter.next();
         if ((volObj == null) ||
             (volObj instanceof AdvisorNodeEss == false) ||
             (((AdvisorNodeEss)volObj).getType() != 4)) {
            // The second argument is a 1-based position while the message text shows the 0-based
            // index.
            throw new InvalidParameterException(
                   1,
                   index+1,
                   "One or more volume nodes in the given list is invalid. ("
                      + index + ": " + String.valueOf(volObj) + ")");
         }
         ++index;
      }
      

      wkldAnalysis = new WorkloadAnalysis();

      metrics = new Vector(WorkloadProfileData.METRICS.length);
      cumuVs = new EssVolStatsData();
      for (int i=0; i<WorkloadProfileData.METRICS.length; ++i) {
         metrics.add(WorkloadProfileData.METRICS[i]);
      }
      // The first node type (will be homogeneous) indicates
      // which metrics we can collect ...
      if ((vols.size() > 0) &&
          vols.iterator().next() instanceof AdvisorNodeEss) {
         metrics.remove("AverageTransferSize");
         metrics.remove("AverageCacheHoldTime");
      }
 
      wkldAnalysis.setActivityTime(actTime);
      wkldAnalysis.setMetrics(metrics);

      // Determine the window of time that we should be looking at.
      if (actTime.getTimeOption() != 2) {
         startWindow = actTime.getRepetitionStart();
      }
      else {
         // Time option 2 uses the server time zone
         startWindow = Calendar.getInstance();
         // Copies only the instant into a Calendar in the server's default time zone; the zone of
         // the given Calendar is discarded.
         startWindow.setTime(actTime.getRepetitionStart().getTime());
      }
      // A negative repetition count leaves the window open-ended (null); zero makes endWindow the
      // same Calendar object as startWindow and skips the day arithmetic below; a positive count N
      // ends the window N days after the repetition start.
      if (actTime.getMaxRepetitions() < 0) {
         endWindow = null;
      }
      else if (actTime.getMaxRepetitions() == 0) {
         endWindow = startWindow;
      }
      else if (actTime.getTimeOption() == 2) {
         endWindow = Calendar.getInstance();
      }
      else {
         endWindow = Calendar.getInstance(actTime.getActivityTime().getTimeZone());
      }
      if ((endWindow != null) && (actTime.getMaxRepetitions() != 0)) {
         endWindow.setTime(actTime.getRepetitionStart().getTime());
         // For example, a repetition start on the 1st with 7 repetitions ends the window on the
         // 8th.
         endWindow.add(Calendar.DAY_OF_MONTH, actTime.getMaxRepetitions());
      }


      // Determine the start and end time of the activity session.
      if (actTime.getTimeOption() != 2) {
         startPeak = actTime.getActivityTime();
      }
      else {
         // Time option 2 uses the server time zone instead of the
         // time zone of the given activity time.
         startPeak = Calendar.getInstance();
         startPeak.setTime(actTime.getActivityTime().getTime());
      }
      if (actTime.getTimeOption() == 2) {
         endPeak = Calendar.getInstance();
      }
      else {
         endPeak = Calendar.getInstance(actTime.getActivityTime().getTimeZone());
      }
      if (endPeak != null) {
         endPeak.setTime(actTime.getActivityTime().getTime());
         // The peak session ends activityDuration minutes after the activity time, e.g. 1440 gives
         // exactly one day later.
         endPeak.add(Calendar.MINUTE, actTime.getActivityDuration());
      }

      try {
         data = PerfStatsProxy.getInstance();
      }
      catch (Exception dbx) {
         // Any failure to obtain the statistics service is reported as an SQLException carrying
         // the original exception text.
         throw new SQLException(
                "Unable to access the performance manager database. (" +
                   dbx.toString() + ")");
      }

      // Loop through all selected LUNs ...
      for (vid=vols.iterator(); vid.hasNext(); ) {
         // Counters are reset for each volume, so each LUN entry reflects only its own samples.
         lunCount = 0;
         lunCountAct = 0;

         volId = (AdvisorNode)vid.next();
         if (volId instanceof AdvisorNodeEss) {

            wkldData = new EssVolStatsData();
            try {
               Iterator lunStats =
                  data.getVolStatsIterator((AdvisorNodeEss)volId,
                                           startWindow, endWindow,
                                           (endPeak == null)? null : startPeak,
                                           endPeak,
                                           (actTime.getTimeOption() == 3));
               while (lunStats.hasNext()) {
                  vs = (EssVolStatsData)lunStats.next();
                  if (wkldData.accumEssVolStats(vs) == false) ++lunCountAct;
                  ++lunCount;
               }
            }
            catch (Exception ex) {
               // Errors while reading samples surface as SQLException, so no partial
               // statistics are used.
               if (ex instanceof SQLException) {
                  throw (SQLException)ex;
               }
               throw new SQLException("Unable to read volume statistics. (" + ex.toString() + ")");
            }
            allActIntervalLength += wkldData.getIntervalLength();
            // The IOPS figure is weighted by interval length and divided by the summed length
            // after the loop, e.g. 300 at 2.0 plus 900 at 4.0 gives (600 + 3600) / 1200 = 3.5.
            wkldIops += wkldData.getIntervalLength() *
                        wkldData.getIosPerSecPerGb(((AdvisorNodeEss)volId).getFreeSpace());
            cumuVs.accumEssVolStats(wkldData);
         }

         // A volume counts as significant only when fewer than half of its samples returned false
         // from accumEssVolStats; the integer division means 5 samples with 2 false gives 2 < 2,
         // not significant, and a single sample can never qualify because 1 / 2 is 0.
         lunAct = (lunCount != 0) && (lunCountAct < (lunCount / 2));
         wkldAnalysis.addLun(volId, lunCount, lunAct);
         System.out.println("   " + volId.getId((short)1) + ", " +
                            volId.getId((short)4) + ": " +
                            "processed " + lunCount +
                            " samples; result is " +
                            ((lunAct)? "" : "not ") + "significant.");
      }

      // Always true after validation, so workload data is always set on the returned analysis.
      if ((vols.size() > 0) &&
          (vols.iterator().next() instanceof AdvisorNodeEss)) {

         // Guards the division when no volume reported any interval length; the result is then
         // 0.0.
         wkldIops = (allActIntervalLength > 0)? (wkldIops / allActIntervalLength) : 0.0;
         wkldAnalysis.setWorkloadData(new WorkloadProfileData(cumuVs, wkldIops));
         wkldAnalysis.getWorkloadData().setPeakActivity(actTime);

      }


      System.out.println("WorkloadProfileSessionBean.analyzeWorkload() exiting");   
      return wkldAnalysis;
   }


   /**
    * Creates the "predefined" set of workload characteristic profiles.
    * Does not overwrite existing profiles having the same names as
    * those of any of the about-to-be-defined ones.
    *
    * @throws Exception
    */
   public void predefineProfiles() throws Exception {

      System.out.println("WorkloadProfileSessionBean.predefineProfile() entered");

      WorkloadProfileData data = null;
      WorkloadProfileData existingData = null;
      Exception saveEx = null;
      Calendar beginTime = null;
      Calendar actTime = null;
      PerfActivityTime peakActivity = null;

      // Define a placeholder "peak activity" session beginning at the Epoch
      // that is shared by all predefined profiles.
      beginTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
      actTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
      beginTime.set(1970, 0, 1, 0, 0, 0);
      beginTime.set(Calendar.MILLISECOND, 0);
      actTime.set(2004, 0, 1, 0, 0, 0);
      actTime.set(Calendar.MILLISECOND, 0);

      // The same PerfActivityTime instance is passed to every predefined profile.
      peakActivity = new PerfActivityTime(
         beginTime,
         (short)1440,
         actTime,
         (short)-1,
         (short)1);


      // Loop through all of the profiles to be predefined ...
      for (int i=0; i<PREDEF_PROF_NAMES.length; ++i) {
         try {
            // See if you find an existing profile with this name ....
            try {
               // A FinderException here also covers an unavailable entity home; the create
               // attempted afterwards then fails with a CreateException that is recorded below.
               existingData = getProfile(PREDEF_PROF_NAMES[i][0]);
            }
            catch (javax.ejb.FinderException fex) {
               existingData = null;
            }

            // ... and if it does not exist, create the new profile.
            if (existingData == null) {

               data = new WorkloadProfileData(
                  PREDEF_PROF_NAMES[i][0],
                  PREDEF_PROF_NAMES[i][1],
                  PREDEF_PROF_DATA[i][0] / 10.0,
                  PREDEF_PROF_DATA[i][1],
                  PREDEF_PROF_DATA[i][2],
                  PREDEF_PROF_DATA[i][3],
                  PREDEF_PROF_DATA[i][4],
                  PREDEF_PROF_DATA[i][5],
                  PREDEF_PROF_DATA[i][6],
                  PREDEF_PROF_DATA[i][7],
                  0,                     // cache hold time
                  peakActivity,          // Unknown peak activity
                  false);                // isCustom == F

               try {
                  createProfile(data, false);
               }
               catch (javax.ejb.DuplicateKeyException dex) {
                  // Don't care, just resume
               }
            }
         }
         catch (Exception ex) {
            // Keep looping
            ex.printStackTrace();
            // Only the last failure is kept and rethrown after every profile has been attempted.
            saveEx = ex;
         }
      }

      if (saveEx != null)
         throw saveEx;

      System.out.println("WorkloadProfileSessionBean.predefineProfile() exiting");   
   }


   /**
    * Creates a profile with the given properties.
    *
    * @param data workload profile data
    * @param isCustom true if this is a custom profile, false if predefined
    * @throws CreateException
    * @throws IOException
    */
   private void createProfile(WorkloadProfileData data, boolean isCustom)
           throws CreateException, IOException {

      System.out.println("WorkloadProfileSessionBean.createProfile() entered");

      try {
         getEntityHome().create(
                                     data.getName(),
                                     data.getDescription(),
                                     data.getIoDemand(),
                                     data.getAverageTransferSize(),
                                     data.getRandomReadPerc(),
                                     data.getRandomWritePerc(),
                                     data.getSequentialReadPerc(),
                                     data.getSequentialWritePerc(),
                                     data.getReadCacheHitPerc(),
                                     data.getWriteDestagePerc(),
                                     data.getAverageCacheHoldTime(),
                                     data.getPeakActivity(),
                                     isCustom);
      }
      catch (javax.ejb.CreateException cex) {
         cex.printStackTrace();
         throw cex;
      }
      catch (java.lang.NullPointerException nex) {
         // Thrown by wpchEntityHome.create()
         throw new CreateException(
                "Unable to find local home interface of WorkloadProfileCmp EJB");
      }   

      System.out.println("WorkloadProfileSessionBean.createProfile() exiting");   
   }

    
   /**
    * Returns the cached entity home.
    *
    * @return reference to the entity home.
    */
   private WorkloadProfileCmpHome getEntityHome() {

      // Get a reference to the local entity bean home
      if (wpchEntityHome == null) {
         synchronized(this) {
            System.out.println("WorkloadProfileSessionBean.getEntityHome() locating entity home");
            // Checked again under the lock so two threads that both saw null perform only one
            // lookup.
            if (wpchEntityHome == null) {
               try {
                  wpchEntityHome = (WorkloadProfileCmpHome)
                                      new InitialContext().lookup(CMP_JNDI_NAME);
               }
               catch (java.lang.ClassCastException cceex) {
                  // Catches a failed cast of the lookup result
                  cceex.printStackTrace();
                  wpchEntityHome = null;
               }
               catch (NamingException nex) {
                  // Catches a failed lookup
                  nex.printStackTrace();
                  wpchEntityHome = null;
               }
            }
         }
      }

      // May return null; callers turn the resulting NullPointerException into a FinderException or
      // CreateException.
      return wpchEntityHome;
   }

}
