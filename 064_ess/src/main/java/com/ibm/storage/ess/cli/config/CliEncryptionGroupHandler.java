/*
 * Handles the encryption group commands: it builds and creates a group from the label parameters,
 * lists or shows groups, deletes them, and runs the managekeygrp rekey, certificate update and
 * key-retrieval test actions. Listing starts in createMethodInfoList, which checks -date and
 * -access and, for lskeygrp and showkeygrp, caches the key server query in ekmQueryResult before
 * naming getEncryptionGroups as the method to run. The column tables then call this handler's
 * timestamp and status getters for each group, and those status getters read the cached key server
 * list. With -access, createMetaInstance replaces the normal rows with one row per key server for
 * the first group returned.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupCertificateUpdate;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupOption;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupRelable;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Custom handler for the EncryptionGroup resource
 */
public class CliEncryptionGroupHandler extends CliHandler {

    /**
     * Key server query kept between createMethodInfoList and the later per-group column getters
     * and createMetaInstance; a failed query leaves it null, and the status getters then return
     * empty strings.
     */
    private NIConfigQueryResult ekmQueryResult;
    /**
     * Values written to the lastaccess column by getLastAccessStatus.
     */
    private static final String LAST_ACCESS_SUCCESS = "success";
    private static final String LAST_ACCESS_FAILURE = "failure";

    /**
     * Constructor
     */
    public CliEncryptionGroupHandler() {
        super("CliEncryptionGroupHandler");
    }

    @Override
    protected Object[] getResourceInfo() {
        // Describes the managed resource: the resource class, its ID class and two parameter
        // names, the first of which executeConstructor also reads for the group number.
        return new Object[] { NIEncryptionGroup.class, NIEncryptionGroupID.class, "encryption_group_ID",
                              "create_encryption_group_ID" };
    }

    @Override
    protected Object executeConstructor() throws CliException {
        NIEncryptionGroup encryptionGroup;
        NIESSID id = idInfo.getESSID();
        String label1 = getMMParameter("label");
        int egID = getMMParameterInt("encryption_group_ID");
        encryptionGroup = null;
        // Without -label2 the single-label factory overload is used; with it, both labels go to
        // the two-label overload, and in both cases the group number comes from
        // -encryption_group_ID.
        if (isParameterSpecified("label2") == false) {
            encryptionGroup = NIResourceFactory.newEncryptionGroup(id, label1, egID);
        } else {
            String label2 = getMMParameter("label2");
            encryptionGroup = NIResourceFactory.newEncryptionGroup(id, label1, label2, egID);
        }
        return encryptionGroup;
    }

    @Override
    protected CliHandler.ServiceClassMethodInfo createMethodInfoCreate(Object object) throws CliException {
        NIEncryptionGroup encryptionGroup;
        // The object is the one executeConstructor returned; createEncryptionGroup below is named
        // as the method to run with it.
        encryptionGroup = (NIEncryptionGroup) object;
        return new CliHandler.ServiceClassMethodInfo(NIEncryptionGroup.class, encryptionGroup, this, "createEncryptionGroup");
    }

    public NIConfigResult createEncryptionGroup(NIEncryptionGroup encryptionGroup)
            throws NIServerException, CliException {
        // The result goes through checkNIResult against the group before it is printed and the
        // completion message is set.
        NIConfigResult result = lService.createEncryptionGroup(encryptionGroup);
        checkNIResult(result, encryptionGroup);
        outputResult(result);
        setCompletionMessageDone();
        return result;
    }

    // ekmQueryResult will be null, unless lskeygrp or showkeygrp is executed
    // ekmQueryResult will be used to check for the availability of EKM for each encryption group

