package torrivo.tools;

import java.util.Vector;

/**
 * Unordered list of pool entries. Lookups return the live entries, except available(), which
 * returns a copy.
 */
public class rsPool
{
    Vector              availAmounts    = new Vector(10, 10);

/**
 * Return available size as representation of one element.
 * The returned element contains available amount and has the other
 * attributes of the first element copied. The available amount is
 * the sum of all amounts in the pool.
 */
public final rsPoolUseage available()
{
    rsPoolUseage pu = null;
    long availSize = 0;
    int sz = availAmounts.size();

    if(sz > 0)
    {
        // The copy keeps the first entry's other attributes. For example, amounts 5 and 7 give a
        // copy with amount 12. Returns null for an empty pool.
        pu = ((rsPoolUseage)availAmounts.elementAt(0)).poolUseageClone();
        availSize = 0;
        for(int i=0; i < sz; i++)
        {
            availSize += ((rsPoolUseage)availAmounts.elementAt(i)).amount();
        }
        pu.setAmount(availSize);
    }

    return pu;
}

public final rsPoolUseage available(Object ref)
{
    rsPoolUseage pu = null;

    for(int i=0; i < availAmounts.size(); i++)
    {
        // Compares by identity. If several entries match, the last one wins.
        if(((rsPoolUseage)availAmounts.elementAt(i)).reference() == ref)
            pu = (rsPoolUseage)availAmounts.elementAt(i);
    }

    return pu;
}

public final rsPoolUseage available(int idx)
{
    rsPoolUseage pu = null;

    if(idx >= 0 && idx < availAmounts.size())
        pu = (rsPoolUseage)availAmounts.elementAt(idx);

    return pu;
}

public final rsPoolUseage max()
{
    rsPoolUseage pu = null;
    int sz = availAmounts.size();

    if(sz > 0)
    {
        pu = (rsPoolUseage)availAmounts.elementAt(0);
        for(int i=1; i < sz; i++)
        {
            // Strict comparison, so the earliest of equal maxima is returned.
            if(((rsPoolUseage)availAmounts.elementAt(i)).amount() > pu.amount())
                pu = (rsPoolUseage)availAmounts.elementAt(i); 
        }
    }

    return pu;
}

/**
 * Returns the first entry that isAmountAvailable accepts, unless a later one with a strictly
 * smaller amount also accepts. Returns null if none qualify.
 */
public final rsPoolUseage smallestLargerThan(long sz)
{
    rsPoolUseage pu = null;
    rsPoolUseage cpu = null;
    int i = 0, nSize = availAmounts.size();

    while((pu == null) && (i < nSize))
    {
        cpu = ((rsPoolUseage)availAmounts.elementAt(i));
        if(cpu.isAmountAvailable(sz))
            pu = cpu;
        i++;
    }

    // find the smallest pool amount after the first is found
    if(pu != null)
    {
        for(; i < nSize; i++)
        {
            cpu = ((rsPoolUseage)availAmounts.elementAt(i));
            if(cpu.amount() < pu.amount())
                if(cpu.isAmountAvailable(sz))
                    pu = cpu;
        }
    }

    return pu;
}

public void addAvailable(rsPoolUseage pu)
{
    availAmounts.addElement(pu);
}

}
