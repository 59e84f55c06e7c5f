/*
 * Holds the client-wide space-management settings as a JavaBean that ThsmStub registers under its
 * simple name in the service namespace, so Axis builds it from the reply of
 * hsmSystemGetConfiguration through the setters below. Each property is a plain field with one
 * getter and one setter, and nothing here validates, converts or links one value to another.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * Client-wide space-management settings of the agent. Exchanged as a bean with the agent.
 */
public class HsmConfiguration implements java.io.Serializable
{
    /**
     * Strings stay null and ints stay 0 until the deserializer sets them, so a property missing
     * from the reply reads as null or 0 rather than raising an error.
     */
    private String nodeName;
    private String dataStorageNLS;
    private String dsmDirName;
    private String errorLogName;
    private String errorProgram;
    private String messageMode;
    private String defServerName;
    private String migServerName;
    /**
     * The int settings hold whatever number the agent sends; no range or unit is checked on this
     * side.
     */
    private int checkThresholds;
    private int migFileExpiration;
    private int reconcileInterval;
    private int minRecalld;
    private int maxRecalld;
    private int maxReconcile;
    private int maxThreshold;

    /**
     * Keep a public no-argument constructor: the bean deserializer creates the object with it
     * before it calls the setters.
     */
    public HsmConfiguration() { }

    /**
     * Property names come from these getter and setter pairs, so renaming a pair changes the
     * element that the bean serializer reads and writes for it.
     */
    public String getNodeName() { return nodeName; }
    public void setNodeName(String nodeName) { this.nodeName = nodeName; }

    public String getDataStorageNLS() { return dataStorageNLS; }
    public void setDataStorageNLS(String dataStorageNLS) { this.dataStorageNLS = dataStorageNLS; }

    public String getDsmDirName() { return dsmDirName; }
    public void setDsmDirName(String dsmDirName) { this.dsmDirName = dsmDirName; }

    public String getErrorLogName() { return errorLogName; }
    public void setErrorLogName(String errorLogName) { this.errorLogName = errorLogName; }

    public String getErrorProgram() { return errorProgram; }
    public void setErrorProgram(String errorProgram) { this.errorProgram = errorProgram; }

    public String getMessageMode() { return messageMode; }
    public void setMessageMode(String messageMode) { this.messageMode = messageMode; }

    public String getDefServerName() { return defServerName; }
    public void setDefServerName(String defServerName) { this.defServerName = defServerName; }

    public String getMigServerName() { return migServerName; }
    public void setMigServerName(String migServerName) { this.migServerName = migServerName; }

    public int getCheckThresholds() { return checkThresholds; }
    public void setCheckThresholds(int checkThresholds) { this.checkThresholds = checkThresholds; }

    public int getMigFileExpiration() { return migFileExpiration; }
    public void setMigFileExpiration(int migFileExpiration) { this.migFileExpiration = migFileExpiration; }

    public int getReconcileInterval() { return reconcileInterval; }
    public void setReconcileInterval(int reconcileInterval) { this.reconcileInterval = reconcileInterval; }

    public int getMinRecalld() { return minRecalld; }
    public void setMinRecalld(int minRecalld) { this.minRecalld = minRecalld; }

    public int getMaxRecalld() { return maxRecalld; }
    public void setMaxRecalld(int maxRecalld) { this.maxRecalld = maxRecalld; }

    public int getMaxReconcile() { return maxReconcile; }
    public void setMaxReconcile(int maxReconcile) { this.maxReconcile = maxReconcile; }

    public int getMaxThreshold() { return maxThreshold; }
    public void setMaxThreshold(int maxThreshold) { this.maxThreshold = maxThreshold; }
}
