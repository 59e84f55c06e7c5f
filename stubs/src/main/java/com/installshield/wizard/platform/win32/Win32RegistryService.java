package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;

/**
 * Stand-in for the wizard installer runtime: the Windows registry of the target system. Root keys
 * are numbered as the callers use them (4 = HKEY_LOCAL_MACHINE).
 */
public interface Win32RegistryService {
    String NAME = "win32RegistryService";

    int HKEY_CLASSES_ROOT = 1;
    int HKEY_CURRENT_USER = 2;
    int HKEY_USERS = 3;
    int HKEY_LOCAL_MACHINE = 4;

    boolean keyExists(int root, String key) throws ServiceException;
    void createKey(int root, String parent, String key) throws ServiceException;
    void deleteKey(int root, String parent, String key, boolean recursive) throws ServiceException;
    int countSubKeys(int root, String key) throws ServiceException;
    String[] getSubkeyNames(int root, String key) throws ServiceException;
    boolean valueExists(int root, String key, String name) throws ServiceException;
    String getStringValue(int root, String key, String name, boolean expand) throws ServiceException;
    void setStringValue(int root, String key, String name, boolean expandable, String value) throws ServiceException;
    void deleteValue(int root, String key, String name) throws ServiceException;
}
