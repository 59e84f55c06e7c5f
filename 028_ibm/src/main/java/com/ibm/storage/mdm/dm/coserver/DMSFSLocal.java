/*
 * Local view of the SFS entity: the LUN and volume relationship collections plus add methods that
 * link one child at a time, which DMSFSAvailableLUNBean calls while it is being created.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Collection;

public interface DMSFSLocal extends DMStorageControllerLocal 
{
  /*================================================================================================*/
  /* Getters/Setters                                                                                */
  /*================================================================================================*/
  public Collection getDmsfsavailablelun();
  public void setDmsfsavailablelun(Collection args);

  public Collection getDmsfsvolume();
  public void setDmsfsvolume(Collection args);

  public void addSFSAvailableLUN(DMSFSAvailableLUNLocal args);
  public void addSFSVolume(DMSFSVolumeLocal args);
}
