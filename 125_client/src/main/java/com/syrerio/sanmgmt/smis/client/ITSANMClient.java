package com.syrerio.sanmgmt.smis.client;

import com.syrerio.sanmgmt.smis.client.data.MDM_EntireComputerSystem;
import com.syrerio.sanmgmt.smis.client.data.MDM_EntirePhysicalPackage;
import com.syrerio.sanmgmt.smis.client.data.MDM_FactoryComputerSystem;
import com.syrerio.sanmgmt.smis.client.profile.CommonProfile;
import com.syrerio.sanmgmt.smis.client.profile.FabricProfile;
import com.syrerio.sanmgmt.smis.client.profile.HBAProfile;
import com.syrerio.sanmgmt.smis.client.profile.ITSANMProfile;
import com.syrerio.sanmgmt.smis.client.profile.ServerProfile;
import com.syrerio.sanmgmt.smis.client.profile.ZoneProfile;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMNameSpace;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt16;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;
import com.syrerio.sanmgmt.smis.javax.wbem.client.CIMClient;
import com.syrerio.sanmgmt.smis.spec.CIM_SystemSpecificCollectionOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_AdminDomain;
import com.syrerio.sanmgmt.smis.spec.ITSANM_AdminDomainOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_CIMOM;
import com.syrerio.sanmgmt.smis.spec.ITSANM_CIMOMOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystem;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystemOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ConnectivityCollection;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ConnectivityCollectionOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ElementSettingDataOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_FCPort;
import com.syrerio.sanmgmt.smis.spec.ITSANM_FCPortOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_Location;
import com.syrerio.sanmgmt.smis.spec.ITSANM_LocationOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_LogicalPortGroup;
import com.syrerio.sanmgmt.smis.spec.ITSANM_LogicalPortGroupOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_MemberOfCollectionOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_NamedAddressCollection;
import com.syrerio.sanmgmt.smis.spec.ITSANM_NamedAddressCollectionOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_PhysicalPackage;
import com.syrerio.sanmgmt.smis.spec.ITSANM_PhysicalPackageOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_PortController;
import com.syrerio.sanmgmt.smis.spec.ITSANM_PortControllerOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ProtocolEndpoint;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ProtocolEndpointOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RegisteredProfile;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RegisteredProfileOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RegisteredSubProfile;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RegisteredSubProfileOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RemoteServiceAccessPoint;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RemoteServiceAccessPointOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_SoftwareElement;
import com.syrerio.sanmgmt.smis.spec.ITSANM_SoftwareElementOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_Zone;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneCapabilities;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneCapabilitiesOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneMembershipSettingData;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneMembershipSettingDataOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneService;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneServiceOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneSet;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ZoneSetOP;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Facade over six profile objects that all share one CIMClient. Each public method either forwards
 * to exactly one profile or combines several of its own lookups. An "OP" type wraps a
 * CIMObjectPath (see getCurrentTokenID). The OP variants return paths, while the plain variants
 * return the fetched instances. Every combined method makes one server call per step inside its
 * loops, so the cost grows with the number of related objects.
 */
public class ITSANMClient {
    private FabricProfile fabricProfile;
    private ZoneProfile zoneProfile;
    private HBAProfile hbaProfile;
    private CommonProfile commonProfile;
    private ServerProfile serverProfile;
    private ITSANMProfile itsanmProfile;

    /**
     * Constructor
     * Use the /root/cimv2 namespace and default connection settings
	 *
	 * @throws CIMException A general problem occurred with the connection
     */
    public ITSANMClient()
        throws CIMException
    {
        // The SOAP client class is looked up once and kept in the static soapCIMClientClass field.
        // Later constructions reuse it instead of calling Class.forName again. Only the class name
        // reaches CIMClient; the Class object is used here so that a missing class fails early
        // with NoClassDefFoundError, not CIMException. The credentials argument is null here, so
        // the connection uses the client's default settings. The null check is not synchronized.
        // Two threads constructing at once may both load the class, but Class.forName returns the
        // same class and name each time.
        this(new CIMClient(new CIMNameSpace("/root/cimv2"), null, null, (soapCIMClientClass == null ? soapCIMClientClass = com.syrerio.sanmgmt.smis.javax.wbem.client.SOAPCIMClient.class : soapCIMClientClass).getName()));
    }

    /**
     * Constructor
     *
     * @param hostname Host name of CIM server
     * @param port Listening port number of CIM server
     * @param password Password for the CIM server
	 *
	 * @throws CIMException A general problem occurred with the connection
     */
    public ITSANMClient(String hostname, int port, String password)
        throws CIMException
    {
        // The credentials array must stay in this order: host name, port as a decimal string, then
        // password. For example, port 1234 is passed as "1234". The class name is looked up and
        // cached the same way as in the no-argument constructor. Both public constructors use the
        // same "/root/cimv2" namespace, and neither lets a caller choose another.
        this(new CIMClient(new CIMNameSpace("/root/cimv2"), null, new String[] {hostname, String.valueOf(port), password}, (soapCIMClientClass == null ? soapCIMClientClass = com.syrerio.sanmgmt.smis.javax.wbem.client.SOAPCIMClient.class : soapCIMClientClass).getName()));
    }

    /**
     * Constructor
	 * @param client The CIMClient
     */
    private ITSANMClient(CIMClient client)
    {
        // All profiles get the same CIMClient. A connection problem therefore shows up in every
        // profile, and none of them has a private connection to close or reset.
        fabricProfile = new FabricProfile(client);
        zoneProfile = new ZoneProfile(client);
        hbaProfile = new HBAProfile(client);
        commonProfile = new CommonProfile(client);
        serverProfile = new ServerProfile(client);
        itsanmProfile = new ITSANMProfile(client);
    }

    /**
     * Get ITSANM_CIMOM object by providing its ITSANM_CIMOMOP object
     * @param specOP The ITSANM_CIMOMOP object as a query condition
     */
    public ITSANM_CIMOM getCIMOM(ITSANM_CIMOMOP specOP)
        throws CIMException
    {
        return itsanmProfile.getCIMOM(specOP);
    }

    /**
     * Get all current ITSANM_CIMOMOP objects
     */
    public ITSANM_CIMOMOP[] getAllCIMOMsOP()
        throws CIMException
    {
        return itsanmProfile.getAllCIMOMsOP();
    }

    /**
     * Get all current ITSANM_CIMOM objects
     */
    public ITSANM_CIMOM[] getAllCIMOMs()
        throws CIMException
    {
        return itsanmProfile.getAllCIMOMs();
    }

    /**
     * Get the current TokenID of SMI-S server
     */
    public String getCurrentTokenID()
        throws CIMException
    {
        // A path with only the class name and no key list, so the call is addressed to the
        // ITSANM_CIMOM class rather than to a stored instance path. The token and client ID
        // methods below build the same path.
        ITSANM_CIMOMOP cimomOP = new ITSANM_CIMOMOP(new CIMObjectPath("ITSANM_CIMOM", null));
        // The profile returns the token through this table. A missing "TokenID" key makes get
        // return null, so the method then returns null instead of throwing. A value that is not a
        // String would make the cast throw.
        Hashtable h = new Hashtable();
        itsanmProfile.getCurrentTokenID(cimomOP, h);
        String tokenID = (String)h.get("TokenID");
        return tokenID;
    }

    /**
     * Set a new TokenID to SMI-S server
     * @param tokenID New TokenID
     */
    public UnsignedInt32 setCurrentTokenID(String tokenID)
        throws CIMException
    {
        ITSANM_CIMOMOP cimomOP = new ITSANM_CIMOMOP(new CIMObjectPath("ITSANM_CIMOM", null));
        // Sent on the same class-only path as getCurrentTokenID. The return value is the server's
        // UnsignedInt32 result, passed on unchanged.
        return itsanmProfile.setCurrentTokenID(cimomOP, tokenID);
    }

    /**
     * Restart and reset clock counter of the timeout period of current TokenID
     */
    public UnsignedInt32 resetTimeoutOfCurrentTokenID()
        throws CIMException
    {
        ITSANM_CIMOMOP cimomOP = new ITSANM_CIMOMOP(new CIMObjectPath("ITSANM_CIMOM", null));
        // Uses the same class-only CIMOM path; the UnsignedInt32 result is passed back as the
        // server gave it.
        return itsanmProfile.resetTimeoutOfCurrentTokenID(cimomOP);
    }

    /**
     * Get current client's ID
     */
    public String getCurrentClientID()
        throws CIMException
    {
        ITSANM_CIMOMOP cimomOP = new ITSANM_CIMOMOP(new CIMObjectPath("ITSANM_CIMOM", null));
        // Output table filled by the profile. The client ID is read from the "ClientID" key, and a
        // missing key gives null.
        Hashtable h = new Hashtable();
        itsanmProfile.getCurrentClientID(cimomOP, h);
        String clientID = (String)h.get("ClientID");
        return clientID;
    }

    /**
     * Set the clientID to the SMI-S server
     * @param clientID The clientID is used to distinguish simultaneous different users
     */
    public UnsignedInt32 setCurrentClientID(String clientID)
        throws CIMException
    {
        ITSANM_CIMOMOP cimomOP = new ITSANM_CIMOMOP(new CIMObjectPath("ITSANM_CIMOM", null));
        // Same class-only path as the other CIMOM calls; the UnsignedInt32 result is returned
        // unchanged.
        return itsanmProfile.setCurrentClientID(cimomOP, clientID);
    }
	
    /**
     * Get ITSANM_RegisteredProfile object by providing its ITSANM_RegisteredProfileOP object
	 *
     * @param specOP The ITSANM_RegisteredProfileOP object as a query condition
	 *
     */
    public ITSANM_RegisteredProfile getRegisteredProfile(ITSANM_RegisteredProfileOP specOP)
        throws CIMException
    {
        return serverProfile.getRegisteredProfile(specOP);
    }

    /**
     * Get all current ITSANM_RegisteredProfileOP objects
     */
    public ITSANM_RegisteredProfileOP[] getAllRegisteredProfilesOP()
        throws CIMException
    {
        return serverProfile.getAllRegisteredProfilesOP();
    }

    /**
     * Get all current ITSANM_RegisteredProfile objects
     */
    public ITSANM_RegisteredProfile[] getAllRegisteredProfiles()
        throws CIMException
    {
        return serverProfile.getAllRegisteredProfiles();
    }

    /**
     * Get all current ITSANM_RegisteredProfileOP objects associating with the given ITSANM_RegisteredSubProfileOP object by ITSANM_ElementConformsToProfile reference
     * @param subProfileOP The ITSANM_RegisteredSubProfileOP as a query condition
     */
    public ITSANM_RegisteredProfileOP[] getAllRegisteredProfilesOP(ITSANM_RegisteredSubProfileOP subProfileOP)
        throws CIMException
    {
        return serverProfile.getAllRegisteredProfilesOP(subProfileOP);
    }

    /**
     * Get all current ITSANM_RegisteredProfile objects associating with the given ITSANM_RegisteredSubProfileOP object by ITSANM_ElementConformsToProfile reference
     * @param subProfileOP The ITSANM_RegisteredSubProfileOP as a query condition
     */
    public ITSANM_RegisteredProfile[] getAllRegisteredProfiles(ITSANM_RegisteredSubProfileOP subProfileOP)
        throws CIMException
    {
        return serverProfile.getAllRegisteredProfiles(subProfileOP);
    }

    /**
     * Get ITSANM_RegisteredSubProfile object by providing its ITSANM_RegisteredSubProfileOP object
	 *
     * @param specOP The ITSANM_RegisteredSubProfileOP object as a query condition
	 *
     */
    public ITSANM_RegisteredSubProfile getRegisteredSubProfile(ITSANM_RegisteredSubProfileOP specOP)
        throws CIMException
    {
        return serverProfile.getRegisteredSubProfile(specOP);
    }

    /**
     * Get all current ITSANM_RegisteredSubProfileOP objects
     */
    public ITSANM_RegisteredSubProfileOP[] getAllRegisteredSubProfilesOP()
        throws CIMException
    {
        return serverProfile.getAllRegisteredSubProfilesOP();
    }

    /**
     * Get all current ITSANM_RegisteredSubProfile objects
     */
    public ITSANM_RegisteredSubProfile[] getAllRegisteredSubProfiles()
        throws CIMException
    {
        return serverProfile.getAllRegisteredSubProfiles();
    }

    /**
     * Get all current ITSANM_RegisteredSubProfileOP objects associating with the given ITSANM_RegisteredProfileOP object by ITSANM_ElementConformsToProfile reference
     * @param profileOP The ITSANM_RegisteredProfileOP object as a query condition
     */
    public ITSANM_RegisteredSubProfileOP[] getAllRegisteredSubProfilesOP(ITSANM_RegisteredProfileOP profileOP)
        throws CIMException
    {
        return serverProfile.getAllRegisteredSubProfilesOP(profileOP);
    }

    /**
     * Get all current ITSANM_RegisteredSubProfile objects associating with the given ITSANM_RegisteredProfileOP object by ITSANM_ElementConformsToProfile reference
     * @param profileOP The ITSANM_RegisteredProfileOP object as a query condition
     */
    public ITSANM_RegisteredSubProfile[] getAllRegisteredSubProfiles(ITSANM_RegisteredProfileOP profileOP)
        throws CIMException
    {
        return serverProfile.getAllRegisteredSubProfiles(profileOP);
    }

    /**
     * Generate an ITSANM_AdminDomainOP object
     * @param sanWWN WWN of SAN
     */
    public ITSANM_AdminDomainOP generateAdminDomainOP(String sanWWN)
        throws CIMException
    {
        final String creationClassName = "ITSANM_AdminDomain";
        final String name = sanWWN;

        // The first argument stays null while the creation class is fixed to "ITSANM_AdminDomain".
        // The name key is the WWN exactly as given, so case and format must match what the server
        // stores.
        return new ITSANM_AdminDomainOP(null, creationClassName, name);
    }

