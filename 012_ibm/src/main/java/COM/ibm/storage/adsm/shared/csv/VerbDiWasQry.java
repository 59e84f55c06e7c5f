package COM.ibm.storage.adsm.shared.csv;


/**
 * Query of the application-server objects of a type.
 */
public class VerbDiWasQry extends Verb
{
    public VerbDiWasQry(int objectType)
    {
        super(true, 83456);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new FourByteInt(objectType));
    }
}
