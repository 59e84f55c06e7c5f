/*
 * Reads registered profiles and sub-profiles through the inherited CIM client. For each of the two
 * classes there is a lookup by object path, plus enumerations of all instance names and of all
 * instances, each wrapped in the matching spec type. Two more pairs of methods walk the
 * ITSANM_SubProfileRequiresProfile association in both directions: from a sub-profile to the
 * profiles it requires, and from a profile to its sub-profiles. Methods ending in OP return object
 * paths only, while their counterparts return full instances. Each array method returns a
 * zero-length array, not null, when nothing matches.
 */
package com.syrerio.sanmgmt.smis.client.profile;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.client.CIMClient;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RegisteredProfile;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RegisteredProfileOP;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RegisteredSubProfile;
import com.syrerio.sanmgmt.smis.spec.ITSANM_RegisteredSubProfileOP;

import java.util.Enumeration;
import java.util.Vector;

public class ServerProfile extends Profile {
	public ServerProfile(CIMClient client) {
		super(client);
	}

	public ITSANM_RegisteredProfile getRegisteredProfile(ITSANM_RegisteredProfileOP specOP) 
	  throws CIMException 
	{
		// A null from the client becomes a null return instead of an empty wrapper.
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		
		return inst == null? null : new ITSANM_RegisteredProfile(inst);
	}
	
	public ITSANM_RegisteredProfileOP[] getAllRegisteredProfilesOP() 
	  throws CIMException 
	{
		// A path holding only the class name asks the server for every ITSANM_RegisteredProfile
		// name it has.
		CIMObjectPath op = new CIMObjectPath("ITSANM_RegisteredProfile");
		Enumeration enu = client.enumerateInstanceNames(op);
		Vector v = new Vector();
		
		while(enu.hasMoreElements()) {
			CIMObjectPath x = (CIMObjectPath)enu.nextElement();
			ITSANM_RegisteredProfileOP profileOP = new ITSANM_RegisteredProfileOP(x);
			
			v.add(profileOP);
		}
		
		return (ITSANM_RegisteredProfileOP[])v.toArray(new ITSANM_RegisteredProfileOP[v.size()]);
	}
	
	public ITSANM_RegisteredProfile[] getAllRegisteredProfiles() 
	  throws CIMException 
	{
		CIMObjectPath op = new CIMObjectPath("ITSANM_RegisteredProfile");
		// Each instance is wrapped as an ITSANM_RegisteredProfile, and the array keeps the
		// enumeration order.
		Enumeration enu = client.enumerateInstances(op, true, false);
		Vector v = new Vector();
		
		while(enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_RegisteredProfile profile = new ITSANM_RegisteredProfile(inst);
			
			v.add(profile);
		}
		
		return (ITSANM_RegisteredProfile[])v.toArray(new ITSANM_RegisteredProfile[v.size()]);
	}
	
	public ITSANM_RegisteredProfileOP[] getAllRegisteredProfilesOP(ITSANM_RegisteredSubProfileOP subProfileOP) 
	  throws CIMException 
	{
		// The sub-profile plays the Dependent role in ITSANM_SubProfileRequiresProfile, and
		// results are taken from the Antecedent end, limited to ITSANM_RegisteredProfile. Swapping
		// the two role strings would query the opposite direction.
		Enumeration enu = client.associatorNames(
		  subProfileOP.get_CIMObjectPath(), 
		  "ITSANM_SubProfileRequiresProfile",
		  "ITSANM_RegisteredProfile",
		  "Dependent",
		  "Antecedent");
		Vector v = new Vector();

		while(enu.hasMoreElements())
		{
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_RegisteredProfileOP specOP = new ITSANM_RegisteredProfileOP(op);

			v.add(specOP);
		}

		return (ITSANM_RegisteredProfileOP[])v.toArray(new ITSANM_RegisteredProfileOP[v.size()]);
	}

	public ITSANM_RegisteredProfile[] getAllRegisteredProfiles(ITSANM_RegisteredSubProfileOP subProfileOP) 
	  throws CIMException 
	{
		// This uses the same association, result class and roles as the path-only overload above,
		// so both overloads query the same related profiles, one as paths and one as instances.
		Enumeration enu = client.associators(
		  subProfileOP.get_CIMObjectPath(), 
		  "ITSANM_SubProfileRequiresProfile",
		  "ITSANM_RegisteredProfile",
		  "Dependent",
		  "Antecedent",
		  false,
		  false,
		  null);
		Vector v = new Vector();

		while(enu.hasMoreElements())
		{
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_RegisteredProfile spec = new ITSANM_RegisteredProfile(inst);

			v.add(spec);
		}

		return (ITSANM_RegisteredProfile[])v.toArray(new ITSANM_RegisteredProfile[v.size()]);
	}

