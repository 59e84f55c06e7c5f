package com.ibm.storage.ess.ni.results;

/**
 * Answer of the storage unit's predicted-sparing query: one value per array site asked about, in
 * the order they were asked.
 */
public class NIQueryPredictedSparingResultImpl extends NIResultImpl
{
    private static final long serialVersionUID = 1L;

    private int[] predictResult;

    public NIQueryPredictedSparingResultImpl(int[] predictResult, boolean success, long errorCode)
    {
        super(success, errorCode);
        this.predictResult = predictResult;
    }

    public int[] getPredictResult()
    {
        return predictResult;
    }
}
