package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: looks up a service of the installer by its class.
 */
public interface ServiceAccess {
    Object getService(Class<?> type);
}
