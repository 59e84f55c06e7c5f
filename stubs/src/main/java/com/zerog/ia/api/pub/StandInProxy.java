package com.zerog.ia.api.pub;

import java.net.URL;

/**
 * Stand-in for the custom-code installer runtime: common part of the proxies; each is a view on one install session.
 */
public abstract class StandInProxy implements IAProxy {

    protected final StandInSession session;

    protected StandInProxy(StandInSession session) { this.session = session; }

    public StandInSession getSession() { return session; }

    public Object getService(Class<?> type) { return session.getService(type); }
    public Object getVariable(String name) { return session.getVariable(name); }
    public void setVariable(String name, Object value) { session.setVariable(name, value); }
    public String substitute(String s) { return session.substitute(s); }
    public String getValue(String key) { return session.getLocaleValue(key); }

    /** A resource of the installer, looked up in its resource folder, then on the class path. */
    public URL getResource(String name) { return session.getResource(name); }
}
