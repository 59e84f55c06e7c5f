/*
 * Stand-in for the maker's UI toolkit: the user closed or finished a rendered panel; the action type is "COMPLETE" or "CANCEL".
 */
package com.ibm.aui;

import java.util.EventObject;

public class RendererActionEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    public static final String COMPLETE = "COMPLETE";
    public static final String CANCEL = "CANCEL";

    private final String actionType;

    public RendererActionEvent(Object source, String actionType) {
        // the two types are kept as the constants, so callers may compare them by identity
        super(source);
        this.actionType = COMPLETE.equals(actionType) ? COMPLETE : CANCEL.equals(actionType) ? CANCEL : actionType;
    }

    public String getActionType() {
        return actionType;
    }
}
