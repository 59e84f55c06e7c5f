// Stand-in for the director framework's service node (com.syrerio.twg.libs.ServiceNode): an
// in-process message bus. A node created under a name receives, through its default listener,
// each command whose destination is that name; SendCommand delivers and waits, SendAsynchCommand
// delivers on another thread. The command's completion listener is called after delivery.
package com.syrerio.twg.libs;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ServiceNode {

    /** Return code of a command whose destination has no open node. */
    public static final long RC_NO_DESTINATION = -1;

    private static final Map nodes = new HashMap();
    private static final AtomicLong uniqueIds = new AtomicLong(System.currentTimeMillis());

    private final String name;
    private CommandReceivedListener listener;
    private boolean closed;

    public ServiceNode() throws ServiceNodeException {
        this("ServiceNode" + uniqueIds.incrementAndGet());
    }

    public ServiceNode(String name) throws ServiceNodeException {
        this.name = name;
    }

    /** Opens this node under its name; false when an open node already has the name. */
    public boolean Create() throws ServiceNodeException {
        synchronized (nodes) {
            ServiceNode old = (ServiceNode) nodes.get(name);
            if (old != null && old != this && !old.closed)
                return false;
            nodes.put(name, this);
            return true;
        }
    }

    public String Name() {
        return name;
    }

    public boolean IsActive() {
        synchronized (nodes) {
            return !closed && nodes.get(name) == this;
        }
    }

    /** The framework picks its node implementation through a factory; this bus has one only. */
    public static void SetServiceNodeFactory(ServiceNodeLocalImplFactory factory) {
    }

    /** Starts the node's receiving side; delivery here runs on the sender's call. */
    public void run() {
    }

    public void RegisterDefaultCommandListener(CommandReceivedListener listener) {
        this.listener = listener;
    }

    public void DeregisterDefaultCommandListener() {
        listener = null;
    }

    public void Close() throws ServiceNodeException {
        synchronized (nodes) {
            closed = true;
            if (nodes.get(name) == this)
                nodes.remove(name);
        }
    }

    public static byte[] LocalUniqueID() {
        long id = uniqueIds.incrementAndGet();
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++)
            b[i] = (byte) (id >>> (56 - 8 * i));
        return b;
    }

    public void SendCommand(Command command) throws ServiceNodeException, InterruptedException {
        if (closed)
            throw new ServiceNodeClosedException(name);
        ServiceNode target;
        synchronized (nodes) {
            target = (ServiceNode) nodes.get(command.DestinationAddress());
        }
        CommandReceivedListener l = target == null ? null : target.listener;
        if (l == null)
            command.SetReturnCode(RC_NO_DESTINATION);
        else
            l.CommandReceived(target, command);
        CommandCompleteListener done = command.getCommandCompleteListener();
        if (done != null)
            done.CommandComplete(command);
    }

    public boolean SendAsynchCommand(final Command command) throws ServiceNodeException, InterruptedException {
        if (closed)
            throw new ServiceNodeClosedException(name);
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    SendCommand(command);
                } catch (ServiceNodeException | InterruptedException e) {
                    command.SetReturnCode(RC_NO_DESTINATION);
                }
            }
        }, "ServiceNode-" + name);
        t.setDaemon(true);
        t.start();
        return true;
    }

    /** A node under the given name; the flag (local node) changes nothing on this in-process bus. */
    public ServiceNode(String name, boolean local) throws ServiceNodeException {
        this(name);
    }

    /** SetServiceNodeFactory keeps no factory on this bus, so none is ever set. */
    public static ServiceNodeLocalImplFactory GetServiceNodeFactory() {
        return null;
    }
}
