/*
 * The registry here is a properties table in the system folder rather than the Windows registry.
 * Each call reads that table fresh through the SystemRecorder, and each change writes the whole
 * table back, so the state carries over between runs.
 */
package com.installshield.wizard.platform.win32;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.SystemRecorder;

import java.util.Properties;
import java.util.TreeSet;

/**
 * Stand-in for the wizard installer runtime: a registry kept in the target system's state
 * (registry.properties). A key is stored as "root\path\" = "" and a value as "root\path\\name".
 */
public class StandInWin32RegistryService implements Win32RegistryService {

    private final SystemRecorder recorder;

    public StandInWin32RegistryService(SystemRecorder recorder) { this.recorder = recorder; }

    private static String norm(String key) {
        String k = key == null ? "" : key.replace('/', '\\');
        while (k.endsWith("\\")) k = k.substring(0, k.length() - 1);
        while (k.startsWith("\\")) k = k.substring(1);
        return k;
    }

    private static String keyId(int root, String key) { return root + "\\" + norm(key) + "\\"; }
    private static String valueId(int root, String key, String name) { return keyId(root, key) + "\\" + (name == null ? "" : name); }

    public boolean keyExists(int root, String key) {
        return recorder.load("registry").containsKey(keyId(root, key));
    }

    public void createKey(int root, String parent, String key) {
        Properties p = recorder.load("registry");
        String full = norm(parent).length() == 0 ? norm(key) : norm(parent) + "\\" + norm(key);
        String acc = "";
        for (String part : full.split("\\\\")) {
            acc = acc.length() == 0 ? part : acc + "\\" + part;
            p.setProperty(keyId(root, acc), "");
        }
        recorder.store("registry", p);
    }

    public void deleteKey(int root, String parent, String key, boolean recursive) throws ServiceException {
        Properties p = recorder.load("registry");
        String id = keyId(root, norm(parent) + "\\" + norm(key));
        if (!p.containsKey(id)) throw new ServiceException(ServiceException.OPERATION_FAILED, "no such key " + id);
        if (!recursive && countSubKeys(root, norm(parent) + "\\" + norm(key)) > 0)
            throw new ServiceException(ServiceException.OPERATION_FAILED, "key has subkeys " + id);
        for (Object k : new java.util.ArrayList<Object>(p.keySet()))
            if (k.toString().startsWith(id)) p.remove(k);
        recorder.store("registry", p);
    }

    public int countSubKeys(int root, String key) { return getSubkeyNames(root, key).length; }

    public String[] getSubkeyNames(int root, String key) {
        String id = keyId(root, key);
        TreeSet<String> names = new TreeSet<String>();
        for (Object o : recorder.load("registry").keySet()) {
            String k = o.toString();
            if (k.startsWith(id) && !k.startsWith(id + "\\")) {
                String rest = k.substring(id.length());
                int i = rest.indexOf('\\');
                if (i > 0) names.add(rest.substring(0, i));
            }
        }
        return names.toArray(new String[0]);
    }

    public boolean valueExists(int root, String key, String name) {
        return recorder.load("registry").containsKey(valueId(root, key, name));
    }

    public String getStringValue(int root, String key, String name, boolean expand) throws ServiceException {
        String v = recorder.load("registry").getProperty(valueId(root, key, name));
        if (v == null) throw new ServiceException(ServiceException.OPERATION_FAILED, "no such value " + valueId(root, key, name));
        return v;
    }

    public void setStringValue(int root, String key, String name, boolean expandable, String value) {
        // Unlike the Windows registry, which keeps plain and expandable strings as different value
        // types, this stub drops the expandable flag and stores the value as plain text.
        if (!keyExists(root, key)) createKey(root, "", key);
        Properties p = recorder.load("registry");
        p.setProperty(valueId(root, key, name), value == null ? "" : value);
        recorder.store("registry", p);
    }

    public void deleteValue(int root, String key, String name) {
        Properties p = recorder.load("registry");
        p.remove(valueId(root, key, name));
        recorder.store("registry", p);
    }
}
