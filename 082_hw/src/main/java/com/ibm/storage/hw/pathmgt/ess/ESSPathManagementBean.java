package com.ibm.storage.hw.pathmgt.ess;

import com.ibm.storage.hw.common.PathBuildException;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.log.Trace;

import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/** 
 * This is the session bean for the ESSPathManagementLocalHome 
 * and ESSPathManagementLocal interfaces.
 **/
public class ESSPathManagementBean implements SessionBean
{
  /**
   * JNDI name of the local home for
   * com.ibm.storage.hw.pathmgt.ess.ESSPathLocal
   */
  private static final String ESS_PATH_LOCAL_HOME="local:ejb/ejb/com/ibm/storage/hw/pathmgt/ess/ESSPathLocalHome";
  
  /** Session Context  */
  private SessionContext mySessionCtx;


  public SessionContext getSessionContext()
  {
    return mySessionCtx;
  }
  
  public void setSessionContext (SessionContext ctx)
  {
    mySessionCtx = ctx;
  }
  
  /**
   * Container calls ejbCreate() when a new object is
   * created and needs to be initialized.  The
   * home interface defines the signatures for
   * creating/initializing one of these objects.
   * @throws CreateException if the ESSPathLocalHome could not be looked up
   */
  public void ejbCreate() throws CreateException
  {
    // Every created bean has pathHome set, because a failed lookup fails creation here; the
    // business methods use pathHome without a null check.
    if(!setPathLocalHome()) {
      throw new CreateException("Error getting the ESSPathLocalHome.");
    }
  }


  /**
   * Container calls ejbActivate() when the bean is
   * activated; the path local home is looked up again if needed.
   */
  public void ejbActivate()
  {
    // The lookup runs only if pathHome is null, and a failed lookup here is only traced and does
    // not stop activation.
    setPathLocalHome();
  }
  
  /**  
   * Container calls ejbPassivate() when
   * this bean is passivated.
   */
  public void ejbPassivate()
  {
  }
  
  /** Container calls ejbRemove() to notify that
   *  the work for this bean is done and it's being
   *  removed from the container
   */
  public void ejbRemove()
  {
  }
  
  /**
   * Set the path local home bean, call this from the
   * lifecycle methods
   * @return false if the lookup failed
   */
  private boolean setPathLocalHome() {
    // The home is looked up once per bean instance and then reused by every later call.
    if(pathHome == null) {
      try {
        Context jndiContext = new InitialContext();
        pathHome = (ESSPathLocalHome)jndiContext.lookup(ESS_PATH_LOCAL_HOME);
      }
      catch(NamingException ex) {
        Trace.trace(4096L, this, "setPathLocalHome()",
                        "Exception getting ESSPathLocalHome: "+ex.toString());
        Trace.exception(this, "setPathLocalHome()", ex);
        // The failure is only reported by the return value; ejbCreate turns it into a
        // CreateException.
        return false;
      }
    }
    return true;
  }
  
