/*
 * Runs the CLI commands for SCSI host connections: list and show, create, modify, delete, a
 * listing of unknown WWPN logins, a listing of known logins, and a command that gives one volume
 * group to every host port of a port group. executeList reads the unknown and login flags. Those
 * flags then choose the meta class, the resource shape, the query method and the column-to-getter
 * table. Create is split in two steps: executeConstructor gathers the parameters into the mk
 * fields and builds a bare host port, and createHostPort creates it, reads it back and writes the
 * mk values with a modify call. Modify works through per-column setters, some on this handler, and
 * sets commandModify. That flag changes how a vol_grp of "none" is read and whether the host type
 * is resolved before resource IDs are set up. The IO port list is cached per listing and reused by
 * getIOPort.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliClassInfo;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryKnownWWPNResult;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.ca.NIPortProfile;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

public class CliHostConnectHandler extends CliHandler {

	public CliHostConnectHandler() {
		super("CliHostConnectHandler");
	}
	/**
	 * Picks the argument for the service call. With no resource IDs on the command line it is the
	 * ESS ID. Otherwise every parsed ID is cast to a SCSI host port ID and passed as one array, so
	 * two IDs give an array of length 2. An ID of any other type fails the cast.
	 */
	protected ServiceClassMethodInfo createMethodInfo(Object service, String methodName) {
		NIResourceID resourceIDs[] = idInfo.getResourceIDs();
		Object id;
		if (resourceIDs == null) {
			id = idInfo.getESSID();
		} else {
			NISCSIHostPortID hpid[] = new NISCSIHostPortID[resourceIDs.length];
			for (int i=0; i<resourceIDs.length; i++) {
				hpid[i] = (NISCSIHostPortID) resourceIDs[i];
			}
			id = hpid;
		}
		return new ServiceClassMethodInfo(id, service, methodName);
	}

	/**
	 * commandModify is reset before the superclass setup runs. The listing flags survive only for
	 * executeList, which sets them itself. For every other meta method they are cleared, so values
	 * left from an earlier listing on this handler do not change the resource shape or query of
	 * the new command.
	 */
	protected void initFields(MetaMethod mm) {
		// always initialize the value of command (create / modify) to false.
		this.commandModify = false;
		
		super.initFields(mm);

		if (!this.mm.getName().equals("executeList")) {
			this.lsUnknownPort = false;
			this.lsKnownLogins = false;
		}
	}

	/**
	 * Each array holds the result class, the ID class and the key names. The two login listings
	 * have no ID key (null). The plain host port listing keys on host_connect_id and also names
	 * created_host_name.
	 */
	protected Object[] getResourceInfo() {
		if (this.lsUnknownPort) {
			return new Object[] { CliUnknownLogin.class, NISCSIHostPortID.class, null };
			
		} else if (this.lsKnownLogins) {
			return new Object[] { CliKnownLogin.class, NISCSIHostPortID.class, null };
			
		} else {		
			return new Object[] { NISCSIHostPort.class, NISCSIHostPortID.class, "host_connect_id", "created_host_name" };
		}
	}

	/**
	 * The flags must be read before delegating, because getResourceInfo, createMethodInfoList and
	 * getResourceClassMethodInfoList all branch on them during the superclass listing. If both
	 * flags are given, the unknown listing wins because it is checked first.
	 */
	public MetaInstance[] executeList(
			MetaMethod mm,
			MetaClass thisMetaClass,
			Hashtable metaProperties,
			String[] resourceIDs)
			throws MetaProcessException, CliException {
		this.mm = mm;
		this.lsUnknownPort = this.getMMFlag("unknown");
		this.lsKnownLogins = this.getMMFlag("login");

		if (this.lsUnknownPort) {
			// Unknown ports are listed through their own meta class.
			thisMetaClass = (this.mm.getMotherProvider()).getClassByName("CliHostConnectHandler_UnknownPort");
		} else if (this.lsKnownLogins) {
			// Known logins are listed through their own meta class.
			thisMetaClass = (this.mm.getMotherProvider()).getClassByName("CliHostConnectHandler_Logins");
		}
		return super.executeList(mm, thisMetaClass, metaProperties,
				resourceIDs);
	}

	/**
	 * Maps the integers stored on a host port to CLI words. For lb_size, 0 is "512" and 1 is
	 * "520"; for addrdiscovery, 1 is "lunpolling" and 0 is "reportlun". The topology options carry
	 * empty text here.
	 */
	protected CliEnumInfo[] getEnumInfo(boolean localizeScoping) {
		Object[][] topologyValues
			= new Object[][] { { NIFabricTopologyFCArbitratedLoop.Option,""},
					           { NIFabricTopologyFicon.Option, ""},
					           { NIFabricTopologyScsiFcp.Option, ""},
					           { NIFabricTopologyUnknown.Option, ""} };
		CliEnumInfo topologyEnum
			= new CliEnumInfo("topology", topologyValues, localizeScoping);
		Object[][] lbSizeValues = new Object[][] { { new Integer(0), "512" },
												   { new Integer(1), "520" } };
		CliEnumInfo lbSizeEnum = new CliEnumInfo("lb_size",
												 lbSizeValues,
												 localizeScoping);
		Object[][] addrDiscoveryValues = new Object[][] { { new Integer(1), "lunpolling" },
														  { new Integer(0), "reportlun" } };
		CliEnumInfo addrDiscoveryEnum = new CliEnumInfo("addrdiscovery",
														addrDiscoveryValues,
														localizeScoping);

		return new CliEnumInfo[] { topologyEnum, lbSizeEnum, addrDiscoveryEnum };
	}

    protected String getMMParameter(String name) {
	    String value = super.getMMParameter(name);

	    // Only vol_grp is rewritten. The match ignores case, so "None" and "none" both count. The
	    // value from the superclass must not be null here, since toUpperCase is called on it.
	    if (name.equals("vol_grp") && value.toUpperCase().equals("NONE")) {
	    	// this implies the user request to change the vol_grp for this hostport...
	    	if (this.commandModify == true) {
	    		// it's a request from the user, hence initialize it to -no data-  to make vol_grp property = null
	    		value = "-no data-";
	    	} else {
	    		// otherwise no volume group is used
	    		value = null;
	    	}
	    }
	    return value;
    }


    /**
     * Resolves the -hosttype argument to a configuration advisor host type. When hosttype is
     * given, lb_size, addrdiscovery and profile must all be empty, and an unknown name raises
     * error 341 with the CLI name and the text. When hosttype is empty the result is null. On
     * create a profile is then required, else error 359. On modify (isCreation false) nothing more
     * is checked.
     */
    private NIHostType getHostType(boolean isCreation) throws CliException {
        NIHostType hostType = null;

        String hosttypeArg = this.getMMParameter("hosttype");

        String profileCliName = this.getMMParameterCLIName("profile");
        String hosttypeCLIName = this.getMMParameterCLIName("hosttype");

        if (hosttypeArg.length() != 0) {
	        // Ensure user didn't specify on other host type attributes...
	        this.checkExclusiveParameter("lb_size",         hosttypeCLIName);
	        this.checkExclusiveParameter("addrdiscovery",   hosttypeCLIName);
	        this.checkExclusiveParameter("profile",         hosttypeCLIName);

		    // Lookup is case-insensitive because both the map keys and the argument are
		    // upper-cased. For example, "aix" and "AIX" both find the entry stored under "AIX".
		    hostType = (NIHostType)this.getHostTypeMap().get(hosttypeArg.toUpperCase());

		    if (hostType == null) {
		        throw new CliException(341,
		                                new Object[] {hosttypeCLIName, hosttypeArg} );
		    }

        } else if (isCreation) {
	        // Ensure user gave us *something* to say how the host is to be
	        // connected to us.  If we treat hosttype as "if present", rest
	        // as "ok as defaults", need at least one to complete the command...
	        String profileText = this.getMMParameter("profile");

	        if ((profileText.length() == 0)) {
		        throw new CliException(359,
                                        profileCliName + ", " + hosttypeCLIName );
	        }
		}

        return hostType;
    }

    /**
     * Throws error 358 naming both options with a leading dash when the given parameter has any
     * text. An empty string counts as not given.
     */
    private void checkExclusiveParameter(String parameterName,
                                         String hosttypeCLIName)
    throws CliException {
	    String arg = this.getMMParameter(parameterName);
	    if (arg.length() > 0) {
	        String cliName = this.getMMParameterCLIName(parameterName);
	        throw new CliException(358,
	                                new Object[]{"-"+cliName, "-"+hosttypeCLIName});
	    }
    }

	/**
	 * Builds a fresh map on every call, keyed by upper-cased host type name, from the advisor's
	 * host types for the SCSI and the SCSI 520 volume group types. If the SCSI query throws, the
	 * list stays null and the map is returned empty, without trying the 520 query. A name present
	 * in both lists maps to the 520 entry, since it is put last.
	 */
	private HashMap getHostTypeMap() {
		NIConfigurationAdvisor ca = this.getConfigurationAdvisor();

		List hostTypeList = null;

        HashMap hostTypeMap = new HashMap();

        try {
            hostTypeList = ca.getCompatibleHostTypes(NIVolumeGroupTypeSCSIAll.Option);
        } catch (NIParameterInvalidCAException cax ) {
        	// No compatible host types for scsi or fcp
        }

        if (hostTypeList != null) {

	        try {
		        hostTypeList.addAll(ca.getCompatibleHostTypes(NIVolumeGroupTypeSCSI520All.Option));
		    } catch (NIParameterInvalidCAException caxn) {
		    	// No compatible host types for 520
		    }

	        for (Iterator i = hostTypeList.iterator(); i.hasNext(); ) {
	            NIHostType hostType = (NIHostType)i.next();
	            hostTypeMap.put(hostType.getHostType().toUpperCase(), hostType);
	        }
        }

		return hostTypeMap;
	}

    /**
     * Reached through the modify table's ioport row. It replaces the host port's whole mask with
     * one built from the given IDs.
     */
    public void setIOPort(String[] ioPort, NISCSIHostPort hostPort) throws CliException {
		hostPort.setPortMask(this.createPortMask(ioPort));
	}

	/**
	 * A single "all" (any case) gives a mask with every port enabled. A single "none" gives an
	 * empty mask for the machine type. Anything else is parsed as IO port IDs and each one is
	 * fetched from the server, so three IDs mean three ports are looked up and added. A server
	 * exception becomes error 200 with the IDs, and checkNIResult rejects a failed query before
	 * any port is added.
	 */
	private NIPortMask createPortMask(String[] ioPort) throws CliException {
		NIPortMask portMask = new NIPortMask(this.getMachineType());

		if (ioPort.length == 1 && ioPort[0].toUpperCase().equals("ALL")) {
			portMask.setAllEnabled(true);
			
		} else if (ioPort.length != 1 || !ioPort[0].toUpperCase().equals("NONE")) {
	        NIResourceID[] resourceIDs = idInfo.createResourceIDs(ioPort,
	                	 											NIIOPortID.class,
	                												true);
	        NIIOPortID[] ioPortIDs = new NIIOPortID[resourceIDs.length];
	        for (int i=0; i<resourceIDs.length; i++) {
	            ioPortIDs[i] = ((NIIOPortID)resourceIDs[i] );
	        }

	        NIConfigQueryResult r;
	        try {
	        	r = phService.getPorts(ioPortIDs);
	        } catch (NIServerException niex) {
	        	throw new CliException(niex, 200, ioPortIDs);
	        }
	        this.checkNIResult(r, ioPortIDs);

	        List ioPorts = r.getResourceList();
	        for (int i = 0; i < ioPorts.size(); i++) {
	            portMask.add((NIIOPort)ioPorts.get(i));
	        }
		}
        return portMask;
	}

	protected String createResultText(NIConfigResult result) throws CliException {
		// On create the result text is the host name saved by executeConstructor, not the server's
		// result text.
		if (this.mm.getName().equals("executeCreate")) {
			// on create, return the host name given for the new host port
			return this.newHostName;
		}
		return super.createResultText(result);
	}

	// ------------------------------ for executeCreate -----------

	protected ServiceClassMethodInfo createMethodInfoCreate(Object niResource) throws CliException {
		// Routes the create through this handler's createHostPort instead of straight to the
		// service, so the attributes the factory call cannot carry are written after the port
		// exists.
		NISCSIHostPort hostPort = (NISCSIHostPort) niResource;
		return new ServiceClassMethodInfo(NIHostPort.class, hostPort, this, "createHostPort");
	}

	/**
	 * Gathers every create parameter into the mk fields, which createHostPort applies later; a
	 * negative int or null means "not given". The WWPN comes from -wwname or else -wwname_old, and
	 * error 356 is raised if both are empty. A host type overrides lb_size and addrdiscovery and
	 * supplies the profile. Without one, a matching port profile fills only the values the user
	 * left unset. For example, a profile with lb_size 520 given keeps mkLbSize at 1 and takes only
	 * the recommended address discovery.
	 */
	protected Object executeConstructor() throws CliException {
		this.commandModify = false;

	    String wwnText = this.getMMParameter("wwname");
	    if (wwnText.length() == 0) {
	        // still can succeed if a -wwname_old is passed.
	        wwnText = this.getMMParameter("wwname_old");
	    }
	    if (wwnText.length() == 0) {
	        throw new CliException(356,
	                getMMParameterCLIName("wwname"));
	    }
	    long newWWPort = CliHandlerCommon.getWWName(wwnText);
	    String newHostType = getMMParameter("profile");
	    mkLbSize = getMMParameterEnumInt("lb_size");
	    mkAddrDiscovery = getMMParameterEnumInt("addrdiscovery");
	    mkPortGroupNumber = getMMParameterInt("port_grp");
	    mkVolumeGroupID = (NIVolumeGroupID) getMMParameterObject("vol_grp", NIVolumeGroupID.class);
	    // The ioport text is split on commas and resolved here, so an unknown port fails the
	    // command before the host type is checked.
	    mkPortMask = createPortMask(CliHandlerCommon.parseString(this.getMMParameter("ioport"), ","));

	    mkHostType = getHostType(true);
	    if (mkHostType != null) {
	        // Use what is associated with the HostType specified.
	        mkLbSize = mkHostType.getLogicalSize();
	        mkAddrDiscovery = mkHostType.getAddressDiscovery();
	        newHostType = mkHostType.getPortProfile();
	    } else {
	        // See if the user specified a PortProfile;
	        // if so, use whatever it specifies if the user did not specify a
	        // parameter that overrides that default.
	        NIPortProfile portProfile = getPortProfile(newHostType);
			if (null != portProfile) {
				// User requested a port profile...
				newHostType = portProfile.getPortProfile();
				if (mkLbSize < 0) {
					mkLbSize = portProfile.getRecommendedLogicalBlockSize();
				}
				if (mkAddrDiscovery < 0) {
					mkAddrDiscovery= portProfile.getRecommendedAddressDiscovery();
				}
			}
	    }

	    newHostName = getMMParameter("host_name");
	    String hostDescription = getMMParameter("desc");

	    // Only the ESS ID, WWPN, profile name, host name, description and port mask go into the
	    // new object. Block size, address discovery, port group, volume group and host type are
	    // set after creation.
	    return NIResourceFactory.newSCSIHostPort(idInfo.getESSID(),newWWPort,newHostType,newHostName,hostDescription,mkPortMask);
	}

    /**
     * Read by createResultText once the create has run.
     */
    private String newHostName; // set in executeConstructor, used post-create
    /**
     * The mk fields are the create parameters held between executeConstructor and updateHostPort.
     * They are overwritten by each create on this handler.
     */
    private int     mkLbSize;
    private int     mkAddrDiscovery;
    private int		mkPortGroupNumber;
    private NIVolumeGroupID mkVolumeGroupID;
    private NIPortMask mkPortMask;
    private NIHostType mkHostType;


    // Method must exactly match signature for createHostPort call...
    public NIConfigCreatedResult createHostPort(NIHostPort p)
    throws NIServerException, CliException {
    	// Creates the port, checks and prints the create result, then reads the port back by the
    	// returned ID. Exactly one port must come back, otherwise error 0 is raised. The mk values
    	// are applied to that fresh copy and sent with a modify call. A failed modify is only
    	// printed, not thrown, so the port stays created and the create result is still returned.
    	NISCSIHostPort sp = (NISCSIHostPort)p;

    	NIConfigCreatedResult result = this.hService.createHostPort(sp);
        this.checkNIResult(result, sp);

        this.outputResult(result);

        // re-read the created host port from the server before applying
        // the remaining attributes to it.
        NISCSIHostPortID id = (NISCSIHostPortID)result.getResourceID();
        NISCSIHostPortID[] niHostPortIDList = new NISCSIHostPortID[]{ id };
		NIConfigQueryResult r= this.hService.getSCSIHostPorts(niHostPortIDList);
		// Ensure success...
		this.checkNIResult(r, niHostPortIDList);
    	if ( r.getResourceList().size() != 1 ) {
    		throw new CliException(0,niHostPortIDList);
    	}
    	NISCSIHostPort hostPortAfterCreate = (NISCSIHostPort) r.getResourceList().get(0);

        this.updateHostPort(hostPortAfterCreate); // try to modify with what we have supplied

        // Now write the remaining attributes to the server.
        NIConfigResult modifyResult = this.hService.modifyHostPort(hostPortAfterCreate);
        if (!this.isSuccessful(modifyResult)) {
        	outputResult(modifyResult);
        }
        this.setCompletionMessageDone();
    	return result;
    }

    /**
     * Copies only the mk values that were given. Negative ints and null fields leave the value the
     * server returned. The host type is stored by name.
     */
    private void updateHostPort(NISCSIHostPort hostPort) throws CliException {

    	if (mkLbSize >= 0) {
    		hostPort.setLogicalBlockSize(mkLbSize);
    	}
    	if (mkAddrDiscovery >= 0) {
    		hostPort.setAddressDiscovery(mkAddrDiscovery);
    	}
    	if (mkPortGroupNumber >= 0) {
    		hostPort.setPortGroup(mkPortGroupNumber);
    	}
    	if (mkVolumeGroupID != null) {
    		hostPort.setVolumeGroup(mkVolumeGroupID);
    	}
    	if (mkHostType != null) {
    		hostPort.setHostType(mkHostType.getHostType());
    	}
    }

    // Begin "-unknown" processing

    private boolean lsUnknownPort = false;

    /**
     * Set by executeList from the -unknown and -login flags and cleared by initFields for other
     * commands. Together with lsUnknownPort it picks the resource class, the query method and the
     * column table.
     */
    private boolean lsKnownLogins = false;

	/**
	 * Show uses the same column table as list, so the flags and host port columns apply to both.
	 */
	protected Object[][] getResourceClassMethodInfoShow() throws CliException {
		return this.getResourceClassMethodInfoList();
	}

	/**
	 * The cache is dropped so getIOPort reloads the IO ports once for this listing. The two login
	 * listings call methods on this handler. Through createMethodInfo these get the ESS ID when no
	 * IDs were given, or a host port ID array when IDs were given.
	 */
	protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
		// drop the cached IO port list for a new listing
		portList = null;
		if (this.lsUnknownPort) {
			return createMethodInfo(this, "queryUnknownWWPNs");
		}
		if (this.lsKnownLogins) {
			return createMethodInfo(this, "queryKnownWWPNs");
		}
		return createMethodInfo(this.hService, "getSCSIHostPorts");
	}

	/**
	 * Each row gives the output column, the getter name, the getter parameter types and the value
	 * type. Rows from getLocalHandlerGet call the named method on this handler with the host port
	 * instead of on the port itself. commandModify is cleared so a vol_grp of "none" reads as null
	 * while listing.
	 */
	protected Object[][] getResourceClassMethodInfoList() throws CliException {
		this.commandModify = false;
		Object [][] classMethodInfo = null;
		if (this.lsUnknownPort) {

			classMethodInfo =  new Object[][] {
			        { "wwpn", "getWWPN", (Class[]) null, String.class },
			        { "wwnn", "getWWNN", (Class[]) null, String.class },
        			{ "ioPort", "getPortList" /* method */, (Class[]) null, String.class }
			};

		} else if (this.lsKnownLogins) {

			classMethodInfo = new Object[][] {
			            { "wwpn", "getWWPN", (Class[]) null, String.class },
				        { "wwnn", "getWWNN", (Class[]) null, String.class },
        			    { "ioport", "getPortID", (Class[]) null, String.class },
        			    { "login_type", "getLoginType", (Class[])null, String.class },
		        	    { "host_connect_name", "getHostName", (Class[]) null, String.class },
		        	    { "host_connect_id", "getHostID", (Class[]) null, String.class },
		        	    { "port_grp", "getPortGroup", (Class[]) null, String.class },
		        	    { "vol_grp", "getVolumeGroup", (Class[]) null, String.class },
			};

		} else {

		    classMethodInfo = new Object[][] {
		            { "host_connect_name", "getUserHostName", (Class[]) null, String.class },
			        { "host_connect_id", "getID", (Class[]) null, NISCSIHostPortID.class },
			        this.getLocalHandlerGet("wwname", "getWWPN", String.class),
			        { "hosttype", "getHostType", (Class[]) null, String.class },
			        { "lb_size", "getLogicalBlockSize", (Class[]) null, CliEnumInfo.class },
			        { "addrdiscovery", "getAddressDiscovery", (Class[]) null, CliEnumInfo.class },
			        { "profile", "getPortProfile", (Class[]) null, String.class },
			        { "port_grp", "getPortGroup", (Class[]) null, int.class },
			        { "vol_grp", "getVolumeGroup", (Class[]) null, NIVolumeGroupID.class },
			        { "topology", "getAttachingPortTopology", (Class[]) null, NIFabricTopology.class },
			        this.getLocalHandlerGet("ioport", "getIOPort", String.class),
			        this.getLocalHandlerGet("speed", "getSpeed", String.class),
			        { "desc", "getUserHostDescription", (Class[]) null, String.class },
			        this.getLocalHandlerGet("mhost", "getHostName", String.class),
		    };
		}
        return classMethodInfo;
	}

	/**
	 * Looks up the host the port belongs to. A server exception, a failed query or an empty result
	 * all leave the name as an empty string, so listing never fails on this column.
	 */
	public String getHostName(NISCSIHostPort sp) throws CliException {
		String hostName = "";
		NIConfigQueryResult r = null;
		try {
			r = this.hService.getHosts(new NIHostID[] {sp.getHost()});
		} catch (NIServerException e) {
			// Hostconnects may not be formally connected to a host...
		}
			if  (r != null && r.isSuccessful() && (r.getResourceList() != null) && (r.getResourceList().size() != 0)) {
				// A missing host is not an error; the name stays empty.
				hostName = ((NIHost) r.getResourceList().get(0)).getName();
			}
			return hostName;
	}

    /**
     * Rejects vol_grp and port_grp, naming whichever is set (vol_grp first), where -1 means no
     * port group was given. It then reads the server in pages of 128 until noMoreEnteries is true,
     * so 300 logins take offsets 0, 128 and 256. Logins are grouped by WWNN and WWPN. The same
     * pair seen on two IO ports gives one row listing both ports. Row order follows the HashMap
     * and is not fixed.
     */
    public  List queryUnknownWWPNs(NIESSID essid) throws NIServerException, CliException {
    	int offset = 0;
		NIVolumeGroupID volGrpID = (NIVolumeGroupID) getMMParameterObject("vol_grp", NIVolumeGroupID.class);
		int portGroup = getMMParameterInt("port_grp"); 
		if (volGrpID != null || portGroup != -1) {
			// vol_grp and port_grp cannot be combined with -unknown
			String volGrpIDText = getMMParameterCLIName("vol_grp");
			String portGroupText = getMMParameterCLIName("port_grp");

			Object[] parameters = new Object[] {
					(volGrpID != null ? volGrpIDText : portGroupText),
					getMMParameterCLIName("unknown")
			};
			throw new CliException(358, parameters);
		}

		HashMap flatm = new HashMap();

		while (true) {
       		NIQueryUnknownWWPNResult r = this.hService.queryUnknownWWPNs(essid,offset,128 /*page size*/);
       		if(! this.isSuccessful(r) ) {
       			throw new CliException(100,r);
       		}
       		NILoginDescriptor[] queryResult = r.getLoginDescriptors();
   			if (queryResult != null ) {
   				for (int i=0; i<queryResult.length; i++) {
   					if (queryResult[i] != null) {
   						// The separator keeps the two names apart in the key, so each distinct
   						// pair gets its own entry.
   						String key = queryResult[i].getWWNN() +"|"+queryResult[i].getWWPN();
   						if (flatm.containsKey(key)) {
   							((CliUnknownLogin)flatm.get(key)).add(queryResult[i]);
   						} else {
   							flatm.put(key, new CliUnknownLogin(queryResult[i]));
   						}
   					}
   				}
   			}
   			if (r.noMoreEnteries()) {
   				break;
   			}
   			offset += 128; // page size
   		};

   		List finalArrayList = new ArrayList(flatm.values());

        return finalArrayList;
    }

    /**
     * Used when the unknown listing is given host port IDs. Those are not accepted with -unknown,
     * so it always raises error 358 naming the resource ID syntax and the option.
     */
    public  NIQueryUnknownWWPNResult queryUnknownWWPNs(NISCSIHostPortID[] queryKeys) throws CliException {
    	String resourceID =  this.mm.getNamelessParameter().getCLISyntax();
    	String lsUnknownText = getMMParameterCLIName("unknown");
    	Object[] parameters = new Object[] { resourceID, lsUnknownText };
    	throw new CliException(358, parameters);
    }

    /**
     * Same filter check and 128-entry paging as the unknown listing, but with no grouping: every
     * login becomes one row. All host ports of the ESS are read once up front. Each login is
     * matched to the first host port with the same WWPN whose mask lists the login's IO port.
     * Logins with no match produce a row with empty host fields.
     */
    public List queryKnownWWPNs(NIESSID essid) throws NIServerException, CliException {
    	int offset = 0;
		NIVolumeGroupID volGrpID = (NIVolumeGroupID) getMMParameterObject("vol_grp", NIVolumeGroupID.class);
		int portGroup = getMMParameterInt("port_grp");
		if (volGrpID != null || portGroup != -1) {
			// vol_grp and port_grp cannot be combined with -login
			String volGrpIDText = getMMParameterCLIName("vol_grp");
			String portGroupText = getMMParameterCLIName("port_grp");

			Object[] parameters = new Object[] {
					(volGrpID != null ? volGrpIDText : portGroupText),
					getMMParameterCLIName("login")
			};
			throw new CliException(358, parameters);
		}
        NIConfigQueryResult hostPools = null;
		try {
			hostPools = this.hService.getSCSIHostPorts(essid);
	    } catch (Exception e) {
       		throw new CliException(e, 200, essid);
       	}
   		this.checkNIResult(hostPools, null);
        List hosts = hostPools.getResourceList();

   		List realResult = new ArrayList();
       	while (true) {
       		NIQueryKnownWWPNResult r = this.hService.queryKnownWWPNs(
       				essid,
       				offset, 128 /*page size*/);
       		if(! this.isSuccessful(r) ) {
       			throw new CliException(100,r);
       	    }
   			NILoginDescriptor[] queryResult = r.getLoginDescriptors();
   			if (queryResult != null ) {
   				for (int i=0; i<queryResult.length; i++) {
   					if (queryResult[i] != null) {
   						NISCSIHostPort hp = null;
   						for (Iterator iter = hosts.iterator(); iter.hasNext(); ) {
   							NISCSIHostPort niHP = (NISCSIHostPort)iter.next();
   							if(niHP.getWWPN()==queryResult[i].getWWPN() &&
   							   contains(niHP.getPortMask(), queryResult[i].getPortID())) {
   								hp = niHP;
   								break;
   							}
   						}
   						realResult.add(new CliKnownLogin(hp, queryResult[i]));
   					}
   				}
   			}
   			if (r.noMoreEnteries()) {
   				break;
   			}

   			offset += 128;
   		};
   		return realResult;
    }

    /**
     * Used when the login listing is given host port IDs. Those are not accepted with -login, so
     * it always raises error 358.
     */
    public  NIQueryKnownWWPNResult queryKnownWWPNs(NISCSIHostPortID[] queryKeys) throws CliException {
    	String resourceID =  this.mm.getNamelessParameter().getCLISyntax();
    	String lsLoginText =getMMParameterCLIName("login");
    	Object[] parameters = new Object[] { resourceID, lsLoginText };
    	throw new CliException(358, parameters);
    }




    //vector of IO ports that will persist on the handler as a cache for subsequent requests

    private List portList;

    //end -- vector of IO ports

    public String  getIOPort(NISCSIHostPort hostPort) throws NIServerException, CliException {
    	// Returns "" when the port has no mask and "all" when every port is enabled. Otherwise it
    	// returns the short IDs of the cached ports the mask contains, comma-joined in cache
    	// order. The cache is filled once per listing from the fibre channel ports, plus the ESCON
    	// ports unless the connection type is 1. A failed query just leaves those ports out of the
    	// list.
    	NIPortMask pm = hostPort.getPortMask();
    	if (pm == null) {
    		return ("");
    	}
    	if (pm.isAllEnabled()) {
    		 return ("all");
    	} else {
    		if (portList == null) {
				portList = new Vector();

		    	NIESSID essid = this.idInfo.getESSID();
		    	NIConfigQueryResult result = this.phService.getFibreChannelPorts(essid);
			      	if(this.isSuccessful(result)) {
			      		portList.addAll(result.getResourceList());
			      }
			      // ESCON ports are not queried for connection type 1
			      if(this.m_niSvc.getConnectionType() != 1) {
				      result = this.phService.getESCONPorts(essid);
						if(this.isSuccessful(result)) {
							portList.addAll(result.getResourceList());
						}
			      }
    		}

	      	String pl = "";
    		for(int i=0; i < portList.size(); i++) {
    			NIIOPort port = (NIIOPort)portList.get(i);
    			if (pm.contains(port)) {
    				if (pl.length() != 0) {
    					pl += ",";
    				}
    				pl = pl + CliHandlerCommon.getResourceIDText(port.getID(), false);
    			}
    		}
    		return pl;
    	}
    }

    /**
     * Reported as the fixed text "Unknown" for every port.
     */
    public String getSpeed(NISCSIHostPort HP) {
    	return "Unknown";
    }

    /* Function to see if an existing port mask contains a new port ID */
    boolean contains(NIPortMask pm, NIIOPortID pid)
    {
    	// Returns true when any non-null entry in the mask's IO port list has an ID equal to pid
    	// by equals. Null entries are skipped.
    	List portList = pm.getIOPortList();
    	for(int i = 0; i < portList.size(); i++)
    		if((portList.get(i) == null) == false &&
   					   ((NIIOPort)portList.get(i)).getID().equals(pid)) return true;
    	return false;
    }


    /**
     * Formats the numeric WWPN as text for the wwname column.
     */
    public String getWWPN(NISCSIHostPort hostPort) throws CliException {
    	return CliHandlerCommon.toWWNameText(hostPort.getWWPN());
    }




    // The following methods and fields are used by executeModify

	protected ServiceClassMethodInfo createMethodInfoModify(Object[] niResources) throws CliException {
		// Every resource is cast to a SCSI host port, but the call info carries only the first
		// one, so at least one resource is required.
		NISCSIHostPort[] sps = new NISCSIHostPort[niResources.length];
		for (int i=0; i<niResources.length; i++) {
			sps[i] = (NISCSIHostPort) niResources[i];
		}
		return new ServiceClassMethodInfo(NIHostPort.class, sps[0], this.hService, "modifyHostPort");
	}

	protected void setResourceIDInfo() throws CliException {
		// Resolving the host type here validates -hosttype against lb_size, addrdiscovery and
		// profile and stores it in mkHostType for setHostType. This only happens once
		// commandModify is set.
		if (this.commandModify) {
			// retrieve hosttype for modify
			this.mkHostType = this.getHostType(false);	
		}
		super.setResourceIDInfo();		
	}
	
	
	protected Object[][] getResourceClassMethodInfoModify() throws CliException {

    	this.commandModify = true; // a modify is being processed
		// Rows from getLocalHandlerSet call this handler's setters with the parsed value and the
		// host port. The other rows call the port's own setter with the converted parameter.
		// Setting commandModify here makes a vol_grp of "none" become "-no data-" rather than
		// null.
		return new Object[][] {
		        this.getLocalHandlerSet("lb_size", "setLogicalBlockSize", String.class),
		        this.getLocalHandlerSet("addrdiscovery", "setAddressDiscovery", String.class),
		        this.getLocalHandlerSet("profile", "setPortProfile", String.class),
		        this.getLocalHandlerSet("hosttype", "setHostType", String.class),
		        { "port_grp", "setPortGroup", new Class[] { int.class }, null },
		        { "vol_grp", "setVolumeGroup", new Class[] { NIVolumeGroupID.class }, null },

		        this.getLocalHandlerSet("ioport", "setIOPort", String[].class),
		        { "new_host_name", "setUserHostName", new Class[] { String.class }, null },
		        { "desc", "setUserHostDescription", new Class[] { String.class }, null },

		};
	}
	
    /**
     * The string argument is not used. The enum value is re-read instead, so "520" becomes 1. A
     * negative value means the option was absent and leaves the port unchanged.
     */
    public void setLogicalBlockSize(String lbsize , NISCSIHostPort hostPort) throws CliException {
        int sizeToSet = this.getMMParameterEnumInt("lb_size");
        if (sizeToSet >= 0) {
    		hostPort.setLogicalBlockSize(sizeToSet);
    		// clear the host type when attributes are given manually.
    		hostPort.setHostType("");
        }
    }
    public void setAddressDiscovery(String addrD, NISCSIHostPort hostPort) throws CliException {
        int typeToSet = this.getMMParameterEnumInt("addrdiscovery");

        if (typeToSet >= 0) {
    		hostPort.setAddressDiscovery(typeToSet);
    		// clear the host type when attributes are given manually.
    		hostPort.setHostType("");
    	}
    }
    /**
     * A known profile sets the profile name and fills block size and address discovery only when
     * the user did not give them. An unknown name is stored as typed. The host type is cleared in
     * both cases.
     */
    public void setPortProfile(String profileName, NISCSIHostPort hostPort) throws CliException {
		NIPortProfile portProfile = getPortProfile(profileName);
		if (null != portProfile) {
			hostPort.setPortProfile(portProfile.getPortProfile());
			// Only change those attributes the user did not specify...
		    if (this.getMMParameterEnumInt("lb_size") < 0) {
				hostPort.setLogicalBlockSize(portProfile.getRecommendedLogicalBlockSize());    	       
		    }
		    if (this.getMMParameterEnumInt("addrdiscovery") < 0) {
				hostPort.setAddressDiscovery(portProfile.getRecommendedAddressDiscovery());    	       		    	
		    }
		} else {
			hostPort.setPortProfile(profileName);    				
    	}
		// clear the host type when attributes are given manually.
		hostPort.setHostType("");
    }
    
    /**
     * Ignores the text and uses the host type resolved in setResourceIDInfo. When that is null the
     * port is left as it is. Otherwise the host type's block size, address discovery, profile and
     * name all replace the port's values.
     */
    public void setHostType(String hosttypeText, NISCSIHostPort hostPort) {
    	if (mkHostType == null) {
    		return;
    	}
    	hostPort.setLogicalBlockSize(mkHostType.getLogicalSize());
    	hostPort.setAddressDiscovery(mkHostType.getAddressDiscovery());
    	hostPort.setPortProfile(mkHostType.getPortProfile());
    	hostPort.setHostType(mkHostType.getHostType());
    }

	/**
	 * Matches the profile name ignoring case and returns the first match. Null means the
	 * configuration advisor is not available or no profile has that name.
	 */
	public NIPortProfile getPortProfile(String newHostType) {

		NIConfigurationAdvisor ca = this.getConfigurationAdvisor();
			
		if (!this.caAvailable) {
			return null;
		}
		
		for (Iterator iter = ca.getPortProfiles().iterator(); iter.hasNext(); ) {
			NIPortProfile p = (NIPortProfile)iter.next();
			if (p.getPortProfile().equalsIgnoreCase(newHostType)) {
				return p;
			}
		}
		return null;
	}





	protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException {	
		// Only the first parsed ID is passed to deleteHostPort.
		NISCSIHostPortID id = (NISCSIHostPortID) this.idInfo.getResourceIDs()[0];
		return new ServiceClassMethodInfo(NIHostPortID.class, id, this.hService, "deleteHostPort");
	}

	/**
	 * Read by getMMParameter for vol_grp and by setResourceIDInfo to decide whether to resolve the
	 * host type.
	 */
	private boolean commandModify;// true while a modify is processed, false on create and list.

	/**
	 * One row of the -login listing; its getters are the ones named in the login column table. It
	 * is an inner class so it can use the handler's full ID setting. When no host port matched the
	 * login, the host name, ID, port group and volume group stay null.
	 */
	public class CliKnownLogin {
		private NILoginDescriptor fxn;
		private String hostname;
		private String portgrp;
		private String volgrp;
		private String hostConnectID;
		public CliKnownLogin(NISCSIHostPort hp, NILoginDescriptor f) {
			fxn = f;
			if (hp != null) {
				hostname = hp.getUserHostName();
				portgrp = Integer.toString(hp.getPortGroup());
				volgrp = CliHandlerCommon.getResourceIDText(hp.getVolumeGroup(),isFullIDEnabled());
				hostConnectID = CliHandlerCommon.getResourceIDText(hp.getID(), isFullIDEnabled());
			} else {
				hostname = null;
				portgrp = null;
				volgrp = null;
				hostConnectID = null;
			}
		}

		public String getWWPN() { return CliHandlerCommon.toWWNameText(fxn.getWWPN());}
		public String getWWNN() { return CliHandlerCommon.toWWNameText(fxn.getWWNN());}
	    public String getPortID() {
	    	//Do not prepend I0 to port ID
	    	return CliHandlerCommon.getResourceIDText(fxn.getPortID(), false);
	    }

		public String getHostName() { return hostname;}

		public String getHostID() { return hostConnectID;}
	    public String getPortGroup() { return portgrp;}
	    public String getVolumeGroup() { return volgrp;}
	    public String getNumPaths() {
	    	// login type 1 is ficon
	    	if ( 1 == fxn.getLoginType()) {
	    		int numPaths = fxn.getNumLogicalPathsEstablished();
	    		return Integer.toString(numPaths);
	    	}
	    	else return null;
	    }
	    /**
	     * Login type 1 is "ficon", 0 is "scsi", and any other value gives null.
	     */
	    public String getLoginType() {
	    	String retstr = null;
	    	if ( 1 == fxn.getLoginType()) {
	    		retstr = "ficon";
	    	} else if ( 0 == fxn.getLoginType()) {
	    		retstr = "scsi";
	    	}
	    	return retstr;
	    }
	}

	/**
	 * One row of the -unknown listing for one WWNN and WWPN pair. IO port IDs are kept in a
	 * TreeSet, so a port seen twice is listed once and the IDs come out in their natural order.
	 */
	public class CliUnknownLogin {
		private long wwpn;
		private long wwnn;
		private Set ioPortIDList; 

		public CliUnknownLogin(NILoginDescriptor fxn) {
			this.wwpn = fxn.getWWPN();
			this.wwnn = fxn.getWWNN();
			this.ioPortIDList = new TreeSet(); 
			this.ioPortIDList.add(fxn.getPortID());}

		public String getWWPN() { return CliHandlerCommon.toWWNameText(wwpn); }
		public String getWWNN() { return CliHandlerCommon.toWWNameText(wwnn); }
		/**
		 * Joins the sorted port IDs with commas in short form, for example two ports give "A,B" in
		 * set order.
		 */
		public String getPortList() {
						String portIDList = "";
						for(Iterator iter = this.ioPortIDList.iterator(); iter.hasNext(); ) {
							if (portIDList.length() != 0) {
								portIDList += ",";
							}
							portIDList = portIDList +CliHandlerCommon.getResourceIDText((NIIOPortID)iter.next(), false);
						}
						return portIDList;
					}
		/**
		 * Merges another login for the same pair. Only its IO port ID is kept.
		 */
		public void add(NILoginDescriptor fxn) {this.ioPortIDList.add(fxn.getPortID());}
	}

    /**
     * Sets up the handler by hand in the order the other commands rely on: fields, class info,
     * resource info, then empty resource IDs. It then reads all host ports of the ESS and, for
     * each port whose group equals -port_grp, sets the volume group and sends a modify. The first
     * failure raises an error, and ports already modified stay changed. If no port matched, error
     * 250 names the given resource value.
     */
    public void managehostconnect(MetaMethod mm, MetaClass thisMetaClass) throws CliException, MetaProcessException {
    	this.initFields(mm);
	    this.classInfo = new CliClassInfo(this.isFullIDEnabled());
	    this.classInfo.setResourceInfo(this.getResourceInfo());
    	this.setResourceIDInfo(new String[0]);

    	int portgrp =  this.getMMParameterInt("port_grp");
    	NIVolumeGroupID volgroup = (NIVolumeGroupID) this.getMMParameterObject("vol_grp", NIVolumeGroupID.class);

    	NIESSID essid1 = this.idInfo.getESSID();
    	NIConfigQueryResult hostPools11 = null;
		try {
			hostPools11 = this.hService.getSCSIHostPorts(essid1);
	    } catch (Exception e) {
       		throw new CliException(e, 200, essid1);
       	}
	    
   		this.checkNIResult(hostPools11, null);
        List hosts11 = hostPools11.getResourceList();

        NISCSIHostPort hportToss = null;
		boolean found = false;
		// assign the volume group to every host port of the port group
		for (Iterator iter = hosts11.iterator(); iter.hasNext(); ) {
			NISCSIHostPort niHP = (NISCSIHostPort)iter.next();
			if(niHP.getPortGroup() == portgrp) {
				found = true;
				niHP.setVolumeGroup( volgroup);
				hportToss = niHP;
				NIConfigResult result;
				try {
				   result = this.hService.modifyHostPort( hportToss);
		        } catch (Exception niex) {
		       		throw new CliException(niex, 200, hportToss);
		       	}

		        this.checkNIResult(result, null);	    	
			}
		}
		if (!found) {
		       throw new CliException(250, new Object[] { this.mm.getNamelessParameter().getValue()});
		}
    }

}