    @Override
    protected CliHandler.ServiceClassMethodInfo createMethodInfoList() throws CliException {
        // -date accepts only locale or iso8601, compared case-sensitively here, while the
        // timestamp getters compare iso8601 ignoring case.
        if (isParameterSpecified("date") && !"locale".equals(getMMParameter("date"))
                && !"iso8601".equals(getMMParameter("date"))) {
            throw new CliException(907, new Object[] { "-date", "either locale or iso8601" });
        }
        // -date and -access cannot be combined; the access rows always print ISO 8601 text.
        if (isParameterSpecified("date") && isParameterSpecified("access")) {
            throw new CliException(425, new String[] { "-date and -access" });
        }
        // The key server list is fetched once here for the group and key server status columns; a
        // server error is logged and leaves the cache null instead of failing the listing.
        if ("lskeygrp".equals(mm.getCLIName()) || "showkeygrp".equals(mm.getCLIName())) {
            try {
                ekmQueryResult = dService.getEkmServers();
            } catch (NIServerException e) {
                m_logger.error(e.getMessage(), e);
                ekmQueryResult = null;
            }
        }
        return createMethodInfo(this, "getEncryptionGroups");
    }

    @Override
    protected CliHandler.ServiceClassMethodInfo createMethodInfo(Object service, String methodName) {
        // With no resource IDs on the command line the target is the NIESSID, which matches
        // getEncryptionGroups(NIESSID) and lists every group; otherwise the IDs are copied into an
        // NIEncryptionGroupID array, matching the array overload and deleteEncryptionGroup.
        NIEncryptionGroupID[] ids;
        NIResourceID[] resourceIDs = idInfo.getResourceIDs();
        Object target;
        if (resourceIDs == null) {
            target = idInfo.getESSID();
        } else {
            ids = new NIEncryptionGroupID[resourceIDs.length];
            for (int i = 0; i < resourceIDs.length; ++i) {
                // The cast assumes every parsed resource ID is an encryption group ID; any other
                // type fails with ClassCastException.
                ids[i] = (NIEncryptionGroupID) resourceIDs[i];
            }
            target = ids;
        }
        return new CliHandler.ServiceClassMethodInfo(target, service, methodName);
    }

    public List getEncryptionGroups(NIESSID id) throws NIServerException, CliException {
        NIQueryEncryptionGroupsResult result;
        List list;
        // Lists every group of the unit; unless -reckeystate is given, groups that are
        // unconfigured in both state and reckeystate are dropped from the returned list.
        result = lService.getEncryptionGroups(id);
        checkNIResult(result, id);
        list = result.getEncryptionGroups();
        if (!isParameterSpecified("reckeystate")) {
            list = filterOutUnconfiguredEGs(list);
        }
        return list;
    }

    /**
     * Removes, in place, each group whose state is 3 and reckeystate is 1, both named unconfigured
     * in getEnumInfo, and returns the same list; null passes through. For example [A(3,1), B(0,0)]
     * becomes [B]: A is removed at i=0, i and size drop to -1 and 1, and the next pass reads B at
     * index 0.
     */
    private List filterOutUnconfiguredEGs(List list) {
        if (list == null) {
            return null;
        }
        int i;
        NIEncryptionGroup grp;
        int size = list.size();
        for (i = 0; i < size; ++i) {
            grp = (NIEncryptionGroup) list.get(i);
            if (grp.getState() == 3 && grp
                    .getDRKState() == 1) {
                // remove(Object) shifts later elements left, so the index and bound step back to
                // recheck the slot that was just refilled.
                list.remove(grp);
                --i;
                --size;
            }
        }
        return list;
    }

    public Vector getEncryptionGroups(NIEncryptionGroupID[] ids)
            throws NIServerException, CliException {
        NIQueryEncryptionGroupsResult result;
        Vector encGrps = new Vector();
        result = lService.getEncryptionGroups(ids);
        checkNIResult(result, ids);
        // For showkeygrp -access, createMetaInstance needs the per-key-server success and failure
        // arrays; a group missing either is reported as unsupported instead of producing access
        // rows.
        if ("showkeygrp".equalsIgnoreCase(getCommandName()) && isParameterSpecified("access")
                && result.getEncryptionGroups().size() > 0) {
            for (Iterator encgrps = result.getEncryptionGroups().iterator(); encgrps.hasNext(); ) {
                NIEncryptionGroup encGrp = (NIEncryptionGroup) encgrps.next();

                if (encGrp.getEncryptionGroupsLastSuccessfulPKR() == null || encGrp.getEncryptionGroupsLastFailedPKR() == null) {
                    throw new NIUnsupportedException();
                }
            }
        }
        // Copied into a new Vector; an empty result yields an empty Vector.
        encGrps.addAll(result.getEncryptionGroups());
        return encGrps;
    }

