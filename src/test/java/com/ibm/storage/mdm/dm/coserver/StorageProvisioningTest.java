package com.ibm.storage.mdm.dm.coserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import org.junit.Test;

import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringResultExt;

/**
 * M4: the storage configuration service of a 2105 creates a volume in a pool of the shipped
 * sample CIM agent (the pool shrinks by its size), exposes it to a host (hardware ID, protocol
 * controller with the system's port, device attached: the host's WWPN is mapped with its LUN) and
 * removes the mapping again. The entity beans the service looks up are the discovered system and
 * pool (stand-ins for the container's homes); the bean a new volume makes is discovery's part.
 */
public class StorageProvisioningTest {

    private static final String NS = "\\root\\ibm";
    private static final String SYSTEM = "IBMTSESS_StorageSystem.CreationClassName=\"IBMTSESS_StorageSystem\",Name=\"2105.12345\"";
    private static final String POOL = "IBMTSESS_StoragePool.InstanceID=\"2105.12345:P0\"";

    private static CIMObjectPath path(String text) {
        CIMObjectPath p = new CIMObjectPath();
        p.parse(text);
        p.setNameSpace(NS);
        return p;
    }

    private static Object entity(Class type, CIMObjectPath cop, String key) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, m, args) -> {
            switch (m.getName()) {
                case "getCIMObjectPath": return cop;
                case "getCimObjectPath": return cop.toString();
                case "getCimom": return "http://127.0.0.1:5988";
                case "getDmPrimaryKey": return key;
                case "getUsername": return "mdmuser";
                case "getPasswordClearCase": return "secret";
                case "findByPrimaryKey":
                    return "POOL-1".equals(args[0]) ? entity(DMStoragePoolLocal.class, path(POOL), "POOL-1")
                            : "ESS-1".equals(args[0]) ? entity(DMStorageControllerLocal.class, path(SYSTEM), "ESS-1")
                            : entity(DMCIMOMLocal.class, null, (String) args[0]);
                default: return null;
            }
        });
    }

    private static long remaining(ESSStorageConfigurationService scs) throws Exception {
        return ((Number) scs.cimClient.getInstance(path(POOL), false).getProperty("RemainingManagedSpace")
                .getValue().getValue()).longValue();
    }

    @Test(timeout = 120000)
    public void volumeCreatedInPoolIsMappedToHostAndUnmapped() throws Exception {
        System.setProperty("standin.cim.data", StorageProvisioningTest.class.getResource("/standin/cim/devices.instances").getPath());
        ESSStorageConfigurationService scs = new ESSStorageConfigurationService("ESS-1", new Credentials(), null) {
            protected Object getHome(String home) {
                return entity("DMCIMOM".equals(home) ? DMCIMOMLocalHome.class : BaseEntityLocalHome.class, null, null);
            }

            protected String createBean(String targetName, String target, CIMInstance instance, String pk,
                    String cimom, String extra) {
                return target + "-" + new CIMObjectPath(instance).getKeys().lastElement();
            }

            public CIMInstance getStoragePoolInstanceForVolumeEJBPK(String ejbPK) {
                try {
                    return cimClient.getInstance(path(POOL), false);
                } catch (Exception e) {
                    return null;
                }
            }
        };
        assertTrue(scs.createCIMClient());
        long before = remaining(scs);

        StringResultExt created = scs.createVolume("data1", 2, Long.valueOf(1073741824L), "POOL-1", null, false);
        assertEquals("HWN020001I", created.getMsgKey());
        assertEquals("DMESSVOL-DeviceID=1001", created.getValue());
        assertTrue(scs.createCIMClient());
        assertEquals(before - 1073741824L, remaining(scs));
        CmdResultExt ext = new CmdResultExt();
        assertEquals(before - 1073741824L, scs.getSupportedSizeRange(path(POOL), ext)[1]);

        CIMObjectPath volume = path("IBMTSESS_Volume.SystemCreationClassName=\"IBMTSESS_StorageSystem\",SystemName=\"2105.12345\",CreationClassName=\"IBMTSESS_Volume\",DeviceID=\"1001\"");
        assertEquals(Long.valueOf(2097152L), Long.valueOf(((Number) scs.cimClient.getInstance(volume, false)
                .getProperty("NumberOfBlocks").getValue().getValue()).longValue()));
        CIMObjectPath hwid = scs.createHWID(scs.cimClient, scs.getAssociatedHardwareIdManagementService(), "10000000C9AA0001", "host1", ext);
        assertNotNull(ext.getMsgKey(), hwid);
        CIMObjectPath controllerService = scs.getAssociatedControllerConfigurationService();
        CIMObjectPath controller = scs.createProtocolControllerWithPorts(scs.cimClient, controllerService,
                new String[] { "5005076300C00001" }, path(SYSTEM), hwid, null, ext);
        assertNotNull(ext.getMsgKey(), controller);
        assertEquals("0000", scs.attachDevice(scs.cimClient, controllerService, controller, volume, null, ext));

        Hashtable mapped = (Hashtable) scs.getMappedWWPNs(volume).getValue();
        assertEquals("0000", ((Hashtable) mapped.get("10000000C9AA0001")).get("LUNID"));

        assertTrue(scs.createCIMClient());
        assertTrue(scs.detachDevice(scs.cimClient, controllerService, volume, controller, ext));
        assertTrue(scs.deleteController(scs.cimClient, controllerService, controller, true, false, ext));
        assertTrue(((Hashtable) scs.getMappedWWPNs(volume).getValue()).isEmpty());
    }
}
