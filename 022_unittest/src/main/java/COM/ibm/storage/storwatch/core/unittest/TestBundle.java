package COM.ibm.storage.storwatch.core.unittest;

import java.util.ListResourceBundle;

/**
    <code>TestBundle</code> holds the texts used by <code>TestApplication</code>
    and <code>TestStatusDisplayHelper</code>.

    @see TestApplication
    @see TestStatusDisplayHelper
*/

public class TestBundle extends ListResourceBundle {

    final static String copyright = "(c) Copyright IBM Corporation 1999";


    /**
     * appName is read by TestApplication.info, the other keys by TestStatusDisplayHelper. The
     * status text ends with a space because the formatted date is appended directly after it.
     */
    static final Object[][] contents = {
        {"appName", "Test Application"},
        {"TestBundle.title", "Test Application Status"},
        {"TestBundle.testLine", "This status is from TestApplication's StatusDisplayHelper."},
        {"TestBundle.status", "This status was obtained at "},
    };

    public Object[][] getContents() {
        return contents;
    }
}
