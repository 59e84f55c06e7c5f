package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtDataType;

/**
 * This represents the information regarding a valid
 * value for an attribute: a value range, the label
 * that represents it and the structured data element
 * it applies to.
 **/

public class McValidValue
{
  static final String sccs_id = "sccs @(#)58        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McValidValue.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:49:09";

  static final String copyright = "(C) Copyright Example Vendor 2000";

  /**
   * the lower bound of the value range.
   */
  protected CtDataType mc_low_value;

  /**
   * the higher bound of the value range.
   */
  protected CtDataType mc_high_value;

  /**
   * the string label for the valid value.
   */
  protected String mc_label;

  /**
   * the index of the SD elements
   */
  protected int mc_sd_element_index;

  /**
   * the data type of the SD elements
   */
  protected int mc_sd_element_data_type;

  /**
   * The constructor.
   *
   **/

    public McValidValue(CtDataType low_value, CtDataType high_value,
                        String label, int sd_element_index,
                        int sd_element_data_type)

  {
    // The constructor stores all five arguments as given, with no check that low is not above high
    // and no null check, so either bound may be null.
    mc_low_value = low_value;
    mc_high_value = high_value;
    mc_label = label;
    mc_sd_element_index = sd_element_index;
    mc_sd_element_data_type = sd_element_data_type;
  }

  public CtDataType getLowValue() {return mc_low_value;}
  public CtDataType getHighValue() {return mc_high_value;}
  public String getLabel() {return mc_label;}
  /**
   * This index is stored exactly as passed, and nothing checks it against a range.
   */
  public int getSdElementIndex() {return mc_sd_element_index;}
  public int getSdElementDataType() {return mc_sd_element_data_type;}

}
