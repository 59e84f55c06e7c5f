package torrivo.info;

import java.io.Serializable;

/**
 * SSA adapter card.
 */
public class rsSsaAdapter extends rsAdapterCard implements
        rsDeepCloneable, Serializable {
  // constructor is not for public use
  rsSsaAdapter() {
    // DA number -1 means not assigned yet. With no LSS list, numberOfLSSs() gives 0 and lss()
    // gives null.
    iDaNumber = -1;
    ivSsaLoops = new rsInfoVector(2, 0);
    ivLssNames = new rsInfoVector(4, 4);
    ivLSSs = null;
    saPaired = null;
  }

  /**
   * DA number for this adapter.
   */
  public final int daNumber() {
    return (iDaNumber);
  }

  /**
   * Paired SSA adapter. Can be null.
   */
  public final rsSsaAdapter pairedAdapter() {
    return (saPaired);
  }

  /**
   * Number of SSA loops.
   */
  public int numberOfSsaLoops() {
    return (ivSsaLoops.size());
  }

  /**
   * SSA loop.
   *
   * @exception ArrayIndexOutOfBoundsException
   *              if invalid arg
   */
  public final rsSsaLoop ssaLoop(int index)
          throws ArrayIndexOutOfBoundsException {
    return ((rsSsaLoop) (ivSsaLoops.elementAt(index)));
  }

  /**
   * Number of LSSs using this adapter.
   */
  public int numberOfLSSs() {
    if (ivLSSs == null)
      return (0);
    return (ivLSSs.size());
  }

  /**
   * LSS.
   *
   * @exception ArrayIndexOutOfBoundsException
   *              if invalid arg
   */
  public final rsLogicalSubSystem lss(int index)
          throws ArrayIndexOutOfBoundsException {
    // Without an LSS list, any index gives null instead of throwing.
    if (ivLSSs == null)
      return (null);
    return ((rsLogicalSubSystem) (ivLSSs.elementAt(index)));
  }

  /**
   * Clone this object. The paired adapter and the LSSs are not kept; the
   * SSA loops are only kept for cluster affinity 1.
   */
  public synchronized Object clone() {
    rsSsaAdapter ret = null;
    ret = (rsSsaAdapter) super.clone();
    ret.saPaired = null;
    ret.ivLSSs = null;
    // New vector with the same name objects, so changes to the clone's list do not affect the
    // original.
    ret.ivLssNames = new rsInfoVector(ivLssNames.size());
    for (int i = 0, max = ivLssNames.size(); i < max; i++)
      ret.ivLssNames.addElement(ivLssNames.elementAt(i));
    // For any affinity other than 1, the clone keeps the loop count, but every ssaLoop(i) gives
    // null.
    if (sClusterAffinity != 1) {
      ret.ivSsaLoops = new rsInfoVector(ivSsaLoops.size());
      for (int x = ivSsaLoops.size() - 1; x >= 0; x--)
        ret.ivSsaLoops.addElement(null);
    } else {
      ret.ivSsaLoops = (rsInfoVector) ivSsaLoops.clone();
    }
    return (ret);
  }

  /**
   * Sort the SSA loops by their loop indicator.
   */
  void sortComponents() {
    int loopNumber = 0;
    boolean isSorted = false;
    rsSsaLoop aSwap = null;
    // Bubble sort
    loopNumber = ivSsaLoops.size() - 1; // the control for outer loop
    // Ascending by loop indicator, and equal indicators keep their order. Each pass moves the
    // largest to the end, and a pass with no swap stops the sort. Zero or one loop does nothing,
    // and all loops must be non-null.
    while (loopNumber > 0 && isSorted == false) {
      isSorted = true;
      for (short index2 = 0; index2 < loopNumber; index2++) {
        if (ssaLoop(index2).cLoopIndicator >
                ssaLoop(index2 + 1).cLoopIndicator) {
          aSwap = ssaLoop(index2);
          ivSsaLoops.setElementAt(ssaLoop(index2 + 1),
                  index2);
          ivSsaLoops.setElementAt(aSwap, index2 + 1);
          isSorted = false;
        }
      }
      loopNumber--;
    }
  }

  static final long serialVersionUID = 6708550427753956563L;

  int iDaNumber;
  // rsSsaLoop objects
  rsInfoVector ivSsaLoops;
  // Logical subsystem names
  rsInfoVector ivLssNames;
  // rsLogicalSubSystem objects
  rsInfoVector ivLSSs;
  long lSetCount;
  // SSA adapter paired to this one
  rsSsaAdapter saPaired;
  public String strSsaName = "";
  public String strSsaName2;
}
