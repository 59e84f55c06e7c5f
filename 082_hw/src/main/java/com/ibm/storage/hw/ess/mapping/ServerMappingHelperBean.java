package com.ibm.storage.hw.ess.mapping;

import com.ibm.storage.hw.log.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This is a helper EJB for returning information about the locations and ESSs associated
 * with this instance.
 */
public class ServerMappingHelperBean implements SessionBean {
	private SessionContext mySessionCtx;
	
	//This is the JNDI lookup of the local home.
    private static final String SERVER_LOCATION_HOME =
		"local:ejb/ejb/com/ibm/storage/hw/ess/mapping/ServerLocationMappingLocalHome";

	//This is the JNDI lookup of the local home.
    private static final String ESS_SERVER_LOCATION_HOME =
		"local:ejb/ejb/com/ibm/storage/hw/ess/mapping/ESSServerMappingLocalHome";

    //This is the local home that contains all the ESS server mappings.
	private ESSServerMappingLocalHome essServerMapLocalHome = null;

    //This is the local home that contains all the server locations.
	private ServerLocationMappingLocalHome serverLocationMapLocalHome = null;

	
	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}
	
	// This is the ejb create method
	public void ejbCreate() throws CreateException {
		// Both homes are looked up once per instance and kept. Any failure ends in
		// CreateException, so no instance runs with a null home.
		Context initialContext =  null;
		try {
			initialContext = new InitialContext();
		} catch (NamingException ex) {
			Trace.exception(this, "ejbCreate()", ex);
			throw new CreateException("Failure looking up the initial context to get the LSServerLocationMappingLocalHome: " + ex.getMessage());
		}

		try {
			serverLocationMapLocalHome = (ServerLocationMappingLocalHome) initialContext.lookup(SERVER_LOCATION_HOME);
		} catch (Exception ex) {
			Trace.trace(4096L, this, "ejbCreate()", "Failure looking up the EJB local interface for " + 
					"com.ibm.storage.hw.ess.mapping.ServerLocationMappingLocalHome: " + ex.getMessage());
			Trace.exception(this, "ejbCreate()", ex);
			throw new CreateException("Failure looking up the EJB local interface for ServerLocationMappingLocalHome: " + ex.getMessage());
		}

		try {
			essServerMapLocalHome = (ESSServerMappingLocalHome) initialContext.lookup(ESS_SERVER_LOCATION_HOME);
		} catch (Exception ex) {
			Trace.trace(4096L, this, "ejbCreate()", "Failure looking up the EJB local interface for " + 
					"com.ibm.storage.hw.ess.mapping.ESSServerMappingLocalHome: " + ex.getMessage());
			Trace.exception(this, "ejbCreate()", ex);
			throw new CreateException("Failure looking up the EJB local interface for ESSServerMappingLocalHome: " + ex.getMessage());
		}
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}
	
    /**
     * Return all the server locations, or null if they cannot be found.
     * @ejb.interface-method
     */
    public Collection getAllServerLocations()
    {
    	// Returns null when the finder fails, and an empty list when there are no locations.
    	Collection serverLocations = null;
    	try
    	{
    		serverLocations = serverLocationMapLocalHome.findAllServerLocations();
    	}
    	catch (FinderException ex)
    	{
            Trace.trace(8192L, this, "getAllServerLocations()", "Error finding any locations from the Local Home");
			Trace.exception(this, "getAllServerLocations()", ex);
			return null;
    	}
        // The finder result is copied into a new ArrayList, so the caller gets a list separate
        // from the finder's collection.
        Collection returnLocations = new ArrayList();
        Iterator theIterator = serverLocations.iterator();
        while(theIterator.hasNext())
        	returnLocations.add(theIterator.next());

        return returnLocations;
    }

    /**
     * Return all the ESS server mappings, or null if they cannot be found.
     */
    private Collection getAllESSServerMappings()
    {
    	Collection essLocations = null;
    	try
    	{
    		essLocations = essServerMapLocalHome.findAllEssServerMappings();
    	}
    	catch (FinderException ex)
    	{
            Trace.trace(8192L, this, "getAllESSServerMappings()", "Error finding any ESSs from the Local Home");
			Trace.exception(this, "getAllESSServerMappings()", ex);
			return null;
    	}
        Collection returnLocations = new ArrayList();
        Iterator theIterator = essLocations.iterator();
        while(theIterator.hasNext())
        	returnLocations.add(theIterator.next());

        return returnLocations;
    }

    /**
     * Return all the ESS server mappings at a server location, or null if they cannot be found.
     */
    private Collection getAllESSServerMappings(String serverLocation)
    {
    	Collection essLocations = null;
    	try
    	{
    		essLocations = essServerMapLocalHome.findAllESSServerMappingsFromLocation(serverLocation);
    	}
    	catch (FinderException ex)
    	{
            Trace.trace(8192L, this, "getAllESSServerMappings(String)", "Error finding any ESSs from the Local Home");
			Trace.exception(this, "getAllESSServerMappings(String)", ex);
			return null;
    	}
        Collection returnLocations = new ArrayList();
        Iterator theIterator = essLocations.iterator();
        while(theIterator.hasNext())
        	returnLocations.add(theIterator.next());

        return returnLocations;
    }

    /**
     * Remove all the ESS from a server location from the EJB.
     * @ejb.interface-method
     */
    public boolean removeAllESSServerMappings(String serverLocation)
    {
    	// A null location returns false without removing anything.
    	if(serverLocation == null)
    		return false;
    	
        return removeAllESSServerMappings(getAllESSServerMappings(serverLocation));
    }

    /**
     * Remove all the ESS server mappings from the EJB.
     * @ejb.interface-method
     */
    public boolean removeAllESSServerMappings()
    {
        return removeAllESSServerMappings(getAllESSServerMappings());
    }

    /**
     * Remove ESSs from the EJB.
     */
    private boolean removeAllESSServerMappings(Collection essMappings)
    {
    	// A null collection means the finder failed, and that is reported as a failure.
    	if(essMappings == null)
    		return false;
    	
    	// One failed removal makes the result false, but the remaining mappings are still tried.
    	boolean isSuccessful = true;
    	Iterator theIterator = essMappings.iterator();
    	while(theIterator.hasNext())
    	{
    		ESSServerMappingLocal theMapping = ((ESSServerMappingLocal)theIterator.next());
    		// Name and location are read before remove because a removed entity object can no
    		// longer be called, and the trace below needs them.
    		String essName = theMapping.getEssName();
    		String location = theMapping.getServerLocation();
    		try
    		{
    			theMapping.remove();
    		}
    		catch(RemoveException ex)
    		{
    			Trace.trace(4096L, this, "removeAllESSServerMappings(Collection)", 
    					"Error removing the ESS " + essName + " at the location " + location + " from the DB: " + ex.getMessage());
    			Trace.exception(this, "removeAllESSServerMappings(Collection)", ex);
    			isSuccessful = false;
    		}
    	}
    	return isSuccessful;
    }


    /**
     * Add a ess to a server location from the EJB. If the key already exists in the DB
     * then the information about that ESS is updated.
     * @ejb.interface-method
     */
    public boolean addESSToLocation(String essName, String serverLocation, String[] essInformation)
    {
    	// Adding an existing ESS and location pair is not an error. The stored information is
    	// replaced with essInformation and true is returned.
    	ESSServerMappingLocal essServerMapping = null;
    	// DuplicateKeyException extends CreateException, so it must be caught first. The general
    	// handler below only sees other create failures.
    	try
    	{
    		essServerMapping = essServerMapLocalHome.create(essName, serverLocation);
    	}
    	catch(DuplicateKeyException ex)
    	{
    		//If the ess name and server location already exist, look up the existing mapping
    		//so that its information is updated below.
    		try
    		{
    			essServerMapping = essServerMapLocalHome.findByPrimaryKey(new ESSServerMappingKey(essName, serverLocation));
    		}
    		catch(FinderException findEx)
    		{
    			//Left null, reported below.
    		}
    	}
    	catch(CreateException ex)
    	{
    		Trace.trace(4096L, this, "addESSToLocation(String,String,String[])", 
    				"Error adding the ESS " + essName + " at location " + serverLocation + 
    				" to the list of ESSs in the DB: " + ex.getMessage());
    		Trace.exception(this, "addESSToLocation(String,String)", ex);
    		return false;
    	}
    	// Null here only when the key already existed but findByPrimaryKey then failed.
    	if(essServerMapping == null)
    	{
    		Trace.trace(2048L, this, "addESSToLocation(String,String,String[])", 
    				"Error adding the ESS information to the ESS " + essName + " because the created ess server mapping was returned as null");
    		return false;
    	}
    	
    	//Need to update ESS attributes in the EJB.
    	essServerMapping.setEssInformation(essInformation);

   	   return true;
    }

    /**
     * Remove a ess from a server location from the EJB.
     * @ejb.interface-method
     */
    public boolean removeESSFromLocation(String essName, String serverLocation)
    {
    	ESSServerMappingLocal essServerLocal = null;
    	try
    	{
    		// A missing mapping counts as success, so removing the same ESS twice returns true
    		// both times.
    		essServerLocal = essServerMapLocalHome.findByPrimaryKey(new ESSServerMappingKey(essName, serverLocation));
    	}
    	catch(FinderException ex)
    	{
    		//It is not in the local home so we can consider this a success.
    		return true;
    	}
    	
    	try
    	{
    		essServerLocal.remove();
    	}
    	catch(RemoveException ex)
    	{
    		Trace.trace(4096L, this, "removeESSFromLocation(String,String)", 
    				"Error removing the ESS " + essName + " at location " + serverLocation + 
    				" from the list of ESSs in the DB: " + ex.getMessage());
    		Trace.exception(this, "addESSToLocation(String,String)", ex);
    		return false;
    	}
    	
    	return true;
    }
}