	public ITSANM_RegisteredSubProfile getRegisteredSubProfile(ITSANM_RegisteredSubProfileOP specOP) 
	  throws CIMException 
	{
		// Same null rule as getRegisteredProfile: no instance gives a null result.
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		
		return inst == null? null : new ITSANM_RegisteredSubProfile(inst);
	}
	
	public ITSANM_RegisteredSubProfileOP[] getAllRegisteredSubProfilesOP() 
	  throws CIMException 
	{
		// Enumerates every ITSANM_RegisteredSubProfile name and wraps each one as a path object.
		CIMObjectPath op = new CIMObjectPath("ITSANM_RegisteredSubProfile");
		Enumeration enu = client.enumerateInstanceNames(op);
		Vector v = new Vector();
		
		while(enu.hasMoreElements()) {
			CIMObjectPath x = (CIMObjectPath)enu.nextElement();
			ITSANM_RegisteredSubProfileOP subProfileOP = new ITSANM_RegisteredSubProfileOP(x);
			
			v.add(subProfileOP);
		}
		
		return (ITSANM_RegisteredSubProfileOP[])v.toArray(new ITSANM_RegisteredSubProfileOP[v.size()]);
	}
	
	public ITSANM_RegisteredSubProfile[] getAllRegisteredSubProfiles() 
	  throws CIMException 
	{
		CIMObjectPath op = new CIMObjectPath("ITSANM_RegisteredSubProfile");
		// Full instances of every sub-profile, each wrapped as an ITSANM_RegisteredSubProfile.
		Enumeration enu = client.enumerateInstances(op, true, false);
		Vector v = new Vector();
		
		while(enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_RegisteredSubProfile subProfile = new ITSANM_RegisteredSubProfile(inst);
			
			v.add(subProfile);
		}
		
		return (ITSANM_RegisteredSubProfile[])v.toArray(new ITSANM_RegisteredSubProfile[v.size()]);
	}
	

	public ITSANM_RegisteredSubProfileOP[] getAllRegisteredSubProfilesOP(ITSANM_RegisteredProfileOP profileOP) 
	  throws CIMException 
	{
		// This is the reverse direction: the profile is the Antecedent, and results come from the
		// Dependent end, typed ITSANM_RegisteredSubProfile. For example, a profile required by two
		// sub-profiles yields an array of two paths.
		Enumeration enu = client.associatorNames(
		  profileOP.get_CIMObjectPath(), 
		  "ITSANM_SubProfileRequiresProfile",
		  "ITSANM_RegisteredSubProfile",
		  "Antecedent",
		  "Dependent");
		Vector v = new Vector();

		while(enu.hasMoreElements())
		{
			CIMObjectPath op = (CIMObjectPath)enu.nextElement();
			ITSANM_RegisteredSubProfileOP specOP = new ITSANM_RegisteredSubProfileOP(op);

			v.add(specOP);
		}

		return (ITSANM_RegisteredSubProfileOP[])v.toArray(new ITSANM_RegisteredSubProfileOP[v.size()]);
	}

	public ITSANM_RegisteredSubProfile[] getAllRegisteredSubProfiles(ITSANM_RegisteredProfileOP profileOP) 
	  throws CIMException 
	{
		// Full instances for the same profile-to-sub-profile walk as the path-only overload above.
		Enumeration enu = client.associators(
		  profileOP.get_CIMObjectPath(), 
		  "ITSANM_SubProfileRequiresProfile",
		  "ITSANM_RegisteredSubProfile",
		  "Antecedent",
		  "Dependent",
		  false,
		  false,
		  null);
		Vector v = new Vector();

		while(enu.hasMoreElements())
		{
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_RegisteredSubProfile spec = new ITSANM_RegisteredSubProfile(inst);

			v.add(spec);
		}

		return (ITSANM_RegisteredSubProfile[])v.toArray(new ITSANM_RegisteredSubProfile[v.size()]);
	}
}
