/*
 * Declares the Windows service operations the wizard looks up under the name win32Service; every
 * call may throw ServiceException.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.platform.win32.win32service.NTServiceConfig;
import com.installshield.wizard.platform.win32.win32service.NTServiceStatus;
import com.installshield.wizard.service.ServiceException;

/**
 * Stand-in for the wizard installer runtime: Windows services of the target system. Control code
 * 1 stops a service; states are 1 stopped, 2 start pending, 3 stop pending, 4 running.
 */
public interface Win32Service {
    String NAME = "win32Service";

    int SERVICE_CONTROL_STOP = 1;

    boolean serviceExists(String name) throws ServiceException;
    void createNTService(String name, NTServiceConfig config) throws ServiceException;
    NTServiceConfig queryNTServiceConfig(String name) throws ServiceException;
    void changeNTServiceConfig(String name, NTServiceConfig config) throws ServiceException;
    NTServiceStatus queryNTServiceStatus(String name) throws ServiceException;
    NTServiceStatus queryWin2kServiceStatusProcess(String name) throws ServiceException;
    void startNTService(String name) throws ServiceException;
    void controlNTService(String name, int control) throws ServiceException;
    void deleteNTService(String name) throws ServiceException;
    String getNTServiceDisplayName(String name) throws ServiceException;
    String[] enumNTServiceKeys(int type, int state) throws ServiceException;
}