    @Override
    protected Object[][] getResourceClassMethodInfoList() throws CliException {
        // Columns for the list command in output order: each row gives the column name, the getter
        // on the group and the value type, and CliEnumInfo columns are turned into words through
        // getEnumInfo; the getLocalHandlerGet rows name this handler's getters of the same name,
        // which take the group as argument.
        return new Object[][] { { "encryption_group_ID", "getID", null, NIEncryptionGroupID.class },
                { "state", "getState", null, CliEnumInfo.class },
                { "label", "getKeyLabel", null, String.class },
                { "reckeystate", "getDRKState", null, CliEnumInfo.class },
                getLocalHandlerGet("reckeydate", "getDRKTimestamp", String.class),
                getLocalHandlerGet("datakeydate", "getDKTimestamp", String.class),
                getLocalHandlerGet("grpstatus", "getGroupStatus", String.class),
                getLocalHandlerGet("mgrstatus", "getKeyServerStatus", String.class),
                { "label2", "getSecondaryKeyLabel", null, String.class } };
    }

    @Override
    protected CliEnumInfo[] getEnumInfo(boolean isList) {
        // Maps numeric state values to the words printed in the state column; the filter and
        // status code compare the raw numbers, e.g. 3 is unconfigured.
        Object[][] stateInfo = new Object[][] { { new Integer(0), "accessible" }, { new Integer(1), "rekeying" },
                { new Integer(2), "inaccessible" }, { new Integer(3), "unconfigured" } };
        CliEnumInfo state = new CliEnumInfo("state", stateInfo, isList);
        // Reckeystate values and their words, not listed in numeric order; 1, unconfigured, is the
        // value filterOutUnconfiguredEGs tests.
        Object[][] reckeyStateInfo = new Object[][] { { new Integer(0), "configured" },
                { new Integer(1), "unconfigured" }, { new Integer(10), "newkeyveripend" },
                { new Integer(11), "newkeyauthpend" }, { new Integer(20), "rekeyveripend" },
                { new Integer(21), "rekeyauthpend" }, { new Integer(30), "recovauthpend" },
                { new Integer(40), "deconfauthpend" }, { new Integer(2), "disabled" },
                { new Integer(60), "enableauthpend" }, { new Integer(50), "disableauthpend" } };
        CliEnumInfo reckeyState = new CliEnumInfo("reckeystate", reckeyStateInfo, isList);
        return new CliEnumInfo[] { state, reckeyState };
    }

    /**
     * Formats the reckeydate column: lskeygrp gets date-only text and showkeygrp date and time,
     * each in ISO 8601 when -date is iso8601 and locale text otherwise. A null group or timestamp,
     * or any other command name, yields null.
     */
    public String getDRKTimestamp(NIEncryptionGroup encryptionGroup) {
        String r = null;
        if (encryptionGroup == null) {
            return null;
        }
        Calendar time = encryptionGroup.getDRKTimestamp();
        if (time != null) {
            String cliName = mm.getCLIName();

            if (cliName.equalsIgnoreCase("lskeygrp")) {
                if ("iso8601".equalsIgnoreCase(getMMParameter("date"))) {
                    r = CliHandlerCommon.getISO8601DateText(time.getTime());
                } else {
                    r = CliHandlerCommon.getDateText(time);
                }
            } else if (cliName.equalsIgnoreCase("showkeygrp")) {
                if ("iso8601".equalsIgnoreCase(getMMParameter("date"))) {
                    // The showkeygrp ISO form passes the calendar's own time zone, while the
                    // lskeygrp date-only form uses just the instant.
                    r = CliHandlerCommon.getISO8601DateAndTimeText(time.getTime(), time.getTimeZone());
                } else {
                    r = CliHandlerCommon.getDateAndTimeText(time);
                }
            }
        }
        return r;
    }

