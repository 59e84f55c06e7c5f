/*
 * Holds two strings, iePattern and srcFile, both null until set.
 */
package COM.ibm.storage.adsm.shared.csv;

public class ObjDiGetIEInfoResp
{
    public String iePattern;
    public String srcFile;
}
