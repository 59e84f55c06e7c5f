package com.ibm.storage.ess.ni.iou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The escrow that carries the results of outstanding requests: IOUs issued before the result is
 * there block until the escrow is closed, then act on the result.
 */
public class NIEscrowTest
{
    @Test(timeout = 10000)
    public void iouWaitsForTheCloseAndThenActsOnTheResult() throws Exception
    {
        final NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(Comparable.class);
        Comparable iou = (Comparable) escrow.issueIou();
        final List<Object> told = new ArrayList<Object>();
        ((NIIou) iou).addCallback(new NIIouCallback() {
            public void callback(Object obj) { told.add(obj); }
        });
        assertFalse(((NIIou) iou).isClosed());

        Thread closer = new Thread() {
            public void run() {
                try { Thread.sleep(200); } catch (InterruptedException e) { }
                escrow.close("b");
                escrow.close("ignored");
            }
        };
        closer.start();
        // blocks until the close, then compares the result with "a"
        assertTrue(iou.compareTo("a") > 0);
        closer.join();

        assertEquals("b", ((NIIou) iou).redeem());
        assertEquals(1, told.size());
        // a callback added after the close is told at once
        ((NIIou) iou).addCallback(new NIIouCallback() {
            public void callback(Object obj) { told.add(obj); }
        });
        assertEquals("[b, b]", told.toString());
    }

    @Test(expected = java.util.NoSuchElementException.class)
    public void iouPassesOnTheExceptionOfTheResult()
    {
        NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(java.util.Iterator.class);
        java.util.Iterator iou = (java.util.Iterator) escrow.issueIou();
        escrow.close(new ArrayList<Object>().iterator());
        iou.next();
    }

    @Test(expected = IllegalArgumentException.class)
    public void escrowOnlyForInterfaces()
    {
        NIEscrowFactory.getRealIouEscrow(String.class);
    }
}