    /**
     * Same formatting rules as getDRKTimestamp, applied to the datakeydate timestamp.
     */
    public String getDKTimestamp(NIEncryptionGroup encryptionGroup) {
        String r = null;
        if (encryptionGroup == null) {
            return null;
        }
        Calendar time = encryptionGroup.getDKTimestamp();
        if (time != null) {
            String cliName = mm.getCLIName();

            if (cliName.equalsIgnoreCase("lskeygrp")) {
                if ("iso8601".equalsIgnoreCase(getMMParameter("date"))) {
                    r = CliHandlerCommon.getISO8601DateText(time.getTime());
                } else {
                    r = CliHandlerCommon.getDateText(time);
                }
            } else if (cliName.equalsIgnoreCase("showkeygrp")) {
                if ("iso8601".equalsIgnoreCase(getMMParameter("date"))) {
                    r = CliHandlerCommon.getISO8601DateAndTimeText(time.getTime(), time.getTimeZone());
                } else {
                    r = CliHandlerCommon.getDateAndTimeText(time);
                }
            }
        }
        return r;
    }

    /**
     * Returns the address of the key server tied to the group's error, or an empty string when the
     * error code is 0 or no server is attached; the group must not be null since it is
     * dereferenced first.
     */
    public String getErrorEKMIPAddress(NIEncryptionGroup encryptionGroup) {
        String r = "";
        NIEKMServer errorEKM;
        if (encryptionGroup.getErrorCode() == 0) {
            return r;
        }
        errorEKM = encryptionGroup.getErrorEKM();
        if (errorEKM != null) {
            r = errorEKM.getIP();
        }
        return r;
    }

    /**
     * Port counterpart of getErrorEKMIPAddress with the same empty-string cases; the int port is
     * turned into decimal text.
     */
    public String getErrorEKMPort(NIEncryptionGroup encryptionGroup) {
        String r = "";
        NIEKMServer errorEKM;
        if (encryptionGroup.getErrorCode() == 0) {
            return r;
        }
        errorEKM = encryptionGroup.getErrorEKM();
        if (errorEKM != null) {
            r = new Integer(errorEKM.getPort()).toString();
        }
        return r;
    }

    /**
     * Derives the mgrstatus column from the cached key servers, skipping those whose condition is
     * 1. The first active server's path status seeds epStatus; active servers with path status 1
     * or 50 count as normal, and the first server differing from epStatus gives 50 once two normal
     * servers were seen, otherwise 60. Unconfigured groups, a missing or failed query, or no
     * active servers give an empty string.
     */
    public String getKeyServerStatus(NIEncryptionGroup encryptionGroup) {
        int epStatus = -1;
        int epNormal = 0;
        int epActive = 0;
        if (encryptionGroup.getState() != 3
                && ekmQueryResult != null
                && ekmQueryResult.isSuccessful()) {
            List resources = ekmQueryResult.getResourceList();


            if (resources != null && resources.size() > 0) {
                for (Iterator epServers = resources.iterator(); epServers.hasNext(); ) {
                    NIEKMServer eKMServer = (NIEKMServer) epServers.next();


                    if (eKMServer.getCondition() == 1) {
                        continue;
                    }
                    epActive++;
                    // Example with active statuses 1, 1, 30: epStatus becomes 1, epNormal reaches
                    // 2 on the second server, and the third differs, so the loop stops at 50,
                    // degraded; with statuses 1, 30 only one normal server was seen, so the result
                    // is 60, critical.
                    if (epStatus == -1) {
                        epStatus = eKMServer.getDecoratedPathSummaryStatus();
                    }
                    if (eKMServer.getDecoratedPathSummaryStatus() == 1
                            || eKMServer.getDecoratedPathSummaryStatus() == 50) {
                        epNormal++;
                    }
                    if (eKMServer.getDecoratedPathSummaryStatus() == epStatus) {
                        continue;
                    }
                    if (epNormal >= 2) {
                        epStatus = 50;
                        break;
                    }
                    // After being set to 60 the loop goes on, and a later server whose status
                    // differs from 60 still switches the result to 50 if two normal servers have
                    // been counted by then.
                    epStatus = 60;
                }


                // Applied after the loop, so a single active server is critical whatever its own
                // path status.
                if (epActive == 1) {
                    epStatus = 60;
                }
            }
        }
        String strStatus = "";
        // Values not listed here, including the initial -1, print as an empty string.
        switch (epStatus) {
            case 1:
                strStatus = "normal";
                break;

            case 30:
                strStatus = "failed";
                break;

            case 50:
                strStatus = "degraded";
                break;

            case 60:
                strStatus = "critical";
                break;
        }


        return strStatus;
    }

