package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: the proxy handed to custom code (CustomCodeRuleProxy).
 */
public class CustomCodeRuleProxy extends StandInProxy {

    public CustomCodeRuleProxy(StandInSession session) { super(session); }
}
