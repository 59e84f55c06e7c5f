package COM.ibm.storage.adsm.shared.csv;


/**
 * Sign-on of an API type for a node.
 */
public class VerbDiSignOnThruApi extends Verb
{
    public VerbDiSignOnThruApi(short apiType, String nodeName)
    {
        super(true, 97536);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(apiType));
        elementList.addElement(new VChar(nodeName == null ? "" : nodeName));
    }
}
