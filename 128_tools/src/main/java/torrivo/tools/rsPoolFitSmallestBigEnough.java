package torrivo.tools;

public class rsPoolFitSmallestBigEnough extends rsPoolBestFitAlgorithm
{
/**
 * Returns a copy of req carrying the chosen entry's categories and reference. The entry itself is
 * reduced in place. Returns null if nothing fits, and the pool is left unchanged.
 */
public rsPoolUseage findFit(rsPool pl, rsPoolUseage req)
{
    rsPoolUseage fit = null;
    long sz = req.amount();
    rsPoolUseage pu = pl.smallestLargerThan(sz);

    if(pu != null)
    {
        // create a usage object and set the values from the pool entry
        fit = req.poolUseageClone();
        fit.setCategory1(pu.category1());
        fit.setCategory2(pu.category2());
        fit.setReference(pu.reference());

        pu.reduceAmountBy(sz);
    }

    return fit;
}

}
