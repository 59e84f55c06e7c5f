package COM.ibm.storage.adsm.shared.csv;


/**
 * Asks the agent for a separate connection port.
 */
public class VerbDiRequestConnect extends Verb
{
    public VerbDiRequestConnect()
    {
        super(true, 66048);
        elementList.addElement(new TwoByteInt(1));
    }
}
