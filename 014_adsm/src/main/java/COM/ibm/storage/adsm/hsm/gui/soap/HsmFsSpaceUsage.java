package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * Space usage of one file system as the agent reports it. Exchanged as a bean with the agent.
 */
public class HsmFsSpaceUsage implements java.io.Serializable
{

    public HsmFsSpaceUsage() { }
}
