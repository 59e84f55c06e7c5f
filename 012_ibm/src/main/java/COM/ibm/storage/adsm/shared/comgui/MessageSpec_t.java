/*
 * A plain holder of two Object fields, ptr1 and ptr2, a msgId string and one int.
 */
package COM.ibm.storage.adsm.shared.comgui;

public class MessageSpec_t
{
    public Object ptr1;
    public Object ptr2;
    public String msgId;
    public int int1;
}
