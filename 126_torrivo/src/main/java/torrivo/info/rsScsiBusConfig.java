package torrivo.info;

import java.io.Serializable;

/**
 * A bus configuration of a SCSI adapter port.
 */
public class rsScsiBusConfig implements rsDeepCloneable, Serializable
{
  /**
   * Always marks the configuration as custom, with capability 0 and no user data. The volume type
   * must not be null, because clone() calls its clone().
   */
  public rsScsiBusConfig( String name,
                          short type,
                          long maxVolSize,
                          short maxLuns,
                          short diskBlkSize,
                          rsVolumeType volumeType,
                          boolean targetInitBusNeg,
                          boolean respondBeforeReady,
                          short syncPeriod,
                          short syncOffset,
                          short busWidth,
                          short uninstalledLUN )
  {
    this.strName = name;
    this.bCustom = true;
    this.sType = type;
    this.lMaxVolSize = maxVolSize;
    this.sMaxLuns = maxLuns;
    this.sDiskBlkSize = diskBlkSize;
    this.vtType = volumeType;
    this.bTargetInitBusNeg = targetInitBusNeg;
    this.bRespondBeforeReady = respondBeforeReady;
    this.sSyncPeriod = syncPeriod;
    this.sSyncOffset = syncOffset;
    this.sBusWidth = busWidth;
    this.sUnInstalledLUN = uninstalledLUN;
    this.objUser = null;
    this.sCapability = 0;
  }

  /**
   * Default, non-custom configuration: standard SCSI, at most 7 LUNs per ID, block size 512, no
   * maximum volume size (0) and an empty name.
   */
  public rsScsiBusConfig()
  {
    this.strName = "";
    this.bCustom = false;
    this.sType = scsiStandard;
    this.sCapability = 0;
    this.lMaxVolSize = 0L;
    // rsScsiPort compares the LUN count of an ID against this field directly.
    this.sMaxLuns = 7;
    this.sDiskBlkSize = 512;
    this.vtType = new rsVolumeType();
    this.bTargetInitBusNeg = false;
    this.bRespondBeforeReady = false;
    this.sSyncOffset = 0;
    this.sSyncPeriod = 0;
    this.sBusWidth = 0;
    this.sUnInstalledLUN = 0;
    this.objUser = null;
  }

  /**
   * Name of bus configuration.
   */
  public final String name()
  {
    return(this.strName);
  }

  /**
   * Denotes whether this is an original one, or a custom one.
   */
  public final boolean isCustomType()
  {
    return(this.bCustom);
  }

  /**
   * Host attachment type.
   */
  public final short hostType()
  {
    return(this.sType);
  }

  /**
   * Maximum volume size.
   */
  public final long maxVolumeSize()
  {
    return(this.lMaxVolSize);
  }

  /**
   * Maximum LUNs per ID.
   */
  public final short maxLunsPerId()
  {
    return(this.sMaxLuns);
  }

  /**
   * Disk block size.
   */
  public final short diskBlockSize()
  {
    return(this.sDiskBlkSize);
  }

  /**
   * Volume type.
   */
  public final rsVolumeType volumeType()
  {
    return(this.vtType);
  }

  /**
   * Target initiated SCSI bus negotiation.
   */
  public final boolean isTargetInitBusNegotiation()
  {
    return(this.bTargetInitBusNeg);
  }

  /**
   * Respond before ready.
   */
  public final boolean isRespondBeforeReady()
  {
    return(this.bRespondBeforeReady);
  }

  /**
   * Sync period.
   */
  public final short syncPeriod()
  {
    return(this.sSyncPeriod);
  }

  /**
   * Sync offset.
   */
  public final short syncOffset()
  {
    return(this.sSyncOffset);
  }

  /**
   * Bus width.
   */
  public final short busWidth()
  {
    return(this.sBusWidth);
  }

  /**
   * Uninstalled LUN.
   */
  public final short uninstalledLUN()
  {
    return(this.sUnInstalledLUN);
  }

  /**
   * Capability.
   */
  public final short capability()
  {
    return(this.sCapability);
  }

  /**
   * SCSI standard.
   */
  public static final short scsiStandard = 0;

  /**
   * SCSI wide.
   */
  public static final short scsiWide = 1;

  /**
   * Get user set object. Initially set to null.
   */
  public Object getUserData()
  {
    return(objUser);
  }

  /**
   * Set user object.
   */
  public synchronized void setUserData( Object data )
  {
    // The object is stored as given. A clone shares the same reference, since only the volume type
    // is copied.
    objUser = data;
  }

  /**
   * Clone object.
   * @see Object#clone()
   */
  public synchronized Object clone()
  {
    rsScsiBusConfig ret = null;
    try
    {
      ret = (rsScsiBusConfig)super.clone();
      // Only the volume type is copied. The name and user data references are shared with the
      // original.
      ret.vtType = (rsVolumeType)(vtType.clone());
    }
    catch (CloneNotSupportedException e)
    {
      // On failure the trace is printed and null is returned.
      e.printStackTrace(System.err);
    }
    return(ret);
  }

  static final long serialVersionUID = 6180516240922034947L;

  String strName;
  boolean bCustom;
  short sType;
  short sCapability;
  long lMaxVolSize;
  short sMaxLuns;
  short sDiskBlkSize;
  rsVolumeType vtType;
  boolean bTargetInitBusNeg;
  boolean bRespondBeforeReady;
  short sSyncPeriod;
  short sSyncOffset;
  short sBusWidth;
  short sUnInstalledLUN;
  // User can store a frequently used object
  Object objUser;
}
