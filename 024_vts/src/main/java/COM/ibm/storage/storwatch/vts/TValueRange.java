package COM.ibm.storage.storwatch.vts;

/**
 * The lowest and highest value a metric takes over a span of time.
 */
public class TValueRange
{
    private Object low;
    private Object high;

    public TValueRange(Object low, Object high)
    {
        this.low = low;
        this.high = high;
    }

    public Object getLow()
    {
        return low;
    }

    public Object getHigh()
    {
        return high;
    }
}
