/*
 * Adapts the I/O ports of one storage unit to the command-line handler framework by supplying
 * column-to-getter tables, value-name tables and service methods that the framework calls by name.
 * Listing by unit ID merges fibre channel and ESCON ports, while explicit ID lists go through a
 * pre-filter when they are large, and network ports are always dropped from the answer. In metrics
 * mode, performance results are split by port type and rendered under three metric classes, each
 * chosen through the shared mcMetrics field and classInfo table just before the matching
 * super.createMetaInstance call. Modify only changes the topology of fibre channel ports.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIESCONPort;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NINetworkPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcpFicon;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * CLI handler for I/O port commands.
 */
public class CliIOPortHandler extends CliHandler {

	/**
	 * Meta class picked by the most recent set*Metrics call; createMetaInstance reads it right
	 * after each setter, so the setter and the render call must stay paired.
	 */
	private MetaClass mcMetrics;
	
	/**
	 * Above this many requested IDs, getPorts(ports, flagModify) first loads every port of the
	 * unit and forwards only IDs whose interface identifier matches a real port.
	 */
	private static final int IOPORT_QUERY_ARRAYSIZE_THRESHOLD = 100;
	
	public CliIOPortHandler() {
		super("CliIOPortHandler");
	}

	/**
	 * With no resource IDs the unit ID is passed, so the getPorts(NIESSID) overload serves the
	 * request; otherwise the generic array is copied into NIIOPortID[] so the per-port overloads
	 * match, which requires every given ID to be an NIIOPortID.
	 */
	protected ServiceClassMethodInfo createMethodInfo(Object svc, String method) {
		NIResourceID[] rids = idInfo.getResourceID();
		Object resourceIds;
		if (rids == null) {
			resourceIds = idInfo.getESSID();
		} else {
			NIIOPortID[] ids = new NIIOPortID[rids.length];
			for (int i = 0; i < rids.length; i++) {
				ids[i] = (NIIOPortID) rids[i];
			}
			resourceIds = ids;
		}		
		return new ServiceClassMethodInfo(resourceIds, svc, method);
	}
	
	/**
	 * Returns resource class, ID class and ID column name; metrics mode swaps the resource to
	 * performance results but keeps the same ID type and key column.
	 */
	protected Object[] getResourceInfo() {
		if (!flagMetrics) {
			return new Object[] {
					NIIOPort.class, NIIOPortID.class, "port_id"
			};
		} else {
			return new Object[] {
					NIPortPerformanceResult.class, NIIOPortID.class, "port_id"
			};
		}
		
	}

	/**
	 * Maps service codes and topology options to the words the command line shows or accepts; type
	 * code 22 is named "fc" on a 1750 and "fc-lw-4km" on other machine types.
	 */
	protected CliEnumInfo[] getEnumInfo(boolean uncased) {
		Object[][] state = {
				{new Integer(0), "online"},
				{new Integer(1), "offline"},
				{new Integer(4), "fenced"},
				{new Integer(3), "quiescing"},
				{new Integer(2), "resuming"},
				{new Integer(5), "deconfigured"},
		};
		CliEnumInfo portState = new CliEnumInfo("state", state, uncased);

		Object[][] type;
		if (isMT1750()) {
			type = new Object[][] {
					{new Integer(10), "escon"},
					{new Integer(20), "fc-lw"},	
					{new Integer(21), "fc-sw"},
					{new Integer(22), "fc"},
			};
		} else {
			type = new Object[][] {
					{new Integer(10), "escon"},
					{new Integer(20), "fc-lw"},	
					{new Integer(21), "fc-sw"},
					{new Integer(22), "fc-lw-4km"},
			};
		}
		CliEnumInfo portType = new CliEnumInfo("type", type, uncased);

		Object[][] topology = {
				{NIFabricTopologyFCArbitratedLoop.Option, "fcal"},
				{NIFabricTopologyFicon.Option, "ficon"},
				{NIFabricTopologyScsiFcp.Option, "scsifcp"},
				{NIFabricTopologyScsiFcpFicon.Option, "scsifcpficon"},
		};
		CliEnumInfo portTopology = new CliEnumInfo("topology", topology, uncased);
		
		Object[][] topologyStar = {
				{NIFabricTopologyFCArbitratedLoop.Option, "fcal"},
				{NIFabricTopologyFicon.Option, "ficon"},
				{NIFabricTopologyScsiFcp.Option, "scsifcp"},
		};
		// "topology*" is the column the modify table sets, so scsifcpficon is not among its
		// allowed values.
		CliEnumInfo portTopologyStar = new CliEnumInfo("topology*", topologyStar, uncased);
		
		return new CliEnumInfo[] {
				portState,
				portType,
				portTopology,
				portTopologyStar,
		};
	}

