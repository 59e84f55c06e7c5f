// Stand-in for the director framework's command (com.syrerio.twg.libs.Command): a command code, a
// destination service-node name, input and output parameter lists and a return code. A
// ServiceNode delivers it to the node named by the destination. Parameters travel serialized, as
// between service nodes, so a receiver gets its own copy.
package com.syrerio.twg.libs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class Command implements Serializable {

    private long commandCode;
    private String destination;
    private long returnCode;
    private final List input = new ArrayList();
    private final List output = new ArrayList();
    private transient CommandCompleteListener completeListener;

    public Command() {
    }

    public Command(long commandCode) {
        this.commandCode = commandCode;
    }

    public long CommandCode() {
        return commandCode;
    }

    public void SetDestinationAddress(String destination) {
        this.destination = destination;
    }

    public String DestinationAddress() {
        return destination;
    }

    public long ReturnCode() {
        return returnCode;
    }

    public void SetReturnCode(long returnCode) {
        this.returnCode = returnCode;
    }

    private static byte[] serialize(Object parm) throws NotSerializableException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(parm);
            out.close();
            return bytes.toByteArray();
        } catch (NotSerializableException e) {
            throw e;
        } catch (IOException e) {
            throw new NotSerializableException(e.toString());
        }
    }

    private static Object deserialize(byte[] bytes) throws ClassNotFoundException, ObjectStreamException {
        try {
            return new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        } catch (ObjectStreamException e) {
            throw e;
        } catch (IOException e) {
            throw new StreamCorruptedException(e.toString());
        }
    }

    public void AddObjectAsInputParm(Object parm) throws NotSerializableException {
        input.add(serialize(parm));
    }

    public Object GetObjectFromInputParm(int index) throws ClassNotFoundException, ObjectStreamException {
        return deserialize((byte[]) input.get(index));
    }

    public int NumInputParms() {
        return input.size();
    }

    public void AddObjectAsOutputParm(Object parm) throws NotSerializableException {
        output.add(serialize(parm));
    }

    public Object GetObjectFromOutputParm(int index) throws ClassNotFoundException, ObjectStreamException {
        return deserialize((byte[]) output.get(index));
    }

    public int NumOutputParms() {
        return output.size();
    }

    public void setCommandCompleteListener(CommandCompleteListener listener) {
        completeListener = listener;
    }

    public CommandCompleteListener getCommandCompleteListener() {
        return completeListener;
    }

    /**
     * The receiver's signal that it is done with the command. The bus tells the completion
     * listener once delivery returns, so nothing more is needed here.
     */
    public void CommandComplete() {
    }
}
