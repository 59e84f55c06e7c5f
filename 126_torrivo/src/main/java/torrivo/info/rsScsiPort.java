package torrivo.info;

import java.io.Serializable;
import java.util.Vector;

/**
 * SCSI port.
 */
public class rsScsiPort extends rsPort implements
    rsDeepCloneable, Serializable
{
  // constructor is not for public use
  rsScsiPort()
  {
    // Affinity is -1 until set. Both connection checks read sbcConfig for any target ID, so a bus
    // configuration must be set before they are called.
    sAffinity = -1;
    sbcConfig = null;
    ivScsiIds = new rsInfoVector(8, 7);
  }

  public short clusterAffinity()
  {
    return (sAffinity);
  }

  /**
   * Owning adapter.
   */
  public final rsScsiAdapter owner()
  {
    return ((rsScsiAdapter) acOwner);
  }

  /**
   * Bus configuration for this SCSI port. Can be null.
   */
  public final rsScsiBusConfig busConfig()
  {
    return (sbcConfig);
  }

  /**
   * Number of SCSI IDs.
   */
  public int numberOfScsiIds()
  {
    return (ivScsiIds.size());
  }

  /**
   * SCSI ID by index.
   *
   * @exception ArrayIndexOutOfBoundsException
   *              if invalid arg
   */
  public final rsScsiId scsiId(int index) throws ArrayIndexOutOfBoundsException
  {
    return ((rsScsiId) (ivScsiIds.elementAt(index)));
  }

  /**
   * Maximum number of SCSI IDs on a port, that is, 0-15.
   */
  public static final short sMaxIds = 16;

  /**
   * Search order of SCSI IDs. Index is the SCSI ID number, element is the
   * search position -- 0 is searched first.
   */
  public static final int[] idPriority =
  {
    7, 6, 5, 4, 3, 2, 1, 0, 15, 14, 13, 12, 11, 10, 9, 8
  };

  /**
   * Is a connection from the specified rank to a target ID on this port
   * possible with the current configuration?
   * <p>
   * The IDs are searched in <code>idPriority</code> order. A target ID fits
   * if it has no LSS yet, or has the rank's LSS and does not exceed the
   * maximum LUNs of the bus configuration.
   */
  public final boolean isConnectionPossible(final rsLogicalRank possibleRank)
  {
    boolean theReturn = false;
    // A target ID is usable for this rank only if it is free or already holds this LSS address.
    int eligibleLssAttach = possibleRank.owner().logicalAddress();

    // There is one slot per search position, and positions with no ID stay null and are skipped.
    // Every idNumber must be 0-15, or idPriority throws ArrayIndexOutOfBoundsException.
    Vector idsInPriorityOrder = new Vector();
    for (int x = 0; x < sMaxIds; x++)
      idsInPriorityOrder.addElement(null);

    // Place each ID at its search position.
    for (int idNum = 0; idNum < ivScsiIds.size(); idNum++)
    {
      rsScsiId sidScanner = scsiId(idNum);
      // For example, ID 7 goes to slot 0, ID 0 to slot 7, ID 15 to slot 8 and ID 8 to slot 15, so
      // the search order is 7..0, then 15..8.
      idsInPriorityOrder.setElementAt(sidScanner, idPriority[sidScanner
          .idNumber()]);
    }

    for (int id = 0; !theReturn && id < idsInPriorityOrder.size(); id++)
    {
      rsScsiId sidScanner = (rsScsiId) idsInPriorityOrder.elementAt(id);
      if (sidScanner != null && sidScanner.isTargetId()
          && (sidScanner.getLSS() == null
              || (sidScanner.getLSS().logicalAddress() == eligibleLssAttach
                  && sidScanner.numberOfLuns() < sbcConfig.sMaxLuns))
          // host types 1 and 2 can only attach at the AS400 target ID
          && ((sbcConfig.sType != 1 && sbcConfig.sType != 2)
              || sidScanner.iScsiId == rsScsiId.as400_target))
      {
        theReturn = true;
      }
    }
    return (theReturn);
  }

  /**
   * Vector input/output version of: <code>isConnectionPossible</code>.
   * Each accepted rank reserves a LUN for the following ranks.
   * <p>
   * NOTE: The input parameter vector elements cannot be NULL.
   */
  public final Vector areConnectionsPossible(final Vector possibleRank)
  {
    final int LSS_ATTACH_COUNT = 0;
    final int LSS_ATTACH_LUN = 1;

    // Holds one Boolean per input rank. Every element must be an rsLogicalRank whose owner is set.
    Vector alReturn = new Vector(possibleRank.size());

    // Per SCSI ID number: the LSS number and the number of LUNs in use.
    int[][] scsiIdLssCount = new int[sMaxIds][2];

    // Works on a copy of the LSS numbers and LUN counts, so the ranks accepted in this call never
    // change the real IDs.
    for (int sid = ivScsiIds.size() - 1; sid >= 0; sid--)
    {
      rsScsiId sidScanner = scsiId(sid);
      // An LSS number of -1 is what marks an ID as free in the search below.
      scsiIdLssCount[sidScanner.idNumber()][LSS_ATTACH_COUNT] = sidScanner.iLSSnumber;
      scsiIdLssCount[sidScanner.idNumber()][LSS_ATTACH_LUN] = sidScanner.numberOfLuns();
    }

    Vector idsInPriorityOrder = new Vector();
    for (int x = 0; x < sMaxIds; x++)
      idsInPriorityOrder.addElement(null);

    // Place each ID at its search position.
    for (int idNum = 0; idNum < ivScsiIds.size(); idNum++)
    {
      rsScsiId sidScanner = scsiId(idNum);
      idsInPriorityOrder.setElementAt(sidScanner, idPriority[sidScanner
          .idNumber()]);
    }

    // The ranks are processed from the last to the first.
    for (int x = possibleRank.size() - 1; x >= 0; x--)
    {
      // The LSS of the rank at hand.
      int currentLSS = ((rsLogicalRank) (possibleRank.elementAt(x)))
          .owner().logicalAddress();
      boolean accepted = false;
      for (int idNum = 0; !accepted && idNum < idsInPriorityOrder.size(); idNum++)
      {
        rsScsiId sidScanner = (rsScsiId) idsInPriorityOrder.elementAt(idNum);
        // host types 1 and 2 can only attach at the AS400 target ID
        if (sidScanner != null
            && sidScanner.isTargetId()
            && ((sbcConfig.sType != 1 && sbcConfig.sType != 2) || (sidScanner.iScsiId == rsScsiId.as400_target)))
        {

          // The LUN count includes the LUNs reserved by ranks accepted earlier in this call.
          if (scsiIdLssCount[sidScanner.idNumber()][LSS_ATTACH_COUNT] == currentLSS
              && scsiIdLssCount[sidScanner.idNumber()][LSS_ATTACH_LUN] < sbcConfig.sMaxLuns)
          {
            // Reserves a LUN, so later ranks of the same LSS see the higher count.
            scsiIdLssCount[sidScanner.idNumber()][LSS_ATTACH_LUN]++;
            accepted = true;
          }
          else if
            // An ID without an LSS is taken for the rank's LSS.
          (scsiIdLssCount[sidScanner.idNumber()][LSS_ATTACH_COUNT] == -1)
          {
            accepted = true;
            // Claims the free ID for this LSS, so later ranks of other LSSs can no longer use it.
            scsiIdLssCount[sidScanner.idNumber()][LSS_ATTACH_COUNT] = currentLSS;
            // Set the new number, of course, to ONE.
            scsiIdLssCount[sidScanner.idNumber()][LSS_ATTACH_LUN] = 1;
          }
        }
      }
      // Results are added from the last rank to the first, so the vector is reversed: with 3
      // ranks, element 0 answers rank 2.
      alReturn.addElement(new Boolean(accepted));
    }
    return (alReturn);
  }

  /**
   * Clone this object. The SCSI ID list and the bus configuration are
   * copied.
   *
   * @see Object#clone()
   */
  public synchronized Object clone()
  {
    rsScsiPort ret = null;
    ret = (rsScsiPort) super.clone();
    // The clone gets its own ID list and bus configuration. If there is no bus configuration, it
    // stays null.
    ret.ivScsiIds = (rsInfoVector) (ivScsiIds.clone());
    if (sbcConfig != null)
      ret.sbcConfig = (rsScsiBusConfig) (sbcConfig.clone());
    return (ret);
  }

  static final long serialVersionUID = -2920107461960786640L;

  short sAffinity;
  rsScsiBusConfig sbcConfig;
  rsInfoVector ivScsiIds;
}