    /**
     * Get ITSANM_AdminDomain object by providing its ITSANM_AdminDomainOP object
	 *
     * The ITSANM_AdminDomain represents a SAN instance
     *
     * @param specOP The ITSANM_AdminDomainOP object as a query condition
	 *
     */
    public ITSANM_AdminDomain getAdminDomain(ITSANM_AdminDomainOP specOP)
        throws CIMException
    {
        return fabricProfile.getAdminDomain(specOP);
    }

    /**
     * Get all current ITSANM_AdminDomainOP objects
     */
    public ITSANM_AdminDomainOP[] getAllAdminDomainsOP()
        throws CIMException
    {
        return fabricProfile.getAllAdminDomainsOP();
    }

    /**
     * Get all current ITSANM_AdminDomain objects
     */
    public ITSANM_AdminDomain[] getAllAdminDomains()
        throws CIMException
    {
        return fabricProfile.getAllAdminDomains();
    }

    /**
     * Get all current ITSANM_AdminDomainOP objects associating with the given ITSANM_ComputerSystemOP object by ITSANM_AdminDomainMembership reference
     * @param csOP The ITSANM_ComputerSystemOP object as a query condition
     */
    public ITSANM_AdminDomainOP[] getAllAdminDomainsOP(ITSANM_ComputerSystemOP csOP)
        throws CIMException
    {
        return fabricProfile.getAllAdminDomainsOP(csOP);
    }

    /**
     * Get all current ITSANM_AdminDomain objects associating with the given ITSANM_ComputerSystemOP object by ITSANM_AdminDomainMembership reference
     * @param csOP The ITSANM_ComputerSystemOP object as a query condition
     */
    public ITSANM_AdminDomain[] getAllAdminDomains(ITSANM_ComputerSystemOP csOP)
        throws CIMException
    {
        return fabricProfile.getAllAdminDomains(csOP);
    }

    /**
     * Get all current ITSANM_AdminDomainOP objects associating with the given ITSANM_ConnectivityCollectionOP object by ITSANM_ManagesSublayerPacketCollection reference
     * @param ccOP The ITSANM_ConnectivityCollectionOP object as a query condition
     */
    public ITSANM_AdminDomainOP[] getAllAdminDomainsOP(ITSANM_ConnectivityCollectionOP ccOP)
        throws CIMException
    {
        return fabricProfile.getAllAdminDomainsOP(ccOP);
    }

    /**
     * Get all current ITSANM_AdminDomain objects associating with the given ITSANM_ConnectivityCollectionOP object by ITSANM_ManagesSublayerPacketCollection reference
     * @param ccOP The ITSANM_ConnectivityCollectionOP object as a query condition
     */
    public ITSANM_AdminDomain[] getAllAdminDomains(ITSANM_ConnectivityCollectionOP ccOP)
        throws CIMException
    {
        return fabricProfile.getAllAdminDomains(ccOP);
    }

    /**
     * Generate an ITSANM_ComputerSystemOP object
     * @param csName Name of ITSANM_ComputerSystem object
     */
    public ITSANM_ComputerSystemOP generateComputerSystemOP(String csName)
        throws CIMException
    {
        final String creationClassName = "ITSANM_ComputerSystem";
        final String name = csName;

        // The creation class is fixed to "ITSANM_ComputerSystem", and the name is used as given.
        // getFactoryComputerSystem builds its path the same way.
        return new ITSANM_ComputerSystemOP(null, creationClassName, name);
    }

    /**
     * Get ITSANM_ComputerSystem object by providing its ITSANM_ComputerSystemOP object
	 *
     * The ITSANM_ComputerSystem represents an entity that has its capabilities operated and managed.
     *
     * @param specOP The ITSANM_ComputerSystemOP object as a query condition
	 *
     */
    public ITSANM_ComputerSystem getComputerSystem(ITSANM_ComputerSystemOP specOP)
        throws CIMException
    {
        return fabricProfile.getComputerSystem(specOP);
    }

    /**
     * Get all current ITSANM_ComputerSystemOP objects
     */
    public ITSANM_ComputerSystemOP[] getAllComputerSystemsOP()
        throws CIMException
    {
        return fabricProfile.getAllComputerSystemsOP();
    }

    /**
     * Get all current ITSANM_ComputerSystem objects
     */
    public ITSANM_ComputerSystem[] getAllComputerSystems()
        throws CIMException
    {
        return fabricProfile.getAllComputerSystems();
    }

    /**
     * Get all current ITSANM_ComputerSystemOP objects associating with the given ITSANM_AdminDomainOP object by ITSANM_AdminDomainMembership reference
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     */
    public ITSANM_ComputerSystemOP[] getAllComputerSystemsOP(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return fabricProfile.getAllComputerSystemsOP(adOP);
    }

    /**
     * Get all current ITSANM_ComputerSystem objects associating with the given ITSANM_AdminDomainOP object by ITSANM_AdminDomainMembership reference
     * @param adminDomainOP The ITSANM_AdminDomainOP object as a query condition
     */
    public ITSANM_ComputerSystem[] getAllComputerSystems(ITSANM_AdminDomainOP adminDomainOP)
        throws CIMException
    {
        return fabricProfile.getAllComputerSystems(adminDomainOP);
    }

    /**
     * Get all current ITSANM_ComputerSystemOP objects associating with a FCPort by ITSANM_SystemDevice reference
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_ComputerSystemOP[] getAllComputerSystemsOP(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        return fabricProfile.getAllComputerSystemsOP(fcPortOP);
    }

    /**
     * Get all current ITSANM_ComputerSystem objects associating with a FCPort by ITSANM_SystemDevice reference
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_ComputerSystem[] getAllComputerSystems(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        return fabricProfile.getAllComputerSystems(fcPortOP);
    }

    /**
     * Get all current ITSANM_ComputerSystemOP objects associating with a FCPort along the path between the host and the LogicalPortGroup by ITSANM_SystemDevice reference
     * @param logicalPortGroupOP The ITSANM_LogicalPortGroupOP object as a query condition
     */
    public ITSANM_ComputerSystemOP[] getAllComputerSystemsOP(ITSANM_LogicalPortGroupOP logicalPortGroupOP)
        throws CIMException
    {
        return fabricProfile.getAllComputerSystemsOP(logicalPortGroupOP);
    }

    /**
     * Get all current ITSANM_ComputerSystem objects associating with a FCPort along the path between the host and the LogicalPortGroup by ITSANM_SystemDevice reference
     * @param logicalPortGroupOP The ITSANM_LogicalPortGroupOP object as a query condition
     */
    public ITSANM_ComputerSystem[] getAllComputerSystems(ITSANM_LogicalPortGroupOP logicalPortGroupOP)
        throws CIMException
    {
        return fabricProfile.getAllComputerSystems(logicalPortGroupOP);
    }

    /**
     * Get all current ITSANM_ComputerSystem objects associating with a FCPort along the path between the host and the PortController by ITSANM_SystemDevice reference
     * @param portControllerOP The ITSANM_PortControllerOP object as a query condition
     */
    public ITSANM_ComputerSystem[] getAllComputerSystems(ITSANM_PortControllerOP portControllerOP)
        throws CIMException
    {
        // Systems reached from a port controller are resolved by hbaProfile, while the other
        // computer system lookups go through fabricProfile.
        return hbaProfile.getAllComputerSystems(portControllerOP);
    }

    /**
     * Get all current ITSANM_ComputerSystemOP objects associating with a FCPort along the path between the host and the PortController by ITSANM_SystemDevice reference
     * @param portControllerOP The ITSANM_PortControllerOP object as a query condition
     */
    public ITSANM_ComputerSystemOP[] getAllComputerSystemsOP(ITSANM_PortControllerOP portControllerOP)
        throws CIMException
    {
        return hbaProfile.getAllComputerSystemsOP(portControllerOP);
    }

    /**
     * Get all current ITSANM_ComputerSystem objects' Names
     */
    public String[] getAllComputerSystemNames()
        throws CIMException
    {
        // Names are in the same order as the paths from getAllComputerSystemsOP. An empty system
        // list gives an empty array, and a path without a name leaves null in that slot.
        ITSANM_ComputerSystemOP[] csOP = getAllComputerSystemsOP();
        String[] s = new String[csOP.length];
        for(int i=0; i<csOP.length; i++)
            s[i] = csOP[i].getName();

        return s;
    }

    /**
     * Get all current ITSANM_ComputerSystem objects' names associating with the given ITSANM_AdminDomainOP object by ITSANM_AdminDomainMembership reference
     * @param adminDomainOP The ITSANM_AdminDomainOP object as a query condition
     */
    public String[] getAllComputerSystemNames(ITSANM_AdminDomainOP adminDomainOP)
        throws CIMException
    {
        // Domain-scoped version: the name array lines up index by index with the domain's system
        // paths.
        ITSANM_ComputerSystemOP[] csOP = getAllComputerSystemsOP(adminDomainOP);
        String[] s = new String[csOP.length];
        for(int i=0; i<csOP.length; i++)
            s[i] = csOP[i].getName();

        return s;
    }

	/**
	 * Get all the ITSANM_ComputerSystem managed hosts
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ComputerSystem[] getAllHosts()
        throws CIMException
    {
        // Hosts are the systems whose Dedicated array holds DEDICATED_NOT_DEDICATED. Matching has
        // no early exit, so a system listing that value twice is added twice. A system with an
        // empty Dedicated array is never returned by any of the host, switch or storage filters. A
        // system carrying several Dedicated values can appear in more than one of these lists.
        ITSANM_ComputerSystem[] computerSystems = getAllComputerSystems();
        Vector v = new Vector();
        for (int cnt = 0; cnt < computerSystems.length; cnt++) {
            UnsignedInt16[] dedicated = computerSystems[cnt].getDedicated();
            for (int cnt2 = 0; cnt2 < dedicated.length; cnt2++) {
                if (dedicated[cnt2].equals(ITSANM_ComputerSystem.DEDICATED_NOT_DEDICATED)) {
                    v.add(computerSystems[cnt]);
                }
            }
        }
        // toArray is given an array of exactly v.size(), so the returned array is that one, typed
        // correctly, and holds no trailing nulls. An empty vector gives a zero-length array.
        return (ITSANM_ComputerSystem[])v.toArray(new ITSANM_ComputerSystem[v.size()]);
    }

	/**
	 * Get all the ITSANM_ComputerSystem managed switches
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ComputerSystem[] getAllSwitches()
        throws CIMException
    {
        // Same filter as getAllHosts with DEDICATED_SWITCH: one entry per matching Dedicated
        // value, in the order getAllComputerSystems returned them.
        ITSANM_ComputerSystem[] computerSystems = getAllComputerSystems();
        Vector v = new Vector();
        for (int cnt = 0; cnt < computerSystems.length; cnt++) {
            UnsignedInt16[] dedicated = computerSystems[cnt].getDedicated();
            for (int cnt2 = 0; cnt2 < dedicated.length; cnt2++) {
                if (dedicated[cnt2].equals(ITSANM_ComputerSystem.DEDICATED_SWITCH)) {
                    v.add(computerSystems[cnt]);
                }
            }
        }
        return (ITSANM_ComputerSystem[])v.toArray(new ITSANM_ComputerSystem[v.size()]);
    }

	/**
	 * Get all the ITSANM_ComputerSystem managed storages
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ComputerSystem[] getAllStorages()
        throws CIMException
    {
        // Same filter with DEDICATED_STORAGE; systems with no Dedicated values are left out.
        ITSANM_ComputerSystem[] computerSystems = getAllComputerSystems();
        Vector v = new Vector();
        for (int cnt = 0; cnt < computerSystems.length; cnt++) {
            UnsignedInt16[] dedicated = computerSystems[cnt].getDedicated();
            for (int cnt2 = 0; cnt2 < dedicated.length; cnt2++) {
                if (dedicated[cnt2].equals(ITSANM_ComputerSystem.DEDICATED_STORAGE)) {
                    v.add(computerSystems[cnt]);
                }
            }
        }
        return (ITSANM_ComputerSystem[])v.toArray(new ITSANM_ComputerSystem[v.size()]);
    }

	/**
	 * Get all the ITSANM_ComputerSystem managed hosts associating with the given ITSANM_AdminDomainOP object by ITSANM_AdminDomainMembership reference
     * @param adminDomainOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ComputerSystem[] getAllHosts(ITSANM_AdminDomainOP adminDomainOP)
        throws CIMException
    {
        // Domain-scoped host filter. It differs from getAllHosts only in where the candidate
        // systems come from, and a system matching twice is added twice.
        ITSANM_ComputerSystem[] computerSystems = getAllComputerSystems(adminDomainOP);
        Vector v = new Vector();
        for (int cnt = 0; cnt < computerSystems.length; cnt++) {
            UnsignedInt16[] dedicated = computerSystems[cnt].getDedicated();
            for (int cnt2 = 0; cnt2 < dedicated.length; cnt2++) {
                if (dedicated[cnt2].equals(ITSANM_ComputerSystem.DEDICATED_NOT_DEDICATED)) {
                    v.add(computerSystems[cnt]);
                }
            }
        }
        return (ITSANM_ComputerSystem[])v.toArray(new ITSANM_ComputerSystem[v.size()]);
    }

	/**
	 * Get all the ITSANM_ComputerSystem managed switches associating with the given ITSANM_AdminDomainOP object by ITSANM_AdminDomainMembership reference
     * @param adminDomainOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ComputerSystem[] getAllSwitches(ITSANM_AdminDomainOP adminDomainOP)
        throws CIMException
    {
        // Domain-scoped switch filter over the systems of the given admin domain.
        ITSANM_ComputerSystem[] computerSystems = getAllComputerSystems(adminDomainOP);
        Vector v = new Vector();
        for (int cnt = 0; cnt < computerSystems.length; cnt++) {
            UnsignedInt16[] dedicated = computerSystems[cnt].getDedicated();
            for (int cnt2 = 0; cnt2 < dedicated.length; cnt2++) {
                if (dedicated[cnt2].equals(ITSANM_ComputerSystem.DEDICATED_SWITCH)) {
                    v.add(computerSystems[cnt]);
                }
            }
        }
        return (ITSANM_ComputerSystem[])v.toArray(new ITSANM_ComputerSystem[v.size()]);
    }

	/**
	 * Get all the ITSANM_ComputerSystem managed storages associating with the given ITSANM_AdminDomainOP object by ITSANM_AdminDomainMembership reference
     * @param adminDomainOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ComputerSystem[] getAllStorages(ITSANM_AdminDomainOP adminDomainOP)
        throws CIMException
    {
        // Domain-scoped storage filter over the systems of the given admin domain.
        ITSANM_ComputerSystem[] computerSystems = getAllComputerSystems(adminDomainOP);
        Vector v = new Vector();
        for (int cnt = 0; cnt < computerSystems.length; cnt++) {
            UnsignedInt16[] dedicated = computerSystems[cnt].getDedicated();
            for (int cnt2 = 0; cnt2 < dedicated.length; cnt2++) {
                if (dedicated[cnt2].equals(ITSANM_ComputerSystem.DEDICATED_STORAGE)) {
                    v.add(computerSystems[cnt]);
                }
            }
        }
        return (ITSANM_ComputerSystem[])v.toArray(new ITSANM_ComputerSystem[v.size()]);
    }

    /**
     * Get ITSANM_ConnectivityCollection object by providing its ITSANM_ConnectivityCollectionOP object
	 *
     * The ITSANM_ConnectivityCollection represents a SAN zone instance or the largest SAN (Fibre Channel fabric)
     *
     * @param specOP The ITSANM_ConnectivityCollectionOP object as a query condition
	 *
     */
    public ITSANM_ConnectivityCollection getConnectivityCollection(ITSANM_ConnectivityCollectionOP specOP)
        throws CIMException
    {
        return fabricProfile.getConnectivityCollection(specOP);
    }

