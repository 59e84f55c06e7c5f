package com.installshield.wizard.service;

import com.installshield.util.StringResolverMethod;

import java.net.URL;

/**
 * Stand-in for the wizard installer runtime: the services of a wizard (file, security, system,
 * registry, product ...) looked up by name, the wizard's variables, and string resolution of
 * $X(...) references.
 */
public interface WizardServices {
    Object getService(String name) throws ServiceException;
    String resolveString(String s);
    void addStringResolverMethod(StringResolverMethod m);
    Object getValue(String name);
    void setValue(String name, Object value);
    void logEvent(Object source, String type, Object message);
    URL getResource(String name);
}
