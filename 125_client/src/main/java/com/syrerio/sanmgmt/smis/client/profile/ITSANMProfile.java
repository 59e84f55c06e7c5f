/*
 * Wraps a CIM client to read ITSANM_CIMOM instances and to call methods on one of them. Lookups
 * either fetch a single instance by object path or enumerate every instance or instance name of
 * the class, and wrap each result in the matching spec type. The token and client ID methods each
 * invoke a named method on the path of a given ITSANM_CIMOMOP and hand back that method's return
 * value as an UnsignedInt32. The two getters also copy an output string into a Hashtable the
 * caller supplies. Every call goes through the client field inherited from Profile.
 */
package com.syrerio.sanmgmt.smis.client.profile;

import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMArgument;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMException;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMInstance;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMObjectPath;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.CIMValue;
import com.syrerio.sanmgmt.smis.javax.wbem.cim.UnsignedInt32;
import com.syrerio.sanmgmt.smis.javax.wbem.client.CIMClient;
import com.syrerio.sanmgmt.smis.spec.ITSANM_CIMOM;
import com.syrerio.sanmgmt.smis.spec.ITSANM_CIMOMOP;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ITSANMProfile extends Profile {
	public ITSANMProfile(CIMClient client) {
		super(client);
	}

	/**
	 * When the client returns no instance for the path, the result is null rather than a wrapper.
	 */
	public ITSANM_CIMOM getCIMOM(ITSANM_CIMOMOP specOP) 
	  throws CIMException 
	{
		CIMInstance inst = client.getInstance(specOP.get_CIMObjectPath(), false);
		
		return inst == null? null : new ITSANM_CIMOM(inst);
	}
	
	/**
	 * Only names are fetched, and each path is wrapped as an ITSANM_CIMOMOP; an empty enumeration
	 * gives a zero-length array, not null.
	 */
	public ITSANM_CIMOMOP[] getAllCIMOMsOP() 
	  throws CIMException 
	{
		CIMObjectPath op = new CIMObjectPath("ITSANM_CIMOM");
		Enumeration enu = client.enumerateInstanceNames(op);
		Vector v = new Vector();
		
		while(enu.hasMoreElements()) {
			CIMObjectPath x = (CIMObjectPath)enu.nextElement();
			ITSANM_CIMOMOP adOP = new ITSANM_CIMOMOP(x);
			
			v.add(adOP);
		}
		
		return (ITSANM_CIMOMOP[])v.toArray(new ITSANM_CIMOMOP[v.size()]);
	}
	
	/**
	 * Same walk as getAllCIMOMsOP, but over full instances, so each element becomes an
	 * ITSANM_CIMOM.
	 */
	public ITSANM_CIMOM[] getAllCIMOMs() 
	  throws CIMException 
	{
		CIMObjectPath op = new CIMObjectPath("ITSANM_CIMOM");
		Enumeration enu = client.enumerateInstances(op, true, false);
		Vector v = new Vector();
		
		while(enu.hasMoreElements()) {
			CIMInstance inst = (CIMInstance)enu.nextElement();
			ITSANM_CIMOM ad = new ITSANM_CIMOM(inst);
			
			v.add(ad);
		}
		
		return (ITSANM_CIMOM[])v.toArray(new ITSANM_CIMOM[v.size()]);
	}
	
    public UnsignedInt32 getCurrentTokenID(
      ITSANM_CIMOMOP cimomOP,
      Hashtable h)
        throws CIMException
	{
	    CIMArgument[] inArgs = new CIMArgument[0];
		
		// No inputs are sent, and the single blank output slot is where the returned token ID
		// lands.
		CIMArgument[] outArgs = new CIMArgument[1];
		outArgs[0] = new CIMArgument();
		
		CIMValue rtnValue = client.invokeMethod(
		  cimomOP.get_CIMObjectPath(),
		  "GetCurrentTokenID",
		  inArgs,
		  outArgs);
		
		// h is written only when an output value came back, cast to String under the key
		// "TokenID"; otherwise it is left untouched.
		if (outArgs[0].getValue() != null)
		{
		    String tokenID = (String)outArgs[0].getValue().getValue();
		    h.put("TokenID", tokenID);
		}
		
	    // The caller gets the method's return value, not the token itself.
	    return (UnsignedInt32)rtnValue.getValue();
	}
    
    public UnsignedInt32 setCurrentTokenID(
      ITSANM_CIMOMOP cimomOP,
      String tokenID)
        throws CIMException
	{
        // tokenID goes in as the only input argument, and no output slots are passed.
        CIMArgument[] inArgs = new CIMArgument[1];
		inArgs[0] = new CIMArgument();
		inArgs[0].setValue(new CIMValue(tokenID));
		
		CIMArgument[] outArgs = new CIMArgument[0];
		
		CIMValue rtnValue = client.invokeMethod(
		  cimomOP.get_CIMObjectPath(),
		  "SetCurrentTokenID",
		  inArgs,
		  outArgs);
		
	    return (UnsignedInt32)rtnValue.getValue();
	}
    
    public UnsignedInt32 resetTimeoutOfCurrentTokenID(
      ITSANM_CIMOMOP cimomOP)
        throws CIMException
	{
        // No arguments go either way, so the return value is the only result.
        CIMArgument[] inArgs = new CIMArgument[0];
		
		CIMArgument[] outArgs = new CIMArgument[0];
		
		CIMValue rtnValue = client.invokeMethod(
		  cimomOP.get_CIMObjectPath(),
		  "ResetTimeoutOfCurrentTokenID",
		  inArgs,
		  outArgs);
		
	    return (UnsignedInt32)rtnValue.getValue();
	}
    
    public UnsignedInt32 getCurrentClientID(
      ITSANM_CIMOMOP cimomOP,
      Hashtable h)
        throws CIMException
	{
        CIMArgument[] inArgs = new CIMArgument[0];
		
		CIMArgument[] outArgs = new CIMArgument[1];
		outArgs[0] = new CIMArgument();
		
		CIMValue rtnValue = client.invokeMethod(
		  cimomOP.get_CIMObjectPath(),
		  "GetCurrentClientID",
		  inArgs,
		  outArgs);
		
		// Same pattern as getCurrentTokenID, but the string is stored under "ClientID".
		if (outArgs[0].getValue() != null)
		{
		    String clientID = (String)outArgs[0].getValue().getValue();
		    h.put("ClientID", clientID);
		}
		
	    return (UnsignedInt32)rtnValue.getValue();
	}
	
	public UnsignedInt32 setCurrentClientID(
	  ITSANM_CIMOMOP cimomOP,
	  String clientID)
	    throws CIMException
	{
	    // Mirrors setCurrentTokenID, with clientID as the single input value.
	    CIMArgument[] inArgs = new CIMArgument[1];
		inArgs[0] = new CIMArgument();
		inArgs[0].setValue(new CIMValue(clientID));
		
		CIMArgument[] outArgs = new CIMArgument[0];
		
		CIMValue rtnValue = client.invokeMethod(
		  cimomOP.get_CIMObjectPath(),
		  "SetCurrentClientID",
		  inArgs,
		  outArgs);
		
	    return (UnsignedInt32)rtnValue.getValue();
	}
}
