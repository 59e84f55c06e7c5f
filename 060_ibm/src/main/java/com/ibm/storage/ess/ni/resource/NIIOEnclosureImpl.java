package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIIOEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * NIIOEnclosure implementation.
 */
public class NIIOEnclosureImpl extends NIEnclosureImpl implements NIIOEnclosure
{
  private static final long serialVersionUID = 1L;
  
  /**
   * On write, a server of 0 is stored as -99. On read, -99 becomes 0 again, while a stored 0
   * becomes -1, so only a stream without this replacement yields -1.
   */
  private static final int SERVER_ID_FOR_SERIALIZATION = -99; // server value written in place of 0 when serializing

  protected int enclNumber;
  protected int processorComplexID;
  /**
   * The array is shared by reference with the caller, both here and through getInterfaceIDs.
   */
  protected int[] interfaceIDs; // Interface IDs associated with this enclosure
  protected int enclState;
  protected int numberOfEnclosureSlots;
  protected int server;    // This is the server number for the I/O enclosure.
  protected String logicalName;

  public NIIOEnclosureImpl(NIEnclosureID nienclid, String location, int rackNum, String eCLevel,
                           int enclNum, int procID, int[] interfaceIDs, int numOfEncSlots, int enclState, 
                           int server, String logicalName)
  {
    super(nienclid, location, rackNum, eCLevel);
    this.enclNumber = enclNum;
    this.processorComplexID = procID;
    this.interfaceIDs = interfaceIDs;
    this.numberOfEnclosureSlots = numOfEncSlots;
    this.enclState = enclState;
    this.server = server;
    this.logicalName = logicalName;
  }

  /**
   * Every field keeps its Java default, so server is 0 until the object goes through a
   * serialization round trip.
   */
  public NIIOEnclosureImpl()
  {
    super();
  }

  public int getEnclosureNumber()
  {
    return enclNumber;
  }

  public int getProcessorComplexID()
  {
    return processorComplexID;
  }

  /* Get the interface IDs associated with this enclosure. */
  public int[] getInterfaceIDs()
  {
    return interfaceIDs;
  }

  public void setEnclosureNumber(int encNumber)
  {
    addChangedMethod("setEnclosureNumber");
    this.enclNumber = encNumber;
  }

  public void setProcessorComplexID(int procID)
  {
    addChangedMethod("setProcessorComplexID");
    this.processorComplexID = procID;
  }

  public void setInterfaceIDs(int[] ids)
  {
    addChangedMethod("setInterfaceIDs");
    this.interfaceIDs = ids;
  }

  public int getNumberOfEnclosureSlots()
  {
    return numberOfEnclosureSlots;
  }

  public int getEnclosureState()
  {
    return enclState;
  }

  public void setEnclosureState(int enclState)
  {
    addChangedMethod("setEnclosureState");
    this.enclState = enclState;
  }

  /** This is the server number for the I/O enclosure. */
  public int getServer()
  {
    return this.server;
  }

  public String getLogicalName()
  {
    return this.logicalName;
  }

  /**
   * toString Method.
   *      <p>Returns a string representation of this object.</p>
   * @return String
   */
  public String toString()
  {
     // A null array prints as "null", and an empty array prints as "[]".
     String sInterfaceIDs = null;
   // Convert the interfaceIDs int[] to a readable string to display.
   if (interfaceIDs != null) {
     sInterfaceIDs = "[";
     // The last element is appended separately so there is no trailing ", "; for example {1, 2}
     // gives "[1, 2]".
     for (int i = 0; i < interfaceIDs.length - 1; i++)
       sInterfaceIDs += interfaceIDs[i] + ", ";

     if (interfaceIDs.length != 0) {
       sInterfaceIDs += interfaceIDs[interfaceIDs.length - 1];
     }

     sInterfaceIDs += "]";
   }
   
    StringBuffer buffer = new StringBuffer("NIIOEnclosure: [");
    buffer.append("id = " + id + ", ");
    buffer.append("location = " + location + ", ");
    buffer.append("rackNumber = " + rackNumber + ", ");
    buffer.append("eCLevel = " + eCLevel + ", ");
    buffer.append("enclNumber = " + enclNumber + ", ");
    buffer.append("processorComplexID = " + processorComplexID + ", ");
    buffer.append("interfaceIDs = " + sInterfaceIDs + ", ");
    buffer.append("numberOfEnclosureSlots = " + numberOfEnclosureSlots + ",");
    buffer.append("enclState = " + enclState + ", ");
    buffer.append("Server = " + server + ", ");
    buffer.append("logicalName = " + logicalName + "]");
    return buffer.toString();
  }
  
  /**
   * Replaces a server value of 0 with SERVER_ID_FOR_SERIALIZATION before writing the object.
   */
  private void writeObject(ObjectOutputStream out) throws IOException,
                                                          ClassNotFoundException
  {
    boolean replaced = (server == 0);
    if (replaced)
      server = SERVER_ID_FOR_SERIALIZATION; 
    
    // The -99 replacement must happen before defaultWriteObject, because that call writes the
    // current field value.
    try {
      out.defaultWriteObject();
    } finally {
      if (replaced)
        server = 0;
    }
  }

  /**
   * Reverses the SERVER_ID_FOR_SERIALIZATION replacement on the deserialized object;
   * a serialized server value of 0 becomes -1.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();

    // The check for -99 comes first so that restored zeros are not mistaken for a stream that held
    // 0, which maps to -1.
    if (server == SERVER_ID_FOR_SERIALIZATION)
      server = 0;
    else if (server == 0)
      server = -1;
  }

}
