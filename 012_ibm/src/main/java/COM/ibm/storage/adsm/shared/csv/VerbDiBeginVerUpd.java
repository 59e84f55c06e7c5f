package COM.ibm.storage.adsm.shared.csv;


/**
 * Starts a verifier (password) update.
 */
public class VerbDiBeginVerUpd extends Verb
{
    public VerbDiBeginVerUpd()
    {
        super(true, 78592);
        elementList.addElement(new TwoByteInt(1));
    }
}
