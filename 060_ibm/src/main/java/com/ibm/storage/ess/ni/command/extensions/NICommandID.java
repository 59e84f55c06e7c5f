/*
 * Identifies a command by a sequence number plus an optional client connection token. Each new
 * instance takes the next number from a static counter shared by the class, and both fields can be
 * overwritten afterward with the setters. Ordering, equality and hashing all combine both fields.
 */
package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.ni.communication.extensions.common.NIClientConnectionToken;

import java.io.Serializable;

public class NICommandID implements Serializable, Comparable
{
private static final long serialVersionUID = 1L;

private static int nextSequenceNumber = 0;
/**
 * Returns the current value and then advances it; after Integer.MAX_VALUE it wraps to 0, so
 * numbers never go negative but can repeat after 2^31 ids. The class lock stops two threads from
 * drawing the same number.
 */
private static synchronized int consumeSequenceNum()
{
    int returnVal = nextSequenceNumber;
    if(nextSequenceNumber == Integer.MAX_VALUE)
        nextSequenceNumber = 0;
    else
        nextSequenceNumber++;
    return returnVal;
}

private NIClientConnectionToken clientID = null;
private int commandID = -1;

public NICommandID()
{
    commandID = consumeSequenceNum();
}

public NIClientConnectionToken getClientID()
{
    return clientID;
}

public int getCommandID()
{
    return commandID;
}

public void setClientID(NIClientConnectionToken id)
{
    clientID = id;
}

public void setCommandID(int i)
{
    commandID = i;
}

@Override
public String toString()
{
    // The command number is printed in hex, so 31 shows as "token:1f".
    return new StringBuffer().append(clientID).append(":").append(Integer.toHexString(commandID)).toString();
}


  /**
   * Orders by commandID first and then by clientID; when this clientID is null and the other is
   * not, this sorts after it, and any non-NICommandID argument returns -1.
   */
  @Override
  public int compareTo(Object o)
    {
      if(this==o)
    return 0;
      else if(o instanceof NICommandID)
      {
    int thatCommandID = ((NICommandID)o).commandID;
        // Relational comparison gives the right sign even for extreme values set through
        // setCommandID, where subtraction could overflow.
        int result = (commandID == thatCommandID) ? 0 : ((commandID > thatCommandID) ? 1 : -1);
        if(result != 0)
            return result;
        else if (clientID != null)
            return clientID.compareTo(((NICommandID)o).clientID);
        else if (((NICommandID)o).clientID == null)
            return 0;
        else
            return 1;
      }
      else return -1;
    }
      @Override
      public int hashCode()
      {
        // Example: commandID 5 with a null client gives (3*1+5)*3+0 = 24.
        final int prime = 3;
        int result = 1;
        result = prime * result + commandID;
        result = prime * result + ((clientID == null) ? 0 : clientID.hashCode());
        return result;
      }

      @Override
      public boolean equals(Object obj)
      {
        if (this == obj)
          return true;
        if (obj == null)
          return false;
        // Requires the exact same class, so a subclass instance is never equal to this one.
        if (getClass() != obj.getClass())
          return false;
        final NICommandID other = (NICommandID) obj;
        if (commandID != other.commandID)
          return false;
        if (clientID == null) {
          if (other.clientID != null)
            return false;
        } else if (!clientID.equals(other.clientID))
          return false;
        return true;
      }

      
      
}
