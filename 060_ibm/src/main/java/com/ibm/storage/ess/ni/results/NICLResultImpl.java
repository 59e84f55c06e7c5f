package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NICLResult;
import com.ibm.storage.ess.ni.cl.api.NICLTransfer;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a code-load transfer request, with the transfers it acted on.
 */
public class NICLResultImpl extends NIResultImpl implements NICLResult
{
    private static final long serialVersionUID = 1L;

    private List transfers;

    public NICLResultImpl(ArrayList transfers, boolean success, long errorCode)
    {
        super(success, errorCode);
        this.transfers = transfers;
    }

    /**
     * A result for one transfer; a null transfer gives no list.
     */
    public NICLResultImpl(NICLTransfer transfer, boolean success, long errorCode)
    {
        super(success, errorCode);
        if (transfer != null) {
            transfers = new ArrayList();
            transfers.add(transfer);
        }
    }

    public List getTransfers()
    {
        return transfers;
    }

    public String toString()
    {
        return "NICLResult: transfers = " + transfers + ", " + super.toString();
    }
}
