/*
 * A plain holder of three strings, fullName, messageId and message, all null by default.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class FailedObjInfo
{
    public String fullName;
    public String messageId;
    public String message;
}
