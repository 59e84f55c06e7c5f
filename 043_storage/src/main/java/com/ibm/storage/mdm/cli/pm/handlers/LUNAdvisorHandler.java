/*
 * Handles the workload-profile commands of the LUN advisor CLI: create, change, delete, copy and
 * list. Each command method reads its options from the MetaMethod through the inherited pmGlobal
 * helper, checks them, builds or fetches a WorkloadProfileData and hands it to the workload
 * profile service obtained from pmGlobal. Every failure, whether a bad option or a service
 * exception, is logged and rethrown as a MetaProcessException carrying either a message key or a
 * formatted error ID. Predefined profiles are detected through LUNProfiles, which blocks changing
 * or deleting them and supplies the object shown for them when listing.
 */
package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.mdm.cli.pm.utilities.LUNProfiles;
import com.ibm.storage.mdm.pm.data.PerfActivityTime;
import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

import java.rmi.RemoteException;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import org.apache.soap.SOAPException;

/**
 * <code>LUNAdvisorHandler</code> is the handler class for all lun advisor command.
 * All the lun advisor command will be routed to the corresponding method in this class.
 */
public class LUNAdvisorHandler extends PMHandler {
    /**
     * The name of the PM component
     */
    public static final String LUN_ADVISOR_NAME = "PM_LUNAdvisor";

    /**
     * The constructor of the class
     */
    public LUNAdvisorHandler() {
        // Passes the component name to PMHandler; the same text is the prefix of the
        // command-specific message keys used below, such as PM_LUNAdvisor.mkprofile.1.
        super(LUN_ADVISOR_NAME);
    }