  /** The local home for the ESSPathLocal interface */
  private ESSPathLocalHome pathHome = null;
  
  
  /**
   * Get the path, as an ESSPathIdentification, having the path type and from the ESS location.
   * @param pathID is the string that identifies the path, it is used as the primary key
   * of the path in the database.
   * @param pathType is the value of the path type using the constants given in ESSPathIdentification
   * @param serverLocation is the string that identifies the ESS uniquely on a network
   * @throws ESSPathNotFoundException if the path is not in the database
   * @throws PathBuildException if the ESSPathIdentification object could not be built from the pathID
   */
  public ESSPathIdentification getPath(String pathID, 
                                       int pathType,
                                       String serverLocation) throws ESSPathNotFoundException, PathBuildException {
    
    // A null id is reported as a missing path rather than as a PathBuildException.
    if(pathID == null) {
      throw(new ESSPathNotFoundException("NULL pathID parameter")) ;
    }
    
    /*
     * The ESSPathIdentification object has to be put into canonical form
     * so that we can correctly handle the values for the path type and the 
     * state to return.
     */
    ESSPathIdentification thePath = new ESSPathIdentification(pathID);
    /*
     * Note that we cache these so they can get reset after
     * we're done getting the path.
     */
    int sourceSSID = thePath.getSourceSSID();
    // The SSIDs parsed from pathID are saved here so the returned object keeps them.
    int targetSSID = thePath.getTargetSSID();
    /* Clear the SSIDs before building the key string */
    thePath.setSourceSSID(-1);
    // Keys are always built with both SSIDs at -1, as in updatePath and removePath, so lookups
    // match the key string that was stored.
    thePath.setTargetSSID(-1);
    
    ESSPathLocal pathLocal = null;
    try {
      // The row key is (canonical id string, caller's pathType, serverLocation); the same id can
      // have one row per type and location.
      pathLocal = pathHome.findByPrimaryKey(new ESSPathKey(thePath.toString(),
                                                           new Integer(pathType), 
                                                           serverLocation) );
    }
    catch (FinderException ex) {
      throw (new ESSPathNotFoundException("Path "+pathID+" with type "+pathType+" for the location "+
                                          serverLocation+" was not found in the database in order to return: "+ex.getMessage() ) ); 
    }

    /* Now if we got this far, we can construct the path and return it to the caller. */
    thePath.setPathType(pathLocal.getPathType());
    // Type, ports and state come from the stored row and replace whatever was parsed from pathID.
    thePath.setPathPorts(pathLocal.getSourcePorts(), pathLocal.getTargetPorts());
    thePath.setState(pathLocal.getPathState());
    /*
     * Reset the SSIDs we saved off earlier.
     */
    thePath.setSourceSSID(sourceSSID);
    // This restores the caller's SSIDs after the key work is done.
    thePath.setTargetSSID(targetSSID);
    
    return (thePath);
  } /* end getPath */
    
    
  /**
   * Updates a path, which could be removing it or creating it etc
   * @param path is the path object that contains the information about the path
   * @param serverLocation is the string that identifies the ESS uniquely on a network
   * @throws ESSPathUpdateException if there is some error updating the path
   */
  public void updatePath(ESSPathIdentification path, 
                         String serverLocation) throws ESSPathUpdateException {
    
    // A null path is reported as an update error, not as a missing path.
    if(path == null) {
      throw(new ESSPathUpdateException("NULL path object parameter")) ;
    }
    
    /*
     * Copy the path object so we don't affect the caller.
     */
    ESSPathIdentification thePath = new ESSPathIdentification(path);
    thePath.getSourceSSID();
    thePath.getTargetSSID();
    /* Clear the SSIDs before building the key string */
    thePath.setSourceSSID(-1);
    // This clears the SSIDs so the key matches the form used by getPath and removePath.
    thePath.setTargetSSID(-1);

    /*
     * This is really removing the path!  Don't delete it, just mark it as removed
     * and it becomes a soft delete.  A path that is not found is not an error here.
     */
    if(thePath.hasState(0)) {
      try {
        // State 0 is the removed state written by setPathRemoved. Such an update only soft-deletes
        // the row of this type and returns, leaving ports and the other type untouched.
        removePath(thePath.toString(), thePath.getPathType(), serverLocation);
      }
      catch (ESSPathNotFoundException ex) {
      /* never mind, don't care */
      }
      catch (PathBuildException ex) {
        // removePath parses the key string again, so the build can fail even though the path
        // object already exists.
        throw new ESSPathUpdateException("Unable to build path object from pathID that came from path object: "+path) ;
      }
      return;
    }
    
    /*
     * Find the path with its path type in the database,
     * create it if it is not there yet.
     */
    ESSPathLocal pathLocal = null;
    try {
      // Unlike removePath, a missing row here is not an error; the row is created under the path's
      // own type.
      pathLocal = pathHome.findByPrimaryKey(new ESSPathKey(thePath.toString(),
                                                           new Integer(thePath.getPathType()),
                                                           serverLocation) );
    }
    catch (FinderException ex) {
      /* Otherwise it could not be found in the database with the given path type, so lets add here */
      try {
        // Only the key fields are given here; state and ports are written below for both found and
        // new rows.
        pathLocal = pathHome.create(thePath.toString(), new Integer(thePath.getPathType()), serverLocation);
      }
      catch (CreateException cex) {
        // The message carries both the create and the earlier finder message.
        throw new ESSPathUpdateException("Error creating new path in database: "+cex.getMessage()+", "+ex.getMessage()) ;
      }
    }
    
    if(pathLocal == null ) {
      throw new ESSPathUpdateException("Unable to update path in database.") ;
    }
    
    /*
     * Set the new values.
     */
    pathLocal.setPathType(new Integer(thePath.getPathType()));
    pathLocal.setPathState(new Integer(thePath.getState()));
    pathLocal.setSourcePorts(thePath.getPathSourcePortsAsStrings());
    pathLocal.setTargetPorts(thePath.getPathTargetPortsAsStrings());
        
    /*
     * Now, once we've stored this one, the path with the
     * same id but a different type is deleted.  Which type
     * that is depends on the type of this path.
     */
    int pathType = thePath.getPathType();
    // Types 0 and 1 replace each other. For example, storing type 0 for an id and location removes
    // the type 1 row with the same id and location. Any other type targets the type 3 row; a
    // type 3 path is the row just stored and is kept.
    if(pathType == 0) { /* delete the type 1 path */
      pathType = 1;
    }
    else if(pathType == 1) { /* delete the type 0 path */
      pathType = 0;
    }
    else {
    /* delete the type 3 path */
      pathType = 3;
    }
    
    ESSPathLocal remPath = null;
    // The row of the other type often does not exist, so a FinderException is ignored.
    try {
      remPath = pathHome.findByPrimaryKey(new ESSPathKey(thePath.toString(),
                                                         new Integer(pathType),
                                                         serverLocation) );
    }
    catch (FinderException ex) {
    /* We dont care, couldn't find it, fall on down here */
    }
    
    if(remPath != null && pathType != thePath.getPathType()) {
      /*
       * Delete the path of the other type.
       */
      try {
        // This is a hard delete from the database, unlike the soft delete done by removePath.
        remPath.remove();
      }
      catch(RemoveException ex) {
        // A failed delete is only traced; the update already written stays in place and no
        // exception reaches the caller.
        Trace.trace(8192L, this, "updatePath(ESSPathIdentification,String)",
                          "Exception removing the path "+thePath.toString()+
                          " with the type "+pathType+" for the location "+
                          serverLocation+": "+ex.toString());
        Trace.exception(this, "updatePath(ESSPathIdentification,String)", ex);
      }
    } 
    
    return;
  } /* end updatePath */
    
