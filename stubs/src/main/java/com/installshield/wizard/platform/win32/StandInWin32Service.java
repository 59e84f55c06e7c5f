/*
 * Instead of calling the Windows service manager, each call reads the services table fresh from
 * the recorder. A change stores the table back and logs the matching command line, so nothing runs
 * on the machine.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.platform.win32.win32service.NTServiceConfig;
import com.installshield.wizard.platform.win32.win32service.NTServiceStatus;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.SystemRecorder;

import java.util.Properties;
import java.util.TreeSet;

/**
 * Stand-in for the wizard installer runtime: Windows services kept in the target system's state
 * (services.properties, "name.field" = value). Start and stop change the stored state and are
 * recorded as commands.
 */
public class StandInWin32Service implements Win32Service {

    private final SystemRecorder recorder;

    public StandInWin32Service(SystemRecorder recorder) { this.recorder = recorder; }

    public boolean serviceExists(String name) {
        return recorder.load("services").containsKey(name + ".command");
    }

    private Properties need(String name) throws ServiceException {
        Properties p = recorder.load("services");
        if (!p.containsKey(name + ".command")) throw new ServiceException(ServiceException.OPERATION_FAILED, "no such service " + name);
        return p;
    }

    public void createNTService(String name, NTServiceConfig c) throws ServiceException {
        Properties p = recorder.load("services");
        if (p.containsKey(name + ".command")) throw new ServiceException(ServiceException.OPERATION_FAILED, "service exists " + name);
        put(p, name, c);
        p.setProperty(name + ".state", String.valueOf(NTServiceStatus.STOPPED));
        recorder.store("services", p);
        recorder.record("sc create " + name + " binPath= " + c.getCommand());
    }

    private static void put(Properties p, String name, NTServiceConfig c) {
        p.setProperty(name + ".displayName", c.getDisplayName() == null ? name : c.getDisplayName());
        p.setProperty(name + ".command", c.getCommand() == null ? "" : c.getCommand());
        p.setProperty(name + ".startType", String.valueOf(c.getStartType()));
        p.setProperty(name + ".user", c.getUserName() == null ? "" : c.getUserName());
    }

    public NTServiceConfig queryNTServiceConfig(String name) throws ServiceException {
        Properties p = need(name);
        NTServiceConfig c = new NTServiceConfig();
        c.setDisplayName(p.getProperty(name + ".displayName"));
        c.setCommand(p.getProperty(name + ".command"));
        c.setStartType(Integer.parseInt(p.getProperty(name + ".startType", "3")));
        c.setUserName(p.getProperty(name + ".user"));
        return c;
    }

    public void changeNTServiceConfig(String name, NTServiceConfig c) throws ServiceException {
        Properties p = need(name);
        put(p, name, c);
        recorder.store("services", p);
        recorder.record("sc config " + name + " start= " + c.getStartType());
    }

    public NTServiceStatus queryNTServiceStatus(String name) throws ServiceException {
        return new NTServiceStatus(Integer.parseInt(need(name).getProperty(name + ".state", "1")));
    }

    public NTServiceStatus queryWin2kServiceStatusProcess(String name) throws ServiceException {
        return queryNTServiceStatus(name);
    }

    private void setState(String name, int state, String command) throws ServiceException {
        Properties p = need(name);
        p.setProperty(name + ".state", String.valueOf(state));
        recorder.store("services", p);
        recorder.record(command);
    }

    public void startNTService(String name) throws ServiceException {
        // A real start passes through start pending. This stub sets running at once and only
        // records the command.
        setState(name, NTServiceStatus.RUNNING, "net start " + name);
    }

    public void controlNTService(String name, int control) throws ServiceException {
        // Windows also accepts other control codes such as pause and continue. This stub accepts
        // only stop and throws for any other code.
        if (control != SERVICE_CONTROL_STOP) throw new ServiceException(ServiceException.OPERATION_FAILED, "unsupported control " + control);
        setState(name, NTServiceStatus.STOPPED, "net stop " + name);
    }

    public void deleteNTService(String name) throws ServiceException {
        Properties p = need(name);
        for (Object k : new java.util.ArrayList<Object>(p.keySet()))
            if (k.toString().startsWith(name + ".")) p.remove(k);
        recorder.store("services", p);
        recorder.record("sc delete " + name);
    }

    public String getNTServiceDisplayName(String name) throws ServiceException {
        return need(name).getProperty(name + ".displayName");
    }

    /** All service names; type and state filters are not kept by the stand-in. */
    public String[] enumNTServiceKeys(int type, int state) {
        TreeSet<String> names = new TreeSet<String>();
        for (Object k : recorder.load("services").keySet()) {
            String s = k.toString();
            if (s.endsWith(".command")) names.add(s.substring(0, s.length() - ".command".length()));
        }
        return names.toArray(new String[0]);
    }
}
