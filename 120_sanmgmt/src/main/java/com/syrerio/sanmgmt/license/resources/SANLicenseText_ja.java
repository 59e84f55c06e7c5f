/*
 * Supplies Japanese-locale text for the single key tryAndBuyExp, whose pattern has one {0}
 * placeholder that the caller fills, for example with MessageFormat. The key exists only as a
 * literal, so lookups must spell it exactly.
 */
package com.syrerio.sanmgmt.license.resources;

import java.util.ListResourceBundle;

public final class SANLicenseText_ja extends ListResourceBundle
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5698-SRS\n(C)Copyright IBM Corp. 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Object[][] messageList = {
                                      {"tryAndBuyExp", "\u8a66\u7528\u7248\u30e9\u30a4\u30bb\u30f3\u30b9\u306e\u6b8b\u308a\u65e5\u6570\u306f {0} \u3067\u3059\u3002"}//$NON-NLS-1
	};
    protected Object[][] getContents(){return messageList;}
}
