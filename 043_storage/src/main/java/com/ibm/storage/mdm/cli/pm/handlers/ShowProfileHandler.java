/*
 * Looks up one workload profile by name, prints its settings as a one-row horizontal table, and
 * turns lookup failures into CLI errors. Both the requested name and the fetched profile can be
 * replaced by predefined-profile substitutes from LUNProfiles before use. The peak activity window
 * shown is derived from the profile: the start comes from the stored times, and the end adds the
 * activity duration in minutes and the repetition count in days.
 */
package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.cli.Table;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.mdm.cli.pm.utilities.LUNProfiles;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.ejb.FinderException;

import org.apache.soap.SOAPException;

/**
 * Show workload profile information.
 */
public class ShowProfileHandler extends PMHandler
{
    public static final String SHOW_PROFILE_HANDLER = "PM_ShowProfile";

    public ShowProfileHandler()
    {
        super(SHOW_PROFILE_HANDLER);
    }

    /**
     * Get workload profile and show details. This method gets called
     * when showprofile CLI is executed.
     * @throws MetaProcessException
     */
    public void showprofile(MetaMethod CLI_method, MetaClass CLI_class)
            throws MetaProcessException
    {
        String
            profile_name = pmGlobal.getStringParam(CLI_method, "profile_name");
        WorkloadProfileData
            profile = null;
        WorkloadProfileData
            updProfile = null;
	    String
    	    timeMode = "";

        // Get the profile data from the server with the given name
        try
        {
        	// When LUNProfiles maps the requested name to a predefined profile name, that name is
        	// used for the lookup; a null result keeps the name the user typed.
        	String profileName = LUNProfiles.updatePredefinedProfileName(profile_name);
        	if(profileName != null) {
        		profile_name = profileName;
        	}
            profile = pmGlobal.getWorkloadProfileService().getProfile(profile_name);
        }
        catch (FinderException fe)
        {
            pmGlobal.logException(fe);
            // A FinderException means no profile has that name, so the error reports the name
            // actually looked up, which may be the substituted one.
            throw new MetaProcessException( CLI_method, "common.profileNotExist",
                new Object[] { profile_name } );
        }
        catch (RemoteException re)
        {
            Throwable tCause = re.getCause();
            // A SOAP failure under the remote exception gets its own error id from formatErrorID;
            // any other remote failure is reported as a generic communication failure.
            if (tCause != null && tCause instanceof SOAPException)
            {
                SOAPException sop = (SOAPException) tCause;
                pmGlobal.logException(re);
                // re-throw the provider's or generated remote exception
                throw new MetaProcessException( CLI_method,
                    pmGlobal.formatErrorID(CLI_method, sop), null);
            }
            else
            {
                pmGlobal.logException(re);
                throw new MetaProcessException( CLI_method,
                    "common.communicationFailure", null );
            }
        }
        catch (Exception e)
        {
            pmGlobal.logException(e);
            throw new MetaProcessException( CLI_method,
                pmGlobal.formatErrorID(CLI_method, e), null );
        }

        // As with the name, a non-null result replaces the fetched profile, and null keeps the
        // server's copy.
        updProfile = LUNProfiles.updatePredefinedProfile(profile);
        if(updProfile != null) {
        	profile = updProfile; 
        }        
        // Get the peak activity information
        PerfActivityTime pAct = profile.getPeakActivity();
        GregorianCalendar repStart = (GregorianCalendar)(pAct.getRepetitionStart());
        GregorianCalendar actTime = (GregorianCalendar)(pAct.getActivityTime());
        short numRep = pAct.getMaxRepetitions();
        short repDur = pAct.getActivityDuration();

        // Both start strings must be formatted before the add calls below, because add changes
        // these same calendar objects in place.
        String sStartTime = pmGlobal.formatTimeString(actTime);
        String sStartDate = pmGlobal.formatDateString(repStart);
        // For example, an activity time of 09:00 with a duration of 90 gives an end time of 10:30,
        // and a repetition start on day D with 5 repetitions gives an end date of D+5;
        // Calendar.add carries overflow into the next hour, day or month.
        actTime.add(Calendar.MINUTE, repDur);
        repStart.add(Calendar.DATE, numRep);
        String sEndTime = pmGlobal.formatTimeString(actTime);
        String sEndDate = pmGlobal.formatDateString(repStart);
        
        // Codes 0 to 3 map to the mode names below; any other value leaves timeMode as the empty
        // string, and the table shows it blank.
        short timeOption = pAct.getTimeOption();
        switch(timeOption)
        {
            case 0:
            {
                timeMode="client";
                break;
            }
            case 1:
            {
                timeMode="server";
                break;
            }
            case 2:
            {
                timeMode="gmt";
                break;
            }
            case 3:
            {
                timeMode="device";
                break;
            }            
      	}        
      	
	    // Create a table with horizontal orientation 1 row, n columns
   	    Table tblOutput = Formatter.buildHorizontalTable
           (createMetaInstance(CLI_method,CLI_class, new String[] {
               "profile_name",  profile.getName(),
               "desc",          profile.getDescription(),
               "io",            String.valueOf(profile.getIoDemand()),
               "trans",         String.valueOf(profile.getAverageTransferSize()),
               "readcache",     String.valueOf(profile.getReadCacheHitPerc()),
               "writedestage",  String.valueOf(profile.getWriteDestagePerc()),
               "read",          String.valueOf(profile.getRandomReadPerc()),
               "seqread",       String.valueOf(profile.getSequentialReadPerc()),
               "write",         String.valueOf(profile.getRandomWritePerc()),
               "seqwrite",      String.valueOf(profile.getSequentialWritePerc()),
               "startdate",     sStartDate,
               "enddate",       sEndDate,
               "starttime",     sStartTime,
               "endtime",       sEndTime,
               "timemode",      timeMode }).getProperties(0));

        // The table is printed to standard output rather than returned, so this method's result is
        // visible only as console output.
        System.out.println(tblOutput.toString());
    }
}
