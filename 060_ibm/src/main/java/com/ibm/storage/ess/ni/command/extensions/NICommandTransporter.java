/*
 * Wraps a command for transport and keeps its address and ID beside it, so routing data stays
 * readable even when the command itself cannot be restored. Custom serialization writes a version
 * number, then the address, the ID and the command, and readObject reads them back in the same
 * order. If the command fails to deserialize, the error is logged and command is left null while
 * address and id are still filled in.
 */
package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.NICommunication;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class NICommandTransporter implements NICommunication
{
private static final Logger logger = NILoggerFactory.getLogger(NICommand.class);

// BEGIN: Serialization Versioning
private static final long serialVersionUID = 1L;
private static final int CLASS_VERSION_01 = 1;
/**
 * This value is written first on the stream; readObject reads it and discards it.
 */
private static final int CLASS_VERSION_NUMBER = CLASS_VERSION_01;
// END: Serialization Versioning
 
private NICommand command;
private NICommandAddress address;
private NICommandID id;

public NICommandTransporter(NICommand command)
{
  setCommand(command);
}

/**
 * command must not be null, because its address and ID are read immediately; from here on the
 * transporter keeps whatever those getters returned.
 */
public void setCommand(NICommand command)
{
  this.command = command;
  this.address = command.getAddress();
  this.id = command.getID();
}

public NICommand getCommand()
{
  return command;
}

public NICommandAddress getAddress()
{
  return address;
}

public NICommandID getID()
{
  return id;
}

private void writeObject(ObjectOutputStream out) throws IOException
{
  // BEGIN: Serialization Versioning
  out.writeInt(CLASS_VERSION_NUMBER);
  // END: Serialization Versioning
  out.writeObject(address);
  // The write order must match the read order in readObject, or the casts there fail.
  out.writeObject(id);
  out.writeObject(command); 
}

private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
{
  //BEGIN: Serialization Versioning
  in.readInt();
  // END: Serialization Versioning
  address = (NICommandAddress)in.readObject();
  id = (NICommandID)in.readObject();
  // Only the command read is guarded: an exception here, such as the command's class missing on
  // the receiver, still yields a transporter with address and id, while failures reading those two
  // propagate to the caller.
  try
  {
    command = (NICommand)in.readObject();
  }
  catch (Exception e)
  {
    logger.throwable(e);
    command = null;
  }
}

@Override
public boolean equals(Object o)
{
    // Compares address, id and command in turn, treating null as equal only to null.
    return this == o
            || ((o instanceof NICommandTransporter)
              && (address == null ?
               address == ((NICommandTransporter)o).address :
                address.equals(((NICommandTransporter)o).address))
              && (id == null ?
               id == ((NICommandTransporter)o).id :
                id.equals(((NICommandTransporter)o).id))
              && (command == null ?
               command == ((NICommandTransporter)o).command :
                command.equals(((NICommandTransporter)o).command)));
}

@Override
public int hashCode()
{
    int h = (address == null ? 0 : address.hashCode());
    h = 31 * h + (id == null ? 0 : id.hashCode());
    h = 31 * h + (command == null ? 0 : command.hashCode());
    return h;
}

}
