package com.ibm.storage.ess.cli.copyservices;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.config.CliHandler;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NIESCONCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIESCONDirectCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIESCONSwitchCandidateConnection;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NISwitchID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * CLI handler class for PPRC port.
 *
 */
public class CliPPRCPortHandler
        extends CliHandler {
    /**
     * Value is true if PPRC remote target port.
     */
    private boolean bRemoteDevFlag = true;
    /**
     * The type of flag to check the incoming PairID object is of type VOLUME or LSS.
     */
    private int PairIDflag = 2;

    /**
     * Constructor of CliPPRCPortHandler class
     */
    public CliPPRCPortHandler() { super("CliPPRCPortHandler"); }

    /**
     * Get a list of pprc target ports in the source primary LSS on the specified secondary ESS (see "remotewwnn").
     *
     * @param mm Meta method (lsavailpprcport)
     * @param mc Meta class
     * @param props property object
     * @param args arguments
     *
     * @return meta instances for lsavailpprcport method
     * @throws MetaProcessException The exception occurred creating CLI output
     * @throws NIServerException The exception occurred on NI service
     * @throws CliException The exception occurred getting data from NI service
     */
    public MetaInstance[] lsavailpprcport(MetaMethod mm, MetaClass mc, Hashtable props, String[] args)
            throws MetaProcessException, NIServerException, CliException {
        // initialize the handler with the current method, class and arguments
        doCSsetup(mm, mc, bRemoteDevFlag, PairIDflag);

        return createMetaInstance(mc);
    }

    /**
     * Get resource ID information for the CLI handler.
     *
     * @return an array which contains Class and String.
     */
    protected Object[] getResourceInfo() {
        // This command's resources are LSS IDs taken from the "pair_id" parameter.
        return new Object[] { null, NILSSID.class, "pair_id" };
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
        NIESCONSwitchCandidateConnection swPort = null;
        String switchID = null;
        int isSwitchPort = 0;

        Vector mis = new Vector();
        NICandidateConnectionResult searchResult = null;
        // Index 0 holds the source LSS and index 1 the target LSS. The same array goes to
        // checkNIResult and CliException, so error text names both LSSs.
        NILSSID[] lssIDs = new NILSSID[2];
        int fcSize = 0, escSize;
        NIESCONCandidateConnection[] availESCONs = null;
        NIESCONCandidateConnection availESCONPort = null;
        NIFCPCandidateConnection[] availFCs = null;

        // compose the LSSs uniquely identifying the source and target ESSes
        lssIDs[0] = (NILSSID)idInfo.getResourceID()[0];
        lssIDs[1] = (NILSSID)idInfoTarget.getResourceID()[0];

        // assume that the WW node name was missing from the remote LSSID
        // however, if the user provided the value for the "remotewwnn" argument,
        // then it can be applied to the remote LSSID as well.
        long remotewwnn = CliHandlerCommon.getWWName(getMMParameter("remotewwnn"));
        // Rebuild the remote LSS ID with the WWNN taken from "remotewwnn" while keeping its own
        // SSID, so the query reaches the secondary ESS the user named.
        lssIDs[1] = idInfo.setWWNN(lssIDs[1], remotewwnn, lssIDs[1].getSSID());

        // ESCON candidates are queried only when the source ESS type is "2105", but FCP candidates
        // are queried for every type. When ESCON rows exist, they always come before the FCP rows.
        if(lssIDs[0].getESS().getType().equals("2105")) {
            try {
                searchResult = pcService.queryESCONAvailableForPPRC(lssIDs[0], lssIDs[1]);
            }
            catch(Exception e) {
                // Any failure of the ESCON query is rethrown as CliException 200 carrying both LSS
                // IDs. The FCP query below is not attempted.
                throw new CliException(e, 200, lssIDs);
            }

            checkNIResult(searchResult, lssIDs);
            availESCONs = searchResult.getESCONCandidates();
            escSize = availESCONs.length;

            for(int i = 0; i < escSize; i++) {
                MetaInstance mi = new MetaInstance(mc, null, getObserver());

                availESCONPort = availESCONs[i];

                // Reset for every port so that a direct port following a switch port is not
                // reported as a switch port. swPort and switchID keep the previous port's values
                // and are read only while this flag is 1.
                isSwitchPort = 0;
                if(availESCONPort instanceof NIESCONSwitchCandidateConnection) {
                    isSwitchPort = 1;
                    swPort = (NIESCONSwitchCandidateConnection)availESCONs[i];
                    NISwitchID id = swPort.getSwitchPort().getSwitch();
                    // The switch ID joins manufacturer, type, model and sequence with dots and
                    // ends with a trailing dot after the sequence.
                    switchID = id.getManufacturer() + "." + id.getType() + "." + id.getModel() + "." + id.getSequence() + ".";
                }

                mi.addProperty(mc.getPropertyByName("pair_id"), CliHandlerCommon.getResourceIDText(availESCONPort.getSourcePort(), isFullIDEnabled()));
                if(isSwitchPort != 0) {
                    mi.addProperty(mc.getPropertyByName("attachedport"), "NA");
                }
                else {
                    // Any ESCON candidate that is not a switch connection is treated as a direct
                    // connection. Any other subtype would fail this cast with a
                    // ClassCastException.
                    NIESCONDirectCandidateConnection attachedPort = (NIESCONDirectCandidateConnection)availESCONPort;
                    mi.addProperty(mc.getPropertyByName("attachedport"), CliHandlerCommon.getResourceIDText(attachedPort.getAttachedPort(), isFullIDEnabled()));
                }
                mi.addProperty(mc.getPropertyByName("porttype"), isSwitchPort != 0 ? "escon_switch" : "escon_direct");
                mi.addProperty(mc.getPropertyByName("switchid"), isSwitchPort != 0 ? switchID : "NA");
                // The switch port is shown as "I" followed by the port number as two hex digits.
                mi.addProperty(mc.getPropertyByName("switchport"), isSwitchPort != 0 ? ("I" + CliHandlerCommon.toHexText(swPort.getSwitchPort().getPort(), 2)) : "NA");
                mis.add(mi);
            }
        }

        try {
            searchResult = pcService.queryFCPAvailableForPPRC(lssIDs[0], lssIDs[1]);
        }
        catch(Exception e) {
            throw new CliException(e, 200, lssIDs);
        }

        checkNIResult(searchResult, lssIDs);
        availFCs = searchResult.getFCPCandidates();
        fcSize = availFCs.length;

        // An FCP connection has no switch, so its switch ID and switch port are always "NA".
        for(int i = 0; i < fcSize; i++) {
            MetaInstance mi = new MetaInstance(mc, null, getObserver());
            NIFCPCandidateConnection availFCPort = availFCs[i];
            mi.addProperty(mc.getPropertyByName("pair_id"), CliHandlerCommon.getResourceIDText(availFCPort.getSourcePort(), isFullIDEnabled()));
            mi.addProperty(mc.getPropertyByName("attachedport"), CliHandlerCommon.getResourceIDText(availFCPort.getAttachedPort(), isFullIDEnabled()));
            mi.addProperty(mc.getPropertyByName("porttype"), "fcp");
            mi.addProperty(mc.getPropertyByName("switchid"), "NA");
            mi.addProperty(mc.getPropertyByName("switchport"), "NA");
            mis.add(mi);
        }

        // create the array based on the information built up
        MetaInstance[] mia = (MetaInstance[])mis.toArray(new MetaInstance[mis.size()]);

        return mia;
    }
}
