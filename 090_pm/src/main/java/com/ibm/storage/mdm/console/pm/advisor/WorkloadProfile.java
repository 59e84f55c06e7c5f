/*
 * Wraps one stored workload profile for the advisor console: its I/O mix, cache percentages,
 * transfer size, total I/O and peak-activity window. Profiles come from the workload service in
 * AdvisorConfiguration, either as WorkloadProfileData (the data constructor copies them into
 * fields) or as a blank profile with default dates and times. Setters check user input and keep it
 * in fields. setProperties writes those fields back into a WorkloadProfileData before createLike
 * or updateProperties sends it to the service. create sends the chosen volumes for analysis and
 * saves a profile if the analysis is significant. updateList refreshes both the configuration's
 * current profile list, which verifyName checks for duplicate names, and the shared
 * name-to-profile map.
 */
package com.ibm.storage.mdm.console.pm.advisor;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.pm.Device;
import com.ibm.storage.mdm.console.pm.PMConsoleException;
import com.ibm.storage.mdm.console.pm.PMLogger;
import com.ibm.storage.mdm.console.pm.PMPkg;
import com.ibm.storage.mdm.pm.client.WorkloadProfileService;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadAnalysis;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import javax.ejb.DuplicateKeyException;

public class WorkloadProfile
extends PMLogger
{
  /**
   * Shared by every instance: maps display name to profile. updateList clears and refills it; a
   * later profile with the same name replaces an earlier one.
   */
  private static TreeMap profilesTree = new TreeMap();
  /**
   * Volumes passed to analyzeWorkload by create; nothing else reads them.
   */
  private ArrayList m_vols = new ArrayList();
  private Calendar m_endTime;
  private Calendar m_startDate;
  private Calendar m_startTime;
  private PMPkg m_pkg;
  /**
   * Peak-activity window held for create, which uses it only when no WorkloadProfileData exists
   * yet.
   */
  private PerfActivityTime m_time;
  private String m_desc;
  private String m_name;
  /**
   * Set by create and read by createHelper, so createHelper needs create to have reached the
   * analysis step first.
   */
  private WorkloadAnalysis m_analysis;
  /**
   * Backing service record; null for a profile built by the default constructor until create runs.
   */
  private WorkloadProfileData m_data;
  private Device[] m_devices;
  private WorkloadProfile[] m_profiles;
  /**
   * Holds the value given to setTotalIO and sent as the I/O demand.
   */
  private double m_ioPerGB = 0;
  private int m_avgTransferSize  = 0;
  private int m_dateDuration;
  private int m_ranReads  = 0;
  private int m_ranWrites  = 0;
  private int m_randomCacheHits  = 0;
  private int m_randomWriteDestage  = 0;
  private int m_seqReads  = 0;
  private int m_seqWrites  = 0;
  private int m_timeDuration;
  private short m_timeOption;
  
  /**
   * Loads every field from the stored record through initProperties, after the package is set so
   * default profile names can be translated.
   */
  public WorkloadProfile(WorkloadProfileData elem){
	  super();
	  m_pkg = AdvisorConfiguration.getPackage();
	  this.m_name = elem.getName();
	  this.m_desc = elem.getDescription() ;
	  initProperties(elem);
	  }
  
  /**
   * Starts a new profile with the default window that init sets up, and no backing record.
   */
  public WorkloadProfile() {
	  super();
	  m_pkg = AdvisorConfiguration.getPackage();
	  init();
	}
  /**
   * Truncates toward zero, so 4.9 is stored as 4. A negative size raises a NumberFormatException,
   * which the catch below turns into a console error.
   */
  public void setAvgTransferSize(double size)
          throws PMConsoleException
        {
          String methodName = "setAvgTransferSize( double )";
          Enter(methodName);
          try
          {
            if (size < 0) {
              throw new NumberFormatException(m_pkg.getString(Locale.getDefault(), "GREATER_THAN_ZERO"));
            }
            m_avgTransferSize = new Double(size).intValue();
          }
          catch (NumberFormatException e)
          {
            D(methodName, e);
            throw new PMConsoleException("profile.common.size");
          }
          Exit(methodName);
        }

        public int getAvgTransferSize()
        {
          return m_avgTransferSize;
        }

        public void setDateDuration(int days)
        {
          m_dateDuration = days;
        }

        public int getDateDuration()
        {
          return m_dateDuration;
        }

        /**
         * Needs m_data, so it works only for a profile loaded from the service or one that create
         * has already filled.
         */
        public boolean isDefaultProfile()
        {
          return !m_data.isCustom();
        }

        public void setDevices(Device[] devices)
        {
          m_devices = devices;
        }

        public Device[] getDevices()
        {
          return m_devices;
        }
        public void setEndTime(Calendar endTime)
        {
          m_endTime = endTime;
        }

        public Calendar getEndTime()
        {
          return m_endTime;
        }
        
        /**
         * Looks up a single name through getProfiles and returns the first slot. If the service
         * gives back null for that name, the one-element array holds null, so null is returned
         * here too.
         */
        public static WorkloadProfile getProfile(String name)
                throws PMConsoleException
              {
          String methodName = "getProfile( String )";
          PMLogger.Enter(WorkloadProfile.class, methodName);

          WorkloadProfile[] temp = getProfiles(name);
          if ((temp != null) && (temp.length > 0))
          {
            PMLogger.D(WorkloadProfile.class, methodName, 
              "The profile [" + name + "] was found.");
            PMLogger.Exit(WorkloadProfile.class, methodName); return 

    
                      temp[0];
                }

          PMLogger.D(WorkloadProfile.class, methodName, 
            "The profile [" + name + "] was not found.");
          PMLogger.Exit(WorkloadProfile.class, methodName);

          return null;
        }

        /**
         * A null name makes getProfiles ask the service for every profile.
         */
        public static WorkloadProfile[] getProfileAll()
                throws PMConsoleException
              {
          return getProfiles(null);
        }

        public void setDescription(String desc)
                throws PMConsoleException
              {
          // A null description clears the field. A non-null one must be shorter than 256
          // characters: 255 is accepted and 256 is rejected.
          if ((desc == null) || (desc.length() < 0) || (desc.length() >= 256)) {
            if (desc != null) {
              throw new PMConsoleException("WORKLOAD_DESC");
            }
            this.m_desc = null;
          }
          else {
            this.m_desc = desc;
          }

        }
        
        public String getDescription() {
          return this.m_desc;
        }

        /**
         * Checked twice: first for length by validateName, then by the console's own name rules.
         * Duplicate names are not checked here; verifyName does that when the profile is created
         * or copied.
         */
        public void setName(String name)
                throws PMConsoleException
              {
          String temp = validateName(name);
          if (ConsoleUtilities.validateName(temp)) {
            this.m_name = temp;
          }
          else {
           throw new PMConsoleException("WORKLOAD_NAME_VALID");
          }
        }
        
        public static TreeMap getProfiles() {
            return profilesTree;
          }
        /**
         * The 1 to 64 limit is measured after trimming, but the name is returned as given. So "
         * ab  " passes and keeps its spaces, and a blank name fails.
         */
        public static String validateName(String name)
                throws PMConsoleException
              {
          if ((name != null) && (name.trim().length() <= 64) && (name.trim().length() > 0)) {
            return name;
          }

          throw new PMConsoleException("WORKLOAD_NAME_VALID");
        }
        public String getName() {
          return this.m_name;
        }
        
        /**
         * Writes through to the backing record when there is one, and also keeps the value for
         * create to use when there is none.
         */
        public void setPerfActivityTime(PerfActivityTime pat) {
            if (m_data != null) {
              m_data.setPeakActivity(pat);
            }
            m_time = pat;
          }

          /**
           * Without a backing record this returns a new default object, not the value kept by
           * setPerfActivityTime.
           */
          public PerfActivityTime getPerfActivityTime()
          {
            if (m_data != null) {
              return m_data.getPeakActivity();
            }
            return new PerfActivityTime();
          }

          /**
           * The text is parsed as a double and truncated, so "12.7" stores 12. The sign is checked
           * after truncation, so "-0.5" becomes 0 and is accepted. Unparsable text becomes
           * WORKLOAD_SET_READCACHE.
           */
          public void setRandomCacheHits(String readValue)
                  throws PMConsoleException
                {
            String methodName = "setRandomCacheHits( String )";
            Enter(methodName);
            try
            {
              if (new Double(readValue).intValue() < 0) {
                throw new NumberFormatException(m_pkg.getString(Locale.getDefault(), "GREATER_THAN_ZERO"));
              }
              m_randomCacheHits = new Double(readValue).intValue();
            }
            catch (NumberFormatException e)
            {
              D(methodName, e);
              throw new PMConsoleException("WORKLOAD_SET_READCACHE");
            }
            Exit(methodName);
          }

          public int getRandomCacheHits()
          {
            return m_randomCacheHits;
          }

          public int getRandomReads()
          {
            return m_ranReads;
          }

          /**
           * Same parsing and truncation as setRandomCacheHits, with its own error key.
           */
          public void setRandomWriteDestage(String writeValue)
                  throws PMConsoleException
                {
            String methodName = "setRandomWriteDestage( String )";
            Enter(methodName);
            try
            {
              if (new Double(writeValue).intValue() < 0) {
                throw new NumberFormatException(m_pkg.getString(Locale.getDefault(), "GREATER_THAN_ZERO"));
              }
              m_randomWriteDestage = new Double(writeValue).intValue();
            }
            catch (NumberFormatException e)
            {
              D(methodName, e);

              throw new PMConsoleException("WORKLOAD_SET_WRITECACHE");
            }
            Exit(methodName);
          }

          public int getRandomWriteDestage()
          {
            return m_randomWriteDestage;
          }

          public int getRandomWrites()
          {
            return m_ranWrites;
          }

          /**
           * Each share is truncated before the total is checked, so the four values must add up to
           * exactly 100. For example, 25.9 four times stores 25 each, which totals 100 and is
           * accepted. 30, 30, 20 and 19.5 total 99 and are rejected, with the total in the
           * message.
           */
          public void setSequentialAndRandomWritesReads(double seqReads, double seqWrites, double ranReads, double ranWrites)
                  throws PMConsoleException
                {
            if ((seqReads < 0) || (seqWrites < 0) || (ranReads < 0) || (ranWrites < 0)) {
              throw new PMConsoleException("profile.common.size");
            }

            // The fields are assigned before the sum check, so a rejected mix stays in the fields
            // afterwards.
            this.m_seqReads = new Double(seqReads).intValue();
            this.m_seqWrites = new Double(seqWrites).intValue();
            this.m_ranReads = new Double(ranReads).intValue();
            this.m_ranWrites = new Double(ranWrites).intValue();

            int sum = this.m_seqReads + this.m_seqWrites + this.m_ranReads + this.m_ranWrites;
            if (sum != 100) {
              throw new PMConsoleException("ADVISOR_WORKLOAD_SUM", sum + "");
            }

          }

          public int getSequentialReads()
          {
            return m_seqReads;
          }

          public int getSequentialWrites()
          {
            return m_seqWrites;
          }

          public void setStartDate(Calendar now)
          {
            m_startDate = now;
          }

          public Calendar getStartDate()
          {
            return m_startDate;
          }

          public void setStartTime(Calendar startTime)
          {
            m_startTime = startTime;
          }
          public Calendar getStartTime()
          {
            return m_startTime;
          }

          public void setTimeDuration(int totalTime)
          {
            m_timeDuration = totalTime;
          }

          public int getTimeDuration()
          {
            return m_timeDuration;
          }

          public void setTimeOption(short option)
          {
            m_timeOption = option;
          }

          public short getTimeOption()
          {
            return m_timeOption;
          }

          /**
           * The value is stored before it is checked, so a negative total stays in m_ioPerGB even
           * though an error is thrown.
           */
          public void setTotalIO(double totalIO)
                  throws PMConsoleException
                {
            String methodName = "setTotalIO( double )";
            Enter(methodName);
            try {
              m_ioPerGB = totalIO;
              if (m_ioPerGB < 0) {
                throw new NumberFormatException(m_pkg.getString(Locale.getDefault(), "GREATER_THAN_ZERO"));
              }

            }
            catch (NumberFormatException e)
            {
              D(methodName, e);

              throw new PMConsoleException("WORKLOAD_SET_TOTALIO");
            }
            Exit(methodName);
          }

          public double getTotalIO()
          {
            return m_ioPerGB;
          }

          public void setVolumes(ArrayList vols)
          {
            m_vols = vols;
          }
          public WorkloadProfileData getWorkloadProfileData(){
        	  return m_data;
        	  }

          /**
           * Needs a name that is valid and not used by any profile in the configuration's current
           * list. That list is filled by updateList.
           */
          public void create()
                  throws PMConsoleException
                {
            String methodName = "create( )";
            Enter(methodName);
            verifyName(getName());
            // A new profile gets a bare record named after it and carrying the window from
            // setPerfActivityTime.
            if (m_data == null) {
              m_data = new WorkloadProfileData(getName());
              m_data.setPeakActivity(m_time);
            }
            WorkloadProfileService service = AdvisorConfiguration.getConfiguration().getWorkloadService();
            try {
                m_analysis = service.analyzeWorkload(m_vols, m_data.getPeakActivity());
                if (m_analysis == null)
                  throw new RuntimeException(m_pkg.getString(Locale.getDefault(), "NULL_ANALYSIS"));
                String numOfSamples = new Integer(m_analysis.getNumberOfSamples()).toString();
                // Saves only if there is at least one sample and the result is significant. The
                // saved record is the analysis output, renamed and given this description, and it
                // replaces m_data.
                if ((m_analysis.getNumberOfSamples() > 0) && (m_analysis.isResultSignificant())) {
                    try {
                        m_data = m_analysis.getWorkloadData();
                        m_data.setName(getName());
                        m_data.setDescription(getDescription());
                        service.createProfile(m_data);
                        // A successful save is reported by throwing a ConsoleException that is
                        // caught at once. Its message box shows the sample count and the profile
                        // name, and create then returns normally.
                        throw new ConsoleException("WORKLOAD_PROFILECREATED", numOfSamples, getName());
                      }
                      catch (ConsoleException e)
                      {
                        D(methodName, e);
                        ConsoleMsgBoxPanel msg = new ConsoleMsgBoxPanel(new PMPkg());
                        e.getMsgBox(msg).invoke();
                      }
                }
                else {
                  // Too few samples or an insignificant result is reported to the caller as this
                  // exception. The next catch logs it and rethrows it, and m_analysis stays set so
                  // createHelper can still save the profile.
                  throw new PMConsoleException("WORKLOAD_PROFILESAVEORDISCARD", numOfSamples, getName());
                }
              } catch (PMConsoleException pmce) {
                D(methodName, pmce);
                throw pmce;
              }
            catch (Exception e)
            {
              // Any other failure, including a null analysis, is logged and reported to the caller
              // as WORKLOAD_NAME_CREATE.
              D(methodName, "Error analyzing the workload profile.");
              D(methodName, e);
              throw new PMConsoleException("WORKLOAD_NAME_CREATE");
            }

            Exit(methodName);
          }

          /**
           * Saves the last analysis whatever its significance. Errors are shown in a message box
           * and not thrown, so the caller cannot tell whether the save worked.
           */
          public void createHelper() {
            String methodName = "createHelper( )";
            Enter(methodName);

            try
            {
              WorkloadProfileService service = AdvisorConfiguration.getConfiguration().getWorkloadService();
              WorkloadProfileData wp = m_analysis.getWorkloadData();
              wp.setName(m_name);
              wp.setDescription(m_desc);
              // Reloads the fields from the record about to be saved. For a non-custom record this
              // also runs the name and description through the package translation.
              initProperties(wp);
              service.createProfile(wp);
            }
            catch (Exception exp)
            {
              D(methodName, exp);
              ConsoleMsgBoxPanel msg = new ConsoleMsgBoxPanel(new PMPkg());
              new PMConsoleException("WORKLOAD_NAME_CREATE").getMsgBox(msg).invoke();
            }
            Exit(methodName);
          }

          /**
           * Copies the backing record under a new name and returns the copy as the service now
           * stores it. It returns null when there is no backing record.
           */
          public WorkloadProfile createLike(String name)
                  throws PMConsoleException
            {
            String methodName = "createLike( String )";
            Enter(methodName);
            // Resets the date, time, date-duration and time-option fields to their defaults. It
            // does not touch m_data or the I/O fields.
            init();
            if (m_data != null) {
              verifyName(name);
              if (m_data.getName().equals(name)) {
                D(methodName, "The names of the profiles are the same.");
                throw new PMConsoleException("ADVISOR_WORKLOAD_COPY_NAME");
              }
              WorkloadProfileService service = AdvisorConfiguration.getConfiguration().getWorkloadService();
              WorkloadProfileData wpData = (WorkloadProfileData)m_data.clone();
              wpData.setName(name);
              // The clone gets this object's field values, so any edits not yet saved on the
              // source go into the copy, not into the source.
              setProperties(wpData);
              try {
                service.createProfile(wpData);
                // Errors from this lookup are caught below as well and come back as
                // ADVISOR_WORKLOAD_COPY.
                return getProfile(wpData.getName());
              } catch (Exception e) {
                D(methodName, e);

                // The service signals a name already taken with DuplicateKeyException, which is
                // turned into the duplicate-name message.
                if ((e instanceof DuplicateKeyException)) {
                  throw new PMConsoleException("WORKLOAD_NAME_DUP", name);
                }
                throw new PMConsoleException("ADVISOR_WORKLOAD_COPY", e.getMessage());
              }
            }
            D(methodName, "This");
            Exit(methodName);
            return null;
          }

          /**
           * Deletes by the backing record's name, so it needs m_data. This object's fields are
           * left as they were.
           */
          public void remove()
                  throws PMConsoleException
                {
            String methodName = "remove( )";
            Enter(methodName);
            WorkloadProfileService service = AdvisorConfiguration.getConfiguration().getWorkloadService();
            try
            {
              service.deleteProfile(m_data.getName());
            } catch (Exception e) {
              D(methodName, e);
              throw new PMConsoleException("WORKLOAD_DELETE", e.getMessage());
            }

            Exit(methodName);
          }
          /**
           * Builds the two-column rows, name and description, for the profile list. Row ids are
           * the row number, then the column digit, then a dot and the text: row 2 named "Batch"
           * gives "20.Batch" and "21." followed by its description. With no profiles it returns an
           * empty array, not null.
           */
          public static ItemDescriptor[][] updateList()
          throws PMConsoleException
        {
    ItemDescriptor[][] temp = null;
    WorkloadProfile[] profiles = getProfileAll();
    // Publishes the new list before the map is rebuilt, because verifyName checks for duplicates
    // against this list.
    AdvisorConfiguration.getConfiguration().setCurrentProfiles(profiles);
    profilesTree.clear();
    if ((profiles != null) && (profiles.length >= 1)) {
        temp = new ItemDescriptor[profiles.length][];
        for (int j = 0; j < temp.length; j++) {
            WorkloadProfile prof = profiles[j];
            String name = prof.getName();
            String desc = prof.getDescription();
            profilesTree.put(name, prof);
            temp[j] = new ItemDescriptor[2];
            temp[j][0] = new ItemDescriptor(j + "0." + name, name);
            temp[j][1] = new ItemDescriptor(j + "1." + desc, desc);
        }
    } else {
        temp = new ItemDescriptor[0][];
    }
    return temp;
   }
    /**
     * Copies the edited fields into the backing record and asks the service to modify it. It needs
     * m_data, and any service failure comes back as WORKLOAD_NAME_CREATE.
     */
    public void updateProperties() throws PMConsoleException {
    	String methodName = "updateProperties(  )";
    	Enter(methodName);
    	setProperties(m_data);
    	WorkloadProfileService service = AdvisorConfiguration.getConfiguration().getWorkloadService();
    	try {
    		System.out.println("Date: "+ m_data.getPeakActivity().getRepetitionStart());
    		System.out.println("Time: "+ m_data.getPeakActivity().getActivityTime());
    		service.modifyProfile(m_data);
    	}catch(Exception e){
    		D(methodName, "Error updating the profile properties.");
    		D(methodName, e);
    		throw new PMConsoleException("WORKLOAD_NAME_CREATE");
    	}
    	Exit(methodName);
        }

        /**
         * Checks that the window ends no earlier than it starts and that the start date is not in
         * the future. The comparisons use whole Calendar instants, so both times must sit on the
         * same day for the first check to mean time of day only.
         */
        public void validateDateTime()
                throws PMConsoleException
              {
          if (this.m_endTime.before(this.m_startTime))
          {
            throw new PMConsoleException("PROFILE_AFTER_TIME");
          }

          if (this.m_startDate.after(Calendar.getInstance()))
          {
            throw new PMConsoleException("PROFILE_FUTURE_DATE");
          }
        }
        /**
         * A null name asks for all profiles, and any other name asks for one. Service failures
         * become console errors that carry the name, when there is one.
         */
        private static WorkloadProfile[] getProfiles(String name)
                throws PMConsoleException
              {
          String methodName = "getProfiles( String )";
          PMLogger.Enter(WorkloadProfile.class, methodName);

          AdvisorConfiguration config = AdvisorConfiguration.getConfiguration();
          Collection collection = null;
          if (name == null) {
            try {
              collection = config.getWorkloadService().getAllProfiles();
            }
            catch (Exception e) {
              PMLogger.D(WorkloadProfile.class, methodName, e);
              throw new PMConsoleException("ADVISOR_WORKLOAD_GET");
            }
          }
          else {
            collection = new ArrayList();
            WorkloadProfileData data = null;
            try {
              data = config.getWorkloadService().getProfile(name);
            } catch (Exception e) {
              PMLogger.D(WorkloadProfile.class, methodName, e);
              throw new PMConsoleException("ADVISOR_WORKLOAD_GETNAME", name);
            }
            // The looked-up record is added even if it is null, so a missing name gives a one-slot
            // array.
            collection.add(data);
          }
          if ((collection != null) && (collection.size() > 0)) {
            WorkloadProfile[] result = new WorkloadProfile[collection.size()];
            int i = 0;
            for (Iterator iter = collection.iterator(); iter.hasNext(); ) {
              Object obj = iter.next();
              // Only WorkloadProfileData items become profiles. Any other item leaves a null slot
              // at the end of the array, because i advances only on a match.
              if (obj instanceof WorkloadProfileData) {
                WorkloadProfileData element = (WorkloadProfileData)obj;
                WorkloadProfile profile = new WorkloadProfile(element);
                result[(i++)] = profile;
              }

            }

            PMLogger.Exit(WorkloadProfile.class, methodName);
            return result;
          }

          PMLogger.D(WorkloadProfile.class, methodName, "Return an empty array");
          PMLogger.Exit(WorkloadProfile.class, methodName);

          return new WorkloadProfile[0];
        }
        /**
         * The four I/O shares, cache-hit and destage percentages are narrowed to short in the
         * order the record's setters expect: random reads, random writes, sequential reads, then
         * sequential writes.
         */
        private void setProperties(WorkloadProfileData wpData)
                throws PMConsoleException
              {
          wpData.setDescription(getDescription());
          wpData.setIoDemand(getTotalIO());
          int temp = getAvgTransferSize();
          if (temp >= 0)
          {
            wpData.setAverageTransferSize(temp);
            wpData.setIoAttributes(new Integer(getRandomReads()).shortValue(), 
              new Integer(getRandomWrites()).shortValue(), 
              new Integer(getSequentialReads()).shortValue(), 
              new Integer(getSequentialWrites()).shortValue());

            wpData.setReadCacheHitPerc(new Integer(getRandomCacheHits()).shortValue());
            wpData.setWriteDestagePerc(new Integer(getRandomWriteDestage()).shortValue());
          }
          else {
            throw new PMConsoleException("profile.AverageIOTransfer");
          }
        }
        
        /**
         * Sets the default window using the Calendar field numbers. The start date is moved back
         * 30 days by day of month (5). The start time is 8:00:00 AM: hour (10) is 8, minute (12)
         * and second (13) are 0, and AM_PM (9) is 0. The end time is 6:00:00 PM, with AM_PM set to
         * 1.
         */
        private void init()
        {
          this.m_startDate = Calendar.getInstance();
          this.m_startTime = Calendar.getInstance();
          this.m_endTime = Calendar.getInstance();

          this.m_startDate.add(5, -30);
          this.m_startTime.set(10, 8);
          this.m_startTime.set(12, 0);
          this.m_startTime.set(13, 0);
          this.m_startTime.set(9, 0);

          this.m_endTime.set(10, 6);
          this.m_endTime.set(12, 0);
          this.m_endTime.set(13, 0);
          this.m_endTime.set(9, 1);
          this.m_dateDuration = 30;
          setTimeOption((short)3);
        }

        /**
         * Copies the record into the fields. Non-custom records hold resource keys as name and
         * description, so the package turns them into display text.
         */
        private void initProperties(WorkloadProfileData elem)
        {
          m_data = elem;
          if (!elem.isCustom()) {
            m_name = this.m_pkg.getString(getName());
            m_desc = this.m_pkg.getString(getDescription());
          }
          m_ioPerGB = elem.getIoDemand();
          m_avgTransferSize = elem.getAverageTransferSize();
          m_randomCacheHits = elem.getReadCacheHitPerc();
          m_randomWriteDestage = elem.getWriteDestagePerc();
          m_seqReads = elem.getSequentialReadPerc();
          m_seqWrites = elem.getSequentialWritePerc();
          m_ranReads = elem.getRandomReadPerc();
          m_ranWrites = elem.getRandomWritePerc();
          m_time = elem.getPeakActivity();
          m_time.getActivityTime();
          m_timeOption = m_time.getTimeOption();
          m_startDate = m_time.getRepetitionStart();
          // A repetition count of 29 gives a 30-day duration. A negative count is kept as it is,
          // not incremented.
          if(m_time.getMaxRepetitions()>= 0){
        	  m_dateDuration = m_time.getMaxRepetitions()+1;
          }else
          m_dateDuration = m_time.getMaxRepetitions();

          Calendar cal = m_time.getActivityTime();

          Calendar tmp = Calendar.getInstance();
          // Only the hour of day (11), minute (12) and second (13) are kept, placed on 1 January
          // 1970 with milliseconds (14) set to 0. This gives both start and end the same date for
          // validateDateTime.
          tmp.set(1970, 0, 1, cal.get(11), cal.get(12), cal.get(13));
          tmp.set(14, 0);
          this.m_startTime = tmp;
          this.m_endTime = ((Calendar)this.m_startTime.clone());
          Short duration = new Short(this.m_time.getActivityDuration());
          // Adds the activity duration in minutes, and the lenient Calendar carries any overflow
          // into hours. For example, 08:00 plus 600 minutes sets minute 600, which rolls over to
          // 18:00.
          this.m_endTime.set(12, duration.intValue() + this.m_endTime.get(12));
        }

        /**
         * Runs the same length and console checks as setName. It then rejects a name that exactly
         * matches, case included, any profile in the configuration's current list.
         */
        private void verifyName(String name)
                throws PMConsoleException
              {
          Iterator iterator = AdvisorConfiguration.getConfiguration().getCurrentProfiles().iterator();

          String temp = validateName(name);
          if (ConsoleUtilities.validateName(temp))
          {
            WorkloadProfile prof;
            while (iterator.hasNext()) {
              prof = (WorkloadProfile)iterator.next();
              if (prof.getName().equals(name))
                throw new PMConsoleException("WORKLOAD_NAME_DUP", name);
            }
          }
          else {
            throw new PMConsoleException("WORKLOAD_NAME_VALID");
          }
        }

}
