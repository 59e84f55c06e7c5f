/*
 * Holds a volume identifier built from an LSS and a volume number, together with start and end
 * extents fixed at construction. The state and reserved queries return constants rather than
 * stored data.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class NIExtentDescriptors {
   // volume state
   public static final int STATE_INACTIVE = 0;
   public static final int STATE_ACTIVE = 1;

   //volume id
   private NIVolumeID volume = null;
   private long startExtent = 0;
   private long endExtent = 0;

   public NIExtentDescriptors(NILSSID lss, int volumeNumber, long startExtent, long endExtent) {
      // The volume ID is built once here; there are no setters, so the volume and both extents
      // keep their constructor values.
      this.volume = new NIVolumeID(lss, volumeNumber);
      this.startExtent = startExtent;
      this.endExtent = endExtent;
   }

   public NIVolumeID getVolume() {
      return volume;
   }

   public int getState() {
      // Returns 0, which equals STATE_INACTIVE, for every instance, so STATE_ACTIVE is never
      // reported.
      return 0;
   }

   public boolean isReserved() {
      return false;
   }

   public long startExtent() {
      return this.startExtent;
   }

   public long endExtent() {
      return this.endExtent;
   }

}
