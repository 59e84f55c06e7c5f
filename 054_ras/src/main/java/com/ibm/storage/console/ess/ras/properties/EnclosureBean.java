package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.Serializable;

/**
 * This class is a wrapper for properties associated to each entry of the
 * combo containing the possible enclosure numbers: the enclosure resource ID
 * and its number.
 */

public class EnclosureBean implements Serializable, Comparable {

  /**
   * Only this ID decides ordering and equality; the number is carried for display and lookup.
   */
  private NIResourceID enclosureID;

  private String number;

  private boolean fony;

  /**
   * Constructor with enclID and number; the flag is not stored
   */

  public EnclosureBean(NIResourceID enclosureID, String number, boolean fony) {
    setEnclosureID(enclosureID);
    setNumber(number);
  }

  /**
   * Constructor when we have all the fields : enclID and number
   */
  public EnclosureBean(NIResourceID enclosureID, String number) {
    setEnclosureID(enclosureID);
    setNumber(number);
  }

  /**
   * set the enclosure ID
   */
  public void setEnclosureID(NIResourceID enclosureID) {
    this.enclosureID = enclosureID;
  }

  /**
   * retrieve the enclosure ID
   */
  public NIResourceID getEnclosureID() {
    return enclosureID;
  }

  /**
   * set the enclosure number
   */
  public void setNumber(String number) {
    this.number = number;
  }

  /**
   * retrieve the enclosure number
   */
  public String getNumber() {
    return number;
  }

  /**
   * compare two objects of this class by their enclosure IDs only; a null
   * ID is smaller than any other.
   * 
   * @return
   *         <b>0</b> if the IDs match, the ID comparison result otherwise;
   *         <b>-1</b> if the other object is null or not an EnclosureBean
   */
  public int compareTo(Object other) {
    LogUtilities.logEntry(this, "compareTo", "");
    int result = -1;
    // Comparing with null logs an error and returns -1 instead of throwing.
    if (null == other) {
      LogUtilities.logError(
          this,
          "compareTo( Object arg0 )",
          new ConsoleException(ConsoleConstants.FATAL_ERROR,
              "Received " + "NULL parameter"));

      return result;
    }
    // Anything that is not an EnclosureBean leaves the result at -1.
    if (other instanceof EnclosureBean) {
      EnclosureBean uBean = (EnclosureBean) other;

      // Null IDs sort before all others, and two null IDs compare as 0. This is why every "----"
      // placeholder bean matches every other one.
      if (null == getEnclosureID()) {
        if (null == uBean.getEnclosureID()) {
          result = 0;
        } else {
          result = -1;
        }
      } else {
        if (null == uBean.getEnclosureID()) {

          result = 1;
        } else {
          result = getEnclosureID().compareTo(uBean.getEnclosureID());
        }
      }
    }
    LogUtilities.logExit(this, "compareTo", "result: " + result);
    return result;
  }

  /**
   * Equality follows compareTo, so it depends on the ID alone. Beans (null, "-1") and (null, "5")
   * are equal.
   */
  public boolean equals(Object other) {
    LogUtilities.logEntry(this, "equals(Object)", null);
    return (compareTo(other) == 0);
  }

  public int hashCode() {
    return (null == getEnclosureID()) ? 0 : getEnclosureID().hashCode();
  }

  public String toString() {
    return "Enclosure ID : " + getEnclosureID() + "\nEnclosure No : " + getNumber() + "\n";
  }

}
