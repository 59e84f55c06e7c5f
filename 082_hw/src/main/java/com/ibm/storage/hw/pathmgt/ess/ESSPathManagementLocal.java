package com.ibm.storage.hw.pathmgt.ess;

import com.ibm.storage.hw.common.PathBuildException;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;

import javax.ejb.EJBLocalObject;

/** 
 * This is the local interface for 
 * ESSPathManagementLocalHome. 
 * It extends the local EJB interface
 */
public interface ESSPathManagementLocal extends EJBLocalObject { 
  /**
   * Updates a path, which could be removing it or creating it etc
   * @param path is the path object that contains the information about the path
   * @param serverLocation is the string that identifies the ESS uniquely on a network
   * @throws ESSPathUpdateException if there is some error updating the path
   */
  public void updatePath(ESSPathIdentification path, 
                         String serverLocation) throws ESSPathUpdateException ;
    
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
                                                             PathBuildException ;

  /**
   * Removes all the paths for the given location by putting them into removed state.
   * @param serverLocation is the string that identifies the ESS uniquely on a network
   * @throws ESSPathNotFoundException if the query fails to return a collection of paths for the location
   */
  public void removeAllPaths(String serverLocation) throws ESSPathNotFoundException ;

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
                                       String serverLocation) throws ESSPathNotFoundException, PathBuildException ;

  /**
   * Deletes all the paths for the given location
   * from the database.  Its expected that the
   * paths are in the removed state first.
   * @param serverLocation is the string that identifies the ESS uniquely on a network
   * @throws ESSPathNotFoundException if the query fails to return a collection of paths for the location
   */
  public void destroyAllPaths(String serverLocation) throws ESSPathNotFoundException;
}
