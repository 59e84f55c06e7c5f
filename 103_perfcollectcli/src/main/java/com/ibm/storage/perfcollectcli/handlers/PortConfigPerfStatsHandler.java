package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESCONPort;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcpFicon;
import com.ibm.storage.perfcollectcli.ArrayVector;
import com.ibm.storage.perfcollectcli.Comparators;
import com.ibm.storage.perfcollectcli.Log;
import com.ibm.storage.perfcollectcli.OutputModule;
import com.ibm.storage.perfcollectcli.handlers.columns.PortConfigPerfStatsColumns;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * getStatistics stores the Fibre Channel and ESCON port lists on this instance, and
 * outputStatistics writes rows from them. If outputStatistics runs first, both lists are null and
 * only the header is written.
 */
public class PortConfigPerfStatsHandler extends PerfStatsHandler {
    private static final String LOG_ID = "PortConfigPerfStatsHandler: ";

    private PortConfigPerfStatsColumns myColumns = PortConfigPerfStatsColumns.getInstance();

    /**
     * Storage for the column headers to include in the data file, copied from myColumns.
     */
    private Vector myHeaders;

    private List myESCONPorts = null;
    private List myFCPorts = null;

    private Comparator port_comparator = null;
    
    public PortConfigPerfStatsHandler() {
        port_comparator = Comparators.getNIIOPortComparator();

        // Copy the columns into myHeaders.
        List col = myColumns.getColumns();
        // Copied into a new Vector, so changes to myHeaders never alter the vector held by the
        // shared column instance.
        myHeaders = new Vector(col);
    }

    /**
     * This method retrieves the interface for the physical configuration service and retrieves
     * the Fibre Channel and ESCON port configuration information for the ESS.
     * 
     * @param conn The connection to be used to query the ESS for the configuration
     *            information.
     * @param ESS The serial number of the ESS from which information is to be retrieved.
     * @param cliDate The date/time at which the data was collected.
     * @exception HandlerException Thrown if an API call fails or the data is not returned
     *                properly, or if the data queried is not properly formatted.
     */
    public void getStatistics(NIServices conn, String ESS, Date cliDate)
            throws HandlerException {
        Log.info("Config.retrievingConfiguration");

        NIESSID ess = null;
        Log.info("Config.creatingESSID");
        // The serial string is validated before any service is set or queried, so a bad string
        // fails without contacting the ESS.
        ess = PerfStatsHandler.getESSID(ESS);

        // myPhysicalConfigService is replaced only when the connection check passes.
        setPhysicalConfigService(conn);
        if (myPhysicalConfigService == null) {
            throw new HandlerException("Config.NIUnavailableServerException", null, null);
        }

        retrievePorts(ess);
    }

    /**
     * Causes the statistics to be output.
     * 
     * @exception HandlerException Thrown if the internal calls cannot create the data objects
     *                correctly, or if an NI Framework object cannot be retrieved properly.
     */
    public Vector outputStatistics(NIServices service, String ESS, Date collectionTime)
            throws HandlerException {
        Vector portConfig = new Vector();

        // Output the headers
        Log.info("Config.outputtingPortHeaders");
        // The header is written even when neither port list has entries.
        OutputModule.outputHeader(myHeaders, "Port Level Configuration");

        // ESCON rows come before Fibre Channel rows. The returned vector holds one group per
        // non-empty list, so Fibre Channel is element 0 when there are no ESCON ports.
        if (myESCONPorts == null || myESCONPorts.size() == 0) {
            Log.debug(LOG_ID + "No ESCON port information found in get call.");
        } else {
            portConfig.addElement(outputESCONPortConf(myESCONPorts));
        }

        if (myFCPorts == null || myFCPorts.size() == 0) {
            Log.debug(LOG_ID + "No Fibre port information found in get call.");
        } else {
            portConfig.addElement(outputFCPortConf(myFCPorts));
        }

        return portConfig;
    }

    /**
     * Helper function to convert the information returned in the NIResult object.
     */
    protected Vector convertResultInfo(NIResult stats) throws HandlerException {
        // Not used by this handler; the port data is taken from the returned resource objects.
        return null;
    }

    public Vector outputESCONPortConf(List ports) throws HandlerException {
        Log.info("Config.determiningESCONPortConfig");

        NIESCONPort[] sorted_ports = new NIESCONPort[ports.size()];
        // A list element that is not an NIESCONPort makes toArray throw ArrayStoreException.
        sorted_ports = (NIESCONPort[]) ports.toArray(sorted_ports);
        Arrays.sort(sorted_ports, port_comparator);
        Vector ESCONPortConfig = new Vector();
        for (int i = 0; i < sorted_ports.length; i++) {
            NIESCONPort port = sorted_ports[i];
            if (port != null) {
                Vector data = getPortConf(port);
                // Replaces the "Unknown" default that getPortConf puts in the type column.
                data.set(PortConfigPerfStatsColumns.TYPE.getIndex(), "ESCON");
                OutputModule.outputStats(data);
                ESCONPortConfig.addElement(data);
            } else {
                Log.debug(LOG_ID + "Found a null NIESCONPort instance in the list of ESCON ports.");
            }
        }
        return ESCONPortConfig;
    }

