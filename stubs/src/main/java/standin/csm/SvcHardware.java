/*
 * Part of the copy-services manager server stand-in: the SAN volume controller clusters it
 * manages, kept with the other devices of Hardware. A definition is "<address>:<port>", user,
 * password, site.
 */
package standin.csm;

import com.ibm.csm.common.hw.base.svc.SVCServerConfig;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.csm.common.hw.results.svc.SVCServerMappingResult;
import com.ibm.csm.common.iface.SVCMgrInterface;

import java.util.List;

public class SvcHardware implements SVCMgrInterface {

    private final Hardware hardware;

    SvcHardware(Hardware hardware) {
        this.hardware = hardware;
    }

    private static String address(String hostAndPort) {
        int colon = hostAndPort.lastIndexOf(':');
        return colon < 0 ? hostAndPort : hostAndPort.substring(0, colon);
    }

    private static int port(String hostAndPort) {
        int colon = hostAndPort.lastIndexOf(':');
        return colon < 0 ? 0 : Integer.parseInt(hostAndPort.substring(colon + 1));
    }

    public ServerMappingResult addHardwareMapping(String[] p) {
        return hardware.add("svc", address(p[0]), port(p[0]), p[1], p[2], p.length > 3 ? p[3] : null);
    }

    public ServerMappingResult updateHardwareMapping(String[] p) {
        return hardware.update(address(p[0]), p[1], p[2], p.length > 3 ? p[3] : null);
    }

    public ServerMappingResult removeHardwareMapping(String l) {
        return hardware.remove(l);
    }

    public ServerMappingResult refreshHardwareConfig(String l) {
        return hardware.refresh(l);
    }

    public SVCServerMappingResult queryHardwareMapping() {
        List<SVCServerConfig> list = hardware.svcConfigs();
        SVCServerMappingResult r = new SVCServerMappingResult();
        r.setMsgKey(Hardware.QUERY_DONE);
        r.setSpecificServerConfig(list.toArray(new SVCServerConfig[list.size()]));
        return r;
    }
}
