package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: the proxy handed to custom code (CustomCodePanelProxy).
 */
public class CustomCodePanelProxy extends StandInProxy {

    public CustomCodePanelProxy(StandInSession session) { super(session); }
}
