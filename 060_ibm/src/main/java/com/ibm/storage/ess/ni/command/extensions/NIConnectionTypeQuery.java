/*
 * Connection command that carries a connection type code, -1 until set, and prints it with a
 * symbolic label and routing details.
 */
package com.ibm.storage.ess.ni.command.extensions;

public class NIConnectionTypeQuery extends NIConnectionCommand
{
  private static final long serialVersionUID = 1L;
  private int connectionType;
  
  public NIConnectionTypeQuery()
  {
      super();
      // -1 matches no case in toString, so an unset query prints "UNKNOWN(-1)".
      connectionType = -1;
  }
  
  public int getConnectionType()
  {
    return connectionType;
  }
  
  public void setConnectionType(int i)
  {
    connectionType = i;
  }
  
  @Override
  public String toString()
  {
     String connectionTypeString;
     // Only the codes 1, 3, 5, 10 and 11 get a named label; every other value falls to "UNKNOWN".
     switch(connectionType)
     {
       case 1:
       {
         connectionTypeString = "NIServices.CONNECTION_TYPE_1750";
         break;
       }
       case 3:
       {
         connectionTypeString = "NIServices.CONNECTION_TYPE_2107";
         break;
       }
       case 5:
       {
           connectionTypeString = "NIServices.CONNECTION_TYPE_2105";
           break;
       }
       case 10:
       {
          connectionTypeString = "NIServices.CONNECTION_TYPE_OFFLINE";
          break;
       }
       case 11:
       {
           connectionTypeString = "NIServices.CONNECTION_TYPE_SIMULATION";
           break;
       }
       default:
         connectionTypeString = "UNKNOWN";
     }
     // Example: code 3 becomes "NIServices.CONNECTION_TYPE_2107(3)".
     connectionTypeString = connectionTypeString + "(" + connectionType + ")";
     // The address from super.getAddress() must be non-null here, since its destination is read to
     // build the text.
     return new StringBuffer().append("id: ").append(super.getID()).append(", ").append("Dest: (").append(super.getAddress().getDestinationAddress()).append("), ").append("NIConnectionTypeQuery: Connection type = ").append(connectionTypeString).append(")").toString();
  }
}
