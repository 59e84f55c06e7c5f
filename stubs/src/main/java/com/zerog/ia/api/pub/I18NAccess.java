package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: localized strings of the installer (its installer properties).
 */
public interface I18NAccess {
    String getValue(String key);
}
