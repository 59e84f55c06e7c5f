/*
 * The VerbDiDomQry constructor reads these fields one by one; null strings and a null pitDate are
 * sent as empty default elements.
 */
package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;
public class imDomQryIn
{
    public int domQueryType;
    public String domCfgPath;
    public String optFilePath;
    public String databaseName;
    public byte bfilterlist;
    public byte bsubdir;
    public byte active;
    public Date pitDate;
    public String domServerName;
}
