package COM.ibm.storage.adsm.shared.csv;

import java.util.Vector;

/**
 * The ordered elements of a verb. Each element is a DataType; the byte size of the list
 * is the sum of the fixed sizes of its elements, and its bytes are theirs in order.
 */
public class VerbElementList
{
    private final Vector<DataType> elements = new Vector<DataType>();

    public void addElement(DataType element)
    {
        elements.addElement(element);
    }

    public DataType getElement(int index)
    {
        return elements.elementAt(index);
    }

    public int size()
    {
        return elements.size();
    }

    public int getByteSize()
    {
        int total = 0;
        for (DataType e : elements)
            total += e.size();
        return total;
    }

    public byte[] getBytes()
    {
        VByteArray b = new VByteArray(getByteSize());
        for (DataType e : elements)
            b.append(e.getBytes());
        return b.getBytes();
    }
}