  /**
   * Removes a path by putting it into removed state
   * @param pathID is the string representation of the path to be removed
   * @param pathType is the value of the path type using the constants given in ESSPathIdentification
   * @param serverLocation is the string that identifies the ESS uniquely on a network
   * @throws ESSPathNotFoundException if the path was not found in the database
   * @throws PathBuildException if there was an error building the path object
   */
  public void removePath(String pathID,
                         int pathType, 
                         String serverLocation) throws ESSPathNotFoundException,
                                                             PathBuildException {
    
    ESSPathIdentification thePath ;
    ESSPathLocal pathLocal ;
    
    // A null id is reported as a missing path, matching getPath.
    if(pathID == null) {
      throw(new ESSPathNotFoundException("NULL pathID parameter")) ;
    }
    /*
     * The caller has to be correct
     * in specifying which path they want removed from
     * the server location.
     */
    
    /*
     * The ESSPathIdentification object has to be put into canonical form
     * so that the key string is built the same way as when it was stored.
     */
    thePath = new ESSPathIdentification(pathID);
    thePath.getSourceSSID();
    thePath.getTargetSSID();
    /* Clear the SSIDs before building the key string */
    thePath.setSourceSSID(-1);
    thePath.setTargetSSID(-1);

    pathLocal = null;
    try {
      // The lookup uses the caller's pathType, so the caller must name the exact type to remove.
      pathLocal = pathHome.findByPrimaryKey(new ESSPathKey(thePath.toString(),
                                                           new Integer(pathType),
                                                           serverLocation) ) ;
    }
    catch (FinderException ex) {
      throw (new ESSPathNotFoundException("Path is not found in the database in order to remove: "+ex.getMessage()) );
    }
    
    /*
     * The path is not deleted from the database,
     * it is put into removed state.
     */
    setPathRemoved(pathLocal);
    return;
  } /* end removePath */


