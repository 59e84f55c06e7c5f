package com.ibm.storage.mdm.torrivo;

import torrivo.info.rsLogicalVolume;

/** Interface for filtering out logical volume objects when retrieving
  * a list from the server.
  *
  *  @see  TorrivoComm
  *  @see  torrivo.info.rsLogicalVolume
  */
public interface TorrivoVolumeFilter {

   /** Interface method for determining whether the supplied argument
     * is accepted or not.
     *
     *  @param lv  The object being inspected
     *  @return true if accepted, false otherwise
     */
   public boolean accept(rsLogicalVolume lv);

}  // end interface TorrivoVolumeFilter.
