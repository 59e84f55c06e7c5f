/*
 * Keeps one host adapter FRU's attributes on top of the fields inherited from NIFRUImpl: enclosure
 * number, feature code, interface IDs, port count, manufacturing number, logical name, the owning
 * enclosure ID and the fast-load, CUIR and fenced flags. The constructors fill the inherited ID,
 * location, rack and state through NIFRUImpl and tag the ID with the NIHostAdapterFRU type. Each
 * setter hands its own method name to the inherited addChangedMethod before assigning, while
 * getters return fields as stored. toString flattens everything, including the interface ID array,
 * into one line.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHostAdapterFRU;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

public class NIHostAdapterFRUImpl extends NIFRUImpl implements NIHostAdapterFRU
{
  private static final long serialVersionUID = 1L;

  /**
   * No constructor assigns this, so it stays null until setEnclosureID is called.
   */
  protected NIEnclosureID   enclosureID;
  protected String          logicalName;
  protected boolean         fastLoadSupported;
  protected int             fruEnclosureNumber;
  protected String          featureCode;
  protected int[]           interfaceID;             // Interface ID associated with this FRU
  protected String          numberOfPorts;
  protected String          mfgNumber;
  protected boolean         cuirSupported;
  protected boolean         fenced;

  /**
   * The CTOR.
   *
   * @param nifruid  is the reference to the superclass FRU ID.
   * @param location is the reference to the location code.
   * @param rackNumber is the reference to the rack number containing this FRU.
   * @param state    is the state of this FRU.
   * @param fruEnclosureNum is the host adapter enclosure number associated with the FRU enclosure type.
   * @param featureCode is the host adapter feature code.
   * @param interfaceID is the Interface ID associated with this FRU
   * @param pwrState is the power state of this FRU.
   * @param logicalName is the logical name of this FRU.
   */
  public NIHostAdapterFRUImpl(NIFRUID nifruid, String location, int rackNumber, int state,
                              int fruEnclosureNum, String featureCode, int[] interfaceID, int pwrState, String logicalName)
  {
    // numberOfPorts and mfgNumber start null and the three flags false; this class has no setter
    // for numberOfPorts, mfgNumber or fenced, so only the longer constructors give them values.
    super(nifruid, location, rackNumber, state);
    this.fruEnclosureNumber = fruEnclosureNum;
    this.featureCode = featureCode;
    this.interfaceID = interfaceID;
    this.numberOfPorts = null;
    this.mfgNumber = null;
    this.fastLoadSupported = false;
    this.cuirSupported = false;
    this.fenced = false;
    this.logicalName = logicalName;
    // Sets the type on the caller's NIFRUID object itself.
    nifruid.setType(NIHostAdapterFRU.class);
  }

  /**
   * Same as the previous constructor but without the power state argument.
   */
  public NIHostAdapterFRUImpl(NIFRUID nifruid, String location, int rackNumber, int state,
                              int fruEnclosureNum, String featureCode, int[] interfaceID, String logicalName)
  {
    super(nifruid, location, rackNumber, state);
    this.fruEnclosureNumber = fruEnclosureNum;
    this.featureCode = featureCode;
    this.interfaceID = interfaceID;
    this.numberOfPorts = null;
    this.mfgNumber = null;
    this.fastLoadSupported = false;
    this.cuirSupported = false;
    this.fenced = false;
    this.logicalName = logicalName;
    nifruid.setType(NIHostAdapterFRU.class);
  }

  public NIHostAdapterFRUImpl()
  {
    super();
    // Dereferences the inherited id, so it depends on the NIFRUImpl no-arg constructor leaving id
    // non-null; every other field keeps its Java default of null, 0 or false.
    this.id.setType(NIHostAdapterFRU.class);
  }
  
  /**
   * Fills every optional attribute from its arguments but never assigns logicalName, which
   * therefore stays null.
   */
  public NIHostAdapterFRUImpl(NIFRUID nifruid, String location, int rackNumber, int state,
                              int fruEnclosureNum, String featureCode, int[] interfaceID, int pwrState,
                              String numberOfPorts, String mfgNumber,
                              boolean fastLoadSupported, boolean cuirSupported, boolean fenced)
  {
    super(nifruid, location, rackNumber, state);
    this.fruEnclosureNumber = fruEnclosureNum;
    this.featureCode = featureCode;
    this.interfaceID = interfaceID;
    this.numberOfPorts = numberOfPorts;
    this.mfgNumber = mfgNumber;
    this.fastLoadSupported = fastLoadSupported;
    this.cuirSupported = cuirSupported;
    this.fenced = fenced;
    nifruid.setType(NIHostAdapterFRU.class);
  }

  public NIHostAdapterFRUImpl(NIFRUID nifruid, String location, int rackNumber, int state,
                              int fruEnclosureNum, String featureCode, int[] interfaceID,
                              String numberOfPorts, String mfgNumber,
                              boolean fastLoadSupported, boolean cuirSupported, boolean fenced)
  {
    // Delegates to the eight-argument constructor with an empty logical name, so logicalName ends
    // as "" rather than null; the lines after it then set the remaining attributes.
    this(nifruid, location, rackNumber, state, fruEnclosureNum, featureCode, interfaceID, "");
    this.fruEnclosureNumber = fruEnclosureNum;
    this.featureCode = featureCode;
    this.interfaceID = interfaceID;
    this.numberOfPorts = numberOfPorts;
    this.mfgNumber = mfgNumber;
    this.fastLoadSupported = fastLoadSupported;
    this.cuirSupported = cuirSupported;
    this.fenced = fenced;
    nifruid.setType(NIHostAdapterFRU.class);
  }

  public int getFRUEnclosureNumber()
  {
    return fruEnclosureNumber;
  }

  public String getFeatureCode()
  {
    return featureCode;
  }

  /* Interface ID associated with this FRU. */
  public int[] getInterfaceID()
  {
    // Returns the stored array itself, so a caller that modifies it changes this FRU's interface
    // IDs without going through setInterfaceID.
    return interfaceID;
  }

  public void setFRUEnclosureNumber(int FRUEnclNumber)
  {
    // The setter's name goes to addChangedMethod before the field changes; every setter in this
    // class keeps that order.
    addChangedMethod("setFRUEnclosureNumber");
    this.fruEnclosureNumber = FRUEnclNumber;
  }

  public void setFeatureCode(String featureCode)
  {
    addChangedMethod("setFeatureCode");
    this.featureCode = featureCode;
  }

  /* Interface ID associated with this FRU. */
  public void setInterfaceID(int[] interfaceID)
  {
    addChangedMethod("setInterfaceID");
    this.interfaceID = interfaceID;
  }

  public NIEnclosureID getEnclosureID()
  {
    return enclosureID;
  }

  public boolean getFastLoadSupported()
  {
    return fastLoadSupported;
  }

  public String getLogicalName()
  {
    return logicalName;
  }

  public void setEnclosureID(NIEnclosureID enclosureID)
  {
    addChangedMethod("setEnclosureID");
    this.enclosureID = enclosureID;
  }

  public NIESSID getEssId() {
      // Needs enclosureID set first: no constructor assigns it, so calling this before
      // setEnclosureID throws NullPointerException.
      return this.enclosureID.getESS();
  }
  
  public void setFastLoadSupported(boolean b)
  {
    addChangedMethod("setFastLoadSupported");
    this.fastLoadSupported = b;
  }

  public void setLogicalName(String string)
  {
    addChangedMethod("setLogicalName");
    this.logicalName = string;
  }


  public String getNumberOfPorts()
  {
    return numberOfPorts;
  }


  public String getMfgNumber()
  {
    return mfgNumber;
  }


  public boolean getCUIRSupported()
  {
    return cuirSupported;
  }


  public void setCUIRSupported(boolean b)
  {
    addChangedMethod("setCUIRSupported");
    this.cuirSupported = b;
  }


  public boolean isFenced()
  {
    return fenced;
  }


  /**
   * toString Method.
   *      <p>Returns a string representation of this object.</p>
   * @return String
   */
   public String toString()
   {
     // Stays null when interfaceID is null, and the output then shows interfaceID = null.
     String sInterfaceIDs = null;
     // Convert the interfaceID int[] to a readable string to display.
     if (interfaceID != null) {
       sInterfaceIDs = "[";
       // The loop stops one short of the end so every element but the last gets a trailing
       // separator; for {3, 7, 12} it builds "[3, 7, " and the next steps add "12" and "]".
       for (int i = 0; i < interfaceID.length - 1; i++)
         sInterfaceIDs += interfaceID[i] + ", ";

       // Guards the empty array: length - 1 is -1, so the loop ran zero times, this step is
       // skipped and the result is "[]".
       if (interfaceID.length != 0) {
         sInterfaceIDs += interfaceID[interfaceID.length - 1];
       }

       sInterfaceIDs += "]";
     }

     // Fields are appended in a fixed order, each followed by ", " except the last, which closes
     // the bracket.
     StringBuffer buffer = new StringBuffer("NIHostAdapterFRU: [");
     buffer.append("id = " + id + ", ");
     buffer.append("rackNumber = " + rackNumber + ", ");
     buffer.append("state = " + state + ", ");
     buffer.append("enclosureID = " + enclosureID + ", ");
     buffer.append("logicalName = " + logicalName + ", ");
     buffer.append("fastLoadSupported = " + fastLoadSupported + ", ");
     buffer.append("fruEnclosureNumber = " + fruEnclosureNumber + ", ");
     buffer.append("featureCode = " + featureCode + ", ");
     buffer.append("interfaceID = " + sInterfaceIDs + ", ");
     buffer.append("numberOfPorts = " + numberOfPorts + ", ");
     buffer.append("mfgNumber = " + mfgNumber + ", ");
     buffer.append("cuirSupported = " + cuirSupported + ", ");
     buffer.append("fenced = " + fenced + "]");
     return buffer.toString();
   }
}