    /**
     * Get all current ITSANM_ConnectivityCollectionOP objects
     */
    public ITSANM_ConnectivityCollectionOP[] getAllConnectivityCollectionsOP()
        throws CIMException
    {
        return fabricProfile.getAllConnectivityCollectionsOP();
    }

    /**
     * Get all current ITSANM_ConnectivityCollection objects
     */
    public ITSANM_ConnectivityCollection[] getAllConnectivityCollections()
        throws CIMException
    {
        return fabricProfile.getAllConnectivityCollections();
    }

    /**
     * Get all current ITSANM_ConnectivityCollectionOP objects associating with the given ITSANM_AdminDomainOP object by ITSANM_ManagesSublayerPacketCollection reference
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     */
    public ITSANM_ConnectivityCollectionOP[] getAllConnectivityCollectionsOP(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return fabricProfile.getAllConnectivityCollectionsOP(adOP);
    }

    /**
     * Get all current ITSANM_ConnectivityCollection objects associating with the given ITSANM_AdminDomainOP object by ITSANM_ManagesSublayerPacketCollection reference
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     */
    public ITSANM_ConnectivityCollection[] getAllConnectivityCollections(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return fabricProfile.getAllConnectivityCollections(adOP);
    }

    /**
     * Get all current ITSANM_ConnectivityCollectionOP objects associating with the given ITSANM_ProtocolEndpointOP object by ITSANM_MemberOfCollection reference
     * @param peOP The ITSANM_ProtocolEndpointOP object as a query condition
     */
    public ITSANM_ConnectivityCollectionOP[] getAllConnectivityCollectionsOP(ITSANM_ProtocolEndpointOP peOP)
        throws CIMException
    {
        return fabricProfile.getAllConnectivityCollectionsOP(peOP);
    }

    /**
     * Get all current ITSANM_ConnectivityCollection objects associating with the given ITSANM_ProtocolEndpointOP object by ITSANM_MemberOfCollection reference
     * @param peOP The ITSANM_ProtocolEndpointOP object as a query condition
     */
    public ITSANM_ConnectivityCollection[] getAllConnectivityCollections(ITSANM_ProtocolEndpointOP peOP)
        throws CIMException
    {
        return fabricProfile.getAllConnectivityCollections(peOP);
    }

    /**
     * Get ITSANM_PortController object by providing its ITSANM_PortControllerOP object
	 *
     * The ITSANM_PortController represents a HBA instance which has one or more FC Ports and Remote Service Points.
     *
     * @param specOP The ITSANM_PortControllerOP object as a query condition
	 *
     */
    public ITSANM_PortController getPortController(ITSANM_PortControllerOP specOP)
        throws CIMException
    {
        return hbaProfile.getPortController(specOP);
    }

    /**
     * Get all current ITSANM_PortControllerOP objects
     */
    public ITSANM_PortControllerOP[] getAllPortControllersOP()
        throws CIMException
    {
        return hbaProfile.getAllPortControllersOP();
    }

    /**
     * Get all current ITSANM_PortController objects
     */
    public ITSANM_PortController[] getAllPortControllers()
        throws CIMException
    {
        return hbaProfile.getAllPortControllers();
    }

    /**
     * Get all current ITSANM_PortControllerOP objects associating with the given ITSANM_FCPortOP object by ITSANM_PortImplementsEndpoint reference
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_PortControllerOP[] getAllPortControllersOP(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        return hbaProfile.getAllPortControllersOP(fcPortOP);
    }

    /**
     * Get all current ITSANM_PortController objects associating with the given ITSANM_FCPortOP object by ITSANM_PortImplementsEndpoint reference
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_PortController[] getAllPortControllers(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        return hbaProfile.getAllPortControllers(fcPortOP);
    }

    /**
     * Get all current ITSANM_PortControllerOP objects associating with the given ITSANM_ComputerSystemOP object by ITSANM_ControlledBy reference
     * @param computerSystemOP The ITSANM_ComputerSystemOP object as a query condition
     */
    public ITSANM_PortControllerOP[] getAllPortControllersOP(ITSANM_ComputerSystemOP computerSystemOP)
        throws CIMException
    {
        return hbaProfile.getAllPortControllersOP(computerSystemOP);
    }

    /**
     * Get all current ITSANM_PortController objects associating with the given ITSANM_ComputerSystemOP object by ITSANM_ControlledBy reference
     * @param computerSystemOP The ITSANM_ComputerSystemOP object as a query condition
     */
    public ITSANM_PortController[] getAllPortControllers(ITSANM_ComputerSystemOP computerSystemOP)
        throws CIMException
    {
        return hbaProfile.getAllPortControllers(computerSystemOP);
    }

    /**
     * Get all current ITSANM_PortControllerOP objects associating with ITSANM_FCPort which has ITSANM_LogicalPortGroup referene
     * @param logicalPortGroupOP The ITSANM_LogicalPortGroupOP object as a query condition
     */
    public ITSANM_PortControllerOP[] getAllPortControllersOP(ITSANM_LogicalPortGroupOP logicalPortGroupOP)
        throws CIMException
    {
        // Collects the port controllers behind every port of the group. Duplicates are dropped by
        // comparing DeviceID without regard to case, so "abc" and "ABC" count as one controller.
        // The first one seen is kept, and the result follows first-seen order.
        Vector v = new Vector();
        ITSANM_FCPortOP fcPortsOP[] = getAllFCPortsOP(logicalPortGroupOP);
        for(int cnt = 0; cnt<fcPortsOP.length; cnt++) {
            ITSANM_PortControllerOP portControllersOP[] = getAllPortControllersOP(fcPortsOP[cnt]);
            // A port with no controller answer (null) is skipped rather than ending the whole
            // walk.
            if (portControllersOP != null) {
                for(int cnt2 = 0; cnt2<portControllersOP.length; cnt2++) {
                    String deviceID = portControllersOP[cnt2].getDeviceID();
                    //Check if this member is already in vector
                    //if not, add it into vector
                    if (v.size()==0)
                        v.add(portControllersOP[cnt2]);

                    else {
                        // The scan has no early exit, so every kept entry is compared even after a
                        // match. Only whether any match occurred affects the result. Each new
                        // entry costs one comparison per kept entry, so n controllers need up to
                        // n*(n-1)/2 comparisons.
                        boolean flag = false;
                        for(int cnt3 = 0; cnt3<v.size(); cnt3++) {
                            ITSANM_PortControllerOP portControllerOP = (ITSANM_PortControllerOP)v.elementAt(cnt3);
                            // Comparing the kept entry's DeviceID with the candidate's depends on
                            // both being non-null.
                            if (portControllerOP.getDeviceID().equalsIgnoreCase(deviceID))
                                flag = true;
                        }
                        if (!flag)
                            v.add(portControllersOP[cnt2]);
                    }

                }
            }
        }
        return (ITSANM_PortControllerOP[])v.toArray(new ITSANM_PortControllerOP[v.size()]);
    }

    /**
     * Get all current ITSANM_PortController objects associating with ITSANM_FCPort which has ITSANM_LogicalPortGroup referene
     * @param logicalPortGroupOP The ITSANM_LogicalPortGroupOP object as a query condition
     */
    public ITSANM_PortController[] getAllPortControllers(ITSANM_LogicalPortGroupOP logicalPortGroupOP)
        throws CIMException
    {
        // Same as the OP variant but fetches instances. Each port's path is taken from the fetched
        // port, and duplicates are dropped by DeviceID, ignoring case. The first instance seen for
        // a DeviceID is the one returned.
        Vector v = new Vector();
        ITSANM_FCPort fcPorts[] = getAllFCPorts(logicalPortGroupOP);
        for(int cnt = 0; cnt<fcPorts.length; cnt++) {
            // get_OP() is cast to the port path type. It has to yield an ITSANM_FCPortOP for the
            // controller lookup to be chosen; otherwise the cast throws ClassCastException.
            ITSANM_PortController portControllers[] = getAllPortControllers((ITSANM_FCPortOP)fcPorts[cnt].get_OP());
            if (portControllers != null) {
                for(int cnt2 = 0; cnt2<portControllers.length; cnt2++) {
                    String deviceID = portControllers[cnt2].getDeviceID();
                    //Check if this member is already in vector
                    //if not, add it into vector
                    if (v.size()==0)
                        v.add(portControllers[cnt2]);

                    else {
                        boolean flag = false;
                        for(int cnt3 = 0; cnt3<v.size(); cnt3++) {
                            ITSANM_PortController portController = (ITSANM_PortController)v.elementAt(cnt3);
                            if (portController.getDeviceID().equalsIgnoreCase(deviceID))
                                flag = true;
                        }
                        if (!flag)
                            v.add(portControllers[cnt2]);
                    }

                }
            }
        }
        return (ITSANM_PortController[])v.toArray(new ITSANM_PortController[v.size()]);
    }

    /**
     * Get ITSANM_LogicalPortGroup object by providing its ITSANM_LogicalPortGroupOP object
	 *
     * The ITSANM_LogicalPortGroup represents  a zone or host group instance. It is composited of FCPorts.
     *
     * @param specOP The ITSANM_LogicalPortGroupOP object as a query condition
	 *
     */
    public ITSANM_LogicalPortGroup getLogicalPortGroup(ITSANM_LogicalPortGroupOP specOP)
        throws CIMException
    {
        return fabricProfile.getLogicalPortGroup(specOP);
    }

    /**
     * Get all current ITSANM_LogicalPortGroupOP objects
     */
    public ITSANM_LogicalPortGroupOP[] getAllLogicalPortGroupsOP()
        throws CIMException
    {
        return fabricProfile.getAllLogicalPortGroupsOP();
    }

    /**
     * Get all current ITSANM_LogicalPortGroup objects
     */
    public ITSANM_LogicalPortGroup[] getAllLogicalPortGroups()
        throws CIMException
    {
        return fabricProfile.getAllLogicalPortGroups();
    }

    /**
     * Get all current ITSANM_LogicalPortGroupOP objects associating with the given ITSANM_ComputerSystemOP object by ITSANM_Realizes reference
     * @param computerSystemOP The ITSANM_ComputerSystemOP object as a query condition
     */
    public ITSANM_LogicalPortGroupOP[] getAllLogicalPortGroupsOP(ITSANM_ComputerSystemOP computerSystemOP)
        throws CIMException
    {
        return fabricProfile.getAllLogicalPortGroupsOP(computerSystemOP);
    }

    /**
     * Get all current ITSANM_LogicalPortGroup objects associating with the given ITSANM_ComputerSystemOP object by ITSANM_Realizes reference
     * @param computerSystemOP The ITSANM_ComputerSystemOP object as a query condition
     */
    public ITSANM_LogicalPortGroup[] getAllLogicalPortGroups(ITSANM_ComputerSystemOP computerSystemOP)
        throws CIMException
    {
        return fabricProfile.getAllLogicalPortGroups(computerSystemOP);
    }

