/*
 * Builds a small copy rule set in memory during class setup and checks its lookups: commands a
 * state takes, events a state maps to an operation, and step positions inside an operation. The
 * same setup deploys the bean package, so one test can ask the deployed query bean which rule sets
 * it returns and look for one named TestRules.
 */
package com.ibm.storage.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.storage.rm.base.GetCopyRulesResult;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.base.policy.Event;
import com.ibm.storage.rm.base.policy.Operation;
import com.ibm.storage.rm.base.policy.State;
import com.ibm.storage.rm.base.policy.Step;
import com.ibm.storage.rm.base.policy.UserCommand;
import com.ibm.storage.rm.ejb.QueryProcessor;
import com.ibm.storage.rm.ejb.QueryProcessorHome;

/**
 * The replication manager's copy rules: the query bean lists the rules the server holds, a
 * command is valid when some state takes it, and a state maps a driver's event to its own.
 */
public class CopyRulesTest {
    private static CopyRules rules;

    @BeforeClass
    public static void deploy() throws Exception {
        // Deployment has to come first, because the query test finds its home through a JNDI
        // lookup.
        EJSContainer.getDefaultContainer().deployPackage("com.ibm.storage.rm.ejb");
        rules = new CopyRules("TestRules", "Continuous", 2);
        State defined = new State("Defined");
        defined.addUserCommand(new UserCommand("Start", "StartOp", null));
        defined.addEvent(new Event("Suspended", "SuspendOp", "second"));
        rules.addState(defined);
        Operation op = new Operation("StartOp");
        op.addStep(new Step("first"));
        // Steps keep the order in which they are added, so "first" sits at index 0 and "second" at
        // index 1, as the last test expects.
        op.addStep(new Step("second"));
        rules.addOperation(op);
    }

    @Test(timeout = 60000)
    public void queryProcessorListsTheRulesTheServerHolds() throws Exception {
        QueryProcessorHome home = (QueryProcessorHome) PortableRemoteObject.narrow(
                new InitialContext().lookup("ejb/QueryProcessor"), QueryProcessorHome.class);
        GetCopyRulesResult result = home.create().getAvailableCopyRules();
        // The OR keeps the loop going over every returned name, and the result becomes true if any
        // name matches; an empty array leaves it false and the assertion fails.
        boolean found = false;
        for (int i = 0; i < result.getRules().length; i++) {
            found |= result.getRules()[i].getName().equals("TestRules");
        }
        assertTrue(found);
    }

    @Test
    public void commandsAndEventsAreTakenOnlyWhereAStateListsThem() {
        assertTrue(rules.isCmdValid("Start"));
        assertFalse(rules.isCmdValid("Stop"));
        // Only the name is set on this event, and getEvent finds a match by that name; the same
        // object is then renamed to check the case where nothing matches.
        Event raised = new Event();
        raised.setName("Suspended");
        assertEquals("SuspendOp", rules.getState("Defined").getEvent(raised).getOperationName());
        raised.setName("Unknown");
        assertNull(rules.getState("Defined").getEvent(raised));
    }

    @Test
    public void anOperationRunsFromTheNamedStepOrFromItsFirst() {
        Operation op = rules.getOperation("StartOp");
        // A null step name gives index 0, so the operation runs from its first step.
        assertEquals(0, op.getStepLocation(null));
        assertEquals(1, op.getStepLocation("second"));
        // getStepByNumber reads the same zero-based index that getStepLocation returns, so both
        // calls give back the same step object.
        assertSame(op.getStepByNumber(1), op.getStepByNumber(op.getStepLocation("second")));
    }
}
