/*
 * Holds a pair of variety numbers, the first and the last, fixed by the constructor and read back
 * through two getters; nothing checks their order, so a first value above the last is stored as
 * given.
 */
package com.ibm.rsct.rmcjni;

/*******************************************************************************
 * Contains the possible values of the variety_list element of a McAction
 * object.
 *
 ******************************************************************************/
public class McVariety
{
  static final String sccs_id = "sccs @(#)76        1.3  src/rsct/java/com/ibm/rsct/rmcjni/McVariety.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:13";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  protected int mc_first_variety;
  protected int mc_last_variety;

  public McVariety(int first_variety, int last_variety)
  {
    mc_first_variety = first_variety;
    mc_last_variety = last_variety;
  }

  public int getFirstVariety() {return mc_first_variety;}
  public int getLastVariety() {return mc_last_variety;}
}
