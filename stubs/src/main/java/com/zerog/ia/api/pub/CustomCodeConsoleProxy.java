package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: the proxy handed to custom code (CustomCodeConsoleProxy).
 */
public class CustomCodeConsoleProxy extends StandInProxy {

    public CustomCodeConsoleProxy(StandInSession session) { super(session); }
}