  /**
   * Removes all the paths for the given location by putting them into removed state.
   * @param serverLocation is the string that identifies the ESS uniquely on a network
   * @throws ESSPathNotFoundException if the query fails to return a collection of paths for the location
   */
  public void removeAllPaths(String serverLocation) throws ESSPathNotFoundException {
    // A null location is a silent no-op, not an exception.
    if(serverLocation == null) {
      return;
    }
    
    Collection pathLocals = null;
    try {
      pathLocals = pathHome.findAllPathsForLocation(serverLocation);
    }
    catch (FinderException ex) {
      throw (new ESSPathNotFoundException("All the paths for the location "+serverLocation+
                                          " could not be returned from the query: "+ex.getMessage() ) );
    }
    
    /*
     * Now we have a possible collection of objects, set the state
     * to removed.
     */
    ESSPathLocal thePath;
    // An empty collection leaves nothing changed.
    for(Iterator theIterator = pathLocals.iterator(); theIterator.hasNext(); ) {
      thePath = (ESSPathLocal) theIterator.next();
      setPathRemoved(thePath);
    }
    
    return;
  } /* end removeAllPaths */

  /** Puts the path into removed state (state 0) */
  private static void setPathRemoved(ESSPathLocal thePath) {
    // State 0 is the value updatePath tests with hasState(0) to treat an update as a removal.
    thePath.setPathState(new Integer(0));
  }


  /**
   * Deletes all the paths for the given location
   * from the database.  Its expected that the
   * paths are in the removed state first.
   * @param serverLocation is the string that identifies the ESS uniquely on a network
   * @throws ESSPathNotFoundException if the query fails to return a collection of paths for the location
   */
  public void destroyAllPaths(String serverLocation) throws ESSPathNotFoundException {
    // A null location is a silent no-op, matching removeAllPaths.
    if(serverLocation == null) {
      return;
    }
    
    Collection pathLocals = null;
    try {
      pathLocals = pathHome.findAllPathsForLocation(serverLocation);
    }
    catch (FinderException ex) {
      throw (new ESSPathNotFoundException("All the paths for the location "+serverLocation+
                                      " could not be returned from the query: "+ex.getMessage() ) );
    }
    
    /*
     * Now we have a possible collection of objects, destroy
     * all of them.
     */
    ESSPathLocal thePath;
    for(Iterator theIterator = pathLocals.iterator(); theIterator.hasNext(); ) {
      thePath = (ESSPathLocal) theIterator.next();
      try {
        // Each row is deleted whatever its state; the removed-state expectation is not checked
        // here.
        thePath.remove();
      }
      catch(RemoveException ex) {
        // A failed delete is traced and the loop goes on, so the remaining paths are still
        // deleted, and the caller is not told.
        Trace.trace(8192L, this, "destroyAllPaths(String)",
                          "Exception removing the path "+thePath.getPathID()+
                          " for the location "+
                          serverLocation+": "+ex.toString());
        Trace.exception(this, "destroyAllPaths(String)", ex);
      }
    }
    return;
  }
}
