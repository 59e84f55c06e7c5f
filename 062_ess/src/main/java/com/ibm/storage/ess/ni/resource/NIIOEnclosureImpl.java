package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIIOEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 
 * Holds connection information on an IO enclosure.
 * 
 */
public class NIIOEnclosureImpl extends NIEnclosureImpl implements NIIOEnclosure {
  
  /**
   * Streams written with serialVersionUID 1L only read back while this value stays the same.
   */
  private static final long serialVersionUID = 1L;
  // Since 0 is a valid server identifier, special indication to switch to -99 should
  // be made when serializing/restoring
  private static final int SERVER_ID_FOR_SERIALIZATION = -99;
  
  protected int enclNumber;
  protected int processorComplexID;
  protected int interfaceIDs[];
  protected int enclState;
  protected int numberOfEnclosureSlots;
  protected int server;
  protected String logicalName;
  protected List zHyperLinkPorts;
  
  public NIIOEnclosureImpl(NIEnclosureID newID, String newLocation,
      int newRackNumber, String newECLevel, int newEnclNumber,
      int newProcessorComplexID, int newInterfaceIDs[],
      int newNumberOfEnclosureSlots, int newEnclState, int newServer,
      String newLogicalName, List zHyperLinkPorts) {
    // The 11-argument constructor leaves zHyperLinkPorts null, which getZHyperLinkPorts treats as
    // no zHyperLink ports.
    this(newID,newLocation,newRackNumber,newECLevel,newEnclNumber, newProcessorComplexID,newInterfaceIDs,newNumberOfEnclosureSlots,newEnclState,newServer,newLogicalName);
    this.zHyperLinkPorts = zHyperLinkPorts;
  }
  public NIIOEnclosureImpl(NIEnclosureID newID, String newLocation,
                       int newRackNumber, String newECLevel, int newEnclNumber,
                       int newProcessorComplexID, int newInterfaceIDs[],
                       int newNumberOfEnclosureSlots, int newEnclState, int newServer,
                       String newLogicalName) {
    super(newID, newLocation, newRackNumber, newECLevel);
    enclNumber = newEnclNumber;
    processorComplexID = newProcessorComplexID;
    // The caller's array is stored as given, so later changes to that array show through
    // getInterfaceIDs.
    interfaceIDs = newInterfaceIDs;
    numberOfEnclosureSlots = newNumberOfEnclosureSlots;
    enclState = newEnclState;
    server = newServer;
    logicalName = newLogicalName;
  }
  // for serialization
  public NIIOEnclosureImpl() {
  }
  /**
   * Get enclosure number.
   * @return get enclosure number.
   */
  public int getEnclosureNumber() {
    return enclNumber;
  }

  /**
   * Get processor complex id that is connected to this NIIOEnclosure.
   * @return processorComplexID integer identifier to the ProcessorComplex object
   * whose interface is connected to this NIIOEnclosure.
   */
  public int getProcessorComplexID() {
    return processorComplexID;
  }

  /**
   * Get the interface ids connected to this NIIOEnclosure.
   * @return integer identifiers to the interface objects.
   *
   */
  public int[] getInterfaceIDs() {
    return interfaceIDs;
  }

  /*
   * The set methods record their name through addChangedMethod so that the
   * changes made to this object can be tracked.
   */
  /**
   * Set the enclosure number.
   * @param newEnclosureNumber
   */
  public void setEnclosureNumber(int newEnclosureNumber) {
    addChangedMethod("setEnclosureNumber");
    enclNumber = newEnclosureNumber;
  }

  /**
   * Sets the processor complex id.
   * @param newProcessorComplexID
   */
  public void setProcessorComplexID(int newProcessorComplexID) {
    addChangedMethod("setProcessorComplexID");
    processorComplexID = newProcessorComplexID;
  }

  /**
   * Sets the interface ids.
   * @param newInterfaceIDs
   */
  public void setInterfaceIDs(int[] newInterfaceIDs) {
    addChangedMethod("setInterfaceIDs");
    interfaceIDs = newInterfaceIDs;
  }

