package com.installshield.product.service.registry;

import com.installshield.product.InstalledSoftwareObject;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.SystemRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the wizard installer runtime: the installed-software registry kept in the target
 * system's state (vpd.properties, "uid#instance.field" = value).
 */
public class StandInRegistryService implements RegistryService {

    private final SystemRecorder recorder;
    private boolean open;

    public StandInRegistryService(SystemRecorder recorder) { this.recorder = recorder; }

    public void initializeRegistry() { open = true; }
    public void finalizeRegistry() { open = false; }
    public boolean isOpen() { return open; }

    public SoftwareObject[] getSoftwareObjects(String uid) {
        Properties p = recorder.load("vpd");
        List<SoftwareObject> l = new ArrayList<SoftwareObject>();
        for (Object o : p.keySet()) {
            String k = o.toString();
            if (k.startsWith(uid + "#") && k.endsWith(".version")) {
                String id = k.substring(0, k.length() - ".version".length());
                SoftwareObjectKey key = new SoftwareObjectKey(uid, new SoftwareVersion(p.getProperty(k)));
                key.setInstance(Integer.parseInt(id.substring(uid.length() + 1)));
                l.add(new InstalledSoftwareObject(key, p.getProperty(id + ".location"), p.getProperty(id + ".displayName", uid), SoftwareObject.INSTALLED));
            }
        }
        return l.toArray(new SoftwareObject[0]);
    }

    public void setSoftwareObject(SoftwareObjectKey key, String installLocation, String displayName) throws ServiceException {
        if (key == null || key.getUID() == null) throw new ServiceException(ServiceException.OPERATION_FAILED, "software object without key");
        Properties p = recorder.load("vpd");
        String id = key.getUID() + "#" + key.getInstance();
        p.setProperty(id + ".version", key.getVersion() == null ? "" : key.getVersion().toString());
        p.setProperty(id + ".location", installLocation == null ? "" : installLocation);
        p.setProperty(id + ".displayName", displayName == null ? key.getUID() : displayName);
        recorder.store("vpd", p);
    }

    public void removeSoftwareObject(SoftwareObjectKey key) {
        Properties p = recorder.load("vpd");
        String id = key.getUID() + "#" + key.getInstance() + ".";
        for (Object k : new ArrayList<Object>(p.keySet()))
            if (k.toString().startsWith(id)) p.remove(k);
        recorder.store("vpd", p);
    }
}
