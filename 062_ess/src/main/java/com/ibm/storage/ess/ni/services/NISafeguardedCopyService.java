package com.ibm.storage.ess.ni.services;

import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * This service is used to manage Safeguarded Copy Services Managed Backend (CSMB) sessions/relationships.
 *
 */
public interface NISafeguardedCopyService
{
  //----------------------------------------------------------------------------------------------------------------
  //---  Safeguarded Copies CSMB Relationship
  //----------------------------------------------------------------------------------------------------------------  
  
  /**
   * This method lists the backend relationship(s) between source volume(s) and safeguarded copy target volume(s)
   * 
   * @param pVolumeIDs - the {@link NIVolumeID}(s) of volumes to specify which relationship(s) to be listed 
   * 
   * @return a result in which can have the valid backend session(s),
   *                   with rc and rcMessage being "RC" and "Message" respectively, indicating if the call is 
   *                   successful or not
   */
  public abstract NICopyServicesQueryResult queryRelationship(NIVolumeID[] pVolumeIDs)
                                                     throws NIUnavailableServerException, NIServerException,
                                                            NIUnsupportedException, NIUnauthorizedServerException;        

  /**
   * This method lists the backend relationship between a source and its safeguarded copy target volume.
   * 
   * @param pVolumeID - the {@link NIVolumeID} of source volume to specify which relationship to be listed 
   * 
   * @return a result in which can have the valid backend session,
   *                   with rc and rcMessage being "RC" and "Message" respectively, indicating if the call is 
   *                   successful or not
   */
  public abstract NICopyServicesQueryResult queryRelationship(NIVolumeID pVolumeID)
                                                     throws NIUnavailableServerException, NIServerException,
                                                            NIUnsupportedException, NIUnauthorizedServerException;     
  
  /**
   * This method lists the backend relationship between a source and a specific safeguarded copy target volume.
   * If there are multiple recovery points, then there will be more than one possible relationship between a
   * particular source volume and its safeguarded copy target volume so a specific copy volume must be specified
   * for this method.
   * 
   * @param pVolumeID - the {@link NIVolumeID} of source volume 
   * @param pRecoveryVolume - the {@link NIVolumeID} of a safeguarded copy target volume 
   * 
   * @return a result in which can have the valid backend session,
   *                   with rc and rcMessage being "RC" and "Message" respectively, indicating if the call is 
   *                   successful or not
   */
  public abstract NICopyServicesQueryResult queryRelationship(NIVolumeID pVolumeID, NIVolumeID pRecoveryVolume)
                                                     throws NIUnavailableServerException, NIServerException,
                                                            NIUnsupportedException, NIUnauthorizedServerException;       

}
