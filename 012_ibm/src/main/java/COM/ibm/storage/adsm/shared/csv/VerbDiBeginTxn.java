package COM.ibm.storage.adsm.shared.csv;


/**
 * Starts a transaction; the query that follows ends it with VerbDiEndTxn.
 */
public class VerbDiBeginTxn extends Verb
{
    public VerbDiBeginTxn()
    {
        super(true, 68352);
        elementList.addElement(new TwoByteInt(1));
    }
}
