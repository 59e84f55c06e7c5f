package COM.ibm.storage.adsm.shared.comgui;

/**
 * One VSS writer component as the agent reports it (VerbDiVSSQryComponentsResp.getElements).
 */
public class vssQuery_t {
    public short   usage;
    public String  writerName;
    public String  componentName;
    public String  componentCaption;
    public String  componentLogicalPath;
    public String  componentFullPath;
    public boolean bWriter;
    public boolean bSelectable;
    public String  request;
    public short   level;
    public boolean bDisplayable;
}
