package COM.ibm.storage.adsm.shared.csv;


/**
 * Ping; the agent answers with the same verb.
 */
public class VerbDiPing extends Verb
{
    public VerbDiPing()
    {
        super(true, 68096);
        elementList.addElement(new TwoByteInt(1));
    }
}
