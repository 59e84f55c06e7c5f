/*
 * Manages which clusters are mapped to which server locations, using two local entity homes.
 * ejbCreate looks up both homes in JNDI and stores them in fields the business methods read, so
 * creation must succeed before any call. Cluster mappings are added with the cluster home's create
 * and removed either one at a time or in bulk. The bulk paths first find the mappings, then remove
 * each one in turn. Server locations are only listed, and failures are logged through Trace and
 * turned into false or null results instead of exceptions.
 */
package com.ibm.storage.hw.ls.mapping;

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

public class ServerMappingHelperBean
        implements SessionBean {

    private SessionContext mySessionCtx;
    private static final String SERVER_LOCATION_HOME = "local:ejb/ejb/com/ibm/storage/hw/ls/mapping/LSServerLocationMappingLocalHome";
    private static final String CLUSTER_SERVER_LOCATION_HOME = "local:ejb/ejb/com/ibm/storage/hw/ls/mapping/ClusterServerMappingLocalHome";

    /**
     * Both home fields are filled once in ejbCreate and then only read by the business methods.
     */
    private ClusterServerMappingLocalHome clusterServerMapLocalHome = null;
    private LSServerLocationMappingLocalHome serverLocationMapLocalHome = null;



    //Getter method for the SessionContext object
    public SessionContext getSessionContext() {
        return mySessionCtx;
    }

    //Setter method for the SessionContext object
    public void setSessionContext(SessionContext ctx) {
        mySessionCtx = ctx;
    }

    //Implementation of the ejbCreate() method.
    public void ejbCreate()
                   throws CreateException  {
       // If the InitialContext cannot be built, CreateException is thrown before either lookup is
       // tried, with the naming message appended.
       Context initialContext = null;
       try {
           initialContext = new InitialContext();
       }
       catch (NamingException ex)
       {
    	   Trace.exception(this, "ejbCreate()", ex);
    	   throw new CreateException("Failure looking up the initial context to get the LSServerLocationMappingLocalHome: "+ex.getMessage());
       }
       try  {
         // The server location home is looked up first, so a failure here throws before the
         // cluster home is tried. Each lookup catches any Exception, including a failed cast, and
         // reports it as a CreateException.
         serverLocationMapLocalHome = (LSServerLocationMappingLocalHome) initialContext.lookup(SERVER_LOCATION_HOME);
       }
       catch (Exception ex) {
         Trace.trace(4096L, this, "ejbCreate()", "Failure looking up the EJB local interface for com.ibm.storage.hw.ls.mapping.LSServerLocationMappingLocalHome: "+ex.getMessage());
         Trace.exception(this, "ejbCreate()", ex);
         throw new CreateException("Failure looking up the EJB local interface for LSServerLocationMappingLocalHome: "+ex.getMessage());
       }
       try {
    	   clusterServerMapLocalHome = (ClusterServerMappingLocalHome) initialContext.lookup(CLUSTER_SERVER_LOCATION_HOME);
       }
       catch (Exception ex) {
    	   Trace.trace(4096L, this, "ejbCreate()", "Failure looking up the EJB local interface for com.ibm.storage.hw.ls.mapping.ClusterServerMappingLocalHome: "+ex.getMessage());
    	   Trace.exception(this, "ejbCreate()", ex);
    	   throw new CreateException("Failure looking up the EJB local interface for ClusterServerMappingLocalHome: "+ex.getMessage());    	  
       }
    }

    public void ejbActivate()
        {
    }

    public void ejbPassivate()
        {
    }

    public void ejbRemove()
        {
    }

    // getAllServerLocations method
    public Collection getAllServerLocations() {
        Collection serverLocations = null;

        try {
            // A multi-object finder that matches nothing yields an empty collection, which gives
            // an empty ArrayList. A null result therefore means the finder threw.
            serverLocations = serverLocationMapLocalHome.findAllServerLocations();
        }
        catch (FinderException ex) {
            Trace.trace(8192L, this, "getAllServerLocations()", "Error finding any locations from the Local Home");
            Trace.exception(this, "getAllServerLocations()", ex);

            return null;
        }

        // Copying into a new ArrayList gives the caller a list it can change without touching the
        // finder's collection.
        Collection returnLocations = new ArrayList();

        Iterator theIterator = serverLocations.iterator();

        while (theIterator.hasNext()) {
            returnLocations.add(theIterator.next());
        }

        return returnLocations;
    }

    private Collection getAllClusterServerMappings() {
        Collection clusterLocations = null;

        try {
            // Works the same way as getAllServerLocations: null on FinderException, otherwise a
            // copied list whose elements the bulk remove casts to ClusterServerMappingLocal.
            clusterLocations = clusterServerMapLocalHome.findAllClusterServerLocations();
        }
        catch (FinderException ex) {
            Trace.trace(8192L, this, "getAllESSServerMappings()", "Error finding any Clusters from the Local Home");
            Trace.exception(this, "getAllClusterServerMappings()", ex);

            return null;
        }

        Collection returnLocations = new ArrayList();

        Iterator theIterator = clusterLocations.iterator();

        while (theIterator.hasNext()) {
            returnLocations.add(theIterator.next());
        }

        return returnLocations;

    }
    
    /**
     * Returns null on FinderException, which the Collection overload of
     * removeAllClusterServerMappings reports as a failure.
     */
    private Collection getAllClusterServerMappings(String serverLocation) {
        Collection clusterLocations = null;

        try {
            // Only mappings whose location matches serverLocation are returned.
            clusterLocations = clusterServerMapLocalHome.findClusterNamesFromServerLocation(serverLocation);
        }
        catch (FinderException ex) {
            Trace.trace(8192L, this, "getAllClusterServerMappings(String)", "Error finding any SVCs from the Local Home");
            Trace.exception(this, "getAllClusterServerMappings(String)", ex);

            return null;
        }

        Collection returnLocations = new ArrayList();

        Iterator theIterator = clusterLocations.iterator();

        while (theIterator.hasNext()) {
            returnLocations.add(theIterator.next());
        }

        return returnLocations;

    }

    public boolean removeAllClusterServerMappings(String serverLocation)
    {
    	
    	// A null location returns false, and so does a finder failure for a non-null location.
    	if(serverLocation == null) return false;
    	// Example: a location mapped to two clusters yields both mappings, both are removed, and
    	// the method returns true.
    	return this.removeAllClusterServerMappings(this.getAllClusterServerMappings(serverLocation)); 
    	
    }
    
    public boolean removeAllClusterServerMappings()
    {
    	
    	// Covers every location at once, using the unfiltered finder.
    	return this.removeAllClusterServerMappings(this.getAllClusterServerMappings()); 
    }    
    /**
     * Removes every mapping in the collection and keeps going after a failed removal. It returns
     * false if any removal failed or the collection is null, and true for an empty collection.
     */
    private boolean removeAllClusterServerMappings(Collection clusterMappings)
    {
    	if (clusterMappings == null) return false;

        boolean isSuccessful = true;

        Iterator theIterator = clusterMappings.iterator();

        while (theIterator.hasNext()) {
            ClusterServerMappingLocal local = (ClusterServerMappingLocal) theIterator.next();
            // The key is read before remove() so the log message can still name the cluster and
            // location when removal fails.
            ClusterServerMappingKey mappingKey = (ClusterServerMappingKey) local.getPrimaryKey();

            try {
                local.remove();
            }
            catch (RemoveException ex) {
                Trace.trace(4096L, this, "removeAllClusterServerMappings(Collection)", "Error removing the Cluster " + mappingKey.getClusterName() + " at the location " + mappingKey.getServerLocation() + " from the DB: " + ex.getMessage());
                Trace.exception(this, "removeAllClusterServerMappings(Collection)", ex);

                // Example: with three mappings where the second removal fails, the first and third
                // are still removed, one failure is logged, and the result is false.
                isSuccessful = false;
            }
        }

        return isSuccessful;

    }	    
    

    public boolean addClusterToLocation(String cluster, String serverLocation) {
    	
    	// DuplicateKeyException is a subclass of CreateException, so its catch must come first.
    	// Adding cluster A at location L twice leaves one mapping, and both calls return true.
    	try {
    		clusterServerMapLocalHome.create(cluster, serverLocation);
    	}
    	catch (DuplicateKeyException ex) {
    		// Not really an error.  Just continue.
    	}
    	catch (CreateException ex) {
    		Trace.trace(4096L, this, "addClusterToLocation(String,String)", "Error adding the Cluster " + cluster + " at location " + serverLocation +" to the list of Clusters in the DB: " + ex.getMessage());
    		Trace.exception(this, "addClusterToLocation(String,String)", ex);
    		return false;
    	}
    	
    	return true;
    	
    }	
    
    public boolean removeClusterFromLocation(String cluster, String serverLocation) {
    	
    	/* get the EJB mapping for this Cluster at the server location. */
    	ClusterServerMappingLocal clusterServerLocal = null;
    	try {
    		// Any FinderException, including no matching mapping, counts as already removed and
    		// returns true. Only a failed remove returns false.
    		clusterServerLocal = clusterServerMapLocalHome.findByPrimaryKey(new ClusterServerMappingKey(cluster,serverLocation));
    	}
    	catch(FinderException ex) {
    		// Not an error.
    		return true;
    	}
    	
    	/* Remove the mapping from the DB. */
 		try {
			clusterServerLocal.remove();
		} catch (RemoveException ex) {
    		Trace.trace(4096L, this, "removeClusterFromLocation(String,String)", "Error removing the cluster " + cluster + " at location "  + serverLocation +" from the list of SVC clusters in the DB: " + ex.getMessage());
    		Trace.exception(this, "removeClusterFromLocation(String,String)", ex);
    		return false;
    	}
    	
    	return true;
 
    }	
        

}