    /**
     * Creates a new workload profile.
     *
     * @param method The meta method instance.
     * @param mp     The meta class instance.
     * @throws MetaProcessException Thrown when an error occurred during command processing.
     */
    public void mkprofile(MetaMethod method, MetaClass mp)
            throws MetaProcessException {
        // Builds the new profile in a fixed order: read every option, validate the name, fill a
        // WorkloadProfileData field by field, then call createProfile once. Nothing reaches the
        // service until every check has passed, so a rejected option leaves no partial profile
        // behind.
        WorkloadProfileData profileData = null;
        String name = null;
        String description = null;
        Double ioDemand = null;
        Integer averageTransferSize = null;
        Integer readCacheHitPerc = null;
        Integer writeDestagePerc = null;
        Integer readerPerc = null;
        Integer writerPerc = null;
        Integer seqReadPerc = null;
        Integer seqWritePerc = null;
        String startTime = null;
        String endTime = null;
        String startDate = null;
        String endDate = null;
        GregorianCalendar startTimeAndDate = null;
        GregorianCalendar endTimeAndDate = null;
        PerfActivityTime activityTime = null;
        // 3 is the value the device time mode maps to below, and it stays in effect when timemode
        // is absent or is not one of the four recognised words.
        short timeOption = 3;
        String tmOption = null;

        // The code treats a null result from these getters as an option that was not given and
        // skips the matching setter, leaving whatever WorkloadProfileData holds for that field.
        description = pmGlobal.getStringParam(method, "desc");
        ioDemand = pmGlobal.getDoubleParam(method, "io");

        averageTransferSize = pmGlobal.getIntLAParam(method, "trans");
        readCacheHitPerc = pmGlobal.getIntLAParam(method, "readcache");
        writeDestagePerc = pmGlobal.getIntLAParam(method, "writedestage");
        readerPerc = pmGlobal.getIntLAParam(method, "read");
        writerPerc = pmGlobal.getIntLAParam(method, "write");
        seqReadPerc = pmGlobal.getIntLAParam(method, "seqread");
        seqWritePerc = pmGlobal.getIntLAParam(method, "seqwrite");
        startTime = pmGlobal.getStringParam(method, "starttime");
        endTime = pmGlobal.getStringParam(method, "endtime");
        startDate = pmGlobal.getStringParam(method, "startdate");
        endDate = pmGlobal.getStringParam(method, "enddate");
        name = pmGlobal.getStringParam(method, "profile_name");
         tmOption = pmGlobal.getStringParam(method, "timemode");

        // verify profile name is valid and at most 64 characters long
        if (pmGlobal.validateName(name) == false || name.length() > 64) {
            // A name of exactly 64 characters is accepted and one of 65 is rejected, with the same
            // formatted error as a name that fails validateName.
            throw new MetaProcessException(method,
                pmGlobal.formatErrorID(method, new ErrorException("7")), null);
        }
        profileData = new WorkloadProfileData(name);
        // Only IllegalArgumentException is caught around this block, so the MetaProcessExceptions
        // thrown inside it for bad option values pass straight out to the caller unchanged, while
        // an IllegalArgumentException raised by any call here is logged and turned into a
        // formatted error ID.
        try {
            profileData.setDescription(description);
            if (ioDemand != null) {
                // Zero and negative demands are refused, for example io 0 or io -5; any positive
                // value such as 0.5 is stored.
                if (ioDemand.doubleValue() <= 0) {
                    throw new MetaProcessException(method, "common.ioFlagValue", new Object[]{ioDemand.toString()});
                }
                profileData.setIoDemand(ioDemand.doubleValue());
            }
            if (averageTransferSize != null) {
                profileData.setAverageTransferSize(averageTransferSize.intValue());
            }
            // set i/o attributes
            if (readerPerc != null && writerPerc != null && seqReadPerc != null && seqWritePerc != null) {
                // The four percentages must total exactly 100: read 40, write 20, seqread 25,
                // seqwrite 15 gives 100 and passes, while 50, 30, 20, 10 gives 110 and fails with
                // mkprofile.1.
                if (((readerPerc.shortValue() + writerPerc.shortValue() + seqReadPerc.shortValue() + seqWritePerc
                                .shortValue())) != 100) {
                    throw new MetaProcessException(method, "PM_LUNAdvisor.mkprofile.1", null);
                }
                profileData.setIoAttributes(readerPerc.shortValue(), writerPerc.shortValue(),
                    seqReadPerc.shortValue(), seqWritePerc.shortValue());
            }
            else if (readerPerc != null || writerPerc != null || seqReadPerc != null || seqWritePerc != null) {
                // Giving only some of the four, such as read and write without the sequential
                // values, is refused; the mix is taken all together or not at all.
                throw new MetaProcessException(method, "common.allOrNone", null);
            }
            if (readCacheHitPerc != null) {
                profileData.setReadCacheHitPerc(readCacheHitPerc.shortValue());
            }
            if (writeDestagePerc != null) {
                profileData.setWriteDestagePerc(writeDestagePerc.shortValue());
            }
            // Maps the timemode word to the number handed to getActivityTime: device 3, client 0,
            // server 1, gmt 2. String matching is case-sensitive, so GMT in capitals matches
            // nothing and keeps 3.
            if(tmOption !=null){
                if(tmOption.equals("device")){
                timeOption = 3;

                } else if(tmOption.equals("client")){
                    timeOption = 0;
                   }else if(tmOption.equals("server")){
                    timeOption = 1;
                       }else if(tmOption.equals("gmt")){
                     timeOption = 2;
                       }
            }else{
                timeOption = 3;

            }
            // Peak activity needs both a start and an end, each as a time plus a date;
            // validateDateAndTime combines each pair into a calendar, and getActivityTime then
            // builds the window from the two calendars.
            if (startTime != null && endTime != null && startDate != null && endDate != null) {
                startTimeAndDate = pmGlobal.validateDateAndTime(method, startTime, startDate);
                endTimeAndDate = pmGlobal.validateDateAndTime(method, endTime, endDate);

                activityTime = pmGlobal.getActivityTime(method, startTimeAndDate, endTimeAndDate, timeOption);
                // The time option is set on the returned object as well as passed into
                // getActivityTime, so the stored peak activity carries the mode chosen above.
                activityTime.setTimeOption(timeOption);
                profileData.setPeakActivity(activityTime);
            }
            else if (startTime != null || endTime != null || startDate != null || endDate != null) {
                // Partial time options, such as a start time and date with no end, are refused
                // with mkprofile.6.
                throw new MetaProcessException(method, "PM_LUNAdvisor.mkprofile.6", null);
            }
        }
        catch (IllegalArgumentException e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
        }
        // createProfile is the only call in this method that writes; its exceptions are mapped to
        // user messages, with the general Exception catch last so the specific cases are matched
        // first.
        try {
            pmGlobal.getWorkloadProfileService().createProfile(profileData);
        }
        catch (DuplicateKeyException e) {
            // DuplicateKeyException is a subclass of CreateException in EJB, so it has to be
            // caught first to report the duplicate name instead of a generic create failure.
            pmGlobal.logException(e);
            throw new MetaProcessException(method, "common.duplicateProfile", new Object[]{
                name});
        }
        catch (CreateException e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, "common.createFailure", null);
        }
        catch (RemoteException e) {
            // A remote failure whose cause is a SOAPException is reported with that exception's
            // own formatted error ID; any other cause becomes the generic communication-failure
            // message.
            Throwable th = e.getCause();
            if (th instanceof SOAPException) {
                SOAPException soapEx = (SOAPException) th;
                pmGlobal.logException(e);
                throw new MetaProcessException(method, pmGlobal.formatErrorID(method, soapEx), null);
            }
            else {
                pmGlobal.logException(e);
                throw new MetaProcessException(method, "common.communicationFailure", null);
            }
        }
        catch (Exception e) {
            // Any other exception from the service is logged and reported through its formatted
            // error ID.
            pmGlobal.logException(e);
            throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
        }
    }

    /**
     * Modifies the information of an existing workload profile.
     *
     * @param method The meta method instance.
     * @param mp     The meta class instance.
     * @throws MetaProcessException Thrown when an error occurred during command processing.
     */
    public void chprofile(MetaMethod method, MetaClass mp)
            throws MetaProcessException {
        // Changes a profile in place: fetch it by the given name, overwrite only the fields whose
        // options were given, check the combined result, and send the whole object back with
        // modifyProfile. The profile name itself is never changed by this command.
        WorkloadProfileData profileData = null;
        String oldName = null;
        String name = null;
        String description = null;
        Double ioDemand = null;
        Integer averageTransferSize = null;
        Integer readCacheHitPerc = null;
        Integer writeDestagePerc = null;
        Integer readerPerc = null;
        Integer writerPerc = null;
        Integer seqReadPerc = null;
        Integer seqWritePerc = null;
        String startTime = null;
        String endTime = null;
        String startDate = null;
        String endDate = null;
        GregorianCalendar startTimeAndDate = null;
        GregorianCalendar endTimeAndDate = null;
        PerfActivityTime pat = null;
        short timeOption = 3;
        String tmOption = null;

        description = pmGlobal.getStringParam(method, "desc");
        ioDemand = pmGlobal.getDoubleLAParam(method, "io");

        averageTransferSize = pmGlobal.getIntLAParam(method, "trans");
        readCacheHitPerc = pmGlobal.getIntLAParam(method, "readcache");
        writeDestagePerc = pmGlobal.getIntLAParam(method, "writedestage");
        readerPerc = pmGlobal.getIntLAParam(method, "read");
        writerPerc = pmGlobal.getIntLAParam(method, "write");
        seqReadPerc = pmGlobal.getIntLAParam(method, "seqread");
        seqWritePerc = pmGlobal.getIntLAParam(method, "seqwrite");
        startTime = pmGlobal.getStringParam(method, "starttime");
        endTime = pmGlobal.getStringParam(method, "endtime");
        startDate = pmGlobal.getStringParam(method, "startdate");
        endDate = pmGlobal.getStringParam(method, "enddate");
        oldName = pmGlobal.getStringParam(method, "profile_name");
        tmOption = pmGlobal.getStringParam(method, "timemode");

        // predefined profiles cannot be modified
        name = LUNProfiles.updatePredefinedProfileName(oldName);
        // The non-null result of updatePredefinedProfileName is the only test used here; a null
        // result lets the name through to the lookup below, and the command stops before any
        // service call otherwise.
        if (name != null) {
            throw new MetaProcessException(method, "PM_LUNAdvisor.chprofile.2", new Object[]{
                oldName});
        }
        try {
            // The fetched object is both the source of unchanged values and the object sent back,
            // so every setter below edits the object that modifyProfile will store.
            profileData = pmGlobal.getWorkloadProfileService().getProfile(oldName);
        }
        catch (FinderException e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, "common.profileNotExist", new Object[]{
                oldName});
        }
        catch (RemoteException e) {
            // Same SOAP-cause mapping as in mkprofile: a SOAPException cause gives its own error
            // ID, anything else a communication failure.
            Throwable th = e.getCause();
            if (th instanceof SOAPException) {
                SOAPException soapEx = (SOAPException) th;
                pmGlobal.logException(e);
                throw new MetaProcessException(method, pmGlobal.formatErrorID(method, soapEx), null);
            }
            else {
                pmGlobal.logException(e);
                throw new MetaProcessException(method, "common.communicationFailure", null);
            }
        }
        catch (Exception ex) {
            pmGlobal.logException(ex);
            throw new MetaProcessException(method, pmGlobal.formatErrorID(method, ex), null);
        }
        try {
            // Unlike mkprofile, a missing description here keeps the stored one instead of being
            // set.
            if (description != null) {
                profileData.setDescription(description);
            }
            if (ioDemand != null) {
                if (ioDemand.doubleValue() <= 0) {
                    throw new MetaProcessException(method, "common.ioFlagValue", new Object[]{ioDemand.toString()});
                }
                profileData.setIoDemand(ioDemand.doubleValue());
            }
            if (averageTransferSize != null) {
                profileData.setAverageTransferSize(averageTransferSize.intValue());
            }

            // i/o attributes not given keep the profile's current values
            if (readerPerc == null) {
                readerPerc = new Integer(profileData.getRandomReadPerc());
            }
            if (writerPerc == null) {
                writerPerc = new Integer(profileData.getRandomWritePerc());
            }
            if (seqReadPerc == null) {
                seqReadPerc = new Integer(profileData.getSequentialReadPerc());
            }
            if (seqWritePerc == null) {
                seqWritePerc = new Integer(profileData.getSequentialWritePerc());
            }

            // set i/o attributes
            if (readerPerc != null && writerPerc != null && seqReadPerc != null && seqWritePerc != null) {
                // Because the missing values were filled from the stored profile, all four are
                // non-null here and the sum is checked on every call. Changing one value alone
                // usually breaks it: stored 30/30/20/20 with read 50 gives 50+30+20+20 = 120 and
                // fails with chprofile.1, so related values have to be given together.
                if (((readerPerc.shortValue() + writerPerc.shortValue() + seqReadPerc.shortValue() + seqWritePerc
                                .shortValue())) != 100) {
                    throw new MetaProcessException(method, "PM_LUNAdvisor.chprofile.1", null);
                }
                profileData.setIoAttributes(readerPerc.shortValue(), writerPerc.shortValue(),
                    seqReadPerc.shortValue(), seqWritePerc.shortValue());
            }
            if (readCacheHitPerc != null) {
                profileData.setReadCacheHitPerc(readCacheHitPerc.shortValue());
            }
            if (writeDestagePerc != null) {
                profileData.setWriteDestagePerc(writeDestagePerc.shortValue());
            }
            if (readCacheHitPerc != null) {
                profileData.setReadCacheHitPerc(readCacheHitPerc.shortValue());
            }
            if (writeDestagePerc != null) {
                profileData.setWriteDestagePerc(writeDestagePerc.shortValue());
            }

            // Same timemode mapping as in mkprofile; without timemode the mode is 3, but it is
            // applied only when a complete new time window is given below.
            if(tmOption !=null){
                if(tmOption.equals("device")){
                timeOption = 3;

                } else if(tmOption.equals("client")){
                    timeOption = 0;
                   }else if(tmOption.equals("server")){
                    timeOption = 1;
                       }else if(tmOption.equals("gmt")){
                     timeOption = 2;
                       }
            }else{
                timeOption = 3;

            }
            if (startTime != null && endTime != null && startDate != null && endDate != null) {
                startTimeAndDate = pmGlobal.validateDateAndTime(method, startTime, startDate);
                endTimeAndDate = pmGlobal.validateDateAndTime(method, endTime, endDate);

                pat = pmGlobal.getActivityTime(method, startTimeAndDate, endTimeAndDate, timeOption);
                pat.setTimeOption(timeOption);
                profileData.setPeakActivity(pat);
            }
            else if (startTime != null || endTime != null || startDate != null || endDate != null) {
                // Partial time options fail here with the shared all-or-none message rather than a
                // command-specific key.
                throw new MetaProcessException(method, "common.allOrNone", null);
            }
        }
        catch (IllegalArgumentException e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
        }
        try {
            // modifyProfile can still raise FinderException, which is mapped to the same not-exist
            // message as the lookup above.
            pmGlobal.getWorkloadProfileService().modifyProfile(profileData);
        }
        catch (FinderException e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, "common.profileNotExist", new Object[]{
                oldName});
        }
        catch (RemoteException e) {
            Throwable th = e.getCause();
            if (th instanceof SOAPException) {
                SOAPException soapEx = (SOAPException) th;
                pmGlobal.logException(e);
                throw new MetaProcessException(method, pmGlobal.formatErrorID(method, soapEx), null);
            }
            else {
                pmGlobal.logException(e);
                throw new MetaProcessException(method, "common.communicationFailure", null);
            }
        }
        catch (Exception e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
        }
    }

    /**
     * Deletes an existing workload profile.
     *
     * @param method The meta method instance.
     * @param mp     The meta class instance.
     * @throws MetaProcessException Thrown when an error occurred during command processing.
     */
    public void rmprofile(MetaMethod method, MetaClass mp)
            throws MetaProcessException {
        // Deletes by the name exactly as given; the predefined check runs first so a built-in
        // profile never reaches deleteProfile.
        String name = null;
        String profileName = null;

        profileName = pmGlobal.getStringParam(method, "profile_name");

        // predefined profiles cannot be deleted
        name = LUNProfiles.updatePredefinedProfileName(profileName);
        if (name != null) {
            throw new MetaProcessException(method, "PM_LUNAdvisor.rmprofile.2", new Object[]{
                profileName});
        }
        try {
            pmGlobal.getWorkloadProfileService().deleteProfile(profileName);
        }
        catch (FinderException e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, "common.profileNotExist", new Object[]{
                profileName});
        }
        catch (RemoveException e) {
            pmGlobal.logException(e);
            // RemoveException marks a removal the service rejected, as distinct from a missing
            // profile, and maps to rmprofile.1 rather than the not-exist message.
            throw new MetaProcessException(method, "PM_LUNAdvisor.rmprofile.1", null);
        }
        catch (RemoteException e) {
            Throwable th = e.getCause();
            if (th instanceof SOAPException) {
                SOAPException soapEx = (SOAPException) th;
                pmGlobal.logException(e);
                throw new MetaProcessException(method, pmGlobal.formatErrorID(method, soapEx), null);
            }
            else {
                pmGlobal.logException(e);
                throw new MetaProcessException(method, "common.communicationFailure", null);
            }
        }
        catch (Exception e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
        }
    }

    /**
     * Creates a new workload profile based on an existing workload profile.
     *
     * @param method The meta method instance.
     * @param mp     The meta class instance.
     * @throws MetaProcessException Thrown when an error occurred during command processing.
     */
    public void cpprofile(MetaMethod method, MetaClass mp)
            throws MetaProcessException {
        // Copies by cloning the stored source profile and renaming the clone, so every setting of
        // the source carries over; only the clone is renamed and passed to createProfile, and no
        // write is made to the source's record.
        WorkloadProfileData newProfile = null;
        String sourceProfileName = null;
        String newProfileName = null;

        sourceProfileName = pmGlobal.getStringParam(method, "source_profile_name");
        newProfileName = pmGlobal.getStringParam(method, "new_profile_name");

        // The source is fetched before the new name is checked, so a missing source is reported
        // first even when the new name is also invalid. No predefined-profile check is made here,
        // so a built-in profile can serve as a source.
        try {
            newProfile = (WorkloadProfileData) pmGlobal.getWorkloadProfileService().getProfile(sourceProfileName).clone();
        }
        catch (FinderException e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, "PM_LUNAdvisor.cpprofile.1", new Object[]{
                sourceProfileName});
        }
        catch (RemoteException e) {
            Throwable th = e.getCause();
            if (th instanceof SOAPException) {
                SOAPException soapEx = (SOAPException) th;
                pmGlobal.logException(e);
                throw new MetaProcessException(method, pmGlobal.formatErrorID(method, soapEx), null);
            }
            else {
                pmGlobal.logException(e);
                throw new MetaProcessException(method, "common.communicationFailure", null);
            }
        }
        catch (Exception e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
        }

        // verify new profile name is valid and at most 64 characters long
        if (pmGlobal.validateName(newProfileName) == false || newProfileName.length() > 64) {
            throw new MetaProcessException(method,
                pmGlobal.formatErrorID(method, new ErrorException("7")), null);
        }
        try {
            newProfile.setName(newProfileName);
            // A name already in use is reported through DuplicateKeyException with
            // common.profileExists, a different key from the one mkprofile uses for the same case.
            pmGlobal.getWorkloadProfileService().createProfile(newProfile);
        }
        catch (DuplicateKeyException e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, "common.profileExists", new Object[]{
                newProfileName});
        }
        catch (CreateException e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, "common.createFailure", null);
        }
        catch (RemoteException e) {
            Throwable th = e.getCause();
            if (th instanceof SOAPException) {
                SOAPException soapEx = (SOAPException) th;
                pmGlobal.logException(e);
                throw new MetaProcessException(method, pmGlobal.formatErrorID(method, soapEx), null);
            }
            else {
                pmGlobal.logException(e);
                throw new MetaProcessException(method, "common.communicationFailure", null);
            }
        }
        catch (Exception e) {
            pmGlobal.logException(e);
            throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
        }
    }

    /**
     * List the profiles with the specified names; if no name is specified, list all profiles.
     *
     * @param method The meta method instance.
     * @param mp     The meta class instance.
     * @param params The parameters of the commands.
     * @param orders The names of the profiles to list.
     * @return The meta instances represent the lsprofile response.
     * @throws MetaProcessException Thrown when an error occurred during command processing.
     */
    public MetaInstance[] lsprofile(MetaMethod method, MetaClass mp, Hashtable params, String[] orders)
            throws MetaProcessException {
        // Returns one MetaInstance per profile holding only its name and description, either for
        // every stored profile or for the names in orders, in the order given.
        Vector profileVector = null;
        WorkloadProfileData[] profiles = null;
        WorkloadProfileData profile = null;
        String[] names = null;

        if (method == null) {
            // When called without a method, the method is looked up by its CLI command name so
            // that the error messages below still have one to refer to.
            method = mp.getMotherProvider().getMethodFromCLICmdName("lsprofile");
        }

        // set up profileVector: there will be either 0, 1, or more profiles
        if (orders == null || orders.length == 0) {
            // The getAllProfiles result is copied into a Vector so both branches leave the same
            // type for the conversion below.
            try {
                // retrieve all workload profile data
                profileVector = new Vector(pmGlobal.getWorkloadProfileService().getAllProfiles());
            }
            catch (FinderException e) {
                pmGlobal.logException(e);
                throw new MetaProcessException(method, "PM_LUNAdvisor.lsprofile.2", null);
            }
            catch (RemoteException e) {
                Throwable th = e.getCause();
                if (th instanceof SOAPException) {
                    SOAPException soapEx = (SOAPException) th;
                    pmGlobal.logException(e);
                    throw new MetaProcessException(method, pmGlobal.formatErrorID(method, soapEx), null);
                }
                else {
                    pmGlobal.logException(e);
                    throw new MetaProcessException(method, "common.communicationFailure", null);
                }
            }
            catch (Exception e) {
                pmGlobal.logException(e);
                throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
            }
        }
        else {
            // names is the same array as orders, so any in-place rewrite done by
            // updatePredefinedProfileNames is seen by the caller too, and the rewritten names are
            // the ones getProfile is asked for.
            names = orders;
            LUNProfiles.updatePredefinedProfileNames(names);
            profileVector = new Vector();
            // Lookups stop at the first failure: one unknown name among several fails the whole
            // listing with lsprofile.2 and nothing is returned.
            for (int i = 0; i < names.length; i++) {
                try {
                    profileVector.addElement(pmGlobal.getWorkloadProfileService().getProfile(names[i]));
                }
                catch (FinderException e) {
                    pmGlobal.logException(e);
                    throw new MetaProcessException(method, "PM_LUNAdvisor.lsprofile.2", null);
                }
                catch (RemoteException e) {
                    Throwable th = e.getCause();
                    if (th instanceof SOAPException) {
                        SOAPException soapEx = (SOAPException) th;
                        pmGlobal.logException(e);
                        throw new MetaProcessException(method, pmGlobal.formatErrorID(method, soapEx), null);
                    }
                    else {
                        pmGlobal.logException(e);
                        throw new MetaProcessException(method, "common.communicationFailure", null);
                    }
                }
                catch (Exception e) {
                    pmGlobal.logException(e);
                    throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
                }
            }
        }

        // Turn vector into array
        profiles = new WorkloadProfileData[profileVector.size()];
        // Elements keep their Vector order, so requested profiles appear in the order their names
        // were given.
        for (int j = 0; j < profiles.length; j++) {
            profile = (WorkloadProfileData) profileVector.elementAt(j);
            // update builtin profiles
            WorkloadProfileData updateprofile = LUNProfiles.updatePredefinedProfile(profile);
            // A null result means LUNProfiles has no replacement for this profile, and it is kept
            // as fetched.
            if (updateprofile != null) {
                profile = updateprofile;
            }
            profiles[j] = profile;
        }

        // Turn array into the return MetaInstance[]
        MetaInstance[] instanceArray = new MetaInstance[profiles.length];
        for (int i = 0; i < instanceArray.length; i++) {
            // Attributes are passed as name/value pairs in one flat array: profile_name then its
            // value, desc then its value.
            instanceArray[i] = createMetaInstance(method, mp, new String[]{
                "profile_name",
                profiles[i].getName(),
                "desc",
                profiles[i].getDescription()});
        }
        // An empty result becomes an error rather than an empty listing; it can only happen when
        // getAllProfiles finds nothing, since each requested name either adds a profile or throws.
        if (instanceArray.length == 0) {
            throw new MetaProcessException(method, "PM_LUNAdvisor.lsprofile.2", null);
        }
        return instanceArray;
    }
}
