package com.ibm.rsct.rmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.rsct.util.CtRsrcHandle;
import com.ibm.rsct.util.CtRsrcId;
import com.ibm.rsct.util.CuException;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

/**
 * The client library as the NI layer uses it: a local session, resource handles, and the
 * messages its errors carry.
 */
public class McSessionTest
{
    /** Without the native library a local session fails with the loader's reason, at once. */
    @Test(timeout = 10000)
    public void localSessionWithoutNativeLibraryFails()
    {
	try {
	    new McSession(null, 1, null, null);
	    fail("a session started without the native library");
	} catch (CuException e) {
	    assertTrue(e.getMessage(), e.getMessage().contains("librmcjni.so"));
	}
    }

    /** A handle or id of the wrong length is refused with the size it needs. */
    @Test
    public void wrongSizeNamesTheRequiredSize()
    {
	try {
	    new CtRsrcHandle(new int[4]);
	    fail("a handle of 4 values was taken");
	} catch (IllegalArgumentException e) {
	    assertEquals("The array must hold exactly 5 values.", e.getMessage());
	}
	try {
	    new CtRsrcId(new int[5]);
	    fail("an id of 5 values was taken");
	} catch (IllegalArgumentException e) {
	    assertEquals("The array must hold exactly 4 values.", e.getMessage());
	}
    }

    /** Fewer than one dispatch thread is refused and the default stays. */
    @Test
    public void zeroThreadsRefused()
    {
	int before = McSession.getDefaultNumThreads();
	try {
	    McSession.setDefaultNumThreads(0);
	    fail("zero threads were taken");
	} catch (IllegalArgumentException e) {
	    assertEquals("The number of session threads must be at least 1.", e.getMessage());
	}
	assertEquals(before, McSession.getDefaultNumThreads());
    }

    /** An id in a hash set is found again by an equal id. */
    @Test
    public void equalIdsAreFoundInASet()
    {
	assertTrue(new HashSet<>(List.of(new CtRsrcId(1, 2, 3, 4))).contains(new CtRsrcId(1, 2, 3, 4)));
    }
}