    /**
     * Derives the grpstatus column by counting key servers this group reached: an active server at
     * index x counts when its last success is set and either no failure is recorded or the success
     * is later. Zero maps to failed, one to critical, fewer than the total server count to
     * degraded and equal to normal; the total includes servers skipped as inactive. Missing
     * timestamp arrays, state 3 or 1, or an absent, failed or empty query give an empty string.
     */
    public String getGroupStatus(NIEncryptionGroup encryptionGroup) {
        int goodKeyManagers = 0;
        String strStatus = "";
        if (encryptionGroup.getEncryptionGroupsLastSuccessfulPKR() == null || encryptionGroup
                .getEncryptionGroupsLastFailedPKR() == null || encryptionGroup
                .getState() == 3
                || encryptionGroup.getState() == 1 || ekmQueryResult == null || !ekmQueryResult.isSuccessful()) {
            return strStatus;
        }
        if (ekmQueryResult.getResourceList() == null || ekmQueryResult
                .getResourceList().size() <= 0) {
            return strStatus;
        }
        // Example with three servers, successes [t2, t5, null] and failures [t1, t6, null]: server
        // 0 counts since t2 is after t1, server 1 does not, server 2 has no success, so the count
        // is 1 and the status is critical.
        for (int x = 0; x < ekmQueryResult.getResourceList().size(); x++) {
            NIEKMServer eKMServer = (NIEKMServer) ekmQueryResult.getResourceList().get(x);
            // We rely on the condition being populated for each EKM server in ekmQueryResult.getResourceList()
            if (encryptionGroup.getEncryptionGroupsLastSuccessfulPKR().length <= x) {
                break;
            }
            if (eKMServer.getCondition() == 1) {
                continue;
            }
            if (encryptionGroup.getEncryptionGroupsLastSuccessfulPKR()[x] == null) {
                continue;
            }
            if (encryptionGroup.getEncryptionGroupsLastFailedPKR()[x] == null) {
                goodKeyManagers++;
                continue;
            }
            if (encryptionGroup.getEncryptionGroupsLastSuccessfulPKR()[x]
                    .after(encryptionGroup.getEncryptionGroupsLastFailedPKR()[x])) {
                goodKeyManagers++;
            }
        }

        // One is tested before the total, so a single configured server that is good reads
        // critical, not normal.
        if (goodKeyManagers == 0) {
            strStatus = "failed";
        } else if (goodKeyManagers == 1) {
            strStatus = "critical";
        } else if (goodKeyManagers < ekmQueryResult.getResourceList().size()) {
            strStatus = "degraded";
        } else if (goodKeyManagers == ekmQueryResult.getResourceList().size()) {
            strStatus = "normal";
        }
        return strStatus;
    }

    @Override
    protected CliHandler.ServiceClassMethodInfo createMethodInfoDelete() throws CliException {
        return createMethodInfo(this, "deleteEncryptionGroup");
    }

    /**
     * Deletes groups one at a time in ID order and stores each result at the same index; a failed
     * result does not stop the later deletions, though a thrown NIServerException does.
     */
    public NIConfigResult[] deleteEncryptionGroup(NIEncryptionGroupID[] ids) throws NIServerException {
        NIConfigResult[] resultsArray = new NIConfigResult[ids.length];
        for (int i = 0; i < ids.length; i++) {
            resultsArray[i] = lService.deleteEncryptionGroup(ids[i]);
        }
        return resultsArray;
    }

    @Override
    protected Object[][] getResourceClassMethodInfoShow() throws CliException {
        // Columns for the show command; besides the list columns it adds rank and extent pool
        // counts and the certificate type, in this display order.
        return new Object[][] {
                { "encryption_group_ID", "getID", null, NIEncryptionGroupID.class },
                { "numranks", "getNumberOfRanksConfigured", null, Integer.class },
                { "numpools", "getNumberOfExtentPoolsConfigured", null, Integer.class },
                { "state", "getState", null, CliEnumInfo.class },
                { "label", "getKeyLabel", null, String.class },
                { "reckeystate", "getDRKState", null, CliEnumInfo.class },
                getLocalHandlerGet("reckeydate", "getDRKTimestamp", String.class),
                getLocalHandlerGet("datakeydate", "getDKTimestamp", String.class),
                { "label2", "getSecondaryKeyLabel", null, String.class },
                { "cert", "getGroupCertificateType", null, String.class },
                getLocalHandlerGet("grpstatus", "getGroupStatus", String.class),
                getLocalHandlerGet("mgrstatus", "getKeyServerStatus", String.class) };
    }