    public Vector outputFCPortConf(List ports) throws HandlerException {
        Log.info("Config.determiningFibrePortConfig");

        NIFibreChannelPort[] sorted_ports = new NIFibreChannelPort[ports.size()];
        sorted_ports = (NIFibreChannelPort[]) ports.toArray(sorted_ports);
        Arrays.sort(sorted_ports, port_comparator);
        Vector FCPortConfig = new Vector();
        for (int i = 0; i < sorted_ports.length; i++) {
            try {
                NIFibreChannelPort port = sorted_ports[i];
                if (port != null) {
                    Vector data = getPortConf(port);
                    // Only port types 20 and 21 get a name; every other value leaves "Unknown".
                    int typeNum = port.getPortType();
                    String type = "Unknown";
                    switch (typeNum) {
                    case 20:
                        type = "FC-LW";
                        break;
                    case 21:
                        type = "FC-SW";
                        break;
                    default:
                        break;
                    }
                    data.set(PortConfigPerfStatsColumns.TYPE.getIndex(), type);
                    // Written as lowercase hex without leading zeros, for example 31 becomes
                    // "0x1f".
                    data.set(PortConfigPerfStatsColumns.WWPN.getIndex(), "0x"
                            + Long.toHexString(port.getWWPN()));
                    String topology = "";
                    // A null topology is logged as an error and an unrecognised class as a
                    // warning. Both produce "Unknown".
                    NIFabricTopology top = port.getTopology();
                    if (top instanceof NIFabricTopologyFCArbitratedLoop) {
                        topology = "FC_AL";
                    } else if (top instanceof NIFabricTopologyFicon) {
                        topology = "FICON";
                    } else if (top instanceof NIFabricTopologyScsiFcp) {
                        topology = "SCSI/FCP";
                    } else if (top instanceof NIFabricTopologyScsiFcpFicon) {
                        topology = "SCSI/FCP/FICON";
                    } else {
                        if (top == null) {
                            Log.error("Config.ToplogyTypeReturnedNull", null, false);
                            topology = "Unknown";
                        } else {
                            topology = "Unknown";
                            Log.warn("Config.TopologyTypeUnknown", new Object[] { top });
                        }
                    }
                    data.set(PortConfigPerfStatsColumns.TOPOLOGY.getIndex(), topology);
                    OutputModule.outputStats(data);
                    FCPortConfig.addElement(data);
                } else {
                    Log.debug(LOG_ID + "Found a null NIFibreChannelPort instance in the list of Fibre ports.");
                }
            }
            catch (NumberFormatException e) {
                throw new HandlerException("Config.NumberFormatException", e, null);
            }
        }
        return FCPortConfig;
    }

    public Vector getPortConf(NIIOPort port) throws HandlerException {
        // Sized to the column count so each column can be set by its index.
        Vector data = new ArrayVector(myColumns.getNumberColumns());

        // The cast requires the port's ID to be an NIIOPortID, otherwise a ClassCastException is
        // thrown.
        NIIOPortID portID = (NIIOPortID) port.getID();
        data.set(PortConfigPerfStatsColumns.PORT_ID.getIndex(), "0x"
                + Integer.toHexString(portID.getInterfaceIdentifier()));
        data.set(PortConfigPerfStatsColumns.LOCATION.getIndex(), port.getLocation());
        // These defaults stay blank for ESCON rows; outputFCPortConf overwrites WWPN and topology
        // for Fibre Channel rows.
        data.set(PortConfigPerfStatsColumns.WWPN.getIndex(), "");
        data.set(PortConfigPerfStatsColumns.TOPOLOGY.getIndex(), "");
        data.set(PortConfigPerfStatsColumns.TYPE.getIndex(), "Unknown");
        // Speed is stored as an Integer, unlike the other columns, which are strings.
        data.set(PortConfigPerfStatsColumns.Speed.getIndex(), new Integer(port.getPortSpeed()));

        return data;
    }

    /**
     * This method retrieves the ports configuration for an ESS.
     */
    private void retrievePorts(NIESSID ess) throws HandlerException {
        try {
            // Fibre Channel is queried before ESCON. A failure there throws before the ESCON query
            // runs, and both lists keep their earlier values.
            NIConfigQueryResult result = myPhysicalConfigService.getFibreChannelPorts(ess);
            if (testResult(result, "NIPhysicalConfigurationService.getFibreChannelPorts()")) {
                myFCPorts = result.getResourceList();
            }
            result = myPhysicalConfigService.getESCONPorts(ess);
            if (testResult(result, "NIPhysicalConfigurationService.getESCONPorts()")) {
                myESCONPorts = result.getResourceList();
            }
        }
        catch (NIUnavailableServerException e) {
            throw new HandlerException("Config.NIUnavailableServerException", e, null);
        }
        catch (NIUnsupportedException e) {
            throw new HandlerException("Config.NIUnsupportedException", e, new Object[] { "NIPhysicalConfigurationService -- get Ports" });
        }
        catch (NIUnauthorizedServerException e) {
            throw new HandlerException("Config.NIUnauthorizedServerException", e, null);
        }
        catch (NIServerException e) {
            throw new HandlerException("Config.NIServerException", e, new Object[] { "NIPhysicalConfigurationService -- get Ports" });
        }
    }

    /**
     * This method performs generic query result tests of the value.
     */
    private boolean testResult(NIConfigQueryResult result, String function)
            throws HandlerException {

        // Test to ensure that the NIFramework was able to return appropriately.
        if (result == null) {
            // A null result or a failed query is an error, but an empty resource list only logs a
            // warning.
            throw new HandlerException("Config.QueryResultEmptyException", null,
                                       new Object[] { function });
        }

        // Test to see if the query was successful. If not, display the
        // error message.
        if (!result.isSuccessful()) {
            throw new HandlerException("Config.QueryFailureException", null, new Object[] {
                    new Integer(result.getCode()), function });
        }

        // Verify that data was returned. If not, just warn no data was
        // present.
        if (result.getResourceList() == null || result.getResourceList().size() == 0) {
            Log.warn("Config.NoPorts", new Object[] { function });
        }

        // This method either returns true or throws, so callers always take the list when no
        // exception occurs.
        return true;
    }
    
}
