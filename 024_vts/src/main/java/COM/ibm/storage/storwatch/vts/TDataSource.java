package COM.ibm.storage.storwatch.vts;

import java.util.Vector;

/**
 * Where the data of a system is collected from: the addresses (InetAddress) of its nodes.
 */
public class TDataSource
{
    private String sysid;
    private Vector nodeAddresses = new Vector();

    public TDataSource(String sysid)
    {
        this.sysid = sysid;
    }

    public String getSysid()
    {
        return sysid;
    }

    public Vector getNodeAddresses()
    {
        return nodeAddresses;
    }
}