    @Override
    protected MetaInstance[] createMetaInstance(MetaClass mc, List result) throws MetaProcessException, CliException {
        // Without -access, or with no groups, the normal column rows are built; otherwise one row
        // per key server is produced for the first group only.
        if (isParameterSpecified("access") == false || result == null || result.size() == 0) {
            return super.createMetaInstance(mc, result);
        }
        checkNIResult(ekmQueryResult, null);
        // An empty key server list ends the command with a CMUC00234I message naming the command
        // instead of printing empty access rows.
        if (ekmQueryResult.getResourceList().isEmpty()) {
            Properties p = new Properties();
            p.setProperty("esscli.exception.231", "CMUC00234I" + ' ' + mm.getCLIName() + ":" + ' '
                    + "No Key Manager found.");
            throw new MetaProcessException("esscli.exception.231", null, p);
        }

        // Access rows use a separate metadata class whose properties are looked up by name below.
        MetaClass mc2 = mm.getMotherProvider().getClassByName("CliEncryptionGroupHandler_ShowAccess");
        // one instance per key server
        MetaInstance[] instances = new MetaInstance[ekmQueryResult.getResourceList().size()];
        NIEncryptionGroup encryptionGroup = (NIEncryptionGroup) result.get(0);
        Calendar[] lastSuccessTimestamps = encryptionGroup.getEncryptionGroupsLastSuccessfulPKR();
        Calendar[] lastFailureTimestamps = encryptionGroup.getEncryptionGroupsLastFailedPKR();
        for (int i = 0; i < ekmQueryResult.getResourceList().size(); i++) {
            NIEKMServer eKMServer = (NIEKMServer) ekmQueryResult.getResourceList().get(i);
            NIEKMServerID id = (NIEKMServerID) eKMServer.getID();
            // The server's EKM number starts at 1 while the timestamp arrays start at 0, so server
            // number 2 reads element 1 of both arrays.
            int numberIndex = id.getEKMNumber() - 1;
            //now hand the results over to cli metadata
            MetaInstance instance = new MetaInstance(mc2, null, getObserver());
            instance.addProperty(mc2.getPropertyByName("encryption_group_ID"),
                    String.valueOf(((NIEncryptionGroupID) encryptionGroup.getID()).getID()));
            instance.addProperty(mc2.getPropertyByName("key_server_ID"), String.valueOf(id.getEKMNumber()));
            // Servers with condition 1 print inactive for lastaccess but still show any recorded
            // success and failure times.
            if (eKMServer.getCondition() == 1) {
                instance.addProperty(mc2.getPropertyByName("lastaccess"), "inactive");
            } else {
                instance.addProperty(mc2.getPropertyByName("lastaccess"), getLastAccessStatus(lastSuccessTimestamps[numberIndex], lastFailureTimestamps[numberIndex]));
            }
            instance.addProperty(mc2.getPropertyByName("lastsuccess"), lastSuccessTimestamps[numberIndex] == null ? "" : CliHandlerCommon.getISO8601DateAndTimeText(lastSuccessTimestamps[numberIndex].getTime(), lastSuccessTimestamps[numberIndex].getTimeZone()));
            instance.addProperty(mc2.getPropertyByName("lastfailure"), lastFailureTimestamps[numberIndex] == null ? "" : CliHandlerCommon.getISO8601DateAndTimeText(lastFailureTimestamps[numberIndex].getTime(), lastFailureTimestamps[numberIndex].getTimeZone()));
            instances[i] = instance;
        }
        return instances;
    }