	/**
	 * The modify command reads ports through getPortsModify on this handler; other commands use
	 * getPorts here, or queryIOPortPerformance on the performance service in metrics mode.
	 */
	protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
		if (mm.getName().equals("executeModify")) {
			return createMethodInfo(this, "getPortsModify");
		} else {
			if (!flagMetrics) {
				return createMethodInfo(this, "getPorts");
			} else {
				return createMethodInfo(pfService, "queryIOPortPerformance");
			}
		}
	}

	/**
	 * Plain rows are {column, getter on the resource, null, type}; getLocalHandlerGet rows name a
	 * method of this class that takes the resource, such as getWWPN(NIIOPort), for values that
	 * depend on port type.
	 */
	protected Object[][] getResourceClassMethodInfoList() throws CliException {
		if (!flagMetrics) {
			return new Object[][] {
					{"port_id", "getID", null, NIIOPortID.class},
					getLocalHandlerGet("wwpn", "getWWPN", String.class),
					{"state", "getState", null, CliEnumInfo.class},
					{"type", "getPortType", null, CliEnumInfo.class},
					getLocalHandlerGet("topology", "getTopology", String.class),
					getLocalHandlerGet("port_grp", "getPortGroup", int.class),
					{"speed", "getPortSpeedString", null, String.class},
			};
		} else {
			// Metrics mode defines no list columns.
			return new Object[][] {
			};
		}
	}

	protected Object[][] getResourceClassMethodInfoShow() throws CliException {
		if (!flagMetrics) {
			return new Object[][] {
					{"port_id", "getID", null, NIIOPortID.class},
					getLocalHandlerGet("wwpn", "getWWPN", String.class),	
					{"state", "getState", null, CliEnumInfo.class},	
					{"location","getLocation",null,String.class},
					{"type", "getPortType", null, CliEnumInfo.class},
					{"speed", "getPortSpeedString", null, String.class},
					getLocalHandlerGet("topology", "getTopology", String.class),
					getLocalHandlerGet("port_grp", "getPortGroup", int.class),
					getLocalHandlerGet("unknown_scsi_login", "getUnknownSCSILogins", String.class),
					getLocalHandlerGet("physloc", "getPhysicalLocation", String.class),
			};
		} else {
			// The metrics show table is the union of the three per-type tables below plus
			// fc_CurrentSpeed and fc_UtilizeCPU, which appear only here.
			return new Object[][] {
					{"port_id", "getIOPort", null, NIIOPortID.class},
					{"date", "getTime", null, Calendar.class},
					{"ficon_reads", "getECKDReadOperations", null, long.class},
					{"ficon_byteread", "getECKDBytesRead", null, long.class},
					{"ficon_timeread", "getECKDAccumulatedReadTime", null, long.class},
					{"ficon_writes", "getECKDWriteOperations", null, long.class},
					{"ficon_bytewrit", "getECKDBytesWrite", null, long.class},
					{"ficon_timewrite", "getECKDAccumulatedWriteTime", null, long.class},
					{"fcp_reads", "getSCSIReadOperations", null, long.class},
					{"fcp_byteread", "getSCSIBytesRead", null, long.class},
					{"fcp_timeread", "getSCSIReadTimeAccumlated", null, long.class},
					{"fcp_writes", "getSCSIWriteOperations", null, long.class},
					{"fcp_bytewrit", "getSCSIBytesWrite", null, long.class},
					{"fcp_timewrite", "getSCSIWriteTimeAccumlated", null, long.class},
					{"pprc_reads", "getPPRCReceivedOperations", null, long.class},
					{"pprc_byteread", "getPPRCBytesReceived", null, long.class},
					{"pprc_timeread", "getPPRCReceivedTimeAccumulted", null, long.class},
					{"pprc_writes", "getPPRCSendOperations", null, long.class},
					{"pprc_bytewrit", "getPPRCBytesSend", null, long.class},
					{"pprc_timewrite", "getPPRCSendTimeAccumulated", null, long.class},
					
					{"fc_LinkFailErr", "getFCLinkFailureErrorCount", null, long.class},
					{"fc_LossSyncErr", "getFCLossSynErrorCount", null, long.class},
					{"fc_LossSignalErr", "getFCLossSignalErrorCount", null, long.class},
					{"fc_PrimSeqErr", "getFCPrimSequenceErrorCount", null, long.class},
					{"fc_InvalidTransWordErr", "getFCInvalidTransWordCount", null, long.class},
					{"fc_CRCErr", "getFCCRCErrorCount", null, long.class},
					{"fc_LRSent", "getFCLRSentCount", null, long.class},
					{"fc_LRReceived", "getFCLRReceivedCount", null, long.class},
					{"fc_IllegalFrame", "getFCIllegalFrameCount", null, long.class},
					{"fc_OutOfOrderData", "getFCOutOfOrderDataCount", null, long.class},
					{"fc_OutOfOrderACK", "getFCOutOfOrderACKCount", null, long.class},
					{"fc_DupFrame", "getFCDupFrameCount", null, long.class},
					{"fc_InvalidRelativeOffset", "getFCInvalidRelativeOffCount", null, long.class},
					{"fc_SeqTimeout", "getFCSequenceTimeoutCount", null, long.class},
					{"fc_BitErrRate", "getFCBitErrorRateCount", null, long.class},
					
					getLocalHandlerGet("fc_RcvBufZero", "getFCRecBufferZeroCount", String.class),
					getLocalHandlerGet("fc_SndBufZero", "getFCSndBufferZeroCount", String.class),
					getLocalHandlerGet("fc_RetQFullBusy", "getFCQFullBusyCount", String.class),
					getLocalHandlerGet("fc_ExchOverrun", "getFCExchOverrunCount", String.class),
					getLocalHandlerGet("fc_ExchCntHigh", "getFCExchHighCount", String.class),
					getLocalHandlerGet("fc_ExchRemAbort", "getFCAbortRecCount", String.class),
					getLocalHandlerGet("fc_SFPRxPower", "getSFPRxPowerCount", String.class),
					getLocalHandlerGet("fc_SFPTxPower", "getSFPTxPowerCount", String.class),
					getLocalHandlerGet("fc_CurrentSpeed", "getLinkSpeed", String.class), 
					getLocalHandlerGet("fc_UtilizeCPU", "getCPUUtilize", String.class),
			};
		}
	}

	/**
	 * Points rendering at the ESCON/FICON metrics class and replaces the column table with port
	 * ID, date and the ECKD read/write counters; used for results of ESCON ports.
	 */
	private void setESCONFICONMetrics() throws CliException {
		mcMetrics = mm.getMotherProvider().getClassByName("CliIOPortHandler_XCONMetrics");		
		classInfo.setResourceClassMethodInfo(new Object[][] {
				{"port_id", "getIOPort", null, NIIOPortID.class},
				{"date", "getTime", null, Calendar.class},
				{"ficon_reads", "getECKDReadOperations", null, long.class},
				{"ficon_byteread", "getECKDBytesRead", null, long.class},
				{"ficon_timeread", "getECKDAccumulatedReadTime", null, long.class},
				{"ficon_writes", "getECKDWriteOperations", null, long.class},
				{"ficon_bytewrit", "getECKDBytesWrite", null, long.class},
				{"ficon_timewrite", "getECKDAccumulatedWriteTime", null, long.class},
		});
	}
	
	/**
	 * Same pattern for fibre channel ports: port ID, date, SCSI counters and PPRC send/receive
	 * counters.
	 */
	private void setSCSIFCPMetrics() throws CliException {
		mcMetrics = mm.getMotherProvider().getClassByName("CliIOPortHandler_SCSIFCPMetrics");
		classInfo.setResourceClassMethodInfo(new Object[][] {
				{"port_id", "getIOPort", null, NIIOPortID.class},
				{"date", "getTime", null, Calendar.class},
				{"fcp_reads", "getSCSIReadOperations", null, long.class},
				{"fcp_byteread", "getSCSIBytesRead", null, long.class},
				{"fcp_timeread", "getSCSIReadTimeAccumlated", null, long.class},
				{"fcp_writes", "getSCSIWriteOperations", null, long.class},
				{"fcp_bytewrit", "getSCSIBytesWrite", null, long.class},
				{"fcp_timewrite", "getSCSIWriteTimeAccumlated", null, long.class},
				{"pprc_reads", "getPPRCReceivedOperations", null, long.class},
				{"pprc_byteread", "getPPRCBytesReceived", null, long.class},
				{"pprc_timeread", "getPPRCReceivedTimeAccumulted", null, long.class},
				{"pprc_writes", "getPPRCSendOperations", null, long.class},
				{"pprc_bytewrit", "getPPRCBytesSend", null, long.class},
				{"pprc_timewrite", "getPPRCSendTimeAccumulated", null, long.class},
	});
		
	}
	
	/**
	 * Link error counters for every result; there is no date column, and the last eight columns
	 * are strings that go blank when the CPU busy scope is 0.
	 */
	private void setFCLinkErrorCountersMetrics() throws CliException {
		mcMetrics = mm.getMotherProvider().getClassByName("CliIOPortHandler_FCLinkErrorCountersMetrics");
		classInfo.setResourceClassMethodInfo(new Object[][] {
					{"port_id", "getIOPort", null, NIIOPortID.class},
					{"fc_LinkFailErr", "getFCLinkFailureErrorCount", null, long.class},
					{"fc_LossSyncErr", "getFCLossSynErrorCount", null, long.class},
					{"fc_LossSignalErr", "getFCLossSignalErrorCount", null, long.class},
					{"fc_PrimSeqErr", "getFCPrimSequenceErrorCount", null, long.class},
					{"fc_InvalidTransWordErr", "getFCInvalidTransWordCount", null, long.class},
					{"fc_CRCErr", "getFCCRCErrorCount", null, long.class},
					{"fc_LRSent", "getFCLRSentCount", null, long.class},
					{"fc_LRReceived", "getFCLRReceivedCount", null, long.class},
					{"fc_IllegalFrame", "getFCIllegalFrameCount", null, long.class},
					{"fc_OutOfOrderData", "getFCOutOfOrderDataCount", null, long.class},
					{"fc_OutOfOrderACK", "getFCOutOfOrderACKCount", null, long.class},
					{"fc_DupFrame", "getFCDupFrameCount", null, long.class},
					{"fc_InvalidRelativeOffset", "getFCInvalidRelativeOffCount", null, long.class},
					{"fc_SeqTimeout", "getFCSequenceTimeoutCount", null, long.class},
					{"fc_BitErrRate", "getFCBitErrorRateCount", null, long.class},
					
					getLocalHandlerGet("fc_RcvBufZero", "getFCRecBufferZeroCount", String.class),
					getLocalHandlerGet("fc_SndBufZero", "getFCSndBufferZeroCount", String.class),
					getLocalHandlerGet("fc_RetQFullBusy", "getFCQFullBusyCount", String.class),
					getLocalHandlerGet("fc_ExchOverrun", "getFCExchOverrunCount", String.class),
					getLocalHandlerGet("fc_ExchCntHigh", "getFCExchHighCount", String.class),
					getLocalHandlerGet("fc_ExchRemAbort", "getFCAbortRecCount", String.class),
					getLocalHandlerGet("fc_SFPRxPower", "getSFPRxPowerCount", String.class),
					getLocalHandlerGet("fc_SFPTxPower", "getSFPTxPowerCount", String.class),
			});		
	}
	
	/**
	 * Starts from the fibre channel ports and returns at once if that query failed. When the
	 * connection type is not 1, ESCON ports are fetched too: a failed ESCON query returns that
	 * failure and drops the fibre channel list, and a null fibre channel list returns the ESCON
	 * result alone.
	 */
	public NIConfigQueryResult getPorts(NIESSID essid) throws NIServerException {
		NIConfigQueryResult result = phService.getFibreChannelPorts(essid);
		if (!isSuccessful(result)) {return result;}
		List list1 = result.getResourceList();
		
		if (m_niSvc.getConnectionType() != 1) {
			NIConfigQueryResult esconResult = phService.getESCONPorts(essid);
			if (!isSuccessful(esconResult)) {return esconResult;}
			List list2 = esconResult.getResourceList();
			if (list2 != null) {
				if (list1 == null) return esconResult;
				// ESCON ports are appended to the list taken from the fibre channel result, and
				// that result is what the caller receives.
				list1.addAll(list2);
			}				
		}

		return result;		
	}
	
	public NIConfigQueryResult getPorts(NIIOPortID[] ports) throws NIServerException {
		return getPorts(ports, false);
	}
	
	/**
	 * Small arrays, including empty ones, go straight to the service. Large ones are matched
	 * against the unit's ports: for example, with 150 IDs of which 140 match, only those 140 are
	 * queried, and when flagModify is set each of the 10 misses is reported with message 257.
	 */
	public NIConfigQueryResult getPorts(NIIOPortID[] ports, boolean flagModify) throws NIServerException {
		NIConfigQueryResult result = null;

		if (ports.length > IOPORT_QUERY_ARRAYSIZE_THRESHOLD) {	
			NIESSID essid = idInfo.getESSID();
			// This result's success is not checked; a null or empty resource list just means no
			// requested ID matches at the loop below.
			NIConfigQueryResult ioPorts = getPorts(essid);
			List interfaceList = ioPorts.getResourceList();
			
			int interfaceIdentifier;
			List portGoodList = new ArrayList(); 
			boolean hasBadPort = false;
			List portList = new ArrayList(); 
			
			for (int i = 0; i < ports.length; i++) {
				interfaceIdentifier = ports[i].getInterfaceIdentifier();
				
				boolean portFoundInList = false;
				if (interfaceList != null && interfaceList.size() != 0) {
					for (Iterator iterator = interfaceList.iterator(); iterator.hasNext();) {
						NIIOPort ioPort = (NIIOPort) iterator.next();
						// Matching compares only the interface identifier, not the unit part of
						// the ID.
						if (ioPort.getInterfaceId() == interfaceIdentifier) {
							portFoundInList = true;
							portGoodList.add(ports[i]);
							break;
						}
					}
				}
			
				if (!portFoundInList && flagModify) {
					portList.add(ports[i]);
					hasBadPort = true;
				}			
			}
			
			if (hasBadPort == true) {
				for (int i =0; i < portList.size(); i++) {
					outputCliExceptionMessage(257, (NIIOPortID) portList.get(i));
				}
			}

			NIIOPortID[] portsToQuery;
			
			if (portGoodList.size() != 0) { 
				portsToQuery = new NIIOPortID[portGoodList.size()];
			} else {
				// When nothing matched, ports[0] is still queried so the service gets a
				// one-element array instead of an empty one.
				portsToQuery = new NIIOPortID[1];
			}
			
			if (portGoodList.size() != 0) {
				int i = 0;
				for (Iterator iterator = portGoodList.iterator(); iterator.hasNext();) {
					NIIOPortID iaportID = (NIIOPortID) iterator.next();
					portsToQuery[i] = iaportID;
					i++;
				}
			} else {
				portsToQuery[0] = ports[0];
			}			

			result = phService.getPorts(portsToQuery);			
		} else {
			result = phService.getPorts(ports);
		}
		
		// Network ports are removed through the iterator so that a successful answer holds only
		// the other port kinds; this assumes a successful result carries a non-null list.
		if (result.isSuccessful()) {
			List resourceList = result.getResourceList();
			for (Iterator iterator = resourceList.iterator(); iterator.hasNext();) {
				NIIOPort port = (NIIOPort) iterator.next();
				if (port instanceof NINetworkPort) {
					iterator.remove();
				}
			}
		}
		return result;
	}
	
	/**
	 * Only fibre channel ports can be modified, so every other port is reported with message 357
	 * and removed. If that removal leaves the list empty, setCompletionMessageDone is called.
	 * Unmatched IDs among large requests were already reported with message 257 by getPorts.
	 */
	public NIConfigQueryResult getPortsModify(NIIOPortID[] ports) throws NIServerException {
		NIConfigQueryResult result = getPorts(ports, true);
		List resourceList = result.getResourceList();
		if ((resourceList != null) && (resourceList.size() != 0)) {
			for (Iterator iterator = result.getResourceList().iterator(); iterator.hasNext();) {
				NIIOPort port = (NIIOPort) iterator.next();
				if (!(port instanceof NIFibreChannelPort)) {
					outputCliExceptionMessage(357, port.getID());
					iterator.remove();
				}
			}
			
			if (resourceList.size() == 0) setCompletionMessageDone();
		}		
		return result;
	}

	/**
	 * Show commands use the combined metrics class; other commands use the parent of the current
	 * meta method, cast to MetaClass.
	 */
	protected MetaClass getPerformanceMetaClass() throws CliException {
		if (flagShow) {
			return mm.getMotherProvider().getClassByName("CliIOPortHandler_Metrics");
		} else {
			return (MetaClass) mm.getParent();
		}
	}

	/**
	 * In metrics mode without show, the mc argument is ignored. Results are grouped by the type of
	 * their port and rendered three times, and the output holds ESCON instances, then fibre
	 * channel ones, then link-error instances for every result. For example, 2 ESCON and 3 fibre
	 * channel results give 2 + 3 + 5 = 10 instances. A result whose port is missing or of another
	 * type appears only in the last group.
	 */
	protected MetaInstance[] createMetaInstance(MetaClass mc, List list) throws MetaProcessException, CliException {
	
		MetaInstance[] sr = null ;

		if (flagMetrics && !flagShow) {
		
		Object portObject;
		
		/***** To create port type object Map as HashMap<Integer, Object> ******/	
		HashMap portTypeMap = new HashMap();

		NIESSID essid = idInfo.getESSID();
		
		NIConfigQueryResult configResult;
		try {
			configResult = getPorts(essid);
		} catch (NIServerException e) {
			// Wraps a server failure as CLI error 200 with the unit ID.
			throw new CliException(e, 200, essid);
		}
		checkNIResult(configResult, essid);
			
		List portList = configResult.getResourceList();	
		for (Iterator iterator = portList.iterator(); iterator.hasNext();) {
			NIIOPort port = (NIIOPort) iterator.next();
			NIIOPortID portID = (NIIOPortID) port.getID();
			// Keyed by interface identifier so the lookup below, which builds an equal Integer
			// from each performance result, finds the port; a repeated identifier keeps the last
			// port seen.
			Integer portId = new Integer(portID.getInterfaceIdentifier());			
			portTypeMap.put(portId, port);
		}
		/*********** Finish the creation of  port type object Map ************/
		
		Vector vecESCOM = new Vector();
		Vector vecSCSIFCP = new Vector();
	
		for (int i = 0; i < list.size(); i++) {
			Object perfObject = list.get(i);
		
			NIIOPortID portID =  ((NIPortPerformanceResult) perfObject).getIOPort();
			
			portObject = portTypeMap.get(new Integer(portID.getInterfaceIdentifier()));  		

			if (portObject instanceof NIESCONPort) {
	    			vecESCOM.add(perfObject);
			} else if (portObject instanceof NIFibreChannelPort) {
				vecSCSIFCP.add(perfObject);
			}		    				
		}

		// Each setter must run just before its super call, because rendering uses the column table
		// and mcMetrics that the setter installs.
		setESCONFICONMetrics();
		MetaInstance[] instancesESCONFICON = super.createMetaInstance(mcMetrics, vecESCOM);
		
		setSCSIFCPMetrics();
		MetaInstance[] instancesSCSIFCP = super.createMetaInstance(mcMetrics, vecSCSIFCP);
		
		setFCLinkErrorCountersMetrics();
		MetaInstance[] instancesAll = super.createMetaInstance(mcMetrics, list);
			
		sr = new MetaInstance[(instancesESCONFICON.length + instancesSCSIFCP.length + instancesAll.length) ];
		
		for (int i = 0; i < instancesESCONFICON.length; i++) {
			sr[i] = instancesESCONFICON[i]; 
		}
		
		for (int i = 0; i < instancesSCSIFCP.length; i++) {
			sr[i+instancesESCONFICON.length] = instancesSCSIFCP[i]; 
		}
		
		for (int i = 0; i < instancesAll.length; i++) {
			sr[i+instancesESCONFICON.length+instancesSCSIFCP.length] = instancesAll[i]; 
		}
		
		} else { 
			sr = super.createMetaInstance(mc, list);
		}
		return sr;
	}

	/**
	 * Only fibre channel ports have a WWPN; other ports show an empty string.
	 */
	public String getWWPN(NIIOPort port) {
		if (NIFibreChannelPort.class.isInstance(port)) {
			NIFibreChannelPort fcPort = (NIFibreChannelPort) port; 
			return CliHandlerCommon.toWWNameText(fcPort.getWWPN());
		} else {
			return "";
		}
	}
	
	/**
	 * Non fibre channel ports return null, so the topology column has no value for them.
	 */
	public NIFabricTopology getTopology(NIIOPort port) {
		if (NIFibreChannelPort.class.isInstance(port)) {
			NIFibreChannelPort fcPort = (NIFibreChannelPort) port; 
			return fcPort.getTopology();
		} else {
			return null;
		}
	}
	
	/**
	 * Returns -1 for ports without a fibre channel port group.
	 */
	public int getPortGroup(NIIOPort port) {
		if (NIFibreChannelPort.class.isInstance(port)) {
			NIFibreChannelPort fcPort = (NIFibreChannelPort) port; 
			return fcPort.getAnonymousFICONPortGroup(); 
		} else {
			return (-1);
		}
	}
	
	/**
	 * Pages through the unit-wide unknown login list in blocks of 128 (start indexes 0, 128, 256
	 * and so on), keeps logins on this port's interface identifier and joins their WWPNs with
	 * single spaces. A failed page ends the loop and returns what was gathered so far; a page
	 * flagged with no more entries ends it normally.
	 */
	public String getUnknownSCSILogins(NIIOPort port) throws NIServerException {
		if (! (port instanceof NIFibreChannelPort)) {
			return "";
		}
		NIIOPortID portId = (NIIOPortID) port.getID();
		int ifId = portId.getInterfaceIdentifier();
		int startIndex = 0; final int blockSize = 128;
		String unknowns = "";
		NIQueryUnknownWWPNResult result;
		for (;;startIndex+=blockSize) {
			result = hService.queryUnknownWWPNs(idInfo.getESSID(), startIndex, blockSize);
			if (!isSuccessful(result)) break;
			NILoginDescriptor[] array = result.getLoginDescriptors();
			if (array != null) {
				for (int i = 0; i < array.length; i++) {
					if (array[i] == null) continue;
					NIIOPortID pid = array[i].getPortID();
					if (pid.getInterfaceIdentifier() != ifId) continue;
					String wwpn = CliHandlerCommon.toWWNameText(array[i].getWWPN()); 
					if (unknowns.length() == 0) {
						unknowns = wwpn;
					} else {
						unknowns = unknowns + " " + wwpn;
					}
				}
			}
			if (result.noMoreEnteries()) break;
		}
		return unknowns;
	}
	
	/**
	 * The only settable column is "topology*", whose parsed option is handed to setToplogy
	 * together with the port.
	 */
	protected Object[][] getResourceClassMethodInfoModify() throws CliException {
		return new Object[][] {
				getLocalHandlerSet("topology*", "setToplogy", NIFabricTopology.class),
		};
	}

	/**
	 * modifyPorts receives the resources to change as a plain Object[].
	 */
	protected ServiceClassMethodInfo createMethodInfoModify(Object[] port) throws CliException {
		return new ServiceClassMethodInfo(Object[].class, port, this, "modifyPorts");
	}
	
	/**
	 * Uses the same code, 357, that getPortsModify reports for ports that are not fibre channel.
	 */
	public void setToplogy(NIFabricTopology topology, NIIOPort port) throws CliException {
		if (NIFibreChannelPort.class.isInstance(port)) {
			NIFibreChannelPort fcPort = (NIFibreChannelPort) port;
			fcPort.setTopology(topology);
		} else {
			throw new CliException(357, port.getID()); 
		}
	}

    /**
     * Builds the message key from the code, for example 257 gives "esscli.exception.257", with the
     * resource ID as its single argument.
     */
    private void outputCliExceptionMessage(int i, Object resourceid) {
        Object args[] = { resourceid };
        putMessage("esscli.exception." + i, args);
    }
    
	/**
	 * Sends one modify request per port and stores each result at the port's index; a thrown
	 * server exception abandons the remaining ports.
	 */
	public NIConfigResult[] modifyPorts(Object[] ports) throws NIServerException, CliException {
		int portCnt = ports.length;
		NIConfigResult[] result = new NIConfigResult[portCnt];
		for (int i = 0; i < portCnt; i++) {
			NIIOPort port = (NIIOPort) ports[i];
			result[i] = phService.modifyPort(port);
		}
		return result;
	}
	
	/**
	 * For machine types other than exactly "1750", builds the location from bit fields of the
	 * interface ID: bits 8 to 12 give R (value/4 + 1) and I (value%4 + 1), bits 4 to 7 plus one
	 * give C, and bits 0 to 3 give T. For example, 0x0231 gives field 2, so R1-I3, then 3 + 1
	 * gives C4, then T1, which makes "R1-I3-C4-T1". Type 1750 yields an empty string.
	 */
	public String getPhysicalLocation(NIIOPort port) {
		
		String physloc="";
	
		NIIOPortID portID = (NIIOPortID) port.getID();
	
		String type = portID.getESS().getType();
		
		if(type.compareTo("1750")!=0)
		{

		int ifid = port.getInterfaceId();
				
		int temp1 = ifid >>> 8;
		temp1 = (temp1 & 0x1F);
		int rack = temp1/4;
		int io= temp1%4;

		String s1 = "R" + String.valueOf(rack+1)+ "-I" + String.valueOf(io+1);
	
		int temp2 = ifid >>> 4;
		temp2=( temp2 & 0xF);	   
		int wpn = temp2+1;
		String s2 = "C" +String.valueOf(wpn);
		
		int temp3 =(ifid & 0xF) ;
		String s3 = "T" + String.valueOf(temp3);
		
		physloc = s1 + "-" + s2 + "-" + s3;
		
		return physloc;
		}
		else
		{
			physloc=""; 
			return physloc;
		}
	}

	/**
	 * Like each counter method down to getSFPTxPowerCount, returns an empty string when the CPU
	 * busy scope is 0, otherwise the decimal count.
	 */
	public String getFCRecBufferZeroCount(NIPortPerformanceResult perf){
		if (perf.getCPUBusyScope() == 0) 
		{
			return "";
		}
		else 
			return String.valueOf(perf.getFCRecBufferZeroCount());
	}

	public String getFCSndBufferZeroCount(NIPortPerformanceResult perf){
		if (perf.getCPUBusyScope() == 0) 
		{
			return "";
		}
		else 
			return String.valueOf(perf.getFCSndBufferZeroCount());
	}

	public String getFCQFullBusyCount(NIPortPerformanceResult perf){
		if (perf.getCPUBusyScope() == 0) 
		{
			return "";
		}
		else 
			return String.valueOf(perf.getFCQFullBusyCount());
	}

	public String getFCExchOverrunCount(NIPortPerformanceResult perf){
		if (perf.getCPUBusyScope() == 0) 
		{
			return "";
		}
		else 
			return String.valueOf(perf.getFCExchOverrunCount());
	}

	public String getFCExchHighCount(NIPortPerformanceResult perf){
		if (perf.getCPUBusyScope() == 0) 
		{
			return "";
		}
		else 
			return String.valueOf(perf.getFCExchHighCount());
	}

	public String getFCAbortRecCount(NIPortPerformanceResult perf){
		if (perf.getCPUBusyScope() == 0) 
		{
			return "";
		}
		else 
			return String.valueOf(perf.getFCAbortRecCount());
	}

	/**
	 * The receive and transmit power columns read the SFP power-level receive and send counters of
	 * the result.
	 */
	public String getSFPRxPowerCount(NIPortPerformanceResult perf){
		if (perf.getCPUBusyScope() == 0) 
		{
			return "";
		}
		else 
			return String.valueOf(perf.getFCPowerLevSFPRecCount());
	}
	
	public String getSFPTxPowerCount(NIPortPerformanceResult perf){
		if (perf.getCPUBusyScope() == 0) 
		{
			return "";
		}
		else 
			return String.valueOf(perf.getFCPowerLevSFPSndCount());
	}
	
	/**
	 * Turns the link type code into a speed label, for example 16 gives "10 Gb/s"; codes not
	 * listed, such as 7, give an empty string.
	 */
	public String getLinkSpeed(NIPortPerformanceResult perf){
		byte linkType = perf.getLinkType();
		if (linkType == 0) 
		{
			return "Inactive";
		}
		else if (linkType ==1)
			return "200 Mb/s";
		else if (linkType ==2)
			return "1 Gb/s";
		else if (linkType ==3)
			return "2 Gb/s";
		else if (linkType ==4)
			return "4 Gb/s";
		else if (linkType ==5)
			return "8 Gb/s";
		else if (linkType ==6)
			return "16 Gb/s";
		else if (linkType ==16)
			return "10 Gb/s";
		
		return "";
	}
	
	/**
	 * Scope 1 adds " Average" and scope 2 adds " Dedicated" to the utilisation value; any other
	 * scope, including 0, which also blanks the counter columns above, gives an empty string.
	 */
	public String getCPUUtilize(NIPortPerformanceResult perf){
		if (perf.getCPUBusyScope() == 1) 
		{
			return String.valueOf(perf.getCPUUtilize()) + " Average";
		}
		else if (perf.getCPUBusyScope() == 2) 
		{
			return String.valueOf(perf.getCPUUtilize()) + " Dedicated";
		}
		else 
			return "";
	}
}
