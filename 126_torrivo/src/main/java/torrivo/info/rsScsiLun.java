package torrivo.info;

import java.io.Serializable;

/**
 * SCSI LUN.
 */
public class rsScsiLun implements rsDeepCloneable, Serializable
{
  // constructor is not for public use
  rsScsiLun()
  {
    sNumber = 0;
    strSerial = null;
    iLVnumber = 0;
    sciOwner = null;
    lvObject = null;
  }

  /**
   * LUN number.
   */
  public final short lunNumber()
  {
    return(sNumber);
  }

  /**
   * LUN serial number.
   */
  public final String serialNumber()
  {
    // The logical volume's serial wins. strSerial is used when there is no volume or the volume
    // gives null, so the result can still be null.
    String ret = null;
    if (lvObject != null)
      ret = lvObject.lunSerialNumber();
    if (ret == null)
      ret = strSerial;
    return(ret);
  }

  /**
   * ID this LUN is in.
   */
  public final rsScsiId owner()
  {
    return(sciOwner);
  }

  /**
   * Logical volume assigned to this LUN.
   */
  public final rsLogicalVolume logicalVolume()
  {
    return(lvObject);
  }

  /**
   * Clone this object. The links to the owning ID and the logical
   * volume are not kept in the clone.
   * @see Object#clone()
   */
  public synchronized Object clone()
  {
    rsScsiLun ret = null;
    try
    {
      ret = (rsScsiLun)super.clone();
      // With the volume link dropped, the clone's serialNumber() comes from strSerial only. The
      // volume number is kept.
      ret.sciOwner = null;
      ret.lvObject = null;
    }
    catch (CloneNotSupportedException e)
    {
      // On failure the trace is printed and null is returned.
      e.printStackTrace(System.err);
    }
    return(ret);
  }

  static final long serialVersionUID = -2721158543546786027L;

  short sNumber;
  String strSerial;
  int iLVnumber;
  rsScsiId sciOwner;
  rsLogicalVolume lvObject;
}
