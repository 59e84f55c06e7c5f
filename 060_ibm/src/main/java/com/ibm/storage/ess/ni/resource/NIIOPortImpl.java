package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortState;

/**
 * <p>NIIOPort implementation.</p>
 */
public abstract class NIIOPortImpl extends NIResourceImpl implements NIIOPort
{
  private static final long serialVersionUID = 1L;
  /**
   * The id is typed as NIIOPortID. setID casts to it, so passing any other NIResourceID type
   * throws ClassCastException.
   */
  protected NIIOPortID id;
  protected String location;
  protected int interfaceId;
  protected int portType;
  protected int portSpeed;
  protected int state;
  protected int portMaskBitIndex;
  protected NIRequestedPortState requestedState;
  /**
   * The field initializer is what gives the no-argument constructor "Unknown"; the other
   * constructors assign it again.
   */
  protected String portSpeedStr = "Unknown";

  /**
   * Constructs an NIIOPort with the specified resource identifier.
   *
   * @param nIIOPortID is a reference to the ESS IO Port identifier.
   * @param location is the reference to the physical location string.
   * @param protocol is the IO protocol type.
   * @param speed is the port data transfer rate.
   * @param state is the state of this NIIOPort.
   * @param requestedState is the requested operational state of this NIIOPort.
   * @param portMaskBitIndex is the port mask bit index of this NIIOPort.
   *
   */
  public NIIOPortImpl(NIIOPortID nIIOPortID, String location, int protocol, int speed, int state,
                      NIRequestedPortState requestedState, int portMaskBitIndex)
  {
    this.id = nIIOPortID;
    this.location = location;
    this.portType = protocol;
    this.portSpeed = speed;
    this.state = state;
    this.requestedState = requestedState;
    this.portMaskBitIndex = portMaskBitIndex;
    // This constructor has no interface argument, so interfaceId is 0. The constructor below
    // leaves requestedState null instead.
    this.interfaceId = 0;
    this.portSpeedStr = "Unknown";
  }

  /**
   * Constructs an NIIOPort w/out requestedState.
   *
   * @param nIIOPortID is a reference to the ESS IO Port identifier.
   * @param location is the reference to the physical location string.
   * @param protocol is the IO protocol type.
   * @param speed is the port data transfer rate.
   * @param state is the state of this NIIOPort.
   * @param portMaskBitIndex is the port mask bit index of this NIIOPort.
   * @param interfaceId is the interface ID of this NIIOPort.
   *
   */
  public NIIOPortImpl(NIIOPortID nIIOPortID, String location, int protocol, int speed, int state,
                      int portMaskBitIndex, int interfaceId)
  {
    this.id = nIIOPortID;
    this.location = location;
    this.portType = protocol;
    this.portSpeed = speed;
    this.state = state;
    this.portMaskBitIndex = portMaskBitIndex;
    this.interfaceId = interfaceId;
    this.portSpeedStr = "Unknown";
  }

  public NIIOPortImpl()
  {
  }

  /**
   * Returns the unique identifier for this resource.
   *
   * @return NIResourceID
   */
  public NIResourceID getID()
  {
    return id;
  }

  public String getLocation()
  {
    return location;
  }

  public int getInterfaceId()
  {
    return interfaceId;
  }

  /**
   * Getter for portType
   */
  public int getPortType()
  {
    return portType;
  }

  /**
   * Getter for portSpeed
   */
  public int getPortSpeed()
  {
    return (portSpeed);
  }

  /**
   * Returns the port speed as a String. If the string is null or empty,
   * it is reset to and returns "Unknown".
   *
   */
  public String getPortSpeedString()
  {
    // This lazily replaces a null or empty value in the field itself, so it returns "Unknown" even
    // after setPortSpeedString("").
    if (portSpeedStr == null || portSpeedStr.equals("")) {
      portSpeedStr = "Unknown";
    }

    return portSpeedStr;
  }

  /**
   * Getter for state.
   */
  public int getState()
  {
    return state;
  }


  /**
   * Getter for requestedState.
   */
  public NIRequestedPortState getRequestedState()
  {
    return requestedState;
  }


  /**
   * Getter for portMaskBitIndex.
   */
  public int getPortMaskBitIndex()
  {
    return portMaskBitIndex;
  }

  /**
   * Set requested port state.
   */
  public void setRequestedPortState(NIRequestedPortState requestedPortState)
  {
    // None of the setters in this class call addChangedMethod.
    this.requestedState = requestedPortState;
  }

  public void setID(NIResourceID id)
  {
    // This throws ClassCastException unless the argument is an NIIOPortID.
    this.id = (NIIOPortID)id;
  }

  public void setLocation(String location)
  {
    this.location = location;
  }

  public void setPortType(int portType)
  {
    this.portType = portType;
  }

  public void setPortSpeed(int portSpeed)
  {
    this.portSpeed = portSpeed;
  }

  public void setPortSpeedString(String speedAsString)
  {
    // Only null is mapped here. An empty string is stored as given and turned into "Unknown" later
    // by the getter.
    if (speedAsString == null) {
      portSpeedStr = "Unknown";
    } else {
      portSpeedStr = speedAsString;
    }
  }

  public void setState(int state)
  {
    this.state = state;
  }


  public void setPortMaskBitIndex(int portMaskBitIndex)
  {
    this.portMaskBitIndex = portMaskBitIndex;
  }

  /**
   * Returns a string representation of this NIIOPort
   *
   * @return java.lang.String
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append("id = " + id + ", ");
    buffer.append("location = " + location + ", ");
    buffer.append("interfaceId = " + interfaceId + ", ");
    buffer.append("portType = " + portType + ", ");
    // Going through the getter means printing can rewrite a null or empty portSpeedStr to
    // "Unknown". portSpeed is labelled in Mb/s.
    buffer.append("portSpeedStr = " + getPortSpeedString() + ", ");
    buffer.append("portSpeed = " + getPortSpeed() + " Mb/s, ");
    buffer.append("state = " + state + ", ");
    buffer.append("portMaskBitIndex = " + portMaskBitIndex + ", ");
    buffer.append("requestedState = " + requestedState + ", ");
    return buffer.toString();
  }
}
