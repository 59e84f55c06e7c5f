package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

/**
 * An implementation of an {@link com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU}<br/>
 *
 */
public class NISlotBaffleFRUImpl extends NIFRUImpl implements NISlotBaffleFRU {

  private static final long serialVersionUID = 1L;
  /**
   * An identifier of the enclosure
   */
  protected NIEnclosureID enclosureID;
  /**
   * A string representation of the enclosure
   */
  protected String enclosureNumber;
  /**
   * The service state
   */
  protected int serviceState;

  /**
   * Creates a slot baffle FRU without enclosure information.
   * 
   * @param id
   * @param location
   * @param rackNumber
   * @param state
   */
  public NISlotBaffleFRUImpl(NIFRUID id, String location, int rackNumber, int state) {
    // id must be non-null. The enclosure fields start as null and serviceState as 0 until the
    // seven-argument constructor fills them in.
    super(id, location, rackNumber, state);
    this.enclosureID = null;
    this.enclosureNumber = null;
    this.serviceState = 0;
    id.setType(com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU.class);
  }

  /**
   * id is not assigned here, so it must already be non-null when this runs; its type is set to
   * NISlotBaffleFRU.
   */
  public NISlotBaffleFRUImpl() {
    id.setType(com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU.class);
  }

  /**
   * Creates a slot baffle FRU with enclosure information.
   * 
   * @param id
   * @param location
   * @param rackNumber
   * @param state
   * @param serviceState
   * @param enclosureID
   * @param enclosureNumber
   */
  public NISlotBaffleFRUImpl(NIFRUID id, String location, int rackNumber, int state, NIEnclosureID enclosureID, String enclosureNumber, int serviceState){
    // Chains to the four-argument constructor, which clears the enclosure fields and sets the
    // type, then overwrites them with the given values. Setting the type again uses the same
    // class, so the result is the same.
    this(id, location, rackNumber, state);
    this.enclosureID = enclosureID;
    this.enclosureNumber = enclosureNumber;
    this.serviceState = serviceState;
    id.setType(com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU.class);
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU#getEnclosureID()
   */
  public NIEnclosureID getEnclosureID() {
    return enclosureID;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU#getEnclosureNumber()
   */
  public String getEnclosureNumber() {
    return enclosureNumber;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.application.resource.NISlotBaffleFRU#getServiceState()
   */
  public int getServiceState() {
    return serviceState;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.resource.NIFRUImpl#toString()
   */
  public String toString() {
    // location is omitted, as in the SFP FRU text.
    StringBuffer buffer = new StringBuffer("NISlotBaffleFRU: [");
    buffer.append("id = " + id + ", ");
    buffer.append("rackNumber = " + rackNumber + ", ");
    buffer.append("state = " + state + ", ");
    buffer.append("enclosureID = " + enclosureID + ", ");
    buffer.append("enclosureNumber = " + enclosureNumber + ", ");
    buffer.append("serviceState = " + serviceState + "]");
    return buffer.toString();
  }

}
