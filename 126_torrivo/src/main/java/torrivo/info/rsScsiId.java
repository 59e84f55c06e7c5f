package torrivo.info;

import java.io.Serializable;

/**
 * A SCSI ID.
 */
public class rsScsiId implements rsDeepCloneable, Serializable
{
  // constructor is not for public use
  rsScsiId( )
  {
    // With no host set, a new ID counts as a target ID. Host id -1 means no host number. The LUN
    // list starts with room for 16 and grows by 16.
    iScsiId = 0;
    scpOwner = null;
    iLSSnumber = 0;
    lssObject = null;
    ivScsiLuns = new rsInfoVector(16,16);
    hostInit = null;
    iHostId = -1;
  }

  /**
   * ID number on the owning SCSI port.
   */
  public final int idNumber()
  {
    return(iScsiId);
  }

  /**
   * Owning SCSI port.
   */
  public final rsScsiPort owner()
  {
    return(scpOwner);
  }

  /**
   * Is this a target ID.
   */
  public final boolean isTargetId()
  {
    // The role depends only on hostInit: a null host means target, so exactly one of isTargetId
    // and isInitiatorId is true.
    return(hostInit == null ? true : false);
  }

  /**
   * Is this an initiator ID.
   */
  public final boolean isInitiatorId()
  {
    return(hostInit == null ? false : true);
  }

  /**
   * Get LSS owning this ID (target port). Can be null.
   */
  public final rsLogicalSubSystem getLSS()
  {
    return(lssObject);
  }

  /**
   * Get number of LUNs.
   */
  public int numberOfLuns()
  {
    return(ivScsiLuns.size());
  }

  /**
   * LUN.
   * @exception ArrayIndexOutOfBoundsException if invalid arg
   */
  public final rsScsiLun lun( int index )
    throws ArrayIndexOutOfBoundsException
  {
    return((rsScsiLun)(ivScsiLuns.elementAt(index)));
  }

  /**
   * Get initiator data (host attached to this port). Can be null.
   */
  public final rsHostData host()
  {
    return(hostInit);
  }

  /**
   * AS400 Target.
   */
  public static final short as400_target = 6;

  /**
   * AS400 initiator.
   */
  public static final short as400_init = 7;

  /**
   * Maximum LUNs for this SCSI ID.
   */
  public static final short sMaxLuns = 64;

  /**
   * Clone this object. The links to the owning port, the LSS and the
   * host are not kept in the clone.
   * @see Object#clone()
   */
  public synchronized Object clone()
  {
    rsScsiId ret = null;
    try
    {
      ret = (rsScsiId)super.clone();
      // Because the host link is dropped, a clone of an initiator ID reports itself as a target
      // ID. The LSS number and host number are kept.
      ret.scpOwner = null;
      ret.lssObject = null;
      ret.ivScsiLuns = (rsInfoVector)(ivScsiLuns.clone());
      ret.hostInit = null;
    }
    catch (CloneNotSupportedException e)
    {
      // On failure the trace is printed and null is returned.
      e.printStackTrace(System.err);
    }
    return(ret);
  }

  static final long serialVersionUID = -4182657177546972194L;

  int iScsiId;
  rsScsiPort scpOwner;
  int iLSSnumber;
  rsLogicalSubSystem lssObject;
  rsInfoVector ivScsiLuns;
  rsHostData hostInit;
  int iHostId;
}
