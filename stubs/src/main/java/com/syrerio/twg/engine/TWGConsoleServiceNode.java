// Stand-in for the director console's service node
// (com.syrerio.twg.engine.TWGConsoleServiceNode): the one node of the console process, opened on
// first use. Engine queries sent through it are answered from the in-process managed-object
// store; other commands go to the node they name.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandCompleteListener;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;

public class TWGConsoleServiceNode extends ServiceNode {

    private static TWGConsoleServiceNode console;

    private TWGConsoleServiceNode() throws ServiceNodeException {
        super("TWGConsole");
    }

    public static synchronized TWGConsoleServiceNode getConsoleServiceNode() throws ServiceNodeClosedException {
        if (console == null) {
            try {
                TWGConsoleServiceNode node = new TWGConsoleServiceNode();
                node.Create();
                console = node;
            } catch (ServiceNodeClosedException e) {
                throw e;
            } catch (ServiceNodeException e) {
                throw new ServiceNodeClosedException(e.getMessage());
            }
        }
        return console;
    }

    public void SendCommand(Command command) throws ServiceNodeException, InterruptedException {
        if (!(command instanceof TWGEngineCommand)) {
            super.SendCommand(command);
            return;
        }
        command.SetReturnCode(((TWGEngineCommand) command).execute());
        CommandCompleteListener done = command.getCommandCompleteListener();
        if (done != null)
            done.CommandComplete(command);
    }
}
