package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: Windows registry access (key path with its root, value name).
 */
public interface SimpleRegistryManager {
    Object getRegistryKeyValue(String key, String valueName);
    boolean setRegistryKeyValue(String key, String valueName, Object value);
}