    /**
     * Get all current ITSANM_LogicalPortGroupOP objects associating with the given ITSANM_FCPortOP by ITSANM_ProvidesEndpoint reference
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_LogicalPortGroupOP[] getAllLogicalPortGroupsOP(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        return fabricProfile.getAllLogicalPortGroupsOP(fcPortOP);
    }

    /**
     * Get all current ITSANM_LogicalPortGroup objects associating with the given ITSANM_FCPortOP by ITSANM_ProvidesEndpoint reference
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_LogicalPortGroup[] getAllLogicalPortGroups(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        return fabricProfile.getAllLogicalPortGroups(fcPortOP);
    }

    /**
     * Get all current ITSANM_LogicalPortGroup objects associating with ITSANM_FCPort which has ITSANM_PortController referene
     * @param portControllerOP The ITSANM_PortControllerOP object as a query condition
     */
    public ITSANM_LogicalPortGroup[] getAllLogicalPortGroups(ITSANM_PortControllerOP portControllerOP)
        throws CIMException
    {
        // Collects the logical port groups reached from every port of the controller. Duplicates
        // are dropped by InstanceID, ignoring case, and the first instance seen is kept, in
        // first-seen order.
        Vector v = new Vector();
        ITSANM_FCPort fcPorts[] = getAllFCPorts(portControllerOP);
        for(int cnt = 0; cnt<fcPorts.length; cnt++) {
            // The port's own path is passed, which picks the overload that follows
            // ITSANM_ProvidesEndpoint for that port.
            ITSANM_LogicalPortGroup logicalPortGroups[] = getAllLogicalPortGroups((ITSANM_FCPortOP)fcPorts[cnt].get_OP());
            if (logicalPortGroups != null) {
                for(int cnt2 = 0; cnt2<logicalPortGroups.length; cnt2++) {
                    String instanceID = logicalPortGroups[cnt2].getInstanceID();
                    //Check if this member is already in vector
                    //if not, add it into vector
                    if (v.size()==0)
                        v.add(logicalPortGroups[cnt2]);

                    else {
                        // No early exit: a match only sets the flag, and the scan runs to the end
                        // of the kept list.
                        boolean flag = false;
                        for(int cnt3 = 0; cnt3<v.size(); cnt3++) {
                            ITSANM_LogicalPortGroup logicalPortGroup = (ITSANM_LogicalPortGroup)v.elementAt(cnt3);
                            if (logicalPortGroup.getInstanceID().equalsIgnoreCase(instanceID))
                                flag = true;
                        }
                        if (!flag)
                            v.add(logicalPortGroups[cnt2]);
                    }

                }
            }
        }
        return (ITSANM_LogicalPortGroup[])v.toArray(new ITSANM_LogicalPortGroup[v.size()]);
    }

    /**
     * Get all current ITSANM_LogicalPortGroupOP objects associating with ITSANM_FCPort which has ITSANM_PortController referene
     * @param portControllerOP The ITSANM_PortControllerOP object as a query condition
     */
    public ITSANM_LogicalPortGroupOP[] getAllLogicalPortGroupsOP(ITSANM_PortControllerOP portControllerOP)
        throws CIMException
    {
        // Path-only twin of the instance version above. It dedups by InstanceID, ignoring case,
        // and keeps first-seen order.
        Vector v = new Vector();
        ITSANM_FCPortOP fcPortsOP[] = getAllFCPortsOP(portControllerOP);
        for(int cnt = 0; cnt<fcPortsOP.length; cnt++) {
            ITSANM_LogicalPortGroupOP logicalPortGroupsOP[] = getAllLogicalPortGroupsOP(fcPortsOP[cnt]);
            if (logicalPortGroupsOP != null) {
                for(int cnt2 = 0; cnt2<logicalPortGroupsOP.length; cnt2++) {
                    String instanceID = logicalPortGroupsOP[cnt2].getInstanceID();
                    //Check if this member is already in vector
                    //if not, add it into vector
                    if (v.size()==0)
                        v.add(logicalPortGroupsOP[cnt2]);

                    else {
                        // As in the instance version, the first path seen for an InstanceID wins,
                        // and later paths with the same ID in any case are dropped.
                        boolean flag = false;
                        for(int cnt3 = 0; cnt3<v.size(); cnt3++) {
                            ITSANM_LogicalPortGroupOP logicalPortGroupOP = (ITSANM_LogicalPortGroupOP)v.elementAt(cnt3);
                            if (logicalPortGroupOP.getInstanceID().equalsIgnoreCase(instanceID))
                                flag = true;
                        }
                        if (!flag)
                            v.add(logicalPortGroupsOP[cnt2]);
                    }

                }
            }
        }
        return (ITSANM_LogicalPortGroupOP[])v.toArray(new ITSANM_LogicalPortGroupOP[v.size()]);
    }

    /**
     * Generate an ITSANM_FCPortOP object
     * @param systemName The instance ID of the system in which the FCPort exists
     * @param deviceID The DeviceID property of FCPort
     */
    public ITSANM_FCPortOP generateFCPortOP(String systemName, String deviceID)
        throws CIMException
    {
        final String systemCreationClassName = "ITSANM_ComputerSystem";
        final String creationClassName = "ITSANM_FCPort";

        // The system class key is fixed to "ITSANM_ComputerSystem", so this helper can only
        // address ports whose owning system has that class. systemName and deviceID go in
        // unchanged.
        return new ITSANM_FCPortOP(null, systemCreationClassName, systemName, creationClassName, deviceID);
    }
	
    /**
     * Seek the FCPort using the given deviceID
     * The other key properties of the query path are placeholders
     * 
     * @param deviceID The DeviceID property of FCPort
	 *
     */
    public ITSANM_FCPortOP getFCPortByDeviceID(String deviceID)
        throws CIMException
    {
        ITSANM_FCPortOP fakedOP = new ITSANM_FCPortOP(null, "fake", "fake", "fake", deviceID);
        ITSANM_FCPort fcp = getFCPort(fakedOP);

        return fcp == null ? null : (ITSANM_FCPortOP)fcp.get_OP();
    }

    /**
     * Get ITSANM_FCPort object by providing its ITSANM_FCPortOP object
	 *
     * Get the FCPort using the given ITSANM_FCPortOP object
     *
     * @param specOP The ITSANM_FCPortOP object as a query condition
	 *
     */
    public ITSANM_FCPort getFCPort(ITSANM_FCPortOP specOP)
        throws CIMException
    {
        // getFCPortByDeviceID treats a null result from here as "not found".
        return fabricProfile.getFCPort(specOP);
    }

    /**
     * Get all current ITSANM_FCPort objects
     */
    public ITSANM_FCPort[] getAllFCPorts()
        throws CIMException
    {
        return fabricProfile.getAllFCPorts();
    }

    /**
     * Get all current ITSANM_FCPortOP objects
     */
    public ITSANM_FCPortOP[] getAllFCPortsOP()
        throws CIMException
    {
        return fabricProfile.getAllFCPortsOP();
    }

    /**
     * Get all current ITSANM_FCPortOP objects associating with the given ITSANM_ComputerSystemOP object by ITSANM_SystemDevice reference
     * @param computerSystemOP The ITSANM_ComputerSystemOP object as a query condition
     */
    public ITSANM_FCPortOP[] getAllFCPortsOP(ITSANM_ComputerSystemOP computerSystemOP)
        throws CIMException
    {
        return fabricProfile.getAllFCPortsOP(computerSystemOP);
    }

    /**
     * Get all current ITSANM_FCPort objects associating with the given ITSANM_ComputerSystemOP object by ITSANM_SystemDevice reference
     * @param computerSystemOP The ITSANM_ComputerSystemOP object as a query condition
     */
    public ITSANM_FCPort[] getAllFCPorts(ITSANM_ComputerSystemOP computerSystemOP)
        throws CIMException
    {
        return fabricProfile.getAllFCPorts(computerSystemOP);
    }

    /**
     * Get all current ITSANM_FCPortOP objects associating with the given ITSANM_PortControllerOP object by ITSANM_PortImplementsEndpoint object
     * @param portControllerOP The ITSANM_PortControllerOP object as a query condition
     */
    public ITSANM_FCPortOP[] getAllFCPortsOP(ITSANM_PortControllerOP portControllerOP)
        throws CIMException
    {
        // Port lookups from a controller are resolved by hbaProfile; the other port lookups are
        // resolved by fabricProfile.
        return hbaProfile.getAllFCPortsOP(portControllerOP);
    }

    /**
     * Get all current ITSANM_FCPort objects associating with the given ITSANM_PortControllerOP object by ITSANM_PortImplementsEndpoint object
     * @param portControllerOP The ITSANM_PortControllerOP object as a query condition
     */
    public ITSANM_FCPort[] getAllFCPorts(ITSANM_PortControllerOP portControllerOP)
        throws CIMException
    {
        return hbaProfile.getAllFCPorts(portControllerOP);
    }

    /**
     * Get all current ITSANM_FCPortOP objects associating with the given ITSANM_LogicalPortGroup by ITSANM_ProvidesEndpoint object
     * @param logicalPortGroupOP The ITSANM_LogicalPortGroupOP object as a query condition
     */
    public ITSANM_FCPortOP[] getAllFCPortsOP(ITSANM_LogicalPortGroupOP logicalPortGroupOP)
        throws CIMException
    {
        return fabricProfile.getAllFCPortsOP(logicalPortGroupOP);
    }

    /**
     * Get all current ITSANM_FCPort objects associating with the given ITSANM_LogicalPortGroup by ITSANM_ProvidesEndpoint object
     * @param logicalPortGroupOP The ITSANM_LogicalPortGroupOP object as a query condition
     */
    public ITSANM_FCPort[] getAllFCPorts(ITSANM_LogicalPortGroupOP logicalPortGroupOP)
        throws CIMException
    {
        return fabricProfile.getAllFCPorts(logicalPortGroupOP);
    }

    /**
     * Get all current ITSANM_FCPort objects associating with the given ITSANM_ProtocolEndpointOP object "downward" by ITSANM_ProvidesEndpoint object
     * @param protocolEndpointOP The ITSANM_ProtocolEndpointOP object as a query condition
     */
    public ITSANM_FCPort[] getAllFCPorts(ITSANM_ProtocolEndpointOP protocolEndpointOP)
        throws CIMException
    {
        return fabricProfile.getAllFCPorts(protocolEndpointOP);
    }

    /**
     * Get all current ITSANM_FCPortOP objects associating with the given ITSANM_ProtocolEndpointOP object "downward" by ITSANM_ProvidesEndpoint object
     * @param protocolEndpointOP The ITSANM_ProtocolEndpointOP object as a query condition
     */
    public ITSANM_FCPortOP[] getAllFCPortsOP(ITSANM_ProtocolEndpointOP protocolEndpointOP)
        throws CIMException
    {
        return fabricProfile.getAllFCPortsOP(protocolEndpointOP);
    }

    /**
     * Get all current ITSANM_FCPortOP objects associating with the given ITSANM_FCPortOP object by "upward" and "downward" ProtocolEndpoint
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_FCPortOP[] getAllFCPortsOP(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        // Two-hop walk: this port's endpoints, then the endpoints connected to each of them, then
        // the ports that provide those endpoints. Nothing is removed as duplicate. A port reached
        // through two endpoint pairs is listed twice, and the order follows the server's answers
        // level by level. An empty endpoint list at any level gives an empty array, not null.
        Vector v = new Vector();
        ITSANM_ProtocolEndpointOP[] protocolEndpointsOP = getAllProtocolEndpointsOP(fcPortOP);
        for (int cnt = 0; cnt < protocolEndpointsOP.length; cnt++) {
            ITSANM_ProtocolEndpointOP[] protocolEndpointsAssocOP = getAllProtocolEndpointsOP(protocolEndpointsOP[cnt]);
            for (int cnt2 = 0; cnt2 < protocolEndpointsAssocOP.length; cnt2++) {
                ITSANM_FCPortOP[] fcPortsOP = getAllFCPortsOP(protocolEndpointsAssocOP[cnt2]);
                // Only this last lookup is checked for null; a null result is skipped and adds
                // nothing.
                if (fcPortsOP != null) {
                    for (int cnt3 = 0; cnt3 < fcPortsOP.length; cnt3++) {
                        v.add(fcPortsOP[cnt3]);
                    }
                }
            }
        }
        return (ITSANM_FCPortOP[])v.toArray(new ITSANM_FCPortOP[v.size()]);
    }

    /**
     * Get all current ITSANM_FCPort objects associating with the given ITSANM_FCPortOP object by "upward" and "downward" ProtocolEndpoint
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_FCPort[] getAllFCPorts(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        // Same two-hop walk as the OP variant, returning instances. Duplicates stay, and the order
        // matches the OP variant as long as the server answers in the same order.
        Vector v = new Vector();
        ITSANM_ProtocolEndpointOP[] protocolEndpointsOP = getAllProtocolEndpointsOP(fcPortOP);
        for (int cnt = 0; cnt < protocolEndpointsOP.length; cnt++) {
            ITSANM_ProtocolEndpointOP[] protocolEndpointsAssocOP = getAllProtocolEndpointsOP(protocolEndpointsOP[cnt]);
            for (int cnt2 = 0; cnt2 < protocolEndpointsAssocOP.length; cnt2++) {
                ITSANM_FCPort[] fcPorts = getAllFCPorts(protocolEndpointsAssocOP[cnt2]);
                if (fcPorts != null) {
                    for (int cnt3 = 0; cnt3 < fcPorts.length; cnt3++) {
                        v.add(fcPorts[cnt3]);
                    }
                }
            }
        }
        return (ITSANM_FCPort[])v.toArray(new ITSANM_FCPort[v.size()]);
    }

    /**
     * Get a ITSANM_ProtocolEndpoint object by providing its ITSANM_ProtocolEndpointOP object
	 *
     * The ITSANM_ProtocolEndpoint represents a protocol type (FC) of a port.
     *
     * @param specOP The ITSANM_ProtocolEndpointOP object as a query condition
	 *
     */
    public ITSANM_ProtocolEndpoint getProtocolEndpoint(ITSANM_ProtocolEndpointOP specOP)
        throws CIMException
    {
        return fabricProfile.getProtocolEndpoint(specOP);
    }

