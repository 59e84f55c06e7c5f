package com.ibm.storage.mdm.console.dm;

/**
 * A VolumeIDComparator fixed to decimal volume IDs by passing TYPE_DECIMAL to its parent.
 */
public class SSIVolumeIDComparator extends DMUtilities.VolumeIDComparator
{
  public SSIVolumeIDComparator()
  {
    super(DMUtilities.VolumeIDComparator.TYPE_DECIMAL);
  }
}
