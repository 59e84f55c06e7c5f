/*
 * Navigates a CIM server's port controller model. It goes from computer systems to their port
 * controllers, from controllers to FC ports, physical packages and software elements, and back
 * from ports and controllers to their owners. Most lookups come in pairs. The instance form calls
 * associators or enumerateInstances and wraps full CIMInstance results. The OP form calls
 * associatorNames or enumerateInstanceNames and wraps only object paths, which getPortController
 * can later expand one at a time. Each list method keeps the server's order, wraps every element
 * and returns an array sized to the result count, which is empty when nothing matches.
 */
package com.syrerio.sanmgmt.smis.client.profile;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.client.CIMClient;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystem;
import com.syrerio.sanmgmt.smis.spec.ITSANM_ComputerSystemOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_FCPort;
import com.syrerio.sanmgmt.smis.spec.ITSANM_FCPortOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_PhysicalPackage;
import com.syrerio.sanmgmt.smis.spec.ITSANM_PortController;
import com.syrerio.sanmgmt.smis.spec.ITSANM_PortControllerOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_SoftwareElement;

import java.util.Enumeration;
import java.util.Vector;

public class HBAProfile extends Profile {
	public HBAProfile(CIMClient client) {
		super(client);
	}

	// get the associated ITSANM_ComputerSystem for ITSANM_PortController
	public ITSANM_ComputerSystem[] getAllComputerSystems(
			ITSANM_PortControllerOP portControllerOP) throws CIMException {
		// The controller sits on the PartComponent end of ITSANM_SystemDevice and the returned
		// systems are on the GroupComponent end, the reverse of
		// getAllPortControllers(ITSANM_ComputerSystemOP).
		Enumeration enumeration = client.associators(portControllerOP
				.get_CIMObjectPath(), "ITSANM_SystemDevice",
				"ITSANM_ComputerSystem", "PartComponent", "GroupComponent",
				false, false, null);
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMInstance inst = (CIMInstance) enumeration.nextElement();
			ITSANM_ComputerSystem spec = new ITSANM_ComputerSystem(inst);
			results.add(spec);
		}
		return (ITSANM_ComputerSystem[]) results
				.toArray(new ITSANM_ComputerSystem[results.size()]);
	}

	// get the associated ITSANM_ComputerSystemOP for ITSANM_PortController
	public ITSANM_ComputerSystemOP[] getAllComputerSystemsOP(
			ITSANM_PortControllerOP portControllerOP) throws CIMException {
		// Uses the same association and roles as getAllComputerSystems, but associatorNames yields
		// CIMObjectPath elements, so the cast and wrapper are path types and no properties come
		// back.
		Enumeration enumeration = client.associatorNames(portControllerOP
				.get_CIMObjectPath(), "ITSANM_SystemDevice",
				"ITSANM_ComputerSystem", "PartComponent", "GroupComponent");
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath) enumeration.nextElement();
			ITSANM_ComputerSystemOP csOP = new ITSANM_ComputerSystemOP(op);
			results.add(csOP);
		}
		return (ITSANM_ComputerSystemOP[]) results
				.toArray(new ITSANM_ComputerSystemOP[results.size()]);
	}

	// get the detail ITSANM_PortController object
	public ITSANM_PortController getPortController(ITSANM_PortControllerOP specOP)
			throws CIMException {
		// Returns null rather than a wrapper when the client yields no instance, and a null specOP
		// throws NullPointerException before the call.
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		return inst == null ? null : new ITSANM_PortController(inst);
	}

	// get all the ITSANM_PortController objects
	public ITSANM_PortController[] getAllPortControllers()
			throws CIMException {
		// A path built from the class name alone targets every ITSANM_PortController instance the
		// client enumerates, not just those of one computer system.
		CIMObjectPath op = new CIMObjectPath("ITSANM_PortController");
		Enumeration enumeration = client.enumerateInstances(op, false, false);
		Vector results = new Vector();
		// pc is reassigned on each pass and each new wrapper is added, so entries never share a
		// wrapper. The value left in pc after the loop is not returned.
		ITSANM_PortController pc = null;
		while (enumeration.hasMoreElements()) {
			CIMInstance inst = (CIMInstance) enumeration.nextElement();
			pc = new ITSANM_PortController(inst);
			results.add(pc);
		}
		return  (ITSANM_PortController[]) results
			.toArray(new ITSANM_PortController[results.size()]);	
	}

	// get all the ITSANM_PortControllerOP objects
	public ITSANM_PortControllerOP[] getAllPortControllersOP()
			throws CIMException {
		CIMObjectPath op = new CIMObjectPath("ITSANM_PortController");
		// Names-only counterpart of getAllPortControllers(), which wraps each enumerated path as
		// an ITSANM_PortControllerOP without fetching properties.
		Enumeration enumeration = client.enumerateInstanceNames(op);
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMObjectPath x = (CIMObjectPath) enumeration.nextElement();
			ITSANM_PortControllerOP pcOP = new ITSANM_PortControllerOP(x);
			results.add(pcOP);
		}
		return  (ITSANM_PortControllerOP[]) results
			.toArray(new ITSANM_PortControllerOP[results.size()]);
	}

	// get the associated ITSANM_PortController objects for the given FCPort
	public ITSANM_PortController[] getAllPortControllers(
			ITSANM_FCPortOP fcPortOP) throws CIMException {
		// The FC port is the Dependent of ITSANM_ControlledBy and its controllers are the
		// Antecedent; getAllFCPorts walks the same association the other way.
		Enumeration enumeration = client.associators(fcPortOP
				.get_CIMObjectPath(), "ITSANM_ControlledBy",
				"ITSANM_PortController", "Dependent", "Antecedent", false,
				false, null);
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMInstance inst = (CIMInstance) enumeration.nextElement();
			ITSANM_PortController spec = new ITSANM_PortController(inst);
			results.add(spec);
		}
		return (ITSANM_PortController[]) results
				.toArray(new ITSANM_PortController[results.size()]);
	}

	// get the associated ITSANM_PortControllerOP objects for the given FCPort
	public ITSANM_PortControllerOP[] getAllPortControllersOP(
			ITSANM_FCPortOP fcPortOP) throws CIMException {
		// Paths-only version of the FC port lookup above, using the same association and roles.
		Enumeration enumeration = client.associatorNames(fcPortOP
				.get_CIMObjectPath(), "ITSANM_ControlledBy",
				"ITSANM_PortController", "Dependent", "Antecedent");
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath) enumeration.nextElement();
			ITSANM_PortControllerOP pcOP = new ITSANM_PortControllerOP(op);
			results.add(pcOP);
		}
		return (ITSANM_PortControllerOP[]) results
				.toArray(new ITSANM_PortControllerOP[results.size()]);
	}

	// get the ITSANM_PortController objects for the given ITSANM_ComputerSystem
	public ITSANM_PortController[] getAllPortControllers(
			ITSANM_ComputerSystemOP computerSystemOP)
			throws CIMException {
		// From a computer system, GroupComponent to PartComponent on ITSANM_SystemDevice selects
		// its port controllers. For a system with two controllers the result has length 2, in the
		// server's order.
		Enumeration enumeration = client.associators(computerSystemOP
				.get_CIMObjectPath(), "ITSANM_SystemDevice",
				"ITSANM_PortController", "GroupComponent", "PartComponent",
				false, false, null);
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMInstance inst = (CIMInstance) enumeration.nextElement();
			ITSANM_PortController spec = new ITSANM_PortController(inst);
			results.add(spec);
		}
		return (ITSANM_PortController[]) results
				.toArray(new ITSANM_PortController[results.size()]);
	}

	// get the ITSANM_PortController object paths for the given ITSANM_ComputerSystem
	public ITSANM_PortControllerOP[] getAllPortControllersOP(
			ITSANM_ComputerSystemOP computerSystemOP)
			throws CIMException {
		// Paths-only form of the lookup above, giving keys that can be passed to getPortController
		// or getAllFCPortsOP.
		Enumeration enumeration = client.associatorNames(computerSystemOP
				.get_CIMObjectPath(), "ITSANM_SystemDevice",
				"ITSANM_PortController", "GroupComponent", "PartComponent");
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath) enumeration.nextElement();
			ITSANM_PortControllerOP pcOP = new ITSANM_PortControllerOP(op);
			results.add(pcOP);
		}
		return (ITSANM_PortControllerOP[]) results
				.toArray(new ITSANM_PortControllerOP[results.size()]);
	}

	// get all the FCPort objects which belongs to the given ITSANM_PortController
	public ITSANM_FCPort[] getAllFCPorts(ITSANM_PortControllerOP portControllerOP)
			throws CIMException {
		// Here the controller is the Antecedent of ITSANM_ControlledBy, so the FC ports it
		// controls come back from the Dependent end.
		Enumeration enumeration = client.associators(portControllerOP
				.get_CIMObjectPath(), "ITSANM_ControlledBy",
				"ITSANM_FCPort", "Antecedent", "Dependent", false, false,
				null);
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMInstance inst = (CIMInstance) enumeration.nextElement();
			ITSANM_FCPort spec = new ITSANM_FCPort(inst);
			results.add(spec);
		}
		return (ITSANM_FCPort[]) results
				.toArray(new ITSANM_FCPort[results.size()]);
	}

	// get all the FCPort object paths which belongs to the given ITSANM_PortController
	public ITSANM_FCPortOP[] getAllFCPortsOP(
			ITSANM_PortControllerOP portControllerOP) throws CIMException {
		// Paths-only form of getAllFCPorts, with identical association and roles.
		Enumeration enumeration = client.associatorNames(portControllerOP
				.get_CIMObjectPath(), "ITSANM_ControlledBy",
				"ITSANM_FCPort", "Antecedent", "Dependent");
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMObjectPath op = (CIMObjectPath) enumeration.nextElement();
			ITSANM_FCPortOP fcOP = new ITSANM_FCPortOP(op);
			results.add(fcOP);
		}
		return (ITSANM_FCPortOP[]) results
				.toArray(new ITSANM_FCPortOP[results.size()]);
	}

	// get all the ITSANM_PhysicalPackage objects for the given ITSANM_PortController
	public ITSANM_PhysicalPackage[] getAllPhysicalPackages(
			ITSANM_PortControllerOP portControllerOP) throws CIMException {
		// The controller is the Dependent of ITSANM_Realizes, and the physical packages on the
		// Antecedent end are returned.
		Enumeration enumeration = client.associators(portControllerOP
				.get_CIMObjectPath(), "ITSANM_Realizes",
				"ITSANM_PhysicalPackage", "Dependent", "Antecedent",
				false, false, null);
		Vector results = new Vector();
		while (enumeration.hasMoreElements()) {
			CIMInstance inst = (CIMInstance) enumeration.nextElement();
			ITSANM_PhysicalPackage spec = new ITSANM_PhysicalPackage(inst);
			results.add(spec);
		}
		return (ITSANM_PhysicalPackage[]) results
				.toArray(new ITSANM_PhysicalPackage[results.size()]);
	}

	// get the ITSANM_SoftwareElements associated with the given ITSANM_PortController
	public ITSANM_SoftwareElement[] getAllSoftwareElements(
			ITSANM_PortControllerOP portControllerOP)
			throws CIMException {
		// Uses ITSANM_DeviceSoftware rather than the ITSANM_InstalledSoftwareElement association
		// that CommonProfile follows from a computer system, with the controller as Dependent and
		// software elements as Antecedent.
		Enumeration enumeration = client.associators(portControllerOP
				.get_CIMObjectPath(), "ITSANM_DeviceSoftware",
				"ITSANM_SoftwareElement", "Dependent", "Antecedent", false,
				false, null);
		Vector results = new Vector();
		// As in every list method here, an empty enumeration skips the loop and yields a
		// zero-length array.
		while (enumeration.hasMoreElements()) {
			CIMInstance inst = (CIMInstance) enumeration.nextElement();
			ITSANM_SoftwareElement spec = new ITSANM_SoftwareElement(inst);
			results.add(spec);
		}
		return (ITSANM_SoftwareElement[]) results
				.toArray(new ITSANM_SoftwareElement[results.size()]);
	}
}
