package com.ibm.storage.rm.base.policy;

import java.io.Serializable;

/** An action of a step: a driver command (CommandAction) or a nested operation (OperationAction). */
public abstract class Action implements Serializable {
}