    /**
     * Get all current ITSANM_ProtocolEndpointOP objects associating with the given ITSANM_FCPortOP by ITSANM_ProvidesEndpoint object
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_ProtocolEndpointOP[] getAllProtocolEndpointsOP(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        return fabricProfile.getAllProtocolEndpointsOP(fcPortOP);
    }

    /**
     * Get all current ITSANM_ProtocolEndpoint objects associating with the given ITSANM_FCPortOP by ITSANM_ProvidesEndpoint object
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_ProtocolEndpoint[] getAllProtocolEndpoints(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        return fabricProfile.getAllProtocolEndpoints(fcPortOP);
    }

    /**
     * Get all current ITSANM_ProtocolEndpointOP objects associating with the given ITSANM_ProtocolEndpointOP object "downward" by ConnectedTo object
     * @param protocolEndpointOP The ITSANM_ProtocolEndpointOP object as a query condition
     */
    public ITSANM_ProtocolEndpointOP[] getAllProtocolEndpointsOP(ITSANM_ProtocolEndpointOP protocolEndpointOP)
        throws CIMException
    {
        return fabricProfile.getAllProtocolEndpointsOP(protocolEndpointOP);
    }

    /**
     * Get all current ITSANM_ProtocolEndpoint objects associating with the given ITSANM_ProtocolEndpointOP object "downward" by ConnectedTo object
     * @param protocolEndpointOP The ITSANM_ProtocolEndpointOP object as a query condition
     */
    public ITSANM_ProtocolEndpoint[] getAllProtocolEndpoints(ITSANM_ProtocolEndpointOP protocolEndpointOP)
        throws CIMException
    {
        return fabricProfile.getAllProtocolEndpoints(protocolEndpointOP);
    }

    /**
     * Get all current ITSANM_ProtocolEndpointOP objects associating with the givent ITSANM_ConnectivityCollectionOP object by ITSANM_MemberOfCollection reference
     * @param ccOP The ITSANM_ConnectivityCollectionOP object as a query condition
     */
    public ITSANM_ProtocolEndpointOP[] getAllProtocolEndpointsOP(ITSANM_ConnectivityCollectionOP ccOP)
        throws CIMException
    {
        return fabricProfile.getAllProtocolEndpointsOP(ccOP);
    }

    /**
     * Get all current ITSANM_ProtocolEndpoint objects associating with the givent ITSANM_ConnectivityCollectionOP object by ITSANM_MemberOfCollection reference
     * @param ccOP The ITSANM_ConnectivityCollectionOP object as a query condition
     */
    public ITSANM_ProtocolEndpoint[] getAllProtocolEndpoints(ITSANM_ConnectivityCollectionOP ccOP)
        throws CIMException
    {
        return fabricProfile.getAllProtocolEndpoints(ccOP);
    }

    /**
     * Get ITSANM_PhysicalPackage object by providing its ITSANM_PhysicalPackageOP object
	 *
     * The ITSANM_PhysicalPackage represents the physical package of a computer system or a port controller.
     *
     * @param specOP The ITSANM_PhysicalPackageOP object as a query condition
	 *
     */
    public ITSANM_PhysicalPackage getPhysicalPackage(ITSANM_PhysicalPackageOP specOP)
        throws CIMException
    {
        return commonProfile.getPhysicalPackage(specOP);
    }

    /**
     * Get all ITSANM_PhysicalPackage objects that are located on the given ITSANM_ComputerSystemOP object by ITSANM_Realizes reference
     * @param computerSystemOP The ITSANM_ComputerSystemOP object as a query condition
     */
    public ITSANM_PhysicalPackage[] getAllPhysicalPackages(ITSANM_ComputerSystemOP computerSystemOP)
        throws CIMException
    {
        return commonProfile.getAllPhysicalPackages(computerSystemOP);
    }

    /**
     * Get all current ITSANM_PhysicalPackage objects that are located on the givent ITSANM_PortControllerOP object by ITSANM_Realizes reference
     * @param portControllerOP The ITSANM_PortControllerOP object as a query condition
     */
    public ITSANM_PhysicalPackage[] getAllPhysicalPackages(ITSANM_PortControllerOP portControllerOP)
        throws CIMException
    {
        // Packages of a port controller are resolved by hbaProfile, while packages of a computer
        // system are resolved by commonProfile.
        return hbaProfile.getAllPhysicalPackages(portControllerOP);
    }

    /**
     * Get ITSANM_SoftwareElement object by providing its ITSANM_SoftwareElementOP object
     *
     * @param specOP The ITSANM_SoftwareElementOP object as a query condition
	 *
     */
    public ITSANM_SoftwareElement getSoftwareElement(ITSANM_SoftwareElementOP specOP)
        throws CIMException
    {
        return commonProfile.getSoftwareElement(specOP);
    }

    /**
     * Get all ITSANM_SoftwareElement objects that are installed on the given ITSANM_ComputerSystemOP object by ITSANM_InstalledSoftwareElement reference
     * @param computerSystemOP The ITSANM_ComputerSystemOP object as a query condition
     */
    public ITSANM_SoftwareElement[] getAllSoftwareElements(ITSANM_ComputerSystemOP computerSystemOP)
        throws CIMException
    {
        return commonProfile.getAllSoftwareElements(computerSystemOP);
    }

    /**
     * Get all current ITSANM_SoftwareElement objects that are installed on the givent ITSANM_PortControllerOP object by ITSANM_InstalledSoftwareElement reference
     * @param portControllerOP The ITSANM_PortControllerOP object as a query condition
     */
    public ITSANM_SoftwareElement[] getAllSoftwareElements(ITSANM_PortControllerOP portControllerOP)
        throws CIMException
    {
        // Software of a port controller is resolved by hbaProfile, while software of a computer
        // system is resolved by commonProfile.
        return hbaProfile.getAllSoftwareElements(portControllerOP);
    }

    /**
     * Get ITSANM_RemoteServiceAccessPoint object by providing its ITSANM_RemoteServiceAccessPointOP object
	 *
     * The ITSANM_RemoteServiceAccessPoint represents the access point from which the system can access a service that may be outside the scope of the system.
     *
     * @param specOP The ITSANM_RemoteServiceAccessPointOP object as a query condition
	 *
     */
    public ITSANM_RemoteServiceAccessPoint getRemoteServiceAccessPoint(ITSANM_RemoteServiceAccessPointOP specOP)
        throws CIMException
    {
        return commonProfile.getRemoteServiceAccessPoint(specOP);
    }

    /**
     * Get all ITSANM_RemoteServiceAccessPoint objects that are located on the given ITSANM_ComputerSystemOP object by ITSANM_BindsTo reference
     * @param computerSystemOP The ITSANM_ComputerSystemOP object as a query condition
     */
    public ITSANM_RemoteServiceAccessPoint[] getAllRemoteServiceAccessPoints(ITSANM_ComputerSystemOP computerSystemOP)
        throws CIMException
    {
        return commonProfile.getAllRemoteServiceAccessPoints(computerSystemOP);
    }

    /**
     * Get ITSANM_Location object by providing its ITSANM_LocationOP object
     * @param specOP The ITSANM_LocationOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_Location getLocation(ITSANM_LocationOP specOP)
        throws CIMException
    {
        return commonProfile.getLocation(specOP);
    }

    /**
     * Get all ITSANM_Location objects that are located on the given ITSANM_PhysicalPackageOP object by ITSANM_PhysicalElementLocation reference
     * @param physicalPackageOP The ITSANM_PhysicalPackageOP object as a query condition
     */
    public ITSANM_Location[] getAllLocations(ITSANM_PhysicalPackageOP physicalPackageOP)
        throws CIMException
    {
        return commonProfile.getAllLocations(physicalPackageOP);
    }

    /* Retrive all ITSANM_ComputerSystem data */
    public MDM_FactoryComputerSystem[] getAllFactoryComputerSystems() throws CIMException {
        // Builds one record per system and calls the server for each: packages, then locations for
        // each package, then software, then access points. For example, 10 systems with 2 packages
        // each cost 1 list call plus 10 x (1 + 2 + 1 + 1) = 51 calls. Any failing call throws
        // CIMException, and nothing built so far is returned.
        ITSANM_ComputerSystem[] computerSystems = getAllComputerSystems();
        // The result has the same length and order as the system list. Every slot is filled before
        // returning, so an empty system list gives an empty array.
        MDM_FactoryComputerSystem[] factoryComputerSystems = new MDM_FactoryComputerSystem[computerSystems.length];
        for (int cnt = 0; cnt < computerSystems.length; cnt++) {
            // The path is taken from the fetched instance, not rebuilt from keys, so the follow-up
            // queries use exactly the keys the server reported.
            ITSANM_ComputerSystemOP computerSystemOP = (ITSANM_ComputerSystemOP)computerSystems[cnt].get_OP();
            ITSANM_PhysicalPackage[] physicalPackages = getAllPhysicalPackages(computerSystemOP);
            // Package records line up index by index with physicalPackages; each one pairs a
            // package with its own locations.
            MDM_EntirePhysicalPackage[] entirePhysicalPackages = new MDM_EntirePhysicalPackage[physicalPackages.length];

            for (int cnt2 = 0; cnt2 < physicalPackages.length; cnt2++) {
                // Locations are looked up from each package's own path, so every package costs one
                // extra call.
                ITSANM_Location[] locations = getAllLocations((ITSANM_PhysicalPackageOP)physicalPackages[cnt2].get_OP());
                entirePhysicalPackages[cnt2] = new MDM_EntirePhysicalPackage(physicalPackages[cnt2], locations);
            }
            ITSANM_SoftwareElement[] softwareElements = getAllSoftwareElements(computerSystemOP);
            ITSANM_RemoteServiceAccessPoint[] remoteServiceAccessPoints = getAllRemoteServiceAccessPoints(computerSystemOP);
            factoryComputerSystems[cnt] = new MDM_FactoryComputerSystem(computerSystems[cnt], entirePhysicalPackages, softwareElements, remoteServiceAccessPoints);
        }
        return factoryComputerSystems;
    }

    /**
     * Get all current MDM_FactoryComputerSystem objects associating with the given ITSANM_AdminDomainOP object by ITSANM_AdminDomainMembership reference
     * @param adminDomainOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public MDM_FactoryComputerSystem[] getAllFactoryComputerSystems(ITSANM_AdminDomainOP adminDomainOP) throws CIMException {
        // Same record building as the unscoped version, limited to systems in the given admin
        // domain; the cost is the same per system.
        ITSANM_ComputerSystem[] computerSystems = getAllComputerSystems(adminDomainOP);
        MDM_FactoryComputerSystem[] factoryComputerSystems = new MDM_FactoryComputerSystem[computerSystems.length];
        for (int cnt = 0; cnt < computerSystems.length; cnt++) {
            ITSANM_ComputerSystemOP computerSystemOP = (ITSANM_ComputerSystemOP)computerSystems[cnt].get_OP();
            ITSANM_PhysicalPackage[] physicalPackages = getAllPhysicalPackages(computerSystemOP);
            MDM_EntirePhysicalPackage[] entirePhysicalPackages = new MDM_EntirePhysicalPackage[physicalPackages.length];

            for (int cnt2 = 0; cnt2 < physicalPackages.length; cnt2++) {
                ITSANM_Location[] locations = getAllLocations((ITSANM_PhysicalPackageOP)physicalPackages[cnt2].get_OP());
                entirePhysicalPackages[cnt2] = new MDM_EntirePhysicalPackage(physicalPackages[cnt2], locations);
            }
            ITSANM_SoftwareElement[] softwareElements = getAllSoftwareElements(computerSystemOP);
            ITSANM_RemoteServiceAccessPoint[] remoteServiceAccessPoints = getAllRemoteServiceAccessPoints(computerSystemOP);
            factoryComputerSystems[cnt] = new MDM_FactoryComputerSystem(computerSystems[cnt], entirePhysicalPackages, softwareElements, remoteServiceAccessPoints);
        }
        return factoryComputerSystems;
    }

    /**
     * Builds the system path the same way generateComputerSystemOP does and fetches that one
     * system. The rest follows the per-system steps of getAllFactoryComputerSystems. It reads
     * get_OP() from the result straight away, so it expects getComputerSystem to return an
     * instance for the name.
     */
    public MDM_FactoryComputerSystem getFactoryComputerSystem(String name) throws CIMException {
        final String creationClassName = "ITSANM_ComputerSystem";
        ITSANM_ComputerSystemOP specOP = new ITSANM_ComputerSystemOP(null, creationClassName, name);
        ITSANM_ComputerSystem computerSystem = getComputerSystem(specOP);
        // Follow-up queries use the path the server reported, not specOP.
        ITSANM_ComputerSystemOP computerSystemOP = (ITSANM_ComputerSystemOP)computerSystem.get_OP();
        ITSANM_PhysicalPackage[] physicalPackages = getAllPhysicalPackages(computerSystemOP);
        MDM_EntirePhysicalPackage[] entirePhysicalPackages = new MDM_EntirePhysicalPackage[physicalPackages.length];

        for (int cnt2 = 0; cnt2 < physicalPackages.length; cnt2++) {
            ITSANM_Location[] locations = getAllLocations((ITSANM_PhysicalPackageOP)physicalPackages[cnt2].get_OP());
            entirePhysicalPackages[cnt2] = new MDM_EntirePhysicalPackage(physicalPackages[cnt2], locations);
        }
        ITSANM_SoftwareElement[] softwareElements = getAllSoftwareElements(computerSystemOP);
        ITSANM_RemoteServiceAccessPoint[] remoteServiceAccessPoints = getAllRemoteServiceAccessPoints(computerSystemOP);
        MDM_FactoryComputerSystem factoryComputerSystem = new MDM_FactoryComputerSystem(computerSystem, entirePhysicalPackages, softwareElements, remoteServiceAccessPoints);
        return factoryComputerSystem;
    }

