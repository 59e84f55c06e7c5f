package com.ibm.storage.ess.ni.performance;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The runner of the statistics tools that the Easy Tier heat data processing calls.
 */
public class NIStatToolProcessUtilTest
{
    /** A tool that writes much to its error stream still ends normally within the timeout. */
    @Test
    public void toolWritingMuchToItsErrorStreamEnds() throws Exception
    {
        StringBuffer buffer = new StringBuffer();
        assertEquals(0, NIStatToolProcessUtil.executeCommand(
                "dd if=/dev/zero of=/dev/stderr bs=1024 count=256", 5000, buffer));
    }
}
