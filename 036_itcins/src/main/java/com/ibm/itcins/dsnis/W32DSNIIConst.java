package com.ibm.itcins.dsnis;

/**
 * Class W32DSNIIConst holds the Windows specific install constants.
 * It defines none of its own; all lookups fall back to its DSNIIConst parent.
 */

public class W32DSNIIConst extends DSNIIConst{

  /**
   * Empty on purpose, so every key falls through to the parent.
   */
  static final Object[][] contentsW32DSNI = {};

  /**
   * Lookups go to a separate DSNIIConst, not to the inherited table.
   */
  public W32DSNIIConst() {
        setParent( new DSNIIConst() );
    }

  public Object[][] getContents() { return contentsW32DSNI; }

}