    /* Retrive all Entire ComputerSystem and associated data */
    public MDM_EntireComputerSystem[] getAllEntireComputerSystems() throws CIMException {
        // Starts from the factory records and adds ports, logical port groups and controllers for
        // each system. That is three more calls per system on top of the factory build. With the
        // 10-system example above, that is 51 + 30 = 81 calls.
        MDM_FactoryComputerSystem[] factoryComputerSystems = getAllFactoryComputerSystems();
        // The result is parallel to factoryComputerSystems; index i describes the same system in
        // both.
        MDM_EntireComputerSystem[] entireComputerSystems = new MDM_EntireComputerSystem[factoryComputerSystems.length];
        for (int cnt = 0; cnt < factoryComputerSystems.length; cnt++) {
            ITSANM_ComputerSystem computerSystem = factoryComputerSystems[cnt].getComputerSystem();
            ITSANM_ComputerSystemOP computerSystemOP = (ITSANM_ComputerSystemOP)computerSystem.get_OP();
            ITSANM_FCPort[] fcPorts = getAllFCPorts(computerSystemOP);
            ITSANM_LogicalPortGroup[] logicalPortGroups = getAllLogicalPortGroups(computerSystemOP);
            ITSANM_PortController[] portControllers = getAllPortControllers(computerSystemOP);
            entireComputerSystems[cnt] = new MDM_EntireComputerSystem(factoryComputerSystems[cnt], fcPorts, logicalPortGroups, portControllers);
        }
        return entireComputerSystems;
    }

    /* Retrive all Entire ComputerSystem associating with the given ITSANM_AdminDomainOP object and its associated data */
    public MDM_EntireComputerSystem[] getAllEntireComputerSystems(ITSANM_AdminDomainOP adminDomainOP) throws CIMException {
        // Domain-scoped version: same three extra calls per system as the unscoped version, over
        // the systems of the given admin domain.
        MDM_FactoryComputerSystem[] factoryComputerSystems = getAllFactoryComputerSystems(adminDomainOP);
        MDM_EntireComputerSystem[] entireComputerSystems = new MDM_EntireComputerSystem[factoryComputerSystems.length];
        for (int cnt = 0; cnt < factoryComputerSystems.length; cnt++) {
            ITSANM_ComputerSystem computerSystem = factoryComputerSystems[cnt].getComputerSystem();
            ITSANM_ComputerSystemOP computerSystemOP = (ITSANM_ComputerSystemOP)computerSystem.get_OP();
            ITSANM_FCPort[] fcPorts = getAllFCPorts(computerSystemOP);
            ITSANM_LogicalPortGroup[] logicalPortGroups = getAllLogicalPortGroups(computerSystemOP);
            ITSANM_PortController[] portControllers = getAllPortControllers(computerSystemOP);
            entireComputerSystems[cnt] = new MDM_EntireComputerSystem(factoryComputerSystems[cnt], fcPorts, logicalPortGroups, portControllers);
        }
        return entireComputerSystems;
    }

    public MDM_EntireComputerSystem getAllEntireComputerSystems(String name) throws CIMException {
        // A null name returns null without contacting the server. Every other name goes through
        // getFactoryComputerSystem and its lookup.
        if (name == null) return null;

        MDM_FactoryComputerSystem factoryComputerSystem = getFactoryComputerSystem(name);
        MDM_EntireComputerSystem entireComputerSystems = new MDM_EntireComputerSystem();
        ITSANM_ComputerSystem computerSystem = factoryComputerSystem.getComputerSystem();
        // The system used for the port, group and controller queries is the one inside the factory
        // record. Both parts of the result therefore describe the same instance.
        ITSANM_ComputerSystemOP computerSystemOP = (ITSANM_ComputerSystemOP)computerSystem.get_OP();
        ITSANM_FCPort[] fcPorts = getAllFCPorts(computerSystemOP);
        ITSANM_LogicalPortGroup[] logicalPortGroups = getAllLogicalPortGroups(computerSystemOP);
        ITSANM_PortController[] portControllers = getAllPortControllers(computerSystemOP);
        entireComputerSystems = new MDM_EntireComputerSystem(factoryComputerSystem, fcPorts, logicalPortGroups, portControllers);

        return entireComputerSystems;
    }

    /**
     * Get all current ITSANM_FCPortOP objects associating with the given ITSANM_AdminDomainOP object through its connectivity collections and ProtocolEndpoints
     * @param adminDomainOP The ITSANM_AdminDomainOP object as a query condition
     */
    public ITSANM_FCPortOP[] getAllFCPortsOP(ITSANM_AdminDomainOP adminDomainOP)
        throws CIMException
    {
        // Walks admin domain to connectivity collections, then to their endpoints, then to the
        // ports providing them. Nothing is removed as duplicate. A port whose endpoint belongs to
        // several collections of the domain appears once per collection and per endpoint. No level
        // is checked for null, so each profile call here has to return an array, possibly empty.
        Vector v = new Vector();
        ITSANM_ConnectivityCollectionOP[] connectivityCollectionsOP = getAllConnectivityCollectionsOP(adminDomainOP);
        for (int i = 0; i < connectivityCollectionsOP.length; i++) {
            ITSANM_ProtocolEndpointOP[] protocolEndpointsOP = getAllProtocolEndpointsOP(connectivityCollectionsOP[i]);
            for (int j = 0; j < protocolEndpointsOP.length; j++) {
                ITSANM_FCPortOP[] fcPortsOP = getAllFCPortsOP(protocolEndpointsOP[j]);
                for (int k = 0; k < fcPortsOP.length; k++) {
                    v.add(fcPortsOP[k]);
                }
            }
        }
        return (ITSANM_FCPortOP[])v.toArray(new ITSANM_FCPortOP[v.size()]);
    }

    /**
     * Get all current ITSANM_FCPort objects associating with the given ITSANM_AdminDomainOP object through its connectivity collections and ProtocolEndpoints
     * @param adminDomainOP The ITSANM_AdminDomainOP object as a query condition
     */
    public ITSANM_FCPort[] getAllFCPorts(ITSANM_AdminDomainOP adminDomainOP)
        throws CIMException
    {
        // Instance version of the walk above, with the same duplicates and the same reliance on
        // non-null arrays at every level.
        Vector v = new Vector();
        ITSANM_ConnectivityCollectionOP[] connectivityCollectionsOP = getAllConnectivityCollectionsOP(adminDomainOP);
        for (int i = 0; i < connectivityCollectionsOP.length; i++) {
            ITSANM_ProtocolEndpointOP[] protocolEndpointsOP = getAllProtocolEndpointsOP(connectivityCollectionsOP[i]);
            for (int j = 0; j < protocolEndpointsOP.length; j++) {
                ITSANM_FCPort[] fcPorts = getAllFCPorts(protocolEndpointsOP[j]);
                for (int k = 0; k < fcPorts.length; k++) {
                    v.add(fcPorts[k]);
                }
            }
        }
        return (ITSANM_FCPort[])v.toArray(new ITSANM_FCPort[v.size()]);
    }

    /**
     * Get all ITSANM_AdminDomainOP objects associating with the given ITSANM_FCPort object through its ProtocolEndpoints and connectivity collections
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_AdminDomainOP[] getAllAdminDomainsOP(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        // Reverse walk: port to its endpoints, then to the collections holding them, then to the
        // admin domains managing those collections. A domain reached through several collections
        // or endpoints is listed once per path. A port with no endpoints gives an empty array.
        Vector v = new Vector();
        ITSANM_ProtocolEndpointOP[] protocolEndpointsOP = getAllProtocolEndpointsOP(fcPortOP);
        for (int i = 0; i < protocolEndpointsOP.length; i++) {
            ITSANM_ConnectivityCollectionOP[] connectivityCollectionsOP = getAllConnectivityCollectionsOP(protocolEndpointsOP[i]);
            for (int j = 0; j < connectivityCollectionsOP.length; j++) {
                ITSANM_AdminDomainOP[] adminDomainsOP = getAllAdminDomainsOP(connectivityCollectionsOP[j]);
                for (int k = 0; k < adminDomainsOP.length; k++) {
                    v.add(adminDomainsOP[k]);
                }
            }
        }
        return (ITSANM_AdminDomainOP[])v.toArray(new ITSANM_AdminDomainOP[v.size()]);
    }

    /**
     * Get all ITSANM_AdminDomain objects associating with the given ITSANM_FCPort object through its ProtocolEndpoints and connectivity collections
     * @param fcPortOP The ITSANM_FCPortOP object as a query condition
     */
    public ITSANM_AdminDomain[] getAllAdminDomains(ITSANM_FCPortOP fcPortOP)
        throws CIMException
    {
        // Instance version of the reverse walk, keeping the same duplicates and order.
        Vector v = new Vector();
        ITSANM_ProtocolEndpointOP[] protocolEndpointsOP = getAllProtocolEndpointsOP(fcPortOP);
        for (int i = 0; i < protocolEndpointsOP.length; i++) {
            ITSANM_ConnectivityCollectionOP[] connectivityCollectionsOP = getAllConnectivityCollectionsOP(protocolEndpointsOP[i]);
            for (int j = 0; j < connectivityCollectionsOP.length; j++) {
                ITSANM_AdminDomain[] adminDomains = getAllAdminDomains(connectivityCollectionsOP[j]);
                for (int k = 0; k < adminDomains.length; k++) {
                    v.add(adminDomains[k]);
                }
            }
        }
        return (ITSANM_AdminDomain[])v.toArray(new ITSANM_AdminDomain[v.size()]);
    }

    /**
     * Get ITSANM_ZoneCapabilities objects by providing its ITSANM_ZoneCapabilitiesOP object
     *
     * The ITSANM_ZoneCapabilities represents the capabilities of the ZoneService that is responsible for the execution of zone related methods
     *
     * @param specOP The ITSANM_ZoneCapabilitiesOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneCapabilities getZoneCapabilities(ITSANM_ZoneCapabilitiesOP specOP)
        throws CIMException
    {
        return zoneProfile.getZoneCapabilities(specOP);
    }

    /**
     * Get all ITSANM_ZoneCapabilitiesOP objects that are owned by the ITSANM_AdminDomainOP object
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneCapabilitiesOP[] getAllZoneCapabilitiesOP(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return zoneProfile.getAllZoneCapabilitiesOP(adOP);
    }

    /**
     * Get all ITSANM_ZoneCapabilities objects that are owned by the ITSANM_AdminDomainOP object
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneCapabilities[] getAllZoneCapabilities(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return zoneProfile.getAllZoneCapabilities(adOP);
    }

    /**
     * Get the ZoneCapabilitiesOP object that is owned by the given ITSANM_AdminDomainOP object
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneCapabilitiesOP getZoneCapabilitiesOP(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        // Returns the first entry or null when there is none. Any further entries are ignored, and
        // which one comes first depends on the order the profile returns.
        ITSANM_ZoneCapabilitiesOP[] tmp = getAllZoneCapabilitiesOP(adOP);
        return tmp.length == 0 ? null : tmp[0];
    }

    /**
     * Get the ZoneCapabilities object that is owned by the given ITSANM_AdminDomainOP object
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneCapabilities getZoneCapabilities(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        // First capabilities instance, or null when the domain has none.
        ITSANM_ZoneCapabilities[] tmp = getAllZoneCapabilities(adOP);
        return tmp.length == 0 ? null : tmp[0];
    }

    /**
     * Generate an ITSANM_ZoneServiceOP object that is associated with a SAN (ITSANM_AdminDomain)
     * @param sanWWN The WWN of the SAN
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneServiceOP generateZoneServiceOP(String sanWWN)
        throws CIMException
    {
        final String systemCreationClassName = "ITSANM_AdminDomain";
        final String systemName = sanWWN;
        final String creationClassName = "ITSANM_ZoneService";
        final String name = sanWWN;

        // The WWN is used for both the system name and the service name. For example, sanWWN
        // "AB12" gives a path with SystemName "AB12" and Name "AB12".
        return new ITSANM_ZoneServiceOP(null, systemCreationClassName, systemName, creationClassName, name);
    }

    /**
     * Get ITSANM_ZoneService object by providing its ITSANM_ZoneServiceOP object
     *
     * The ITSANM_ZoneService provides the capabilities role for managing the zoning. This includes the execution of zone-related methods and the administration of zone policies and zone control
     *
     * @param specOP The ITSANM_ZoneServiceOP object as a query condition
     */
    public ITSANM_ZoneService getZoneService(ITSANM_ZoneServiceOP specOP)
        throws CIMException
    {
        return zoneProfile.getZoneService(specOP);
    }

    /**
     * Get all ITSANM_ZoneServiceOP objects that are associated with the ITSANM_AdminDomainOP object
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     */
    public ITSANM_ZoneServiceOP[] getAllZoneServicesOP(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return zoneProfile.getAllZoneServicesOP(adOP);
    }

    /**
     * Get all ITSANM_ZoneService objects that are associated with the ITSANM_AdminDomainOP object
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     */
    public ITSANM_ZoneService[] getAllZoneServices(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return zoneProfile.getAllZoneServices(adOP);
    }