    /**
     * Picks the newer of the two timestamps: success alone gives success, failure alone gives
     * failure, and when both are set only a strictly later success wins, so equal times give
     * failure; neither set gives an empty string.
     */
    private String getLastAccessStatus(Calendar lastSuccess, Calendar lastFailure) {
        String lastAccess = "";
        if (lastSuccess != null && lastFailure == null) {
            lastAccess = LAST_ACCESS_SUCCESS;
        } else if (lastSuccess == null && lastFailure != null) {
            lastAccess = LAST_ACCESS_FAILURE;
        } else if (lastSuccess != null && lastFailure != null) {
            if (lastSuccess.after(lastFailure)) {
                lastAccess = LAST_ACCESS_SUCCESS;
            } else {
                lastAccess = LAST_ACCESS_FAILURE;
            }
        }
        return lastAccess;
    }

    /**
     * Called directly for managekeygrp, so it sets the method, fields, class info and resource ID
     * info itself; idInfo can only be read after setResourceIDInfo, and only the first resource ID
     * is used.
     */
    public void managekeygrp(MetaMethod mm, MetaClass mc) throws MetaProcessException, NIServerException, CliException {
        this.mm = mm;
        initFields(mm);
        classInfo = new CliClassInfo(isFullIDEnabled());
        classInfo.setResourceInfo(getResourceInfo());
        setResourceIDInfo();
        NIEncryptionGroupID grpID = (NIEncryptionGroupID) idInfo.getResourceIDs()[0];
        String label1 = null;
        String label2 = null;
        if (isParameterSpecified("label")) {
            label1 = getMMParameter("label");
        }
        // -label2 is accepted only together with -label.
        if (isParameterSpecified("label2")) {
            if (label1 == null) {
                throw new CliException(905, new String[] { "label2", "label" });
            } else {
                label2 = getMMParameter("label2");
            }
        }
        NIResult r = null;
        String action = getMMParameter("action");
        // rekey and updatecert both go through relabelEncryptionGroup and need -key data;
        // testaccess asks for confirmation unless -quiet is set, and declining turns off the
        // success output and aborts.
        if (action.compareToIgnoreCase("rekey") != 0 && action.compareToIgnoreCase("updatecert") != 0) {
            if (action.compareToIgnoreCase("testaccess") == 0) {
                if (getMMFlag("quiet") || getUserYOrN("CliEncryptionGroupHandler.managekeygrp.testaccess.confirm")) {
                    r = lService.testKeyRetrieval(grpID);
                } else {
                    setShowSuccess(false);
                    throw new MetaProcessException(mm, "app.prompt.msg.aborted", new Object[] { mm.getCLIName() });
                }
            }
        } else {
            if (isParameterSpecified("key") == false) {
                throw new CliException(701, new String[] { "key", "action", "rekey" });
            }
            if (getMMParameter("key").compareToIgnoreCase("data") != 0) {
                throw new CliException(907, new Object[] { "-key", "data" });
            }
            NIEncryptionGroupOption option = null;
            // The single option in the array is what sets a certificate update apart from a rekey;
            // labels not given are passed as null.
            if (action.equalsIgnoreCase("updatecert")) {
                option = NIEncryptionGroupCertificateUpdate.Option;
            } else {
                option = NIEncryptionGroupRelable.Option;
            }
            NIEncryptionGroupOption[] options = new NIEncryptionGroupOption[] { option };
            r = lService.relabelEncryptionGroup(grpID, label1, label2, options);
        }
        // The result is checked and then its outcome reported; getMessageId below picks the
        // message for the action.
        checkNIResult(r, null);
        checkCommandResult(r);
    }

    @Override
    protected String getMessageId(MetaMethod mm, NIResult r) {
        // Successful managekeygrp results get the base message ID with a suffix for the action,
        // e.g. rekey gives the base ID plus .rekey; failures and other commands keep the base ID.
        String messageId = EssCliResult.getMessageId(mm, r);
        String commandName = mm.getName();
        if (r.isSuccessful()) {
            if (commandName.compareToIgnoreCase("managekeygrp") == 0) {
                String action = getMMParameter("action");
                if (action.compareToIgnoreCase("rekey") == 0) {
                    messageId = messageId + ".rekey";
                } else if (action.compareToIgnoreCase("updatecert") == 0) {
                    messageId = messageId + ".updatecert";
                } else if (action.compareToIgnoreCase("testaccess") == 0) {
                    messageId = messageId + ".testaccess";
                }
            }
        }
        return messageId;
    }

}
