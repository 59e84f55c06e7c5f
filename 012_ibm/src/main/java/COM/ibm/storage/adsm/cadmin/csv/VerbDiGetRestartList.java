package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

/**
 * Asks for the restartable restore sessions of an archive description and owner.
 */
public class VerbDiGetRestartList extends Verb
{
    public VerbDiGetRestartList(String archDesc, String owner)
    {
        super(true, 77824);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar(archDesc == null ? "" : archDesc));
        elementList.addElement(new VChar(owner == null ? "" : owner));
    }
}