    /**
     * Get the ITSANM_ZoneServiceOP object that is associated with the ITSANM_AdminDomainOP object
     * Each ITSANM_AdminDomain has one ITSANM_ZoneService only
     *
     * @param adOP The ITSANM_AdminDomainOP as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneServiceOP getZoneServiceOP(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        // Returns the first path, or null for an empty answer. The Javadoc expects one zone
        // service per domain; if the server reports more, the rest are dropped without notice.
        ITSANM_ZoneServiceOP[] tmp = getAllZoneServicesOP(adOP);
        return tmp.length == 0 ? null : tmp[0];
    }

    /**
     * Get the ITSANM_ZoneService object that is associated with the given ITSANM_AdminDomainOP object
     * Each ITSANM_AdminDomain has one ZoneService only
     *
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     */
    public ITSANM_ZoneService getZoneService(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        // First zone service instance, or null. Extra ones are ignored, as in the path variant.
        ITSANM_ZoneService[] tmp = getAllZoneServices(adOP);
        return tmp.length == 0 ? null : tmp[0];
    }

    /**
     * A method to start a session that defines a set of provider SMI-S operations that are performed atomically
     *
     * @param zsrvOP The ITSANM_ZoneServiceOP object as a query condition
     */
    public UnsignedInt32 startSession(ITSANM_ZoneServiceOP zsrvOP)
        throws CIMException
    {
        return zoneProfile.startSession(zsrvOP);
    }

    /**
     * A method to end a session that defines a set of provider SMI-S operations that are performed atomically
     *
     * @param zsrvOP The ITSANM_ZoneServiceOP object as a query condition
     */
    public UnsignedInt32 endSession(ITSANM_ZoneServiceOP zsrvOP)
        throws CIMException
    {
        return zoneProfile.endSession(zsrvOP);
    }

    /**
     * A method to terminate a session that defines a set of provider SMI-S operations that are performed atomically
     *
     * @param zsrvOP The ITSANM_ZoneServiceOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public UnsignedInt32 terminateSession(ITSANM_ZoneServiceOP zsrvOP)
        throws CIMException
    {
        return zoneProfile.terminateSession(zsrvOP);
    }

    /**
     * Generate an ITSANM_ZoneSetOP object that is associated with a SAN (ITSANM_AdminDomain)
     *
     * @param sanWWN The WWN of the SAN
     * @param active Specify if this ZoneSet is active
     * @param zoneSetName The zone set name
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneSetOP generateZoneSetOP(String sanWWN, boolean active, String zoneSetName)
        throws CIMException
    {
        // The key is the SAN WWN, then "1" for active or "0" for inactive, then the set name, with
        // no separator. For example, sanWWN "AB12", active true and name "prod" give "AB121prod";
        // inactive gives "AB120prod". The key has to equal the server's InstanceID character for
        // character, and the active and inactive sets get different paths. StringBuffer writes a
        // null argument as the text "null", so a null WWN gives "null1prod".
        String instanceID = new StringBuffer().append(sanWWN).append(active?"1":"0").append(zoneSetName).toString();
        return new ITSANM_ZoneSetOP(null, instanceID);
    }

    /**
     * Get the ITSANM_ZoneSet object by providing its ITSANM_ZoneSetOP object
     *
     * The ITSANM_ZoneSet represents a zone set of a zoning configuration
     *
     * @param specOP The ITSANM_ZoneSetOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneSet getZoneSet(ITSANM_ZoneSetOP specOP)
        throws CIMException
    {
        return zoneProfile.getZoneSet(specOP);
    }

    /**
     * Get all ITSANM_ZoneSetOP objects that are associated with the given ITSANM_AdminDomainOP object
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneSetOP[] getAllZoneSetsOP(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return zoneProfile.getAllZoneSetsOP(adOP);
    }

    /**
     * Get all ITSANM_ZoneSet objects that are associated with the given ITSANM_AdminDomainOP object
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneSet[] getAllZoneSets(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return zoneProfile.getAllZoneSets(adOP);
    }

    /**
     * Get all ITSANM_ZoneSetOP objects that are associated with the given ITSANM_ZoneOP object
     * @param zoneOP The ITSANM_ZoneOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneSetOP[] getAllZoneSetsOP(ITSANM_ZoneOP zoneOP)
        throws CIMException
    {
        return zoneProfile.getAllZoneSetsOP(zoneOP);
    }

    /**
     * Get all ITSANM_ZoneSet objects that are associated with the given ITSANM_ZoneOP object
     * @param zoneOP The ITSANM_ZoneOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneSet[] getAllZoneSets(ITSANM_ZoneOP zoneOP)
        throws CIMException
    {
        return zoneProfile.getAllZoneSets(zoneOP);
    }

    /**
     * Creating a zone set
     * The new zone set should be associated with the ZoneSevice
     *
     * @param zsrvOP The ITSANM_ZoneServiceOP object as a query condition
     * @param zsetName The zone set name
     * @param zsetOP The returned zone set reference
     * @throws CIMException A general problem occurred with the connection
     */
    public UnsignedInt32 createZoneSet(ITSANM_ZoneServiceOP zsrvOP, String zsetName, ITSANM_ZoneSetOP zsetOP)
        throws CIMException
    {
        return zoneProfile.createZoneSet(zsrvOP, zsetName, zsetOP);
    }

    /**
     * Deleting the given zone set from its ZoneService
     *
     * @param zsetOP The ITSANM_ZoneSetOP object as a query condition
     */
    public void deleteZoneSet(ITSANM_ZoneSetOP zsetOP)
        throws CIMException
    {
        zoneProfile.deleteZoneSet(zsetOP);
    }

    /**
     * Activating or deactivating a zone set
     * Its Active attribute will be set true (activated) or false (deactivated) respectively
     *
     * @param zsrvOP The ITSANM_ZoneServiceOP object as a query condition
     * @param zsetOP The ITSANM_ZoneSetOP object as a query condition
     * @param activate The flag for activation (True) or deactivation (False)
     * @throws CIMException A general problem occurred with the connection
     */
    public UnsignedInt32 activateZoneSet(ITSANM_ZoneServiceOP zsrvOP, ITSANM_ZoneSetOP zsetOP, boolean activate)
        throws CIMException
    {
        return zoneProfile.activateZoneSet(zsrvOP, zsetOP, activate);
    }

    /**
     * Get the active zone set object associated with the given ITSANM_AdminDomainOP object
     *
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneSetOP getActiveZoneSetOP(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        ITSANM_ZoneSet zset = getActiveZoneSet(adOP);

        // A null from getActiveZoneSet means there is no active set; it is passed through as null.
        return zset == null ? null : (ITSANM_ZoneSetOP)zset.get_OP();
    }

    /**
     * Get the active zone set object associated with the given ITSANM_AdminDomainOP object
     *
     * @param adOP ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneSet getActiveZoneSet(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        // Returns the first zone set whose Active flag is true, in the profile's order, or null
        // when none is active or the domain has no zone sets. If the server ever reports more than
        // one active set, only the first is seen.
        ITSANM_ZoneSet[] zsets = getAllZoneSets(adOP);

        // Only one zoneset is active
        ITSANM_ZoneSet zset = null;
        for (int i = 0; i < zsets.length; i++) {
            if (zsets[i].getActive()) {
                zset = zsets[i];
                break;
            }
        }

        return zset;
    }

    /**
     * Generate an ITSANM_ZoneOP object
     *
     * @param sanWWN The WWN of the SAN
     * @param active Specify if this Zone is active
     * @param zoneName The zone name
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneOP generateZoneOP(String sanWWN, boolean active, String zoneName)
        throws CIMException
    {
        // Same key scheme as zone sets: WWN, then "1" or "0", then the zone name. For example,
        // sanWWN "AB12", inactive, zoneName "z1" give "AB120z1". A zone and a zone set with the
        // same WWN, flag and name produce the same string; only the OP type wrapping it differs.
        String instanceID = new StringBuffer().append(sanWWN).append(active?"1":"0").append(zoneName).toString();
        return new ITSANM_ZoneOP(null, instanceID);
    }

    /**
     * Get the ITSANM_Zone object by providing its ITSANM_ZoneOP object
     *
     * The ITSANM_Zone represents a zone instance
     *
     * @param specOP The ITSANM_ZoneOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_Zone getZone(ITSANM_ZoneOP specOP)
        throws CIMException
    {
        return zoneProfile.getZone(specOP);
    }

    /**
     * Get all ITSANM_ZoneOP objects that are associated with the given ITSANM_AdminDomainOP object
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneOP[] getAllZonesOP(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return zoneProfile.getAllZonesOP(adOP);
    }

    /**
     * Get all ITSANM_Zone objects that are associated with the given ITSANM_AdminDomainOP object
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_Zone[] getAllZones(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return zoneProfile.getAllZones(adOP);
    }

    /**
     * Get all ITSANM_ZoneOP objects that are associated with the given ITSANM_ZoneSetOP object
     * @param zsetOP The ITSANM_ZoneSetOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneOP[] getAllZonesOP(ITSANM_ZoneSetOP zsetOP)
        throws CIMException
    {
        return zoneProfile.getAllZonesOP(zsetOP);
    }

    /**
     * Get all ITSANM_Zone objects that are associated with the given ITSANM_ZoneSetOP object
     * @param zsetOP The ITSANM_ZoneSetOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_Zone[] getAllZones(ITSANM_ZoneSetOP zsetOP)
        throws CIMException
    {
        return zoneProfile.getAllZones(zsetOP);
    }

    /**
     * Get all ITSANM_ZoneOP objects that are associated with the given ITSANM_NamedAddressCollectionOP object
     * @param aliasOP The ITSANM_NamedAddressCollectionOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneOP[] getAllZonesOP(ITSANM_NamedAddressCollectionOP aliasOP)
        throws CIMException
    {
        return zoneProfile.getAllZonesOP(aliasOP);
    }

    /**
     * Get all ITSANM_Zone objects that are associated with the given ITSANM_NamedAddressCollectionOP object
     * @param aliasOP The ITSANM_NamedAddressCollectionOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_Zone[] getAllZones(ITSANM_NamedAddressCollectionOP aliasOP)
        throws CIMException
    {
        return zoneProfile.getAllZones(aliasOP);
    }

    /**
     * Get all ITSANM_ZoneOP objects that are associated with the given ITSANM_ZoneMembershipSettingDataOP object
     * @param zmemOP The ITSANM_ZoneMembershipSettingDataOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneOP[] getAllZonesOP(ITSANM_ZoneMembershipSettingDataOP zmemOP)
        throws CIMException
    {
        return zoneProfile.getAllZonesOP(zmemOP);
    }

    /**
     * Get all ITSANM_Zone objects that are associated with the given ITSANM_ZoneMembershipSettingDataOP object
     * @param zmemOP The ITSANM_ZoneMembershipSettingDataOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_Zone[] getAllZones(ITSANM_ZoneMembershipSettingDataOP zmemOP)
        throws CIMException
    {
        return zoneProfile.getAllZones(zmemOP);
    }

    /**
     * Creating a zone for the SAN (ITSANM_AdminDomain)
     * Its implementation will create the zone (ITSANM_Zone)
     *
     * @param zsrvOP The ITSANM_ZoneServiceOP object as a query condition
     * @param zoneName The zone name
     * @param zoneType The zone type
     * @param zoneSubType The zone sub-type
     * @param zoneOP The returned zone reference
     * @throws CIMException A general problem occurred with the connection
     */
    public UnsignedInt32 createZone(ITSANM_ZoneServiceOP zsrvOP, String zoneName, UnsignedInt16 zoneType, UnsignedInt16 zoneSubType, ITSANM_ZoneOP zoneOP)
        throws CIMException
    {
        return zoneProfile.createZone(zsrvOP, zoneName, zoneType, zoneSubType, zoneOP);
    }

    /**
     * Deleting the given zone from its zone set
     *
     * @param zoneOP The ITSANM_ZoneOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public void deleteZone(ITSANM_ZoneOP zoneOP)
        throws CIMException
    {
        zoneProfile.deleteZone(zoneOP);
    }

    /**
     * Adding a zone to a zone set
     *
     * @param zsrvOP The ITSANM_ZoneServiceOP object as a query condition
     * @param zsetOP Specify the destination zone set
     * @param zoneOP Specify the zone
     * @param mocOP Specify the ITSANM_MemberOfCollectionOP that is associated with both the given zone set and zone
     * @throws CIMException A general problem occurred with the connection
     */
    public UnsignedInt32 addZone(ITSANM_ZoneServiceOP zsrvOP, ITSANM_ZoneSetOP zsetOP, ITSANM_ZoneOP zoneOP, ITSANM_MemberOfCollectionOP mocOP)
        throws CIMException
    {
        return zoneProfile.addZone(zsrvOP, zsetOP, zoneOP, mocOP);
    }

    /**
     * Removing a zone from the zone set
     *
     * @param zsetOP Specify the zone set
     * @param zoneOP Specify the zone
     * @throws CIMException A general problem occurred with the connection
     */
    public void removeZone(ITSANM_ZoneSetOP zsetOP, ITSANM_ZoneOP zoneOP)
        throws CIMException
    {
        zoneProfile.removeZone(zsetOP, zoneOP);
    }

    /**
     * Removing all the zones of a zone set
     *
     * @param zsetOP Specify the zone set
     */
    public void removeAllZones(ITSANM_ZoneSetOP zsetOP)
        throws CIMException
    {
        // The member list is read once and then each zone is removed in turn. removeZone is used,
        // not deleteZone, so the zones themselves are not deleted here. If one removal throws
        // CIMException, the loop stops, and zones removed before it stay removed. An empty set
        // needs no removal calls.
        ITSANM_ZoneOP[] zoneOPs = getAllZonesOP(zsetOP);
        for (int i = 0; i < zoneOPs.length; i++) {
            removeZone(zsetOP, zoneOPs[i]);
        }
    }

