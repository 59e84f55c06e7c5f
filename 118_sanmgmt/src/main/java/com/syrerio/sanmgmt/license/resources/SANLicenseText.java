/*
 * Holds the one command line text for the trial license, whose {0} takes the days left, so 30
 * gives "30 day(s) left on Try and Buy License."
 */
package com.syrerio.sanmgmt.license.resources;

import java.util.ListResourceBundle;

public final class SANLicenseText extends ListResourceBundle {

	/** Don't translate */
	public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n5608-TC1\n(C)Copyright IBM Corp. 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** message list */
    private static final Object[][] messageList = {
        {"tryAndBuyExp", "{0} day(s) left on Try and Buy License."},
    };

    /** Get the message list */
    protected Object[][] getContents()
    {
        return messageList;
    }
}
