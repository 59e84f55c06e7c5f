/*
 * Carries no payload beyond the leading version element, so building it takes no input.
 */
package COM.ibm.storage.adsm.shared.csv;


/**
 * Ends the session.
 */
public class VerbDiDisconnect extends Verb
{
    public VerbDiDisconnect()
    {
        super(true, 72448);
        elementList.addElement(new TwoByteInt(1));
    }
}
