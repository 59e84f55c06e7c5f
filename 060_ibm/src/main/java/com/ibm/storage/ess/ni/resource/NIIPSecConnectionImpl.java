/*
 * Represents an IPSec connection by name, an integer state and an HMC number; every setter passes
 * its own name to the inherited addChangedMethod before assigning. compareTo orders by connection
 * name and then HMC number, equals is true only when compareTo returns 0, and hashCode uses the
 * name alone. toString turns the state code into a label through StateToString.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIIPSecConnectionImpl extends NIResourceImpl
    implements NIIPSecConnection {

  private static final long serialVersionUID = 1L;
  private String connectionName;
  private int    state;
  private int    hmc;

  public NIIPSecConnectionImpl(String connectionName, int state, int hmc) {
    this.connectionName = connectionName;
    this.state = state;
    this.hmc = hmc;
  }

  // set methods
  public void setState(int state) {
    addChangedMethod("setState");
    this.state = state;
  }

  public int getState() {
    return state;
  }

  public void setConnectionName(String connectionName) {
    addChangedMethod("setConnectionName");
    this.connectionName = connectionName;
  }

  public String getConnectionName() {
    return connectionName;
  }

  public void setHMC(int hmc) {
    addChangedMethod("setHMC");
    this.hmc = hmc;
  }

  public int getHMC() {
    return hmc;
  }

  public NIResourceID getID() {
    // No resource ID is kept for a connection; callers get null.
    return null;
  }

  // diagnostic methods
  public String toString() {
    StringBuffer buffer = new StringBuffer("NIIPSecConnectionImpl[ ");
    buffer.append("connectionName = " + connectionName + ", ");
    buffer.append("state = " + StateToString(state) + ", ");
    buffer.append("hmc = " + hmc + " ]");
    return buffer.toString();
  }

  public boolean equals(Object obj) {
    return (compareTo(obj) == 0);
  }

  public int compareTo(Object o) {
    int result = -1;
    // A null object or one not of this class or a subclass gives -1; an equal name falls back to
    // the HMC difference, e.g. HMC 4 against 1 gives 3.
    if ((o != null) && (getClass().isInstance(o))) {
      result = getConnectionName().compareTo(((NIIPSecConnection)o).getConnectionName());
      if (result == 0) {
        result = getHMC() - ((NIIPSecConnection)o).getHMC();
      }
    }
    return result;
  }

  public int hashCode() {
    // Only the name feeds the hash, which agrees with equals because equal connections share a
    // name.
    return connectionName.hashCode();
  }

  /**
   * Maps the codes -3 through 7 to fixed labels; any other value becomes "Unknown" followed by the
   * number, so 9 reads "Unknown9" and stays distinct from -1, which reads plain "Unknown".
   */
  private String StateToString(int state) {

    String _StateToString;

    switch (state) {
    case -2:
      _StateToString = "Unknown Format";
      break;
    case -1:
      _StateToString = "Unknown";
      break;
    case 0:
      _StateToString = "Disabled";
      break;
    case 1:
      _StateToString = "Enabled";
      break;
    case 2:
      _StateToString = "Connecting";
      break;
    case 3:
      _StateToString = "Server Down";
      break;
    case 4:
      _StateToString = "Created";
      break;
    case 5:
      _StateToString = "Rekeying";
      break;
    case 6:
      _StateToString = "Deleting";
      break;
    case 7:
      _StateToString = "Routed";
      break;
    // Listing -3 after the positive codes has no effect, since a switch picks the label by value,
    // not by position.
    case -3:
      _StateToString = "Unknown to Server";
      break;
    default:
      _StateToString = "Unknown" + state;
    }
    return _StateToString;
  }
}
