package torrivo.info;

import java.io.Serializable;

/**
 * General rules attributed to the DSS as a whole.
 */
public class rsRules implements rsDeepCloneable, Serializable
{
  /**
   * Package-private. Only the bus configuration list is created here, so every limit starts at 0
   * and the access mode at 0, which is acc_restricted.
   */
  rsRules()
  {
    ivBusConfig = new rsInfoVector();
  }

  /**
   * Maximum number of LSSs allowed.
   */
  public final int maxLSSs()
  {
    return(iMaxLSS);
  }

  /**
   * Maximum number of CKD LSSs allowed.
   */
  public final int maxCkdLSSs()
  {
    return(iMaxCkdLSS);
  }

  /**
   * Maximum number of volumes for a FB LSS.
   */
  public final int maxVolsPerLSS()
  {
    return(iMaxVolsPerLSS);
  }

  /**
   * Maximum number of volumes for a CKD LSS.
   */
  public final int maxVolsPerCkdLSS()
  {
    return(iMaxVolsPerCkdLSS);
  }

  /**
   * Maximum number of volumes for a FB rank.
   */
  public final int maxVolsPerRank()
  {
    return(iMaxVolsPerRank);
  }

  /**
   * Maximum number of volumes for a CKD rank.
   */
  public final int maxVolsPerCkdRank()
  {
    return(iMaxVolsPerCkdRank);
  }

  /**
   * Number of bus configurations.
   */
  public int numberOfBusConfigs()
  {
    return(ivBusConfig.size());
  }

  /**
   * Access bus configuration by number.
   * @exception ArrayIndexOutOfBoundsException if index out of bounds
   */
  public final rsScsiBusConfig busConfig(
    int index )
      throws ArrayIndexOutOfBoundsException
  {
    // Every element must be an rsScsiBusConfig, or the cast throws ClassCastException.
    return((rsScsiBusConfig)(ivBusConfig.elementAt(index)));
  }

  /**
   * Fibre Channel access mode in use.
   */
  public final short fcAccessMode()
  {
    return(sAccessMode);
  }

  /**
   * Access mode.
   */
  public static final short acc_restricted = 0;

  /**
   * Access mode.
   */
  public static final short acc_any = 1;

  /**
   * Clone object.
   * @see Object#clone()
   */
  public synchronized Object clone()
  {
    rsRules ret = null;
    try
    {
      ret = (rsRules)super.clone();
      // Gives the clone its own vector, so adding or removing bus configurations on one copy does
      // not change the other.
      ret.ivBusConfig = (rsInfoVector)(ivBusConfig.clone());
    }
    catch (CloneNotSupportedException e)
    {
      // On failure the trace is printed and null is returned.
      e.printStackTrace(System.err);
    }
    return(ret);
  }

  static final long serialVersionUID = 7860504787156054795L;

  int iMaxLSS;
  int iMaxCkdLSS;
  int iMaxVolsPerLSS;
  int iMaxVolsPerCkdLSS;
  int iMaxVolsPerRank;
  int iMaxVolsPerCkdRank;
  rsInfoVector ivBusConfig;
  short sAccessMode;
}
