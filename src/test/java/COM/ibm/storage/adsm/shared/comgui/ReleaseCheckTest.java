package COM.ibm.storage.adsm.shared.comgui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A function is offered only from the release it needs: the compiled release (Release.version,
 * read as version * 100 + release * 10 + level) must be at or above the needed VRL number.
 */
public class ReleaseCheckTest
{
    @Test
    public void functionIsSupportedFromItsReleaseOnward()
    {
        String[] v = Release.version.split("\\.");
        int vrl = Integer.parseInt(v[0]) * 100 + Integer.parseInt(v[1]) * 10 + Integer.parseInt(v[2]);
        assertTrue(ReleaseCheck.isFuncSupportedInVersion(new ReleaseVersion(vrl)));
        assertTrue(ReleaseCheck.isFuncSupportedInVersion(new ReleaseVersion(vrl - 1)));
        assertFalse(ReleaseCheck.isFuncSupportedInVersion(new ReleaseVersion(vrl + 1)));
    }
}
