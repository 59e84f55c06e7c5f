// Stand-in for the director server's service node (com.syrerio.twg.engine.TWGServerServiceNode): the
// one node of the server process on the in-process bus, opened on first use.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeException;

public class TWGServerServiceNode extends ServiceNode {

    private static TWGServerServiceNode server;

    private TWGServerServiceNode() throws ServiceNodeException {
        super("TWGServer");
    }

    /** The server's node, or null when it cannot be opened. */
    public static synchronized TWGServerServiceNode GetServiceNode() {
        if (server == null) {
            try {
                TWGServerServiceNode node = new TWGServerServiceNode();
                node.Create();
                server = node;
            } catch (ServiceNodeException e) {
                return null;
            }
        }
        return server;
    }
}
