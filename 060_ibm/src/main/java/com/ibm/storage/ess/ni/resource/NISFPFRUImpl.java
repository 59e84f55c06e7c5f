package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NISFPFRU;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

/**
 * An implementation of an {@link com.ibm.storage.ess.ni.application.resource.NISFPFRU}<br/>
 *
 */
public class NISFPFRUImpl extends NIFRUImpl implements NISFPFRU {

  private static final long serialVersionUID = 1L;

  /**
   * The enclosure number to which the SFP card is attached
   **/
  protected int enclosureNumber;
  /**
   * The logical name of the SFP card.
   */
  protected String logicalName;
  /**
   * The identifier of the enclosure
   */
  protected NIEnclosureID enclosureID;

  /**
   * id must be non-null. Once the superclass is set up, the type of that same NIFRUID object is
   * set to NISFPFRU, so the caller's object is changed too.
   */
  public NISFPFRUImpl(NIFRUID id, String location, int rackNumber, int state, int enclosureNumber, String logicalName, NIEnclosureID enclosureID) {
    super(id, location, rackNumber, state);
    this.enclosureNumber = enclosureNumber;
    this.logicalName = logicalName;
    this.enclosureID = enclosureID;
    id.setType(com.ibm.storage.ess.ni.application.resource.NISFPFRU.class);
  }

  /**
   * Returns the logical name of the SFP card.
   * @see com.ibm.storage.ess.ni.application.resource.NISFPFRU#getLogicalName()
   * @return The logical name of the SFP card
   */
  public String getLogicalName() {
    return logicalName;
  }

  /**
   * Sets the logical name of the SFP card.
   * @param name
   */
  public void setLogicalName(String name) {
    // The change is recorded before the name is assigned. enclosureNumber and enclosureID have no
    // setters and stay as constructed.
    addChangedMethod("setLogicalName");
    this.logicalName = name;
  }

  /**
   * Gets the enclosure number to which the SFP card is attached.
   * @see com.ibm.storage.ess.ni.application.resource.NISFPFRU#getEnclosureNumber()
   * @return The enclosure number to which the SFP card is attached
   */
  public int getEnclosureNumber() {
    return this.enclosureNumber;
  }

  /* (non-Javadoc)
   * @see com.ibm.storage.ess.ni.application.resource.NISFPFRU#getEnclosureID()
   */
  public NIEnclosureID getEnclosureID() {
    return enclosureID;
  }

  /**
   * location is not included in the text.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer("NISFPFRU: [");
    buffer.append("id = " + id + ", ");
    buffer.append("rackNumber = " + rackNumber + ", ");
    buffer.append("state = " + state + ", ");
    buffer.append("enclosureNumber = " + enclosureNumber + ", ");
    buffer.append("logicalName = " + logicalName + ", ");
    buffer.append("enclosureID = " + enclosureID + "]");
    return buffer.toString();
  }

}
