package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * Status of a migrate-file request. Exchanged as a bean with the agent.
 */
public class DHSMMigrationStatus implements java.io.Serializable
{

    public DHSMMigrationStatus() { }
}
