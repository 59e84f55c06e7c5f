package com.ibm.storage.mdm.torrivo;

import torrivo.info.rsLogicalVolume;

/** Class used for filtering out logical volume objects when
  * retrieving a list from the server.  This type provides
  * filtering of unassigned volumes (volumes with no LUNs
  * and no VolumeSets defined).
  *
  *  @see  TorrivoComm
  *  @see  torrivo.info.rsLogicalVolume
  */
public class TorrivoVolumeFilterUnass
      implements TorrivoVolumeFilter {

   /** Constructor; no parameters required. */
   public TorrivoVolumeFilterUnass() {
   }  // end 0-parameter constructor.


   /** Interface method for determining whether the supplied argument
     * is accepted or not.
     *
     *  @param lv  The object being inspected
     *  @return true if accepted, false otherwise
     */
   public boolean accept(rsLogicalVolume lv) {
      // Unassigned means lun_count==0 && volset_count==0.
      return (lv.numberOfLuns() == 0 && lv.numberOfVolumeSets() == 0);
   }  // end accept().

}  // end class TorrivoVolumeFilterUnass.
