/*
 * Decides where a diagnostic command runs: by default it runs only on the leader node.
 */
package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.ni.commandagent.common.NIOwnership;

import java.lang.reflect.Method;

public class NIDiagnosticCommand extends NICommand {

    public NIDiagnosticCommand(Method method, Object[] args) {
        super(method, args);
    }

    public void applyOwnership(NIOwnership ownership) {
        resourcesOnNode = ownership.isLeaderNode();
        // essniStatesave overrides the leader check, so it runs on whichever node receives it.
        if (methodName.equals("essniStatesave")) {
        	resourcesOnNode = true;
        }
    }
}
