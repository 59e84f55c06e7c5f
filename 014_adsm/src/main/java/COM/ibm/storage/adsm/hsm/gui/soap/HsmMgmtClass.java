/*
 * Describes one management class of the server policy as a JavaBean. ThsmStub maps it under the
 * simple name HsmMgmtClass and also maps HsmMgmtClass[] as ArrayOfHsmMgmtClass, so a reply can
 * carry several of these in one array whose items decode through the same bean mapping. The fields
 * form a general block and two parallel blocks of bcg and acg settings, which the class keeps side
 * by side without enforcing anything between them.
 */
package COM.ibm.storage.adsm.hsm.gui.soap;

/**
 * One management class of the server policy. Exchanged as a bean with the agent.
 */
public class HsmMgmtClass implements java.io.Serializable
{
    private String mcName;
    private String mcDesc;
    private String smTechnique;
    private int autoMigNonUse;
    /**
     * migReqBackup, bcgDefined and acgDefined use is-getters, which bean introspection accepts for
     * boolean properties, so their names on the wire are the field names.
     */
    private boolean migReqBackup;
    private String migDestName;
    /**
     * The bcg and acg fields come in pairs such as bcgFrequency and acgFrequency; a false
     * bcgDefined or acgDefined does not clear its matching fields, which keep whatever was sent.
     */
    private boolean bcgDefined;
    private boolean acgDefined;
    private int bcgFrequency;
    private int acgFrequency;
    private String bcgDestName;
    private String acgDestName;
    private int bcgCopySer;
    private int acgCopySer;
    private int bcgCopyMode;
    private int acgCopyMode;
    /**
     * The version and retention counts are ints with no range check; a count missing from the
     * reply reads 0 and cannot be told apart here from a real 0.
     */
    private int bcgVerDataExst;
    private int bcgVerDataDltd;
    private int bcgRetXtraVers;
    private int bcgRetOnlyVers;
    private int acgRetainVers;

    /**
     * Keep the public no-argument constructor: both a single bean and each array item are created
     * with it before the setters run.
     */
    public HsmMgmtClass() { }

    public String getMcName() { return mcName; }
    public void setMcName(String mcName) { this.mcName = mcName; }

    public String getMcDesc() { return mcDesc; }
    public void setMcDesc(String mcDesc) { this.mcDesc = mcDesc; }

    public String getSmTechnique() { return smTechnique; }
    public void setSmTechnique(String smTechnique) { this.smTechnique = smTechnique; }

    public int getAutoMigNonUse() { return autoMigNonUse; }
    public void setAutoMigNonUse(int autoMigNonUse) { this.autoMigNonUse = autoMigNonUse; }

    public boolean isMigReqBackup() { return migReqBackup; }
    public void setMigReqBackup(boolean migReqBackup) { this.migReqBackup = migReqBackup; }

    public String getMigDestName() { return migDestName; }
    public void setMigDestName(String migDestName) { this.migDestName = migDestName; }

    public boolean isBcgDefined() { return bcgDefined; }
    public void setBcgDefined(boolean bcgDefined) { this.bcgDefined = bcgDefined; }

    public boolean isAcgDefined() { return acgDefined; }
    public void setAcgDefined(boolean acgDefined) { this.acgDefined = acgDefined; }

    public int getBcgFrequency() { return bcgFrequency; }
    public void setBcgFrequency(int bcgFrequency) { this.bcgFrequency = bcgFrequency; }

    public int getAcgFrequency() { return acgFrequency; }
    public void setAcgFrequency(int acgFrequency) { this.acgFrequency = acgFrequency; }

    public String getBcgDestName() { return bcgDestName; }
    public void setBcgDestName(String bcgDestName) { this.bcgDestName = bcgDestName; }

    public String getAcgDestName() { return acgDestName; }
    public void setAcgDestName(String acgDestName) { this.acgDestName = acgDestName; }

    public int getBcgCopySer() { return bcgCopySer; }
    public void setBcgCopySer(int bcgCopySer) { this.bcgCopySer = bcgCopySer; }

    public int getAcgCopySer() { return acgCopySer; }
    public void setAcgCopySer(int acgCopySer) { this.acgCopySer = acgCopySer; }

    public int getBcgCopyMode() { return bcgCopyMode; }
    public void setBcgCopyMode(int bcgCopyMode) { this.bcgCopyMode = bcgCopyMode; }

    public int getAcgCopyMode() { return acgCopyMode; }
    public void setAcgCopyMode(int acgCopyMode) { this.acgCopyMode = acgCopyMode; }

    public int getBcgVerDataExst() { return bcgVerDataExst; }
    public void setBcgVerDataExst(int bcgVerDataExst) { this.bcgVerDataExst = bcgVerDataExst; }

    public int getBcgVerDataDltd() { return bcgVerDataDltd; }
    public void setBcgVerDataDltd(int bcgVerDataDltd) { this.bcgVerDataDltd = bcgVerDataDltd; }

    public int getBcgRetXtraVers() { return bcgRetXtraVers; }
    public void setBcgRetXtraVers(int bcgRetXtraVers) { this.bcgRetXtraVers = bcgRetXtraVers; }

    public int getBcgRetOnlyVers() { return bcgRetOnlyVers; }
    public void setBcgRetOnlyVers(int bcgRetOnlyVers) { this.bcgRetOnlyVers = bcgRetOnlyVers; }

    public int getAcgRetainVers() { return acgRetainVers; }
    public void setAcgRetainVers(int acgRetainVers) { this.acgRetainVers = acgRetainVers; }
}
