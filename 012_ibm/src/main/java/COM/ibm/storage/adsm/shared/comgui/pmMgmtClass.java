package COM.ibm.storage.adsm.shared.comgui;

/**
 * A management class of the server policy, as an object's attributes name it.
 */
public class pmMgmtClass
{
    public int mcNum;
    public String mcName;

    // Fields that the later releases read and set.
    public pmBackCG backCG;
    public pmArchCG archCG;
}
