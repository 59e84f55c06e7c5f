/*
 * Turns the restore option flags into a replace code and a derived overwrite code, and returns
 * both together.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;

public class DRestoreUtil implements GlobalConst
{

	public static cgMapReplaceOptionRet cgMapReplaceOption( DcgRestOptions options )
	{
		cgMapReplaceOptionRet ret = new cgMapReplaceOptionRet();

		/* Get the replace option from the flags. */
		if (options.promptReplace)
			ret.replaceFile = 1;
		else if (options.replaceFiles)
		{
			// promptReplace is checked first, so it wins over replaceFiles; for example,
			// replaceFiles with replaceReadOnly gives replace 4.
			if (options.replaceReadOnly)
				ret.replaceFile = 4;
			else
				ret.replaceFile = 2;
		}
		else
			ret.replaceFile = 3;

		/* Set the overwrite option. */
		switch( ret.replaceFile )
		{
			// Only replace codes 2 and 4 get a nonzero overwrite value, so replace 4 gives
			// overwrite 2, while prompt (1) and no replace (3) both give 0.
			case 2:
				ret.overwrite = 1;
				break;
			case 4:
				ret.overwrite = 2;
				break;
			default:
				ret.overwrite = 0;
				break;
		}

		return ret;
	}
}
