package COM.ibm.storage.storwatch.vts;

/**
 * A report column of numbers, shown with its number of decimal places.
 */
public class TRNumericColumn extends TRColumn
{
    private int displayPrecision;

    public int getDisplayPrecision()
    {
        return displayPrecision;
    }

    public void setDisplayPrecision(int value)
    {
        displayPrecision = value;
    }
}
