/*
 * Holds the IP-restriction suspension state for one HMC number: the HMC number, the suspend hours,
 * an allow-suspend int and a suspended flag. setAllowSuspend and setSuspendHours record their
 * names through addChangedMethod so changes can be tracked; setSuspended does not. equals and
 * hashCode use exactly these four fields and call nothing in the superclass.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIIPRestrictionSuspend;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * 
 * Holds information about suspending the IP address restriction on an HMC.
 * 
 */
public class NIIPRestrictionSuspendImpl extends NIResourceImpl implements NIIPRestrictionSuspend {

  private static final long serialVersionUID = 1L;
  
  private int hmcNum;
  private int hours;
  private int allowSuspend;
  private boolean isSuspended;
  
  public NIIPRestrictionSuspendImpl(int hmcNum, int hours, int allowSuspend, boolean isSuspended){
    this.hmcNum = hmcNum;
    this.hours = hours;
    this.allowSuspend = allowSuspend;
    this.isSuspended = isSuspended;
  }
  
  /**
   * This resource has no identifier.
   * 
   * @return always null
   */
  public NIResourceID getID() {
    return null;
  }

  public int getHMCNum() {
    return hmcNum;
  }

  public int getSuspendHours() {
    return hours;
  }

  public int getAllowSuspend() {
    return allowSuspend;
  }

  public boolean isSuspended() {
    return isSuspended;
  }

  public void setAllowSuspend(int allow) {
    // The change is recorded before the field is assigned.
    this.addChangedMethod("setAllowSuspend");
    this.allowSuspend = allow;
  }

  public void setSuspendHours( int hours ) {
    this.addChangedMethod("setSuspendHours");
    this.hours = hours;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + allowSuspend;
    result = prime * result + hmcNum;
    result = prime * result + hours;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so flipping only the
    // flag changes the result.
    result = prime * result + (isSuspended ? 1231 : 1237);
    return result;
  }

  @Override
  public boolean equals( Object obj ) {
    if ( this == obj )
      return true;
    if ( obj == null )
      return false;
    // Comparing runtime classes means a subclass instance is never equal to this one, even with
    // the same four fields.
    if ( getClass() != obj.getClass() )
      return false;
    NIIPRestrictionSuspendImpl other = (NIIPRestrictionSuspendImpl) obj;
    if ( allowSuspend != other.allowSuspend )
      return false;
    if ( hmcNum != other.hmcNum )
      return false;
    if ( hours != other.hours )
      return false;
    if ( isSuspended != other.isSuspended )
      return false;
    return true;
  }

  public void setSuspended( boolean isSuspended ) {
    // No changed-method name is recorded here, so this change is not tracked the way the other
    // setters' changes are.
    this.isSuspended = isSuspended;
  }

  @Override
  public String toString() {
    return "NIIPRestrictionSuspendImpl [hmcNum=" + hmcNum + ", hours=" + hours + ", allowSuspend=" + allowSuspend + ", isSuspended="
        + isSuspended + "]";
  }
  
  
}
