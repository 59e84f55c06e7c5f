/*
 * Starts the MDM server extension once for the class and opens a service node acting as a console.
 * The node sends numbered commands addressed to MDMServer and reads each command's return code and
 * output parameters. After the class, the node is closed and all tasks deleted, so other test
 * classes start from an empty task list.
 */
package com.ibm.storage.mdm.dm.dirbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.twg.engine.TWGExtension;
import com.syrerio.twg.engine.TWGTask;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.ServiceNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The director extension starts the MDM server task, whose server takes commands from the
 * service-node bus and answers by command code.
 */
public class MDMServerExtensionTest {

    private static ServiceNode console;

    @BeforeClass
    public static void startExtension() throws Exception {
        TWGExtension.start("com.ibm.storage.mdm.dm.dirbase.MDMServerExtension");
        console = new ServiceNode();
        console.Create();
    }

    @AfterClass
    public static void stop() throws Exception {
        console.Close();
        TWGTask.deleteAll();
    }

    /**
     * Builds a command with the given code, adds the parameter as its only input when one is
     * given, and sends it. The same Command object then carries the server's return code and
     * outputs back to the caller.
     */
    private static Command send(long code, String parm) throws Exception {
        Command cmd = new Command(code);
        cmd.SetDestinationAddress("MDMServer");
        if (parm != null)
            cmd.AddObjectAsInputParm(parm);
        console.SendCommand(cmd);
        return cmd;
    }

    @Test(timeout = 20000)
    public void extensionCreatesTaskAndServerNode() throws Exception {
        assertTrue(TWGTask.isTaskID("IBM|MDMServer"));
        assertTrue(TWGExtension.isRegistered("com.ibm.storage.mdm.dm.dirbase.MDMServer"));
        // co-server heartbeat: handled, return code left alone
        assertEquals(0L, send(2112487443L, null).ReturnCode());
    }

    @Test(timeout = 20000)
    public void unknownCommandCodeIsRejected() throws Exception {
        assertEquals(2112552962L, send(12345L, null).ReturnCode());
    }

    @Test(timeout = 20000)
    public void attributesOfUnknownDeviceFail() throws Exception {
        Command cmd = send(2112487442L, "NO-SUCH-VPD");
        assertEquals(2112552963L, cmd.ReturnCode());
        assertEquals(0, cmd.NumOutputParms());
    }
}