    /**
     * Generate an ITSANM_NamedAddressCollectionOP object
     *
     * @param sanWWN The WWN of the SAN
     * @param aliasName The alias name
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_NamedAddressCollectionOP generateNameAddressCollectionOP(String sanWWN, String aliasName)
        throws CIMException
    {
        // Alias keys carry no active flag: the WWN is followed directly by the alias name. For
        // example, sanWWN "AB12" and aliasName "hostA" give "AB12hostA". A null part is written as
        // "null".
        String instanceID = new StringBuffer().append(sanWWN).append(aliasName).toString();
        return new ITSANM_NamedAddressCollectionOP(null, instanceID);
    }

    /**
     * Get the ITSANM_NamedAddressCollection object by providing its ITSANM_NamedAddressCollectionOP object
     *
     * @param specOP The ITSANM_NamedAddressCollectionOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_NamedAddressCollection getNamedAddressCollection(ITSANM_NamedAddressCollectionOP specOP)
        throws CIMException
    {
        return zoneProfile.getNamedAddressCollection(specOP);
    }

    /**
     * Get all ITSANM_NamedAddressCollectionOP objects that are associated with the ITSANM_AdminDomain object
     *
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_NamedAddressCollectionOP[] getAllNamedAddressCollectionsOP(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return zoneProfile.getAllNamedAddressCollectionsOP(adOP);
    }

    /**
     * Get all ITSANM_NamedAddressCollection objects that are associated with the ITSANM_AdminDomain object
     *
     * @param adOP The ITSANM_AdminDomainOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_NamedAddressCollection[] getAllNamedAddressCollections(ITSANM_AdminDomainOP adOP)
        throws CIMException
    {
        return zoneProfile.getAllNamedAddressCollections(adOP);
    }

    /**
     * Get all ITSANM_NamedAddressCollectionOP objects that are associated with the given ITSANM_ZoneOP object
     *
     * @param zoneOP The ITSANM_ZoneOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_NamedAddressCollectionOP[] getAllNamedAddressCollectionsOP(ITSANM_ZoneOP zoneOP)
        throws CIMException
    {
        return zoneProfile.getAllNamedAddressCollectionsOP(zoneOP);
    }

    /**
     * Get all the ITSANM_NamedAddressCollection objects that are associated with the given ITSANM_ZoneOP object
     *
     * @param zoneOP The ITSANM_ZoneOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_NamedAddressCollection[] getAllNamedAddressCollections(ITSANM_ZoneOP zoneOP)
        throws CIMException
    {
        return zoneProfile.getAllNamedAddressCollections(zoneOP);
    }

    /**
     * Get all ITSANM_NamedAddressCollectionOP objects that are associated with the given ITSANM_ZoneMembershipSettingDataOP object
     *
     * @param zmemOP The ITSANM_ZoneMembershipSettingDataOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_NamedAddressCollectionOP[] getAllNamedAddressCollectionsOP(ITSANM_ZoneMembershipSettingDataOP zmemOP)
        throws CIMException
    {
        return zoneProfile.getAllNamedAddressCollectionsOP(zmemOP);
    }

    /**
     * Get all the ITSANM_NamedAddressCollection objects that are associated with the given ITSANM_ZoneMembershipSettingDataOP object
     *
     * @param zmemOP The ITSANM_ZoneMembershipSettingDataOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_NamedAddressCollection[] getAllNamedAddressCollections(ITSANM_ZoneMembershipSettingDataOP zmemOP)
        throws CIMException
    {
        return zoneProfile.getAllNamedAddressCollections(zmemOP);
    }

    /**
     * Creating an alias in the SAN (ITSANM_AdminDomain) that will be represented by an ITSANM_NamedAddressCollection
     * Its implementation will create the ITSANM_NamedAddressCollection
     *
     * @param zsrvOP The ITSANM_ZoneServiceOP object as a query condition
     * @param aliasName The alias name
     * @param aliasOP The returned alias reference
     * @throws CIMException A general problem occurred with the connection
     */
    public UnsignedInt32 createNamedAddressCollection(ITSANM_ZoneServiceOP zsrvOP, String aliasName, ITSANM_NamedAddressCollectionOP aliasOP)
        throws CIMException
    {
        return zoneProfile.createNamedAddressCollection(zsrvOP, aliasName, aliasOP);
    }

    /**
     * Deleting the given alias
     *
     * @param aliasOP Specify the alias
     * @throws CIMException A general problem occurred with the connection
     */
    public void deleteNamedAddressCollection(ITSANM_NamedAddressCollectionOP aliasOP)
        throws CIMException
    {
        zoneProfile.deleteNamedAddressCollection(aliasOP);
    }

    /**
     * Adding an alias to a zone
     *
     * @param zsrvOP The ITSANM_ZoneServiceOP object as a query condition
     * @param zoneOP Specify the destination zone
     * @param aliasOP Specify the alias
     * @param mocOP Specify the ITSANM_MemberOfCollectionOP that is associated with both the given zone and alias
     * @throws CIMException A general problem occurred with the connection
     */
    public UnsignedInt32 addNamedAddressCollection(ITSANM_ZoneServiceOP zsrvOP, ITSANM_ZoneOP zoneOP, ITSANM_NamedAddressCollectionOP aliasOP, ITSANM_MemberOfCollectionOP mocOP)
        throws CIMException
    {
        return zoneProfile.addNamedAddressCollection(zsrvOP, zoneOP, aliasOP, mocOP);
    }

    /**
     * Removing an alias from a zone
     *
     * @param zoneOP Specify the zone
     * @param aliasOP Specify the alias
     * @throws CIMException A general problem occurred with the connection
     */
    public void removeNamedAddressCollection(ITSANM_ZoneOP zoneOP, ITSANM_NamedAddressCollectionOP aliasOP)
        throws CIMException
    {
        zoneProfile.removeNamedAddressCollection(zoneOP, aliasOP);
    }

    /**
     * Removing all the aliases from a zone
     *
     * @param zoneOP Specify the zone
     * @throws CIMException A general problem occurred with the connection
     */
    public void removeAllNamedAddressCollections(ITSANM_ZoneOP zoneOP)
        throws CIMException
    {
        // Reads the alias list once, then removes each alias from the zone without deleting the
        // alias. A failure part way leaves the earlier aliases removed. A zone with no aliases
        // costs only the lookup.
        ITSANM_NamedAddressCollectionOP[] aliasOPs = getAllNamedAddressCollectionsOP(zoneOP);
        for (int i = 0; i < aliasOPs.length; i++) {
            removeNamedAddressCollection(zoneOP, aliasOPs[i]);
        }
    }

    /**
     * Generate an ITSANM_ZoneMembershipSettingDataOP object that is associated with a given SAN (ITSANM_AdminDomain)
     *
     * @param sanWWN The WWN of the SAN
     * @param zmemType The host zone member type
     * @param zmemName The host zone member name
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneMembershipSettingDataOP generateZoneMembershipSettingDataOP(String sanWWN, String zmemType, String zmemName)
        throws CIMException
    {
        // zmemVendorType is fixed at "00" and placed between member type and member name. Every
        // generated key depends on it, so changing it changes which objects these paths find.
        final String zmemVendorType = "00";
        // Concatenated with no separators. For example, sanWWN "AB12", zmemType "2" and zmemName
        // "hostA" give "AB12200hostA".
        String instanceID = new StringBuffer().append(sanWWN).append(zmemType).append(zmemVendorType).append(zmemName).toString();
        return new ITSANM_ZoneMembershipSettingDataOP(null, instanceID);
    }

    /**
     * Get ITSANM_ZoneMembershipSettingData object by providing its ITSANM_ZoneMembershipSettingDataOP object
     *
     * The ITSANM_ZoneMembershipSettingData represents the member of a zone or an alias
     *
     * @param specOP The ITSANM_ZoneMembershipSettingDataOP object as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneMembershipSettingData getZoneMembershipSettingData(ITSANM_ZoneMembershipSettingDataOP specOP)
        throws CIMException
    {
        return zoneProfile.getZoneMembershipSettingData(specOP);
    }

    /**
     * Get all ITSANM_ZoneMembershipSettingDataOP objects that are associated with the given CIM_SystemSpecificCollectionOP object
     * @param colOP The CIM_SystemSpecificCollectionOP as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneMembershipSettingDataOP[] getAllZoneMembershipSettingDatasOP(CIM_SystemSpecificCollectionOP colOP)
        throws CIMException
    {
        return zoneProfile.getAllZoneMembershipSettingDatasOP(colOP);
    }

    /**
     * Get all ITSANM_ZoneMembershipSettingData objects that are associated with the given CIM_SystemSpecificCollectionOP object
     * @param colOP The CIM_SystemSpecificCollectionOP as a query condition
     * @throws CIMException A general problem occurred with the connection
     */
    public ITSANM_ZoneMembershipSettingData[] getAllZoneMembershipSettingDatas(CIM_SystemSpecificCollectionOP colOP)
        throws CIMException
    {
        return zoneProfile.getAllZoneMembershipSettingDatas(colOP);
    }

    /**
     * Creating an ITSANM_ZoneMembershipSettingData in the SAN (ITSANM_AdminDomain)
     * Its implementation will create the ITSANM_ZoneMembershipSettingData
     * The new ITSANM_ZoneMembershipSettingData will be associated with the given zone or alias
     *
     * @param zsrvOP The ITSANM_ZoneServiceOP object as a query condition
     * @param connectivityMemberType WWN/PORT
     * @param connectivityMemberID WWN or PortID (DomainID and PortNum)
     * @param colOP Specify the ITSANM_NamedAddressCollectionOP object or ITSANM_ZoneOP object
     * @param zmemOP The returned ITSANM_ZoneMembershipSettingData object reference
     * @throws CIMException A general problem occurred with the connection
     */
    public UnsignedInt32 createZoneMembershipSettingData(ITSANM_ZoneServiceOP zsrvOP, UnsignedInt16 connectivityMemberType, String connectivityMemberID, CIM_SystemSpecificCollectionOP colOP, ITSANM_ZoneMembershipSettingDataOP zmemOP)
        throws CIMException
    {
        return zoneProfile.createZoneMembershipSettingData(zsrvOP, connectivityMemberType, connectivityMemberID, colOP, zmemOP);
    }

    /**
     * Deleting the given ITSANM_ZoneMembershipSettingData object
     *
     * @param zmemOP The ITSANM_ZoneMembershipSettingDataOP object
     * @throws CIMException A general problem occurred with the connection
     */
    public void deleteZoneMembershipSettingData(ITSANM_ZoneMembershipSettingDataOP zmemOP)
        throws CIMException
    {
        zoneProfile.deleteZoneMembershipSettingData(zmemOP);
    }

    /**
     * Adding an ITSANM_ZoneMembershipSettingData to a zone or an alias
     *
     * @param zsrvOP The ITSANM_ZoneServiceOP object as a query condition
     * @param colOP Specify the destination ITSANM_ZoneOP object or ITSANM_NamedAddressCollectionOP object
     * @param zmemOP Specify the source ITSANM_ZoneMembershipSettingData
     * @param esdOP Specify the ITSANM_ElementSettingDataOP that will be associated with both the given CIM_SystemSpecificCollectionOP object and ITSANM_ZoneMembershipSettingData object
     * @throws CIMException A general problem occurred with the connection
     */
    public UnsignedInt32 addZoneMembershipSettingData(ITSANM_ZoneServiceOP zsrvOP, CIM_SystemSpecificCollectionOP colOP, ITSANM_ZoneMembershipSettingDataOP zmemOP, ITSANM_ElementSettingDataOP esdOP)
        throws CIMException
    {
        return zoneProfile.addZoneMembershipSettingData(zsrvOP, colOP, zmemOP, esdOP);
    }

    /**
     * Removing a ITSANM_ZoneMembershipSettingData from a zone or an alias
     *
     * @param colOP Specify the ITSANM_ZoneOP object or ITSANM_NamedAddressCollectionOP object
     * @param zmemOP Specify the ITSANM_ZoneMembershipSettingData object
     * @throws CIMException A general problem occurred with the connection
     */
    public void removeZoneMembershipSettingData(CIM_SystemSpecificCollectionOP colOP, ITSANM_ZoneMembershipSettingDataOP zmemOP)
        throws CIMException
    {
        zoneProfile.removeZoneMembershipSettingData(colOP, zmemOP);
    }

    /**
     * Removing all ITSANM_ZoneMembershipSettingData objects from a zone or an alias
     *
     * @param colOP Specify the ITSANM_ZoneOP object or ITSANM_NamedAddressCollectionOP object
     * @throws CIMException A general problem occurred with the connection
     */
    public void removeAllZoneMembershipSettingDatas(CIM_SystemSpecificCollectionOP colOP)
        throws CIMException
    {
        // Reads the members of the zone or alias once, then removes each one without deleting the
        // setting data. A CIMException stops the loop, and earlier members stay removed.
        ITSANM_ZoneMembershipSettingDataOP[] zmemOPs = getAllZoneMembershipSettingDatasOP(colOP);
        for (int i = 0; i < zmemOPs.length; i++) {
            removeZoneMembershipSettingData(colOP, zmemOPs[i]);
        }
    }

    /**
     * Shared by all instances and filled on the first constructor call. It stays null until then
     * and is not cleared afterwards.
     */
    static Class soapCIMClientClass;

    /**
     * Class.forName loads and initializes the class through this class's loader.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // Wraps the checked ClassNotFoundException in an Error, so the constructors need no
            // extra throws clause. A missing class therefore surfaces as NoClassDefFoundError with
            // the original message, not as CIMException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
