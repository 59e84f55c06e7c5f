/*
 * An event for HAOverviewListener that carries only its source.
 */
package com.ibm.csm.common.events;

public class HaOverviewEvent extends java.util.EventObject {

    private static final long serialVersionUID = 1L;

    public HaOverviewEvent(Object source) {
        super(source);
    }
}
