/*
 * Serves the REST collection "v1/ioports": it lists every I/O port, one port by ID, or the ports a
 * host's port mask allows, and renders each port as JSON. Each handler first calls
 * registerInitialInfo, then queries the storage services, validates the result with checkNIResult,
 * and builds the response with NIWAResponse. Rendering is table-driven:
 * getResourceClassMethodInfoList maps JSON field names to getters, and getEnumInfo maps numeric
 * codes to labels. The ioEnclosureQueryResult field caches the enclosure list on the instance
 * across calls to getIOEnclosureNumber.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.annotation.LOCALGET;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl.NIWAPrimaryLink;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl.NIWAResponseLink;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIIOEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostName;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcpFicon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * getID reads this annotation's value to build each port's self link, so changing the path also
 * changes the links it emits.
 */
@Path("v1/ioports")
@Produces("application/json")
public class NIWAIOPortResource extends NIWAResource {
	/**
	 * Stays null until getIOEnclosureNumber first succeeds in fetching it; a failed fetch leaves
	 * it null, so the next port retries the query.
	 */
	private NIConfigQueryResult ioEnclosureQueryResult;
	
	@GET
	public Response getIOPorts(@HeaderParam("X-Auth-Token") String api_token, @Context UriInfo up) {
		try {
			registerInitialInfo(getClass().getDeclaredMethod("getIOPorts", String.class, UriInfo.class), api_token, up, null);
			NIConfigQueryResult qr = this.getPorts(this.getEssId());
			checkNIResult(qr, false);
			return NIWAResponse.ok().countEntity(this, qr).dataEntity(this, qr).build();
		}
		catch (NIWAException e) {
			// A NIWAException already carries its finished response, so it is returned unchanged
			// instead of going through processNIException.
			return e.getResp();
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	@GET
	@Path("/{portID}")
	public Response getIOPortByID(@HeaderParam("X-Auth-Token") String api_token, @Context UriInfo up) {
		try {
			registerInitialInfo(getClass().getDeclaredMethod("getIOPortByID", String.class, UriInfo.class), api_token, up, null);
			MultivaluedMap<String, String> plist = up.getPathParameters();
			// The raw "portID" path segment is parsed into an NIIOPortID and then queried as a
			// one-element array.
			NIIOPortID portID = (NIIOPortID)createResourceID(plist.get("portID").get(0), NIIOPortID.class, false);
			NIConfigQueryResult qr = phService.getPorts(new NIIOPortID[] {portID});
			checkNIResult(qr, true, portID);
			return NIWAResponse.ok().countEntity(this, qr).dataEntity(this, qr).build();
		}
		catch (NIWAException e) {
			return e.getResp();
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	@LOCALGET
	public Response getIOPortsByHostName(@HeaderParam("X-Auth-Token") String api_token, @Context UriInfo up) {
		try {
			// Registration must come first because the not-found response below reports
			// this.resourceMethodName.
			registerInitialInfo(getClass().getDeclaredMethod("getIOPortsByHostName", String.class, UriInfo.class), api_token, up, null);
			MultivaluedMap<String, String> plist = up.getPathParameters();
			String name = plist.get("hostname").get(0);
			
			NIConfigQueryResult qr = null;
			try {
				qr = hService.queryHostIOPortMask(new NISCSIHostName(this.getEssId(), name));
				// The service reports this specific result code as a normal result rather than an
				// exception, so it is turned into a 404 here.
				if (qr.getCode() == -1099689447) {
					NIWAException e = new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, qr.getCode(), new Object[]{this.resourceMethodName}).build());
					logger.error(e.getMessage());
					throw e;
				}
			}
			catch (NIUnsupportedException e) {
				logger.error(e.getMessage(), e);
				NISCSIHost thost = this.getHostByName(name);
				if (thost == null) {
					logger.error("Host " + name + " does not exist.");
					return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300842, new Object[] {name}).build();
				}
				else {
					qr = hService.queryIOPortMask((NIHostID) thost.getID());
				}
			}
			checkNIResult(qr, false);
			// Only the first mask in the result is used; with an empty or null list pmask stays
			// null and getIOPorts returns an empty list.
			NIPortMask pmask = null;
			if ((qr.getResourceList() != null) && (qr.getResourceList().size() > 0)) {
				pmask = (NIPortMask) qr.getResourceList().get(0);
			}
			List portList = this.getIOPorts(pmask);
			return NIWAResponse.ok().countEntity(this, portList).dataEntity(this, portList).build();
		}
		catch (NIWAException e) {
			return e.getResp();
		}
		catch (Exception e) {
			logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}
	
	/**
	 * Linear scan that returns the first host whose name matches exactly and case-sensitively, or
	 * null when none matches.
	 */
	public NISCSIHost getHostByName(String nick) throws NIWAException, NIServerException {
		NIConfigQueryResult qr = hService.getHosts(this.getEssId());
		checkNIResult(qr, false);
		NISCSIHost thost = null;
		for (int i = 0; i < qr.getResourceList().size(); i++) {
			NISCSIHost theHost = (NISCSIHost) qr.getResourceList().get(i);
			if (theHost.getName().equals(nick)) {
				thost = theHost;
				break;
			}
		}
		return thost;
	}
	
	@Override
	public String getResourceTypeInfoString() {
		return "ioports";
	}
	
	@Override
	public Object[] getResourceInfo() {
		return new Object[] {NIIOPort.class, NIIOPortID.class, "port_id"};
	}
	
	/**
	 * The ESCON result's ports are appended to the Fibre Channel result's own list, which is then
	 * returned. When connection type is 1, ESCON is skipped. A failed query is returned as-is so
	 * the caller's checkNIResult reports it. If the Fibre Channel list is null, the ESCON result
	 * is returned in its place.
	 */
	public NIConfigQueryResult getPorts(NIESSID essID) throws NIServerException {
		NIConfigQueryResult qr = phService.getFibreChannelPorts(essID);
		if (!this.isSuccessful(qr)) {
			return qr;
		}
		
		List portList = qr.getResourceList();
		if (authEntity.getServices().getConnectionType() != 1) {
			NIConfigQueryResult eqr = phService.getESCONPorts(essID);
			if (!this.isSuccessful(eqr)) {
				return eqr;
			}
			
			if (eqr.getResourceList() != null) {
				if (portList == null) {
					return eqr;
				}
				portList.addAll(eqr.getResourceList());
			}
		}
		
		return qr;
	}
	
	@Override
	public Object[][] getResourceClassMethodInfoList() throws NIWAException {
		// Rows built with getLocalHandlerGet name getters defined in this class that take the
		// port. The literal rows with a null third slot name methods called on the port itself,
		// such as getPortType and getLocation.
		return new Object[][] {getLocalHandlerGet("id", "getID", NIWAPrimaryLink.class), 
				getLocalHandlerGet("state", "getState", NIWAEnumInfo.class), 
				getLocalHandlerGet("protocol", "getProtocol", NIWAEnumInfo.class), 
				getLocalHandlerGet("wwpn", "getWWPN", String.class), 
				{"type", "getPortType", null, NIWAEnumInfo.class}, 
				{"speed", "getPortSpeedString", null, String.class}, 
				getLocalHandlerGet("security", "getPortSecurityLinkAuth", NIWAEnumInfo.class), 
				{"loc", "getLocation", null, String.class}, 
				getLocalHandlerGet("io_enclosure", "getIOEnclosureNumber", NIWAResponseLink.class)};
	}
	
	public NIWAPrimaryLink getID(NIIOPort port) {
		return (NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(NIWAIOPortResource.class.getAnnotation(Path.class).value() + "/"
								+
								NIWAUtility.getResourceIDText(port.getID(), false), port.getID(), true);
	}
	
	/**
	 * Only Fibre Channel ports carry a topology; other ports yield null.
	 */
	public NIFabricTopology getProtocol(NIIOPort port) {
		if (NIFibreChannelPort.class.isInstance(port)) {
			return ((NIFibreChannelPort) port).getTopology();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Non-Fibre Channel ports such as ESCON get an empty string instead of a WWPN.
	 */
	public String getWWPN(NIIOPort port) {
		if (NIFibreChannelPort.class.isInstance(port)) {
			return NIWAUtility.toWWNameText(((NIFibreChannelPort) port).getWWPN());
		}
		else {
			return "";
		}
	}
	
	/**
	 * -1 marks a port with no link-authentication setting; that value has no entry in the
	 * "security" enum table.
	 */
	public int getPortSecurityLinkAuth(NIIOPort port) {
		if (NIFibreChannelPort.class.isInstance(port)) {
			return ((NIFibreChannelPort) port).getPortSecurityLinkAuth();
		}
		else {
			return -1;
		}
	}
	
	/**
	 * An online port (state 0) of a Fibre Channel type (20, 21 or 22) is refined using performance
	 * data. A link type of 0 gives state 7 ("no light detected"); any other link type gives 6
	 * ("communication established"). If the query fails or returns nothing, the stored state is
	 * kept.
	 */
	public int getState(NIIOPort port) {
		int portState = port.getState();
		int portType = port.getPortType();
		if ((22 == portType || 20 == portType || 21 == portType) && 0 == portState) {
			try {
				NIIOPortID[] portIDs = { (NIIOPortID)port.getID() };
				NIPortPerformanceResult[] presults = pfService.queryIOPortPerformance(portIDs);
				if (presults != null && presults.length > 0) {
					if (isCurrentLinkSpeedInactive(presults[0])) {
						portState = 7;
					} else {
						portState = 6;
					}
				}
			} catch (NIUnavailableServerException e) {
				logger.error(e.getMessage(), e);
			}catch (NIUnsupportedException e) {
				logger.error(e.getMessage(), e);
			}catch (NIUnauthorizedServerException e) {
				logger.error(e.getMessage(), e);
			}catch (NIServerException e) {
				logger.error(e.getMessage(), e);
			}
		}
		return portState;
	}

	/**
	 * Link type 0 is read as no active link speed.
	 */
	private boolean isCurrentLinkSpeedInactive(NIPortPerformanceResult presult) {
		if (presult.getLinkType() == 0) {
			return true;
		} else {
			return false;
		}
	}

	
	
	/**
	 * A port is matched to an enclosure by its location prefix. For example, location "A1-P2"
	 * yields "A1", which is compared with each enclosure's location. With no match, the number
	 * stays empty.
	 */
	public NIWAResponseLink getIOEnclosureNumber(NIIOPort port) {
		String ioEnclosureNumber = "";
		if (ioEnclosureQueryResult == null) {
			try {
				//get the list of IO enclosures
				ioEnclosureQueryResult = phService.getIOEnclosures(this.getEssId());
			}
			catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		if (ioEnclosureQueryResult != null && ioEnclosureQueryResult.isSuccessful()) {
			Iterator<?> it = ioEnclosureQueryResult.getResourceList().iterator();
			while (it.hasNext()) {
				NIIOEnclosure ioEnclosure = (NIIOEnclosure)it.next();

				// remove the port suffix after '-' so it can be compared with the enclosure location
				String ioPortLocation = port.getLocation().split("-")[0];
								
				if (ioEnclosure.getLocation().equals(ioPortLocation)) {
					ioEnclosureNumber = String.valueOf(ioEnclosure.getEnclosureNumber());
					break;
				}
			}
		}
		String resourcePath = null;
		// With no enclosure found, the link carries a null path and an empty id.
		if (!"".equals(ioEnclosureNumber))
			resourcePath = NIWAIOEnclosureResource.class.getAnnotation(Path.class).value() + "/" + ioEnclosureNumber;
		return NIWAResponseImpl.makeRespLink(resourcePath, "id", ioEnclosureNumber);
	}
	
	@Override
	protected NIWAEnumInfo[] getEnumInfo(boolean isFromArray) {
		// The refined states 6 and 7 set by getState need their own entries here to get a label.
		Object[][] data = new Object[][] {{new Integer(0), "online"}, {new Integer(1), "offline"}, {new Integer(4), "fenced"}, {new Integer(3), "quiescing"}, {new Integer(2), "resuming"}, {new Integer(5), "deconfigured"}, {new Integer(6), "communication established"}, {new Integer(7), "no light detected"}};
		NIWAEnumInfo ei_state = new NIWAEnumInfo("state", data, isFromArray);
		// Code 22 is labelled differently depending on isMT1750; codes 10, 20 and 21 are the same
		// on both branches.
		if (isMT1750()) {
			data = new Object[][] { { new Integer(10), "ESCON" }, { new Integer(20), "Fibre Channel-LW" }, { new Integer(21), "Fibre Channel-SW" }, {new Integer(22), "Fibre Channel"}};
		} 
		else {
			data = new Object[][] { { new Integer(10), "ESCON" }, { new Integer(20), "Fibre Channel-LW" }, { new Integer(21), "Fibre Channel-SW" }, {new Integer(22), "Fibre Channel-LW 4KM"}};
		}
		NIWAEnumInfo ei_type = new NIWAEnumInfo("type", data, isFromArray);
		data = new Object[][] {{NIFabricTopologyFCArbitratedLoop.Option, "FC-AL"}, {NIFabricTopologyFicon.Option, "FICON"}, {NIFabricTopologyScsiFcp.Option, "SCSI-FCP"}, {NIFabricTopologyScsiFcpFicon.Option, "SCSI-FCP/FICON"}};
		NIWAEnumInfo ei_protocol = new NIWAEnumInfo("protocol", data, isFromArray);
		// Codes 0 and 2 both map to "Disabled".
		data = new Object[][] {{new Integer(2), "Disabled"}, {new Integer(0), "Disabled"}, {new Integer(3), "Enforced"}, {new Integer(1), "Enabled"}};
		NIWAEnumInfo ei_security = new NIWAEnumInfo("security", data, isFromArray);
		return new NIWAEnumInfo[] {ei_state, ei_type, ei_protocol, ei_security};
	}
	
	@SuppressWarnings("unchecked")
	public List getIOPorts(NIPortMask pmask) throws NIServerException, NIWAException{
		Vector portList = new Vector();
		List destPortList = new ArrayList();
		if (null != pmask) {
			if (pmask.isAllEnabled()) {
				NIConfigQueryResult qr = this.getPorts(this.getEssId());
				checkNIResult(qr, false);
				destPortList = qr.getResourceList(); 
			} else {
				NIESSID essid = this.getEssId();
				NIConfigQueryResult qr = phService.getFibreChannelPorts(essid);
				checkNIResult(qr, false);
				portList.addAll(qr.getResourceList());
				// The same connection-type rule as in getPorts decides whether ESCON ports are
				// considered.
				if (authEntity.getServices().getConnectionType() != 1) {
					NIConfigQueryResult eqr = phService.getESCONPorts(essid);
					checkNIResult(eqr, false);
					portList.addAll(eqr.getResourceList());
				}
				for (int i = 0; i < portList.size(); i++) {
					NIIOPort ioport = (NIIOPort) portList.get(i);
					if (pmask.contains(ioport)) {
						destPortList.add(ioport);
					}
				}
			}
		}
		return destPortList;
	}

}
