/*
 * Reads computer-system-level elements from a CIM server through the client held by Profile and
 * turns raw CIMInstance results into typed ITSANM wrappers. Each single get method fetches one
 * instance by the object path inside the given OP wrapper, and it returns null when the client
 * returns no instance. Each getAll method walks one association from a computer system or physical
 * package path and wraps every returned instance in order. It packs them into an array of exactly
 * the result count, so no match gives a zero-length array rather than null.
 */
package com.syrerio.sanmgmt.smis.client.profile;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.client.CIMClient;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystemOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_Location;
import com.syrerio.sanmgmt.smis.spec.ITSANM_LocationOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_PhysicalPackage;
import com.syrerio.sanmgmt.smis.spec.ITSANM_PhysicalPackageOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RemoteServiceAccessPoint;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RemoteServiceAccessPointOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_SoftwareElement;
import com.syrerio.sanmgmt.smis.spec.ITSANM_SoftwareElementOP;

import java.util.Enumeration;
import java.util.Vector;

public class CommonProfile extends Profile {
	public CommonProfile(CIMClient client) {
		super(client);
	}

	// get the detail object of ITSANM_PhysicalPackage
	public ITSANM_PhysicalPackage getPhysicalPackage(ITSANM_PhysicalPackageOP specOP) throws CIMException {
		// The wrapper's CIM object path is the lookup key, so a null specOP throws
		// NullPointerException before any server call.
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		return inst == null ? null : new ITSANM_PhysicalPackage(inst);
	}
	
	// get all the ITSANM_PhysicalPackage
	public ITSANM_PhysicalPackage[] getAllPhysicalPackages(
			ITSANM_ComputerSystemOP computerSystemOP) throws CIMException {
		// Follows ITSANM_ComputerSystemPackage with the computer system in the Dependent role and
		// the packages in the Antecedent role, without qualifiers or class origin and with a null
		// property list.
		Enumeration enumeration = client.associators(computerSystemOP
				.get_CIMObjectPath(), "ITSANM_ComputerSystemPackage",
				"ITSANM_PhysicalPackage", "Dependent", "Antecedent", false,
				false, null);
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			// The cast assumes associators yields CIMInstance elements; any other element type
			// would throw ClassCastException.
			CIMInstance inst = (CIMInstance) enumeration.nextElement();
			ITSANM_PhysicalPackage spec = new ITSANM_PhysicalPackage(inst);
			results.add(spec);
		}
		// Sizing the target array to results.size() lets toArray fill it in place. For example,
		// three associated packages give a length-3 array and none gives length 0.
		return (ITSANM_PhysicalPackage[]) results
				.toArray(new ITSANM_PhysicalPackage[results.size()]);
	}

	// get ITSANM_SoftwareElement
	public ITSANM_SoftwareElement getSoftwareElement(
			ITSANM_SoftwareElementOP specOP) throws CIMException {
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		return inst == null ? null : new ITSANM_SoftwareElement(inst);
	}
	
	// get all ITSANM_SoftwareElement
	public ITSANM_SoftwareElement[] getAllSoftwareElements(
			ITSANM_ComputerSystemOP computerSystemOP) throws CIMException {
		// Uses the same traversal pattern over ITSANM_InstalledSoftwareElement, starting from the
		// System end and returning the Software end.
		Enumeration enumeration = client.associators(computerSystemOP
				.get_CIMObjectPath(), "ITSANM_InstalledSoftwareElement",
				"ITSANM_SoftwareElement", "System", "Software", false, false,
				null);
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMInstance inst = (CIMInstance) enumeration.nextElement();
			ITSANM_SoftwareElement spec = new ITSANM_SoftwareElement(inst);
			results.add(spec);
		}
		return (ITSANM_SoftwareElement[]) results
				.toArray(new ITSANM_SoftwareElement[results.size()]);
	}
	
	// get ITSANM_RemoteServiceAccessPoint
	public ITSANM_RemoteServiceAccessPoint getRemoteServiceAccessPoint(
			ITSANM_RemoteServiceAccessPointOP specOP) throws CIMException {
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		return inst == null ? null : new ITSANM_RemoteServiceAccessPoint(inst);
	}
	
	// get all ITSANM_RemoteServiceAccessPoint
	public ITSANM_RemoteServiceAccessPoint[] getAllRemoteServiceAccessPoints(
			ITSANM_ComputerSystemOP computerSystemOP) throws CIMException {
		// Here the computer system is the Antecedent of ITSANM_HostedAccessPoint, and the access
		// points come back from the Dependent side.
		Enumeration enumeration = client.associators(computerSystemOP
				.get_CIMObjectPath(), "ITSANM_HostedAccessPoint",
				"ITSANM_RemoteServiceAccessPoint", "Antecedent", "Dependent", false, false,
				null);
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMInstance inst = (CIMInstance) enumeration.nextElement();
			ITSANM_RemoteServiceAccessPoint spec = new ITSANM_RemoteServiceAccessPoint(inst);
			results.add(spec);
		}
		return (ITSANM_RemoteServiceAccessPoint[]) results
				.toArray(new ITSANM_RemoteServiceAccessPoint[results.size()]);
	}
	
	// get ITSANM_Location
	public ITSANM_Location getLocation(ITSANM_LocationOP specOP)
			throws CIMException {
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		return inst == null ? null : new ITSANM_Location(inst);
	}

	// get all ITSANM_Location
	public ITSANM_Location[] getAllLocations(
			ITSANM_PhysicalPackageOP physicalPackageOP) throws CIMException {
		// Unlike the other getAll methods, this one starts from a physical package and returns the
		// locations on the PhysicalLocation end of ITSANM_PhysicalElementLocation.
		Enumeration enumeration = client
				.associators(physicalPackageOP.get_CIMObjectPath(),
						"ITSANM_PhysicalElementLocation",
						"ITSANM_Location", "Element", "PhysicalLocation", false,
						false, null);
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMInstance inst = (CIMInstance) enumeration.nextElement();
			ITSANM_Location spec = new ITSANM_Location(inst);
			results.add(spec);
		}
		return (ITSANM_Location[]) results
				.toArray(new ITSANM_Location[results.size()]);
	}
}
