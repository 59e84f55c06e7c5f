package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: the proxy handed to custom code (UninstallerProxy).
 */
public class UninstallerProxy extends StandInProxy {

    public UninstallerProxy(StandInSession session) { super(session); }
}
