package com.ibm.storage.ess.cli.copyservices;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionVolumeInfo;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionMemberAdd;
import com.ibm.storage.ess.ni.option.NISessionMemberRemove;
import com.ibm.storage.ess.ni.option.NISessionOpen;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is the handler of session commands and defines methods associated with each command.
 * Commands are session managements and its members.
 *
 */
public class CliSessionHandler
        extends CliHandler {
    /**
     * Value is true if the remote ESS is used.
     */
    private boolean bRemoteESS = false;
    /**
     * The stores LSS ID.
     */
    private NILSSID lssID = null;
    /**
     * The stores volume ID.
     */
    private NIVolumeID[] volumeIDs = null;
    /**
     * The stores secondary volume ID.
     */
    private NIVolumeID[] secVolumeIDs = null;
    /**
     * The stores session options.
     */
    private NISession[] fcOptions;

    /**
     * Store the action of the incoming command
     */
    private int action;
    /**
     * Stores code for open a session
     */
    private static int OPEN_SESSION = 1;
    /**
     * Stores code for close a session
     */
    private static int CLOSE_SESSION = 2;
    /**
     * Stores code for modify a session
     */
    private static int MODIFY_SESSION = 3;
    /**
     * Stores code for add a member to session
     */
    private static int ADD_MEMBER_TO_SESSION = 4;

    /**
     * Constructor of CliSessionHandler class
     */
    public CliSessionHandler() { super("CliSessionHandler"); }

    // XDC Session Management Commands --------------------------------------------------

    /**
     * Create a new XDC session on the specified LSS, and optionally add volumes to the session.
     *
     * @param mm Meta method (mksession)
     * @param mc Meta class
     * @throws MetaProcessException Meta exception
     * @throws NIServerException NI exception
     * @throws CliException DSCLI exception
     */
    public void mksession(MetaMethod mm, MetaClass mc)
            throws MetaProcessException, NIServerException, CliException {
        // action must be set before manageSession runs because checkCommandResult reads this field
        // to decide whether to hold back the result of the open call.
        action = OPEN_SESSION;

        // be sure to pass the current action here
        manageSession(mm, mc, action);

        // check to see if a new member(s) need to be added
        if(!addVolumesToSession()) {
            // With no volume IDs, the command ends once the session is opened and makes no
            // member-add call.
            return;
        }
        else {
            // Switching action here lets checkCommandResult pass the member-add result on to super
            // instead of holding it back again.
            action = ADD_MEMBER_TO_SESSION;
        }

        // compose the opened session's ID along with other relevant parameters
        setNISessionOption(action);

        // createMethodInfoModify uses lssID and volumeIDs as stored by manageSession, so it must
        // run after it.
        executeCScmd(createMethodInfoModify());
    }

    /**
     * Delete an XDC session from the specified LSS.
     *
     * @param mm Meta method (rmsession)
     * @param mc Meta class
     * @throws MetaProcessException Meta exception
     * @throws NIServerException NI exception
     * @throws CliException DSCLI exception
     */
    public void rmsession(MetaMethod mm, MetaClass mc)
            throws MetaProcessException, NIServerException, CliException {
        manageSession(mm, mc, CLOSE_SESSION);
    }

    /**
     * Add or remove volumes to or from an existing XDC session.
     *
     * @param mm Meta method (chsession)
     * @param mc Meta class
     * @throws MetaProcessException Meta exception
     * @throws NIServerException NI exception
     * @throws CliException DSCLI exception
     */
    public void chsession(MetaMethod mm, MetaClass mc)
            throws MetaProcessException, NIServerException, CliException {
        // mm is stored first because getResourceInfo and setNISessionOption read this field.
        this.mm = mm;
        boolean isVolPairing = false;

        MetaParameter nMPram = mm.getParamByName("volume_pair_id");
        if((nMPram != null) && !("".equals(nMPram.getValue()))) {
            isVolPairing = true;
        }

        // Volume pairs name volumes on a remote device, so setup is told to use the remote ESS.
        if(isVolPairing) {
            // initialize
            doCSsetup(mm, mc, true, 1);
        }
        else {
            // initialize
            doCSsetup(mm, mc, bRemoteESS, 1);
        }

        setManageSessionParameter(isVolPairing);

        // compose the opened session's ID along with other relevant parameters
        setNISessionOption(MODIFY_SESSION);

        executeCScmd(createMethodInfoModify());
    }

    /**
     * List the XDC sessions that are on all LSSs, or optionally on the specified LSS.
     *
     * @param mm Meta method (lssession)
     * @param mc Meta class
     * @param des describe
     * @param args Arguments
     * @return an array of MetaInstance.
     * @throws MetaProcessException Meta exception
     * @throws NIServerException NI exception
     * @throws CliException DSCLI exception
     */
    public MetaInstance[] lssession(MetaMethod mm, MetaClass mc, Hashtable des, String[] args)
            throws MetaProcessException, NIServerException, CliException {
        doCSsetup(mm, mc, bRemoteESS, 1);
        classInfo.addEnumInfo(getEnumInfo(true));
        return createMetaInstance(mc);
    }

    /**
     * Get resourceID information for the CliSessionHandler.
     *
     * @return an array which contains Class and String.
     */
    protected Object[] getResourceInfo() {
        // lssession takes LSS IDs, while every other session command takes session IDs.
        if(mm.getCLIName().equals("lssession")) {
            return new Object[] { null, NILSSID.class, "lss_id" };
        }
        else {
            return new Object[] { null, NISessionID.class, "session_id" };
        }
    }

    // -----------------------------------------------------------------------------------
    // Process helper methods for all the session management commands

    private void manageSession(MetaMethod mm, MetaClass mc, int actionType)
            throws MetaProcessException, NIServerException, CliException {
        this.mm = mm;
        boolean isVolPairing = false;

        MetaParameter nMPram = this.mm.getParamByName("volume_pair_id");
        if((nMPram != null) && !("".equals(nMPram.getValue()))) {
            isVolPairing = true;
        }

        if(isVolPairing) {
            // initialize
            doCSsetup(this.mm, mc, true, 1);
        }
        else {
            // initialize
            doCSsetup(this.mm, mc, bRemoteESS, 1);
        }

        setManageSessionParameter(isVolPairing);

        // compose the opened session's ID along with other relevant parameters
        setNISessionOption(actionType);

        executeCScmd(createMethodInfoManageSesssion());
    }

    private void checkValidityOfVolOrVolPairParam()
            throws CliException {
        String strPairs = null;
        Pattern pattern = null;

        if(isParameterSpecified("volpair")) {
            // The pair form accepts "AAAA:BBBB" or ranges "AAAA-AAAA:BBBB-BBBB", and the volume
            // form accepts "AAAA" or "AAAA-AAAA". Each is four hex digits, and entries are
            // comma-separated.
            pattern = Pattern.compile("(^[0-9a-fA-F]{4}-[0-9a-fA-F]{4}:[0-9a-fA-F]{4}-[0-9a-fA-F]{4}$)|(^[0-9a-fA-F]{4}:[0-9a-fA-F]{4}$)");
            strPairs = getMMParameter("volume_pair_id").toUpperCase();
        }
        else if(isParameterSpecified("volume")) {
            pattern = Pattern.compile("(^[0-9a-fA-F]{4}-[0-9a-fA-F]{4}$)|(^[0-9a-fA-F]{4}$)");
            strPairs = getMMParameter("volume_id").toUpperCase();
        }

        // Only a specified parameter is checked. Any bad entry raises CliException 352 showing the
        // whole uppercased list.
        if(pattern != null) {
            String[] strCheckPairs = strPairs.split(",");
            for(int i = 0; i < strCheckPairs.length; i++) {
                Matcher matcher = pattern.matcher(strCheckPairs[i]);
                if(!matcher.matches()) {
                    throw new CliException(352, strPairs);
                }
            }
        }
    }

    private void setManageSessionParameter(boolean isVolPairing)
            throws MetaProcessException, CliException {
        // storing the LSS ID, and use this object to identify the source LSS on which to
        // construct the NIXDCSession object
        lssID = (NILSSID)getMMParameterObject("lss_id", NILSSID.class);

        // check the volume IDs passed in in case that they do not belong to the LSS specified
        getVolumeIDsParam(isVolPairing);
    }

    private void setNISessionOption(int actionType) {
        if(actionType == OPEN_SESSION) {
            fcOptions = new NISession[] { NISessionOpen.Option };
        }
        else if(actionType == CLOSE_SESSION) {
            fcOptions = new NISession[] { NISessionClose.Option };
        }
        else if(actionType == ADD_MEMBER_TO_SESSION) {
            fcOptions = new NISession[] { NISessionMemberAdd.Option };
        }
        else if(actionType == MODIFY_SESSION) {
            // For chsession, an "action" value of exactly "add" adds members, and any other value
            // removes them.
            MetaParameter parm = mm.getParamByName("action");
            if(parm.getValue().equals("add")) {
                fcOptions = new NISession[] { NISessionMemberAdd.Option };
            }
            else {
                fcOptions = new NISession[] { NISessionMemberRemove.Option };
            }
        }
        else {
            // An unknown action code leaves no session options.
            fcOptions = null;
        }
    }

    /*
     * OVERRIDE CliHandler methods ----------------------------------------------------
     */

    /**
     * Gets the specific enumerated data to be translated to text on output. Each element in the returned array should
     * be a reference to a CliEnumInfo object.
     */
    protected CliEnumInfo[] getEnumInfo(boolean forListCmd) {
        // Session status codes 2, 1 and 0 print as "progress", "pending" and "normal".
        Object[][] overwriteJobState = { { new Integer(2), "progress" },
                { new Integer(1), "pending" },
                { new Integer(0), "normal" } };

        CliEnumInfo sessionState = new CliEnumInfo("sessionState", overwriteJobState, forListCmd);

        return new CliEnumInfo[] { sessionState };
    }

    /*
     * CLI HANDLER HELPER METHODS -----------------------------------------------------
     */

    /**
     * Will create the ServiceClassMethodInfo object used to invoke the manageSession method of the session service.
     *
     * @return a ServiceClassMethodInfo object used to invoke the session service API
     * @throws CliException CliException
     */
    protected ServiceClassMethodInfo createMethodInfoManageSesssion()
            throws CliException {
        NISessionID sessionID = (NISessionID)idInfo.getResourceID()[0];

        final Class[] methodParameterTypes = new Class[] { NILSSID.class, NISessionID.class, NISession[].class };

        final Object[] methodParameterValues = new Object[] { lssID, sessionID, fcOptions };

        final ServiceClassMethodInfo info = new ServiceClassMethodInfo(methodParameterTypes, methodParameterValues,
                m_niSvc.getSessionService(), "manageSession");

        return info;
    }

    /**
     * Will create the ServiceClassMethodInfo object used to invoke the manageMemberSession method of the session
     * service.
     *
     * @return a ServiceClassMethodInfo object used to invoke the session service API
     * @throws CliException CliException
     */
    protected ServiceClassMethodInfo createMethodInfoModify()
            throws CliException {
        int[] listOfVolumes = null;
        final Class[] methodParameterTypes;
        final Object[] methodParameterValues;

        NISessionID sessionID = (NISessionID)idInfo.getResourceID()[0];

        // volumeIDs must be set here; only the volume numbers are passed, and the LSS comes from
        // lssID.
        listOfVolumes = new int[volumeIDs.length];
        for(int i = 0; i < listOfVolumes.length; i++) {
            listOfVolumes[i] = volumeIDs[i].getVolNumber();
        }

        // Without secondary volumes the four-argument form of manageMemberSession is used;
        // otherwise the secondary IDs are inserted before the options.
        if(secVolumeIDs == null || secVolumeIDs.length == 0) {
            methodParameterTypes = new Class[] { NILSSID.class, NISessionID.class, int[].class, NISession[].class };
            methodParameterValues = new Object[] { lssID, sessionID, listOfVolumes, fcOptions };
        }
        else {
            methodParameterTypes = new Class[] { NILSSID.class, NISessionID.class, int[].class, NIVolumeID[].class,
                    NISession[].class };
            methodParameterValues = new Object[] { lssID, sessionID, listOfVolumes, secVolumeIDs, fcOptions };
        }

        final ServiceClassMethodInfo info = new ServiceClassMethodInfo(methodParameterTypes, methodParameterValues,
                m_niSvc.getSessionService(), "manageMemberSession");

        return info;
    }

    /**
     * Will create the ServiceClassMethodInfo object used to invoke the queryXDCSession method of the async PPRC
     * service.
     *
     * @param i index of the LSS resource ID to query
     * @return a ServiceClassMethodInfo object used to invoke the async PPRC service API
     * @throws CliException CliException
     */

    protected ServiceClassMethodInfo createMethodInfoList(int i)
            throws CliException {
        final Class[] methodParameterTypes = new Class[] { NILSSID.class, NIXDCQuerySession[].class };

        // no query options
        NIXDCQuerySession[] queryOptions = new NIXDCQuerySession[0];

        final Object[] methodParameterValues = new Object[] { idInfo.getResourceID()[i], queryOptions };

        // create invoker
        final ServiceClassMethodInfo info = new ServiceClassMethodInfo(methodParameterTypes, methodParameterValues,
                m_niSvc.getAsyncPPRCService(), "queryXDCSession");

        return info;
    }

    /**
     * Use the MetaClass object created in the superclass and the classInfo created in the subclass to create a series of
     * MetaInstance objects.
     *
     * @param mc
     *            the MetaClass object reference to use when creating each MetaInstance object
     *
     * @return an array containing the MetaInstance objects found for processing the command
     * @throws MetaProcessException
     *             The exception occurred creating the MetaInstance
     */
    protected MetaInstance[] createMetaInstance(MetaClass mc)
            throws MetaProcessException, CliException {
        NIXDCSessionStatus sessionStatus;
        Enumeration sessionInfoEnum;
        Enumeration sessionVolumeInfoEnum;
        String lssID;
        NIXDCSessionInfo sessionInfo;
        String sessionID;
        String status;
        NIVolumeID volID;
        NIVolumeID volPairID;
        String volState;

        Vector mis = new Vector();
        int numSessionIDs = idInfo.getResourceID().length;
        // One queryXDCSession call is made per LSS ID. A null or unsuccessful status for an LSS
        // adds no rows and the loop moves on.
        for(int i = 0; i < numSessionIDs; i++) {
            sessionStatus = (NIXDCSessionStatus)createMethodInfoList(i).executeMethod();
            if(sessionStatus != null && sessionStatus.isSuccessful()) {
                // the query data is not accessible, so no instances are returned
                if(sessionStatus.inaccessibleData()) {
                    // Inaccessible data for any LSS makes the whole listing empty, including rows
                    // already built for earlier LSSs.
                    MetaInstance[] tmp = new MetaInstance[0];
                    return tmp;
                }
                sessionInfoEnum = sessionStatus.getXDCSessionInfoEnumeration();
                while(sessionInfoEnum.hasMoreElements()) {
                    sessionInfo = (NIXDCSessionInfo)sessionInfoEnum.nextElement();
                    lssID = classInfo.getIDText(idInfo.getResourceID()[i], isFullIDEnabled());
                    sessionID = classInfo.getIDText(sessionInfo.getSessionID(), isFullIDEnabled());
                    status = classInfo.getEnumInfo("sessionState").getString(new Integer(sessionInfo.getSessionStatus()));

                    // A session with no active volumes yields a single row with only LSS and
                    // session ID; status and the volume columns stay unset. Any other session
                    // yields one row per volume.
                    if(sessionInfo.hasNoActiveVolumes()) {
                        MetaInstance mi = new MetaInstance(mc, null, getObserver());
                        mi.addProperty(mc.getPropertyByName("lss"), lssID);
                        mi.addProperty(mc.getPropertyByName("session_id"), sessionID);
                        mis.add(mi);
                    }
                    else {
                        sessionVolumeInfoEnum = sessionInfo.getXDCSessionVolumeInfoEnumeration();

                        while(sessionVolumeInfoEnum.hasMoreElements()) {
                            MetaInstance mi = new MetaInstance(mc, null, getObserver());

                            mi.addProperty(mc.getPropertyByName("lss"), lssID);
                            mi.addProperty(mc.getPropertyByName("session_id"), sessionID);
                            mi.addProperty(mc.getPropertyByName("status"), status);

                            NIXDCSessionVolumeInfo volInfo = (NIXDCSessionVolumeInfo)sessionVolumeInfoEnum.nextElement();
                            volID = volInfo.getVolume();
                            volState = getVolumeState(volInfo);
                            mi.addProperty(mc.getPropertyByName("volume"), classInfo.getIDText(volID, isFullIDEnabled()));
                            mi.addProperty(mc.getPropertyByName("volume_status"), volState);
                            mi.addProperty(mc.getPropertyByName("primary_status"), getPrimaryState(volInfo));
                            mi.addProperty(mc.getPropertyByName("secondary_status"), getSecondaryState(volInfo));
                            // first_complete is the inverse of isFirstPass: "true" once the first
                            // pass is over.
                            mi.addProperty(mc.getPropertyByName("first_complete"), volInfo.isFirstPass() ? "false" : "true");
                            mi.addProperty(mc.getPropertyByName("allow_cascading"), volInfo.isCascadingAllowed() ? "enable" : "disable");

                            volPairID = volInfo.getSecVolume();
                            // The secondary volume is shown only when it exists and the volume has
                            // at least one relation; otherwise "-".
                            if((volPairID != null) &&(volInfo.getNumberOfRelations() != 0)) {
                                mi.addProperty(mc.getPropertyByName("sec_volume"), volPairID.toString());
                            }
                            else {
                                mi.addProperty(mc.getPropertyByName("sec_volume"), "-");
                            }
                            mis.add(mi);
                        }
                    }
                }
            }
        }

        return (MetaInstance[])mis.toArray(new MetaInstance[mis.size()]);
    }

    /*
     * MISC PRIVATE METHODS -----------------------------------------------------------
     */

    /**
     * This method will detect whether target volumes are specified or not
     *
     * @return true if specified, otherwise false
     */
    private boolean addVolumesToSession() {
        if(volumeIDs == null) {
            return false;
        }
        else if(volumeIDs.length == 0) {
            return false;
        }
        return true;
    }

    private boolean validateVolumes(NIVolumeID[] vIDs) {
        // check volume IDs belong to lssID. If not, break this command.
        if(vIDs == null) {
            return true;
        }
        for(int i = 0, limit = vIDs.length; i < limit; i++) {
            // Only LSS numbers are compared; the ESS part of each ID is not. A null array passes
            // because there is nothing to check.
            if(lssID.getLSSNumber() != vIDs[i].getLSS().getLSSNumber()) {
                return false;
            }
        }
        return true;
    }

    private String[] parseArrayString(String str, String delimiter, boolean bPairs, boolean bReturnSec)
            throws CliException {
        // A null input gives a null result, and a null delimiter defaults to a single space.
        if(str == null) {
            return null;
        }

        if(delimiter == null) {
            delimiter = " ";
        }

        StringTokenizer st = new StringTokenizer(str, delimiter);
        String[] result = new String[st.countTokens()];
        ArrayList tmp = new ArrayList();

        int i = 0;
        while(st.hasMoreTokens()) {
            if(!bPairs) {
                result[i] = st.nextToken();
            }
            else if(bReturnSec) {
                // In secondary mode each token must contain ':' and only its right side is used. A
                // range is expanded into single volumes, so the result may hold more entries than
                // there were tokens.
                String token = st.nextToken().split(":")[1];

                // handle something like 04ff-05ff
                if(token.matches("\\w{4}-\\w{4}")) {
                    try {
                        // Example: "2004-2006" takes start 0x04 and finish 0x06 under LSS "20",
                        // giving "2004", "2005" and "2006". Only the first LSS's two digits are
                        // used for the whole range.
                        int startVol = Integer.valueOf(token.substring(2, 4), 16);
                        int finishVol = Integer.valueOf(token.substring(7, 9), 16);
                        String LSS = token.substring(0, 2);
                        // A descending range, such as "2006-2004", and non-hex digits both raise
                        // CliException 322 with the offending token.
                        if(startVol > finishVol) {
                            throw new CliException(322, token);
                        }
                        for(int j = startVol; j <= finishVol; j++) {
                            String uVolume = Integer.toHexString(j);
                            // pad the volume number to two hex digits
                            if(uVolume.length() == 1) {
                                uVolume = "0" + uVolume;
                            }
                            uVolume = LSS + uVolume;
                            tmp.add(uVolume);
                        }
                    }
                    catch(NumberFormatException nfe) {
                        throw new CliException(322, token);
                    }
                }
                else if(token.matches("\\w{4}")) {
                    tmp.add(token);
                }
                else {
                    throw new CliException(322, token);
                }
            }
            else {
                // Without the secondary flag, the left side of each pair is returned unexpanded,
                // e.g. "1000-1002" from "1000-1002:2000-2002".
                result[i] = st.nextToken().split(":")[0];
            }
            i++;
        }

        if(bPairs && bReturnSec) {
            // The token-sized result array is replaced by the expanded list only in pair/secondary
            // mode.
            result = (String[])tmp.toArray(new String[tmp.size()]);
        }

        return result;
    }

    private NIVolumeID[] castResourceIDToVolumeIDs(NIResourceID[] sourceIDs) {
        if(sourceIDs == null) {
            return null;
        }

        NIVolumeID[] volumeIDs = new NIVolumeID[sourceIDs.length];

        for(int i = 0, limit = sourceIDs.length; i < limit; i++) {
            volumeIDs[i] = (NIVolumeID)sourceIDs[i];
        }
        return volumeIDs;
    }

    private void getVolumeIDsParam(boolean isVolPairing)
            throws CliException {
        MetaParameter parm = null;
        String[] vIDs = null;
        if(isVolPairing) {
            parm = mm.getParamByName("volume_pair_id");
        }
        else {
            parm = mm.getParamByName("volume_id");
        }

        // Without the volume parameter no volumes are parsed and no secondary IDs exist.
        if(parm == null) {
            secVolumeIDs = null;
            return;
        }

        // check that the volume_id/volume_pair_id parameter has a valid format
        checkValidityOfVolOrVolPairParam();
        String prmValue = parm.getValue() == null ? null : parm.getValue().toUpperCase();

        // Primary IDs come from the left of each ':' and are checked against lssID before any
        // secondary IDs are built. A mismatch raises CliException 501.
        vIDs = parseArrayString(prmValue, ",", isVolPairing, false);
        volumeIDs = castResourceIDToVolumeIDs(idInfo.createResourceIDs(vIDs, NIVolumeID.class, true));

        if(!validateVolumes(volumeIDs)) {
            throw new CliException(501, null);
        }

        if(isVolPairing) {
            vIDs = parseArrayString(prmValue, ",", isVolPairing, true);

            String prmValue2 = null;
            parm = mm.getParamByName("remotedev");
            if(parm != null) {
                prmValue2 = parm.getValue().toUpperCase();
            }
            else {
                // The secondary ESS comes from the "remotedev" parameter, or else from the
                // "remotedevid" environment variable. If neither is present, the command stops
                // with CliException 392.
                if(m_env.getEnvVariable("remotedevid") == null) {
                    throw new CliException(392, null);
                }

                prmValue2 = m_env.getEnvVariable("remotedevid").toUpperCase();
            }

            if(vIDs != null) {
                secVolumeIDs = new NIVolumeID[vIDs.length];
            }

            for(int i = 0; i < vIDs.length; i++) {
                // Each secondary token is four hex digits: two for the LSS and two for the volume.
                // For example, "1004" gives LSS 16 and volume 4 on the remote ESS.
                int lssNumber = Integer.valueOf(vIDs[i].substring(0, 2), 16).intValue();
                int volNumber = Integer.valueOf(vIDs[i].substring(2, 4), 16).intValue();
                NIESSID ess;
                NILSSID lss = null;

                ess = new NIESSID(prmValue2);
                lss = new NILSSID(ess, lssNumber);

                secVolumeIDs[i] = new NIVolumeID(lss, volNumber);
            }
        }
        else {
            secVolumeIDs = null;
        }
    }

    /*
     * Overwrite CliHandler methods ---------------------------------------------------
     */
    protected Vector checkCommandResult(Object res) {
        if(mm.getCLIName().equals("mksession")) {
            // for mksession, a second service call has to be made to add the volumes
            // to the new session.

            setShowSuccess(false);

            if((((NISessionResult)res).isSuccessful())) {
                // action is OPEN_SESSION only during the first service call of mksession.
                // Returning an empty Vector then holds back the normal result handling until the
                // member-add call has run; after that call, action is ADD_MEMBER_TO_SESSION and
                // super handles the result.
                if(action == OPEN_SESSION) {
                    // if the session needs to be populated AND the session creation was successful, then avoid calling
                    // super() until manageMemberSession has been called.
                    if((volumeIDs != null) &&(volumeIDs.length != 0)) {
                        return new Vector();
                    }
                }
            }
            else {
                // After a failed open, clearing volumeIDs makes addVolumesToSession return false,
                // so mksession does not try to add members to a session that was not created.
                volumeIDs = null;
            }
        }
        return super.checkCommandResult(res);
    }

    /*
     * HELPER METHODS -----------------------------------------------------------------
     */

    private String getVolumeState(NIXDCSessionVolumeInfo volInfo) {
        // Checked in priority order: join pending, then remove pending, then active. A volume
        // flagged both join and remove pending reports "join_pending".
        if(volInfo.isJoinPending()) {
            return "join_pending";
        }
        else if(volInfo.isRemovePending()) {
            return "remove_pending";
        }
        else if(volInfo.isInXDCSession()) {
            return "active";
        }
        else {
            return "-";
        }
    }

    private String getPrimaryState(NIXDCSessionVolumeInfo volInfo) {
        String status = null;
        // A volume that is not a primary reports "primary_simplex" before any copy state is
        // checked.
        if(!volInfo.isPrimary()) {
            status = "primary_simplex";
        }
        else if(volInfo.isPrimaryCopyPending()) {
            status = "primary_pending";
        }
        else if(volInfo.isPrimaryFullDuplex()) {
            status = "primary_full_duplex";
        }
        else if(volInfo.isPrimarySuspended()) {
            status = "primary_suspended";
        }
        else {
            status = "-";
        }

        return status;
    }

    private String getSecondaryState(NIXDCSessionVolumeInfo volInfo) {
        String status = null;
        // A volume that is not a secondary reports "secondary_simplex" before any copy state is
        // checked.
        if(!volInfo.isSecondary()) {
            status = "secondary_simplex";
        }
        else if(volInfo.isSecondaryCopyPending()) {
            status = "secondary_pending";
        }
        else if(volInfo.isSecondaryFullDuplex()) {
            status = "secondary_full_duplex";
        }
        else if(volInfo.isSecondarySuspended()) {
            status = "secondary_suspended";
        }
        else {
            status = "-";
        }

        return status;
    }
}