  /**
   * Gets the number of enclosure slots
   * 
   * @return number of enclosure slots
   */
  public int getNumberOfEnclosureSlots() {
    return numberOfEnclosureSlots;
  }

  /**
   * acquire enclosure state
   * 
   * @return int
   */
  public int getEnclosureState() {
    return enclState;
  }

  /**
   * Sets the enclosure state
   * 
   * @param stateNum
   */
  public void setEnclosureState(int stateNum) {
    addChangedMethod("setEnclosureState");
    this.enclState = stateNum;
  }  
  /**
   * Get a server ID which has network communication to the enclosure
   * 
   * @return server ID
   */
  public int getServer() {
    return server;
  }
  /**
   * Gets the logical name.
   */
  public String getLogicalName(){
    return this.logicalName;
  }
  /**
   * Gets the list of zHyperLink ports.
   * If this is null or empty, the enclosure has no zHyperLink ports.
   */
  public List getZHyperLinkPorts() {
    return zHyperLinkPorts;
  }

  /**
   * Interface IDs {3, 7} print as "[3, 7]", an empty array as "[]", and a null array as "null".
   */
  public String toString() {
    
    String sInterfaceIDs = null;
    if (this.interfaceIDs != null) {
      sInterfaceIDs = "[";
      // The loop stops one element short so the last ID is appended without a trailing ", ".
      for (int i = 0; i < this.interfaceIDs.length - 1; i++ ) {
        sInterfaceIDs += this.interfaceIDs[i] + ", ";
      }
      // This guard keeps an empty array from indexing element -1.
      if (this.interfaceIDs.length != 0) {
        sInterfaceIDs += this.interfaceIDs[this.interfaceIDs.length - 1];
      }
      sInterfaceIDs += "]";
    }
    
    StringBuffer buffer = new StringBuffer("NIIOEnclosure: [");
    buffer.append("id = " + this.id + ", ");
    buffer.append("location = " + this.location + ", ");
    buffer.append("rackNumber = " + this.rackNumber + ", ");
    buffer.append("eCLevel = " + this.eCLevel + ", ");
    buffer.append("enclNumber = " + this.enclNumber + ", ");
    buffer.append("processorComplexID = " + this.processorComplexID + ", ");
    buffer.append("interfaceIDs = " + sInterfaceIDs + ", ");
    buffer.append("numberOfEnclosureSlots = " + this.numberOfEnclosureSlots +
        ",");
    buffer.append("enclState = " + this.enclState + ", ");
    buffer.append("Server = " + this.server + ", ");
    buffer.append("logicalName = "+logicalName+",");
    // Only the port count is printed, or null when there is no list.
    buffer.append("zHyperLinkPortNum = "+ (zHyperLinkPorts==null?null:zHyperLinkPorts.size()) +"]");
    
    return buffer.toString();
  }
  
  /**
   * readObject turns a stored 0 into -1, so a real server 0 is written as
   * SERVER_ID_FOR_SERIALIZATION and mapped back to 0 on reading.
   */
  private void writeObject( ObjectOutputStream out ) throws IOException, ClassNotFoundException {
    boolean serverWasZero = (0 == this.server);
    if (serverWasZero) {
      this.server = SERVER_ID_FOR_SERIALIZATION;
    }
    // The finally block restores 0 even when the write throws, so the object never keeps the
    // marker.
    try {
      out.defaultWriteObject();
    } finally {
      // keep the in-memory value unchanged after writing the marker
      if (serverWasZero) {
        this.server = 0;
      }
    }
  }
   
  /**
   * The restore mapping is: marker -99 becomes server 0, stored 0 becomes -1, and any other value
   * is kept.
   */
  private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    
    // This check must come before the 0 check, because the marker itself is turned into 0 here.
    if (SERVER_ID_FOR_SERIALIZATION == this.server) {
      this.server = 0;
    } else if (0 == this.server) {
      this.server = -1;
    }
    // If we have restored from older version, zHyperLinkPorts will be null and
    // it's ok
  }

}
