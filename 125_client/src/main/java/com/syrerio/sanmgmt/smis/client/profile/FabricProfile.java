package com.syrerio.sanmgmt.smis.client.profile;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.client.CIMClient;
import com.syrerio.sanmgmt.smis.spec.ITSANM_AdminDomain;
import com.syrerio.sanmgmt.smis.spec.ITSANM_AdminDomainOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystem;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystemOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ConnectivityCollection;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ConnectivityCollectionOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_FCPort;
import com.syrerio.sanmgmt.smis.spec.ITSANM_FCPortOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_LogicalPortGroup;
import com.syrerio.sanmgmt.smis.spec.ITSANM_LogicalPortGroupOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ProtocolEndpoint;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ProtocolEndpointOP;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Java interface to the model defined in "Fabric Profile" is a class that allows application 
 * to access ITSANM_XXXX objects defined in model specification such as 
 * ITSANM_AdminDomain, ITSANM_ComputerSystem, 
 * ITSANM_ConnectivityCollection, ITSANM_LogicalPortGroup, 
 * ITSANM_FCPort and ITSANM_ProtocolEndpoint.
 * 
 * The instance of this class must be associated with a CIM client and accesses the 
 * resources through such CIM client.
 * 
 */
public class FabricProfile extends Profile {
	/**
	 * Constructor
	 * 
	 * @param client CIMClient instance that access to.
	 */
	public FabricProfile(CIMClient client) {
		// Every query below goes through the client kept by Profile; this class adds no fields of
		// its own.
		super(client);
	}
	
	
	/**
	 * Gets ITSANM_AdminDomain instance specified by its object path
	 * @param specOP ITSANM_AdminDomainOP instance which specifies the ITSANM_AdminDomain instance
	 * @return ITSANM_AdminDomain instance
	 * @throws CIMException
	 */
	public ITSANM_AdminDomain getAdminDomain(ITSANM_AdminDomainOP specOP) throws CIMException {
		// localOnly is false, so inherited properties are included. A null reply yields null
		// rather than an empty wrapper, and server errors surface as CIMException, so callers must
		// handle both.
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		return inst == null ? null : new ITSANM_AdminDomain(inst);		
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_AdminDomainOP</code> which represents all ITSANM_AdminDomain instances
	 * in the client's computer system.
	 * @return ITSANM_AdminDomainOP[] instance
	 * @throws CIMException
	 */
	public ITSANM_AdminDomainOP[] getAllAdminDomainsOP() throws CIMException {
		// The path holds only a class name and no keys, so the call lists every ITSANM_AdminDomain
		// the client can see rather than one object.
		CIMObjectPath op = new CIMObjectPath("ITSANM_AdminDomain");
		Enumeration enu = client.enumerateInstanceNames(op);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			// The name calls yield CIMObjectPath elements and the instance calls yield
			// CIMInstance. The cast must match the call, or it throws ClassCastException on the
			// first element.
			CIMObjectPath x = (CIMObjectPath)enu.nextElement();
			ITSANM_AdminDomainOP adOP = new ITSANM_AdminDomainOP(x);
			v.add(adOP);
		}
		// The typed array gives the result its element type, and because it is sized exactly it is
		// filled and returned as is. The cast is needed only because the Vector is raw. An empty
		// enumeration yields a zero-length array, never null. Every list method in this class ends
		// this way.
		return (ITSANM_AdminDomainOP[])v.toArray(new ITSANM_AdminDomainOP[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_AdminDomain</code> which represents all ITSANM_AdminDomain instances
	 * in the client's computer system.
	 * @return ITSANM_AdminDomain[] instance
	 * @throws CIMException
	 */
	public ITSANM_AdminDomain[] getAllAdminDomains() throws CIMException {
		CIMObjectPath op = new CIMObjectPath("ITSANM_AdminDomain");
		// The flags are deep and localOnly. True asks for subclass data, and false keeps inherited
		// properties in each instance.
		Enumeration enu = client.enumerateInstances(op, true, false);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_AdminDomain ad = new ITSANM_AdminDomain(inst);
			v.add(ad);
		}
		return (ITSANM_AdminDomain[])v.toArray(new ITSANM_AdminDomain[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_AdminDomainOP</code> which represents all ITSANM_AdminDomain instances
	 * associated to the specified ITSANM_ComputerSystem instance.
	 * @param csOP ITSANM_ComputerSystemOP instance
	 * @return ITSANM_AdminDomainOP[] instance
	 * @throws CIMException
	 */
	public ITSANM_AdminDomainOP[] getAllAdminDomainsOP(ITSANM_ComputerSystemOP csOP) throws CIMException {
		// After the source path come the association class, the result class, the role the source
		// object plays and the role the returned objects play. Here the computer system is the
		// PartComponent and each admin domain a GroupComponent of ITSANM_Component. Reversing the
		// two roles asks the opposite question. getAllComputerSystemsOP(ITSANM_AdminDomainOP) is
		// the mirror and must stay consistent with this call.
		Enumeration enu = client.associatorNames(csOP.get_CIMObjectPath(),
				"ITSANM_Component", 
				"ITSANM_AdminDomain", 
				"PartComponent", 
				"GroupComponent");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_AdminDomainOP adOP = new ITSANM_AdminDomainOP(op);
			v.add(adOP);
		}
		return (ITSANM_AdminDomainOP[])v.toArray(new ITSANM_AdminDomainOP[v.size()]);
	};
	
	
	/**
	 * Returns instances of <code>ITSANM_AdminDomain</code> which represents all ITSANM_AdminDomain instances
	 * associated to the specified ITSANM_ComputerSystem instance
	 * @param csOP ITSANM_ComputerSystemOP instance
	 * @return ITSANM_AdminDomain[] instance
	 * @throws CIMException
	 */
	public ITSANM_AdminDomain[] getAllAdminDomains(ITSANM_ComputerSystemOP csOP) throws CIMException {
		// The two false flags leave out qualifiers and class origin, and a null property list asks
		// for every property. The roles must match getAllAdminDomainsOP(ITSANM_ComputerSystemOP)
		// so that the names and the instances cover the same set.
		Enumeration enu = client.associators(csOP.get_CIMObjectPath(), 
				"ITSANM_Component", 
				"ITSANM_AdminDomain",
				"PartComponent",
				"GroupComponent",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_AdminDomain spec = new ITSANM_AdminDomain(inst);
			v.add(spec);
		}
		return (ITSANM_AdminDomain[])v.toArray(new ITSANM_AdminDomain[v.size()]);		
	};
	
	
	
	/**
	 * Returns instances of <code>ITSANM_AdminDomainOP</code> which represents all ITSANM_AdminDomain instances
	 * associated to the specified ITSANM_ConnectivityCollection instance.
	 * @param ccOP ITSANM_ConnectivityCollectionOP instance
	 * @return ITSANM_AdminDomainOP[] instance
	 * @throws CIMException
	 */
	public ITSANM_AdminDomainOP[] getAllAdminDomainsOP(ITSANM_ConnectivityCollectionOP ccOP) throws CIMException {
		// The connectivity collection plays Dependent and the admin domain Antecedent in
		// ITSANM_HostedCollection. getAllConnectivityCollectionsOP(ITSANM_AdminDomainOP) uses the
		// reverse roles.
		Enumeration enu = client.associatorNames(ccOP.get_CIMObjectPath(),
				"ITSANM_HostedCollection", 
				"ITSANM_AdminDomain", 
				"Dependent", 
				"Antecedent");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_AdminDomainOP adOP = new ITSANM_AdminDomainOP(op);
			v.add(adOP);
		}
		return (ITSANM_AdminDomainOP[])v.toArray(new ITSANM_AdminDomainOP[v.size()]);
	};
	
	
	/**
	 * Returns instances of <code>ITSANM_AdminDomain</code> which represents all ITSANM_AdminDomain instances
	 * associated to the specified ITSANM_ConnectivityCollection instance
	 * @param ccOP ITSANM_ConnectivityCollectionOP instance
	 * @return ITSANM_AdminDomain[] instance
	 * @throws CIMException
	 */
	public ITSANM_AdminDomain[] getAllAdminDomains(ITSANM_ConnectivityCollectionOP ccOP) throws CIMException {
		// Uses the same roles as getAllAdminDomainsOP(ITSANM_ConnectivityCollectionOP) but returns
		// full instances instead of paths.
		Enumeration enu = client.associators(ccOP.get_CIMObjectPath(), 
				"ITSANM_HostedCollection", 
				"ITSANM_AdminDomain",
				"Dependent",
				"Antecedent",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_AdminDomain spec = new ITSANM_AdminDomain(inst);
			v.add(spec);
		}
		return (ITSANM_AdminDomain[])v.toArray(new ITSANM_AdminDomain[v.size()]);		
	};
	
	
	/**
	 * Gets ITSANM_ComputerSystem instance specified by its object path
	 * @param specOP ITSANM_ComputerSystemOP instance which represents the ITSANM_ComputerSystem
	 * @return ITSANM_ComputerSystem instance
	 * @throws CIMException
	 */
	public ITSANM_ComputerSystem getComputerSystem(ITSANM_ComputerSystemOP specOP) throws CIMException {
		// Same lookup rule as getAdminDomain: inherited properties are included and a null reply
		// is passed on as null.
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		return inst == null ? null : new ITSANM_ComputerSystem(inst);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ComputerSystemOP</code> which represents all ITSANM_ComputerSystem instances
	 * in the client's computer system.
	 * @return ITSANM_ComputerSystemOP[]
	 * @throws CIMException
	 */
	public ITSANM_ComputerSystemOP[] getAllComputerSystemsOP() throws CIMException {
		// The path holds only the class name, so every ITSANM_ComputerSystem name is listed.
		CIMObjectPath op = new CIMObjectPath("ITSANM_ComputerSystem");
		Enumeration enu = client.enumerateInstanceNames(op);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath x = (CIMObjectPath)enu.nextElement();
			ITSANM_ComputerSystemOP adOP = new ITSANM_ComputerSystemOP(x);
			v.add(adOP);
		}
		return (ITSANM_ComputerSystemOP[])v.toArray(new ITSANM_ComputerSystemOP[v.size()]);				
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ComputerSystem</code> which represents all ITSANM_ComputerSystem instances
	 * in the client's computer system.
	 * @return ITSANM_ComputerSystem[]
	 * @throws CIMException
	 */
	public ITSANM_ComputerSystem[] getAllComputerSystems() throws CIMException {
		CIMObjectPath op = new CIMObjectPath("ITSANM_ComputerSystem");
		// deep is true and localOnly false, as for admin domains.
		Enumeration enu = client.enumerateInstances(op, true, false);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_ComputerSystem cs = new ITSANM_ComputerSystem(inst);
			v.add(cs);
		}
		return (ITSANM_ComputerSystem[])v.toArray(new ITSANM_ComputerSystem[v.size()]);		
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ComputerSystemOP</code> which represents all ITSANM_ComputerSystem instances
	 * associated to the specified ITSANM_AdminDomain instance.
	 * @param adOP ITSANM_AdminDomainOP instance
	 * @return ITSANM_ComputerSystemOP[]
	 * @throws CIMException
	 */
	public ITSANM_ComputerSystemOP[] getAllComputerSystemsOP(ITSANM_AdminDomainOP adOP) throws CIMException {
		// The admin domain plays GroupComponent and each computer system PartComponent in
		// ITSANM_Component, the reverse of getAllAdminDomainsOP(ITSANM_ComputerSystemOP).
		Enumeration enu = client.associatorNames(adOP.get_CIMObjectPath(),
				"ITSANM_Component", 
				"ITSANM_ComputerSystem", 
				"GroupComponent", 
				"PartComponent");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_ComputerSystemOP csOP = new ITSANM_ComputerSystemOP(op);
			v.add(csOP);
		}
		return (ITSANM_ComputerSystemOP[])v.toArray(new ITSANM_ComputerSystemOP[v.size()]);
	};
	
	
	/**
	 * Returns instances of <code>ITSANM_ComputerSystem</code> which represents all ITSANM_ComputerSystem instances
	 * associated to the specified ITSANM_AdminDomain instance.
	 * @param adminDomainOP ITSANM_AdminDomainOP instance
	 * @return ITSANM_ComputerSystem[]
	 * @throws CIMException
	 */
	public ITSANM_ComputerSystem[] getAllComputerSystems(ITSANM_AdminDomainOP adminDomainOP) throws CIMException {
		// Uses the same roles as getAllComputerSystemsOP(ITSANM_AdminDomainOP). Qualifiers and
		// class origin are off and the null property list asks for all properties.
		Enumeration enu = client.associators(adminDomainOP.get_CIMObjectPath(),
				"ITSANM_Component", 
				"ITSANM_ComputerSystem", 
				"GroupComponent", 
				"PartComponent",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_ComputerSystem spec = new ITSANM_ComputerSystem(inst);
			v.add(spec);
		}
		return (ITSANM_ComputerSystem[])v.toArray(new ITSANM_ComputerSystem[v.size()]);		
	};
	
	
	/**
	 * Returns instances of <code>ITSANM_ComputerSystem</code> which represents all ITSANM_ComputerSystem instances
	 * associated to the specified ITSANM_FCPort instance.
	 * @param fcPortOP ITSANM_FCPortOP instance
	 * @return ITSANM_ComputerSystem[]
	 * @throws CIMException
	 */
	public ITSANM_ComputerSystem[] getAllComputerSystems(ITSANM_FCPortOP fcPortOP) throws CIMException {
		// The port plays PartComponent and the computer system GroupComponent in
		// ITSANM_SystemDevice. getAllFCPorts(ITSANM_ComputerSystemOP) walks the same link the
		// other way.
		Enumeration enu = client.associators(fcPortOP.get_CIMObjectPath(),
				"ITSANM_SystemDevice", 
				"ITSANM_ComputerSystem", 
				"PartComponent", 
				"GroupComponent",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_ComputerSystem spec = new ITSANM_ComputerSystem(inst);
			v.add(spec);
		}
		return (ITSANM_ComputerSystem[])v.toArray(new ITSANM_ComputerSystem[v.size()]);		
	};
	
	
	/**
	 * Returns instances of <code>ITSANM_ComputerSystemOP</code> which represents all ITSANM_ComputerSystem instances
	 * associated to the specified ITSANM_FCPort instance.
	 * @param fcPortOP ITSANM_FCPortOP instance
	 * @return ITSANM_ComputerSystemOP[]
	 * @throws CIMException
	 */
	public ITSANM_ComputerSystemOP[] getAllComputerSystemsOP(ITSANM_FCPortOP fcPortOP) throws CIMException {
		// Path-only form of getAllComputerSystems(ITSANM_FCPortOP); the roles must stay identical.
		Enumeration enu = client.associatorNames(fcPortOP.get_CIMObjectPath(),
				"ITSANM_SystemDevice", 
				"ITSANM_ComputerSystem", 
				"PartComponent", 
				"GroupComponent");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_ComputerSystemOP csOP = new ITSANM_ComputerSystemOP(op);
			v.add(csOP);
		}
		return (ITSANM_ComputerSystemOP[])v.toArray(new ITSANM_ComputerSystemOP[v.size()]);
	};
	
	
	/**
	 * Returns instances of <code>ITSANM_ComputerSystem</code> which represents all ITSANM_ComputerSystem instances
	 * associated to the specified ITSANM_LogicalPortGroup instance.
	 * @param logicalPortGroupOP ITSANM_LogicalPortGroupOP instance
	 * @return ITSANM_ComputerSystem[]
	 * @throws CIMException
	 */
	public ITSANM_ComputerSystem[] getAllComputerSystems(ITSANM_LogicalPortGroupOP logicalPortGroupOP) throws CIMException {
		// The port group plays Dependent and the computer system Antecedent in
		// ITSANM_HostedCollection, mirroring getAllLogicalPortGroups(ITSANM_ComputerSystemOP).
		Enumeration enu = client.associators(logicalPortGroupOP.get_CIMObjectPath(),
				"ITSANM_HostedCollection", 
				"ITSANM_ComputerSystem", 
				"Dependent", 
				"Antecedent",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_ComputerSystem spec = new ITSANM_ComputerSystem(inst);
			v.add(spec);
		}
		return (ITSANM_ComputerSystem[])v.toArray(new ITSANM_ComputerSystem[v.size()]);		
	};
	
	
	/**
	 * Returns instances of <code>ITSANM_ComputerSystemOP</code> which represents all ITSANM_ComputerSystem instances
	 * associated to the specified ITSANM_LogicalPortGroup instance.
	 * @param logicalPortGroupOP ITSANM_LogicalPortGroupOP instance
	 * @return ITSANM_ComputerSystemOP[]
	 * @throws CIMException
	 */
	public ITSANM_ComputerSystemOP[] getAllComputerSystemsOP(ITSANM_LogicalPortGroupOP logicalPortGroupOP) throws CIMException {
		// Path-only form of getAllComputerSystems(ITSANM_LogicalPortGroupOP); the roles must stay
		// identical.
		Enumeration enu = client.associatorNames(logicalPortGroupOP.get_CIMObjectPath(),
				"ITSANM_HostedCollection", 
				"ITSANM_ComputerSystem", 
				"Dependent", 
				"Antecedent");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_ComputerSystemOP csOP = new ITSANM_ComputerSystemOP(op);
			v.add(csOP);
		}
		return (ITSANM_ComputerSystemOP[])v.toArray(new ITSANM_ComputerSystemOP[v.size()]);
	};
	
	
	/**
	 * Gets ITSANM_ConnectivityCollection instance specified by its object path
	 * @param specOP ITSANM_ConnectivityCollectionOP instance which represents the ITSANM_ConnectivityCollection
	 * @return ITSANM_ConnectivityCollection instance 
	 * @throws CIMException
	 */
	public ITSANM_ConnectivityCollection getConnectivityCollection(ITSANM_ConnectivityCollectionOP specOP) throws CIMException {
		// Same lookup rule as getAdminDomain: inherited properties are included and a null reply
		// is passed on as null.
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		return inst == null ? null : new ITSANM_ConnectivityCollection(inst);		
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ConnectivityCollectionOP</code> which represents all ITSANM_ConnectivityCollection instances
	 * in the client's computer system.
	 * @return ITSANM_ConnectivityCollectionOP[]
	 * @throws CIMException
	 */
	public ITSANM_ConnectivityCollectionOP[] getAllConnectivityCollectionsOP() throws CIMException {
		// The path holds only the class name, so every ITSANM_ConnectivityCollection name is
		// listed.
		CIMObjectPath op = new CIMObjectPath("ITSANM_ConnectivityCollection");
		Enumeration enu = client.enumerateInstanceNames(op);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath x = (CIMObjectPath)enu.nextElement();
			ITSANM_ConnectivityCollectionOP ccOP = new ITSANM_ConnectivityCollectionOP(x);
			v.add(ccOP);
		}
		return (ITSANM_ConnectivityCollectionOP[])v.toArray(new ITSANM_ConnectivityCollectionOP[v.size()]);				
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ConnectivityCollection</code> which represents all ITSANM_ConnectivityCollection instances
	 * in the client's computer system.
	 * @return ITSANM_ConnectivityCollection[]
	 * @throws CIMException
	 */
	public ITSANM_ConnectivityCollection[] getAllConnectivityCollections() throws CIMException {
		CIMObjectPath op = new CIMObjectPath("ITSANM_ConnectivityCollection");
		// deep is true and localOnly false, as for admin domains.
		Enumeration enu = client.enumerateInstances(op, true, false);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_ConnectivityCollection cc = new ITSANM_ConnectivityCollection(inst);
			v.add(cc);
		}
		return (ITSANM_ConnectivityCollection[])v.toArray(new ITSANM_ConnectivityCollection[v.size()]);		
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ConnectivityCollectionOP</code> which represents all ITSANM_ConnectivityCollection instances
	 * associated to the specified ITSANM_AdminDomain instance.
	 * @param adOP ITSANM_AdminDomainOP instance
	 * @return ITSANM_ConnectivityCollectionOP[]
	 * @throws CIMException
	 */
	public ITSANM_ConnectivityCollectionOP[] getAllConnectivityCollectionsOP(ITSANM_AdminDomainOP adOP) throws CIMException {
		// The admin domain plays Antecedent and each collection Dependent in
		// ITSANM_HostedCollection, the reverse of
		// getAllAdminDomainsOP(ITSANM_ConnectivityCollectionOP).
		Enumeration enu = client.associatorNames(adOP.get_CIMObjectPath(),
				"ITSANM_HostedCollection", 
				"ITSANM_ConnectivityCollection", 
				"Antecedent", 
				"Dependent");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_ConnectivityCollectionOP ccOP = new ITSANM_ConnectivityCollectionOP(op);
			v.add(ccOP);
		}
		return (ITSANM_ConnectivityCollectionOP[])v.toArray(new ITSANM_ConnectivityCollectionOP[v.size()]);
		
	};
	
	
	/**
	 * Returns instances of <code>ITSANM_ConnectivityCollection</code> which represents all ITSANM_ConnectivityCollection instances
	 * associated to the specified ITSANM_AdminDomain instance.
	 * @param adOP ITSANM_AdminDomainOP instance
	 * @return ITSANM_ConnectivityCollection[]
	 * @throws CIMException
	 */
	public ITSANM_ConnectivityCollection[] getAllConnectivityCollections(ITSANM_AdminDomainOP adOP) throws CIMException {
		// Instance form of getAllConnectivityCollectionsOP(ITSANM_AdminDomainOP); the roles must
		// stay identical.
		Enumeration enu = client.associators(adOP.get_CIMObjectPath(),
				"ITSANM_HostedCollection", 
				"ITSANM_ConnectivityCollection", 
				"Antecedent", 
				"Dependent",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_ConnectivityCollection spec = new ITSANM_ConnectivityCollection(inst);
			v.add(spec);
		}
		return (ITSANM_ConnectivityCollection[])v.toArray(new ITSANM_ConnectivityCollection[v.size()]);		
	};
	
	
	/**
	 * Returns instances of <code>ITSANM_ConnectivityCollectionOP</code> which represents all ITSANM_ConnectivityCollection instances
	 * associated to the specified ITSANM_ProtocolEndpoint instance.
	 * @param peOP ITSANM_ProtocolEndpointOP instance
	 * @return ITSANM_ConnectivityCollectionOP[]
	 * @throws CIMException
	 */
	public ITSANM_ConnectivityCollectionOP[] getAllConnectivityCollectionsOP(ITSANM_ProtocolEndpointOP peOP) throws CIMException {
		// The endpoint plays Member and the connectivity collection Collection in
		// ITSANM_MemberOfCollection. getAllProtocolEndpointsOP(ITSANM_ConnectivityCollectionOP)
		// walks the same link back.
		Enumeration enu = client.associatorNames(peOP.get_CIMObjectPath(),
				"ITSANM_MemberOfCollection", 
				"ITSANM_ConnectivityCollection", 
				"Member", 
				"Collection");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_ConnectivityCollectionOP ccOP = new ITSANM_ConnectivityCollectionOP(op);
			v.add(ccOP);
		}
		return (ITSANM_ConnectivityCollectionOP[])v.toArray(new ITSANM_ConnectivityCollectionOP[v.size()]);
		
	};
	
	
	/**
	 * Returns instances of <code>ITSANM_ConnectivityCollection</code> which represents all ITSANM_ConnectivityCollection instances
	 * associated to the specified ITSANM_ProtocolEndpoint instance.
	 * @param peOP ITSANM_ProtocolEndpointOP instance
	 * @return ITSANM_ConnectivityCollection[]
	 * @throws CIMException
	 */
	public ITSANM_ConnectivityCollection[] getAllConnectivityCollections(ITSANM_ProtocolEndpointOP peOP) throws CIMException {
		// Instance form of getAllConnectivityCollectionsOP(ITSANM_ProtocolEndpointOP); the roles
		// must stay identical.
		Enumeration enu = client.associators(peOP.get_CIMObjectPath(),
				"ITSANM_MemberOfCollection", 
				"ITSANM_ConnectivityCollection", 
				"Member", 
				"Collection",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_ConnectivityCollection spec = new ITSANM_ConnectivityCollection(inst);
			v.add(spec);
		}
		return (ITSANM_ConnectivityCollection[])v.toArray(new ITSANM_ConnectivityCollection[v.size()]);		
	};
	
	
	/**
	 * Gets ITSANM_LogicalPortGroup instance specified by its object path
	 * @param specOP ITSANM_LogicalPortGroupOP instance which represents the ITSANM_LogicalPortGroup
	 * @return ITSANM_LogicalPortGroup instance 
	 * @throws CIMException
	 */
	public ITSANM_LogicalPortGroup getLogicalPortGroup(ITSANM_LogicalPortGroupOP specOP) throws CIMException {
		// Same lookup rule as getAdminDomain: inherited properties are included and a null reply
		// is passed on as null.
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		return inst == null ? null : new ITSANM_LogicalPortGroup(inst);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_LogicalPortGroup</code> which represents all ITSANM_LogicalPortGroup instances
	 * in the client's computer system.
	 * @return ITSANM_LogicalPortGroup[]
	 * @throws CIMException
	 */
	public ITSANM_LogicalPortGroup[] getAllLogicalPortGroups() throws CIMException {
		CIMObjectPath op = new CIMObjectPath("ITSANM_LogicalPortGroup");
		// The deep flag is false here, while the admin domain, computer system and connectivity
		// collection enumerations pass true. Keep this in mind before assuming this list matches
		// getAllLogicalPortGroupsOP() one to one.
		Enumeration enu = client.enumerateInstances(op, false, false);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_LogicalPortGroup lpg = new ITSANM_LogicalPortGroup(inst);
			v.add(lpg);
		}
		return (ITSANM_LogicalPortGroup[])v.toArray(new ITSANM_LogicalPortGroup[v.size()]);		
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_LogicalPortGroupOP</code> which represents all ITSANM_LogicalPortGroup instances
	 * in the client's computer system.
	 * @return ITSANM_LogicalPortGroupOP[]
	 * @throws CIMException
	 */
	public ITSANM_LogicalPortGroupOP[] getAllLogicalPortGroupsOP() throws CIMException {
		// The path holds only the class name, so every ITSANM_LogicalPortGroup name is listed.
		CIMObjectPath op = new CIMObjectPath("ITSANM_LogicalPortGroup");
		Enumeration enu = client.enumerateInstanceNames(op);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath x = (CIMObjectPath)enu.nextElement();
			ITSANM_LogicalPortGroupOP lpgOP = new ITSANM_LogicalPortGroupOP(x);
			v.add(lpgOP);
		}
		return (ITSANM_LogicalPortGroupOP[])v.toArray(new ITSANM_LogicalPortGroupOP[v.size()]);				
	}

	
	/**
	 * Returns instances of <code>ITSANM_LogicalPortGroup</code> which represents all ITSANM_LogicalPortGroup instances
	 * associated to the specified ITSANM_ComputerSystem instance.
	 * @param computerSystemOP ITSANM_ComputerSystemOP instance
	 * @return ITSANM_LogicalPortGroup[]
	 * @throws CIMException
	 */
	public ITSANM_LogicalPortGroup[] getAllLogicalPortGroups(ITSANM_ComputerSystemOP computerSystemOP) throws CIMException {
		// The computer system plays Antecedent and each port group Dependent in
		// ITSANM_HostedCollection. This is the same association that links admin domains to
		// connectivity collections, so only the result class keeps the two apart.
		Enumeration enu = client.associators(computerSystemOP.get_CIMObjectPath(),
				"ITSANM_HostedCollection", 
				"ITSANM_LogicalPortGroup", 
				"Antecedent", 
				"Dependent",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_LogicalPortGroup spec = new ITSANM_LogicalPortGroup(inst);
			v.add(spec);
		}
		return (ITSANM_LogicalPortGroup[])v.toArray(new ITSANM_LogicalPortGroup[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_LogicalPortGroupOP</code> which represents all ITSANM_LogicalPortGroup instances
	 * associated to the specified ITSANM_ComputerSystem instance.
	 * @param computerSystemOP ITSANM_ComputerSystemOP instance
	 * @return ITSANM_LogicalPortGroupOP[]
	 * @throws CIMException
	 */
	public ITSANM_LogicalPortGroupOP[] getAllLogicalPortGroupsOP(ITSANM_ComputerSystemOP computerSystemOP) throws CIMException {
		// Path-only form of getAllLogicalPortGroups(ITSANM_ComputerSystemOP); the roles must stay
		// identical.
		Enumeration enu = client.associatorNames(computerSystemOP.get_CIMObjectPath(),
				"ITSANM_HostedCollection", 
				"ITSANM_LogicalPortGroup", 
				"Antecedent", 
				"Dependent");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_LogicalPortGroupOP lpgOP = new ITSANM_LogicalPortGroupOP(op);
			v.add(lpgOP);
		}
		return (ITSANM_LogicalPortGroupOP[])v.toArray(new ITSANM_LogicalPortGroupOP[v.size()]);		
	}


	/**
	 * Returns instances of <code>ITSANM_LogicalPortGroup</code> which represents all ITSANM_LogicalPortGroup instances
	 * associated to the specified ITSANM_FCPort instance.
	 * @param fcPortOP ITSANM_FCPortOP instance
	 * @return ITSANM_LogicalPortGroup[]
	 * @throws CIMException
	 */
	public ITSANM_LogicalPortGroup[] getAllLogicalPortGroups(ITSANM_FCPortOP fcPortOP) throws CIMException {
		// The port plays Member and the port group Collection in ITSANM_MemberOfCollection. The
		// same association links endpoints to connectivity collections, so only the result class
		// selects port groups.
		Enumeration enu = client.associators(fcPortOP.get_CIMObjectPath(),
				"ITSANM_MemberOfCollection", 
				"ITSANM_LogicalPortGroup", 
				"Member", 
				"Collection",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_LogicalPortGroup spec = new ITSANM_LogicalPortGroup(inst);
			v.add(spec);
		}
		return (ITSANM_LogicalPortGroup[])v.toArray(new ITSANM_LogicalPortGroup[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_LogicalPortGroupOP</code> which represents all ITSANM_LogicalPortGroup instances
	 * associated to the specified ITSANM_FCPort instance.
	 * @param fcPortOP ITSANM_FCPortOP instance
	 * @return ITSANM_LogicalPortGroupOP[]
	 * @throws CIMException
	 */
	public ITSANM_LogicalPortGroupOP[] getAllLogicalPortGroupsOP(ITSANM_FCPortOP fcPortOP) throws CIMException {
		// Path-only form of getAllLogicalPortGroups(ITSANM_FCPortOP); the roles must stay
		// identical.
		Enumeration enu = client.associatorNames(fcPortOP.get_CIMObjectPath(),
				"ITSANM_MemberOfCollection", 
				"ITSANM_LogicalPortGroup", 
				"Member", 
				"Collection");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_LogicalPortGroupOP lpgOP = new ITSANM_LogicalPortGroupOP(op);
			v.add(lpgOP);
		}
		return (ITSANM_LogicalPortGroupOP[])v.toArray(new ITSANM_LogicalPortGroupOP[v.size()]);		
	}

	
	/**
	 * Gets ITSANM_FCPort instance specified by its object path
	 * @param specOP ITSANM_FCPortOP instance which represents the ITSANM_FCPort
	 * @return ITSANM_FCPort instance
	 * @throws CIMException
	 */
	public ITSANM_FCPort getFCPort(ITSANM_FCPortOP specOP) throws CIMException {
		// Same lookup rule as getAdminDomain: inherited properties are included and a null reply
		// is passed on as null.
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		return inst == null ? null : new ITSANM_FCPort(inst);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_FCPort</code> which represents all ITSANM_FCPort instances
	 * in the client's computer system.
	 * @return ITSANM_FCPort[]
	 * @throws CIMException
	 */
	public ITSANM_FCPort[] getAllFCPorts() throws CIMException {
		CIMObjectPath op = new CIMObjectPath("ITSANM_FCPort");
		// The deep flag is false here, as for logical port groups and unlike the other class-wide
		// enumerations. Do not assume this list matches getAllFCPortsOP() one to one.
		Enumeration enu = client.enumerateInstances(op, false, false);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_FCPort fcp = new ITSANM_FCPort(inst);
			v.add(fcp);
		}
		return (ITSANM_FCPort[])v.toArray(new ITSANM_FCPort[v.size()]);		
	}

	
	/**
	 * Returns instances of <code>ITSANM_FCPortOP</code> which represents all ITSANM_FCPort instances
	 * in the client's computer system.
	 * @return ITSANM_FCPortOP[]
	 * @throws CIMException
	 */
	public ITSANM_FCPortOP[] getAllFCPortsOP() throws CIMException {
		// The path holds only the class name, so every ITSANM_FCPort name is listed.
		CIMObjectPath op = new CIMObjectPath("ITSANM_FCPort");
		Enumeration enu = client.enumerateInstanceNames(op);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath x = (CIMObjectPath)enu.nextElement();
			ITSANM_FCPortOP fcOP = new ITSANM_FCPortOP(x);
			v.add(fcOP);
		}
		return (ITSANM_FCPortOP[])v.toArray(new ITSANM_FCPortOP[v.size()]);
	}

	
	/**
	 * Returns instances of <code>ITSANM_FCPort</code> which represents all ITSANM_FCPort instances
	 * associated with the specified ITSANM_ComputerSystem.
	 * @param computerSystemOP ITSANM_ComputerSystemOP
	 * @return ITSANM_FCPort[]
	 * @throws CIMException
	 */
	public ITSANM_FCPort[] getAllFCPorts(ITSANM_ComputerSystemOP computerSystemOP) throws CIMException {
		// The computer system plays GroupComponent and each port PartComponent in
		// ITSANM_SystemDevice, the reverse of getAllComputerSystems(ITSANM_FCPortOP).
		Enumeration enu = client.associators(computerSystemOP.get_CIMObjectPath(),
				"ITSANM_SystemDevice", 
				"ITSANM_FCPort", 
				"GroupComponent", 
				"PartComponent",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_FCPort spec = new ITSANM_FCPort(inst);
			v.add(spec);
		}
		return (ITSANM_FCPort[])v.toArray(new ITSANM_FCPort[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_FCPortOP</code> which represents all ITSANM_FCPort instances
	 * associated with the specified ITSANM_ComputerSystem.
	 * @param computerSystemOP ITSANM_ComputerSystemOP
	 * @return ITSANM_FCPortOP[]
	 * @throws CIMException
	 */
	public ITSANM_FCPortOP[] getAllFCPortsOP(ITSANM_ComputerSystemOP computerSystemOP) throws CIMException {
		// Path-only form of getAllFCPorts(ITSANM_ComputerSystemOP); the roles must stay identical.
		Enumeration enu = client.associatorNames(computerSystemOP.get_CIMObjectPath(),
				"ITSANM_SystemDevice", 
				"ITSANM_FCPort", 
				"GroupComponent", 
				"PartComponent");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_FCPortOP fcOP = new ITSANM_FCPortOP(op);
			v.add(fcOP);
		}
		return (ITSANM_FCPortOP[])v.toArray(new ITSANM_FCPortOP[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_FCPort</code> which represents all ITSANM_FCPort instances
	 * associated with the specified ITSANM_LogicalPortGroup.
	 * @param logicalPortGroupOP ITSANM_LogicalPortGroupOP
	 * @return ITSANM_FCPort[]
	 * @throws CIMException
	 */
	public ITSANM_FCPort[] getAllFCPorts(ITSANM_LogicalPortGroupOP logicalPortGroupOP) throws CIMException {
		// The port group plays Collection and each port Member in ITSANM_MemberOfCollection, the
		// reverse of getAllLogicalPortGroups(ITSANM_FCPortOP).
		Enumeration enu = client.associators(logicalPortGroupOP.get_CIMObjectPath(),
				"ITSANM_MemberOfCollection", 
				"ITSANM_FCPort", 
				"Collection", 
				"Member",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_FCPort spec = new ITSANM_FCPort(inst);
			v.add(spec);
		}
		return (ITSANM_FCPort[])v.toArray(new ITSANM_FCPort[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_FCPortOP</code> which represents all ITSANM_FCPort instances
	 * associated with the specified ITSANM_LogicalPortGroup.
	 * @param logicalPortGroupOP ITSANM_LogicalPortGroupOP
	 * @return ITSANM_FCPortOP[]
	 * @throws CIMException
	 */
	public ITSANM_FCPortOP[] getAllFCPortsOP(ITSANM_LogicalPortGroupOP logicalPortGroupOP) throws CIMException {
		// Path-only form of getAllFCPorts(ITSANM_LogicalPortGroupOP); the roles must stay
		// identical.
		Enumeration enu = client.associatorNames(logicalPortGroupOP.get_CIMObjectPath(),
				"ITSANM_MemberOfCollection", 
				"ITSANM_FCPort", 
				"Collection", 
				"Member");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_FCPortOP fcOP = new ITSANM_FCPortOP(op);
			v.add(fcOP);
		}
		return (ITSANM_FCPortOP[])v.toArray(new ITSANM_FCPortOP[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_FCPort</code> which represents all ITSANM_FCPort instances
	 * associated with the specified ITSANM_ProtocolEndpoint.
	 * @param protocolEndpointOP ITSANM_ProtocolEndpointOP
	 * @return ITSANM_FCPort[]
	 * @throws CIMException
	 */
	public ITSANM_FCPort[] getAllFCPorts(ITSANM_ProtocolEndpointOP protocolEndpointOP) throws CIMException {
		// This treats the protocol endpoint as Antecedent and the port as Dependent of
		// ITSANM_DeviceSAPImplementation, the mirror of getAllProtocolEndpoints(ITSANM_FCPortOP).
		// If the roles change here they must change there too, or the round trip from port to
		// endpoint and back no longer agrees.
		Enumeration enu = client.associators(protocolEndpointOP.get_CIMObjectPath(),
				"ITSANM_DeviceSAPImplementation", 
				"ITSANM_FCPort", 
				"Antecedent", 
				"Dependent",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_FCPort spec = new ITSANM_FCPort(inst);
			v.add(spec);
		}
		return (ITSANM_FCPort[])v.toArray(new ITSANM_FCPort[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_FCPortOP</code> which represents all ITSANM_FCPort instances
	 * associated with the specified ITSANM_ProtocolEndpoint.
	 * @param protocolEndpointOP ITSANM_ProtocolEndpointOP
	 * @return ITSANM_FCPortOP[]
	 * @throws CIMException
	 */
	public ITSANM_FCPortOP[] getAllFCPortsOP(ITSANM_ProtocolEndpointOP protocolEndpointOP) throws CIMException {
		// Path-only form of getAllFCPorts(ITSANM_ProtocolEndpointOP); it must use the same roles,
		// or the names and the instances disagree.
		Enumeration enu = client.associatorNames(protocolEndpointOP.get_CIMObjectPath(),
				"ITSANM_DeviceSAPImplementation", 
				"ITSANM_FCPort", 
				"Antecedent", 
				"Dependent");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_FCPortOP fcOP = new ITSANM_FCPortOP(op);
			v.add(fcOP);
		}
		return (ITSANM_FCPortOP[])v.toArray(new ITSANM_FCPortOP[v.size()]);
	}
		
	
	/**
	 * Gets ITSANM_ProtocolEndpoint instance specified by its object path
	 * @param specOP ITSANM_ProtocolEndpointOP instance which represents the ITSANM_ProtocolEndpoint
	 * @return ITSANM_ProtocolEndpoint instance
	 * @throws CIMException
	 */
	public ITSANM_ProtocolEndpoint getProtocolEndpoint(ITSANM_ProtocolEndpointOP specOP) throws CIMException {
		// Same lookup rule as getAdminDomain: inherited properties are included and a null reply
		// is passed on as null.
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		return inst == null ? null : new ITSANM_ProtocolEndpoint(inst);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ProtocolEndpoint</code> which represents all ITSANM_ProtocolEndpoint instances
	 * associated with the specified ITSANM_FCPort.
	 * @param fcPortOP ITSANM_FCPortOP
	 * @return ITSANM_ProtocolEndpoint[]
	 * @throws CIMException
	 */
	public ITSANM_ProtocolEndpoint[] getAllProtocolEndpoints(ITSANM_FCPortOP fcPortOP) throws CIMException {
		// Mirror of getAllFCPorts(ITSANM_ProtocolEndpointOP): here the port plays Dependent and
		// the endpoint Antecedent. Swapping the roles on only one side breaks the match between
		// the two directions.
		Enumeration enu = client.associators(fcPortOP.get_CIMObjectPath(),
				"ITSANM_DeviceSAPImplementation", 
				"ITSANM_ProtocolEndpoint", 
				"Dependent", 
				"Antecedent",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_ProtocolEndpoint spec = new ITSANM_ProtocolEndpoint(inst);
			v.add(spec);
		}
		return (ITSANM_ProtocolEndpoint[])v.toArray(new ITSANM_ProtocolEndpoint[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ProtocolEndpointOP</code> which represents all ITSANM_ProtocolEndpoint instances
	 * associated with the specified ITSANM_FCPort.
	 * @param fcPortOP ITSANM_FCPortOP
	 * @return ITSANM_ProtocolEndpointOP[]
	 * @throws CIMException
	 */
	public ITSANM_ProtocolEndpointOP[] getAllProtocolEndpointsOP(ITSANM_FCPortOP fcPortOP) throws CIMException {
		// Path-only form of getAllProtocolEndpoints(ITSANM_FCPortOP); the roles must stay
		// identical.
		Enumeration enu = client.associatorNames(fcPortOP.get_CIMObjectPath(),
				"ITSANM_DeviceSAPImplementation", 
				"ITSANM_ProtocolEndpoint", 
				"Dependent", 
				"Antecedent");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_ProtocolEndpointOP peOP = new ITSANM_ProtocolEndpointOP(op);
			v.add(peOP);
		}
		return (ITSANM_ProtocolEndpointOP[])v.toArray(new ITSANM_ProtocolEndpointOP[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ProtocolEndpoint</code> which represents all ITSANM_ProtocolEndpoint instances
	 * associated with the specified ITSANM_ProtocolEndpoint.
	 * @param protocolEndpointOP ITSANM_ProtocolEndpointOP
	 * @return ITSANM_ProtocolEndpoint[]
	 * @throws CIMException
	 */
	public ITSANM_ProtocolEndpoint[] getAllProtocolEndpoints(ITSANM_ProtocolEndpointOP protocolEndpointOP) throws CIMException {
		// Only connections in which the given endpoint plays Antecedent in ITSANM_ActiveConnection
		// are followed. An endpoint linked to it where it plays Dependent is not returned, so the
		// result is one-directional and a call made from the other endpoint can give a different
		// set.
		Enumeration enu = client.associators(protocolEndpointOP.get_CIMObjectPath(),
				"ITSANM_ActiveConnection", 
				"ITSANM_ProtocolEndpoint", 
				"Antecedent", 
				"Dependent",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_ProtocolEndpoint spec = new ITSANM_ProtocolEndpoint(inst);
			v.add(spec);
		}
		return (ITSANM_ProtocolEndpoint[])v.toArray(new ITSANM_ProtocolEndpoint[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ProtocolEndpointOP</code> which represents all ITSANM_ProtocolEndpoint instances
	 * associated with the specified ITSANM_ProtocolEndpoint.
	 * @param protocolEndpointOP ITSANM_ProtocolEndpointOP
	 * @return ITSANM_ProtocolEndpointOP[]
	 * @throws CIMException
	 */
	public ITSANM_ProtocolEndpointOP[] getAllProtocolEndpointsOP(ITSANM_ProtocolEndpointOP protocolEndpointOP) throws CIMException {
		// Same Antecedent-to-Dependent direction as
		// getAllProtocolEndpoints(ITSANM_ProtocolEndpointOP). The two must keep the same roles, or
		// the names and the instances will describe different sets.
		Enumeration enu = client.associatorNames(protocolEndpointOP.get_CIMObjectPath(),
				"ITSANM_ActiveConnection", 
				"ITSANM_ProtocolEndpoint", 
				"Antecedent", 
				"Dependent");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_ProtocolEndpointOP peOP = new ITSANM_ProtocolEndpointOP(op);
			v.add(peOP);
		}
		return (ITSANM_ProtocolEndpointOP[])v.toArray(new ITSANM_ProtocolEndpointOP[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ProtocolEndpoint</code> which represents all ITSANM_ProtocolEndpoint instances
	 * associated with the specified ITSANM_ConnectivityCollection.
	 * @param ccOP ITSANM_ConnectivityCollectionOP
	 * @return ITSANM_ProtocolEndpoint[]
	 * @throws CIMException
	 */
	public ITSANM_ProtocolEndpoint[] getAllProtocolEndpoints(ITSANM_ConnectivityCollectionOP ccOP) throws CIMException {
		// The collection plays Collection and each endpoint Member in ITSANM_MemberOfCollection,
		// the reverse of getAllConnectivityCollections(ITSANM_ProtocolEndpointOP).
		Enumeration enu = client.associators(ccOP.get_CIMObjectPath(),
				"ITSANM_MemberOfCollection", 
				"ITSANM_ProtocolEndpoint", 
				"Collection", 
				"Member",
				false,
				false, 
				null);
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_ProtocolEndpoint spec = new ITSANM_ProtocolEndpoint(inst);
			v.add(spec);
		}
		return (ITSANM_ProtocolEndpoint[])v.toArray(new ITSANM_ProtocolEndpoint[v.size()]);
	}
	
	
	/**
	 * Returns instances of <code>ITSANM_ProtocolEndpointOP</code> which represents all ITSANM_ProtocolEndpoint instances
	 * associated with the specified ITSANM_ConnectivityCollection.
	 * @param ccOP ITSANM_ConnectivityCollectionOP
	 * @return ITSANM_ProtocolEndpointOP[]
	 * @throws CIMException
	 */
	public ITSANM_ProtocolEndpointOP[] getAllProtocolEndpointsOP(ITSANM_ConnectivityCollectionOP ccOP) throws CIMException {
		// Path-only form of getAllProtocolEndpoints(ITSANM_ConnectivityCollectionOP); the roles
		// must stay identical.
		Enumeration enu = client.associatorNames(ccOP.get_CIMObjectPath(),
				"ITSANM_MemberOfCollection", 
				"ITSANM_ProtocolEndpoint", 
				"Collection", 
				"Member");
		Vector v = new Vector();
		while (enu.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_ProtocolEndpointOP peOP = new ITSANM_ProtocolEndpointOP(op);
			v.add(peOP);
		}
		return (ITSANM_ProtocolEndpointOP[])v.toArray(new ITSANM_ProtocolEndpointOP[v.size()]);
	}
}
