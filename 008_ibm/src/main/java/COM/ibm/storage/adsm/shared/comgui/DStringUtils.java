package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

public class DStringUtils implements SessConst, GlobalConst {

  /**
	 * Compare two filespace names, ignoring case when both session
	 * flags 62 and 63 are set
	 */
  public static int strStrCmpFS(String argStr1, String argStr2, Session argSess)  {
		// Returns the result of String.compareTo. Both strings must be non-null.
		String dbStr1 = null;
		String dbStr2 = null;
		int    ret    = 0;

        if (argSess.sessGetBool((short) 62) && argSess.sessGetBool((short) 63)) {
	         dbStr1 =  new String(argStr1);
	   		 dbStr2 =  new String(argStr2);
			 ret    =  dbStr1.toLowerCase().compareTo(dbStr2.toLowerCase());

			 dbStr1 =  null;
		     dbStr2 =  null;
	    }
	    else
	         ret = argStr1.compareTo(argStr2);

	    return ret;
	}


	/**
	 * Compare the first argLen characters of a filespace name with another
	 * name, ignoring case when both session flags 62 and 63 are set
	 */
	public static int strStrnCmpFS(String argStr1,String argStr2,int argLen, Session argSess)	{
		String dbStr1 = null;
		String dbStr2 = null;
		int result	  = 0;

        // Only argStr1 is cut to argLen, and argStr2 is compared whole. So ("ABCDEF", "ABC", 3)
        // gives 0, but ("ABC", "ABCDEF", 3) is negative.
        dbStr1 =  argStr1.substring(0, Math.min(argLen, argStr1.length()));
		dbStr2 =  new String(argStr2);

    	if (argSess.sessGetBool((short) 62) && argSess.sessGetBool((short) 63))
			result = dbStr1.toLowerCase().compareTo(dbStr2.toLowerCase());
		else
			result = dbStr1.compareTo(dbStr2);

		return result;
	}


	/**
	 * checks for a possible root/sroot conflict and
	 * returns the appropriate path root
	 */
	public static String strCheckRoot(String result, String fsRoot, AgentSpecificInfo agentInfo) {
		// agentInfo must not be null.
		Character _DirDelim             = null;    // 1 char length
  		Character _VolDelim             = null;

	    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) ) {
			if (agentInfo == null)
			   DFcgTrace.trPrintf("Utils (strCheckRoot): agentInfo == null, bad news!");
		}
		_DirDelim       =   new Character(agentInfo.agentDirDelimiter);
        _VolDelim       =   new Character(agentInfo.agentVolDelimiter);

  		// If the root is empty or starts with the directory delimiter, a result made of the volume
  		// delimiter alone becomes empty. A null result always gives an empty string.
  		if (fsRoot != null && ((fsRoot.startsWith(_DirDelim.toString())) ||
				(fsRoot.length() <= 0))) {

			_DirDelim       = null;   // release immediately
			if (result != null && (!result.equals(_VolDelim.toString()))) {
				_VolDelim   = null;     // release immediately
   				return result;
			}
			else {
				_VolDelim   = null;     // release immediately
   				return "";
			}
   		}

		_DirDelim   = null;     // release immediately
		_VolDelim   = null;     // release immediately
   		if (result != null)
			return result;
		else
			return "";
	}


	/**	While path name do not fit on screen, we will compress it on
	 *	display. Replace middle path components with...  Example:
	 *		\123456788901234467890\123456\123456\1234\...\...\12345<text1>
	 */

	public static void strCompressPathName(AgentSpecificInfo agentInfo, StringBuffer argData, short argMax) {
        // Shortens argData in place. Keeps the text up to one character past the volume delimiter,
        // inserts "..." and then keeps as many trailing components as fit. Example with ':' and
        // '\' as delimiters and argMax 20: "C:\aaaa\bbbb\cccc\file.txt" (26 characters) becomes
        // "C:\...\cccc\file.txt" (20 characters).
        int    afterDollar, beforeDollar, i;
        int    resultStringLength = argData.length();

        if (resultStringLength  <=  (argMax))   {
            return;
        }

        String data = argData.toString();

        /* data = "$rootpath$path-with-dirs(s)\file(obj)-name */
        beforeDollar = data.indexOf(agentInfo.agentVolDelimiter);
        // Text without a volume delimiter is left unchanged.
        if (beforeDollar < 0)
            return;

        else if (beforeDollar == 0)
        {
            // When the text starts with the volume delimiter, the next directory delimiter ends
            // the kept head instead.
            beforeDollar = data.indexOf(agentInfo.agentDirDelimiter, 1);
            if (beforeDollar < 0)
                return;
        }

        i = data.lastIndexOf(agentInfo.agentDirDelimiter);
					/* get rightmost one */

        afterDollar = i;

        if (beforeDollar + (resultStringLength - afterDollar) + 5 <= argMax)
        {
        /* find right empty '\' to start right substitute string */
        for (i = afterDollar - 1; i > beforeDollar; i--)
            if (data.charAt(i) == agentInfo.agentDirDelimiter)
            {
                if (beforeDollar + (resultStringLength - i) + 5 > argMax)
                    break;          /* we cannot extend it more */
                afterDollar = i;
            }
        }
        if (afterDollar <= beforeDollar)
            return;

        String targetString = argData.toString().substring(afterDollar);

        argData.setLength(beforeDollar + 2);
        argData.append("...");
        argData.append(targetString);
		return;
	}



}
