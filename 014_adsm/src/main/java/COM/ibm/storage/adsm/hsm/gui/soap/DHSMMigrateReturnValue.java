package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * Result of a migrate-file request. Exchanged as a bean with the agent.
 */
public class DHSMMigrateReturnValue implements java.io.Serializable
{

    public DHSMMigrateReturnValue() { }
}
