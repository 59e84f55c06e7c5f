/*
 * Working fields for parsing a path: a delimiter char and four string slots.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class pathParse_t
{
    public char dirDelimiter;
    public String savePath;
    public String parsedName;
    public String indxS;
    public String retStr;
}
