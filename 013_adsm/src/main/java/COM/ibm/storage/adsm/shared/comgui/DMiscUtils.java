package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 *  Miscillaneous Utility Class
 */
 
public class DMiscUtils implements GlobalConst, dstypes, DFcgNLSMsgs
{
    /**************************************************************************
     Function:  clmCheckNodeType

     Input:	node type
        agent supported information
        operating system type

     Output: isSupported     true if the input node type is supported

     Notes: returns whether the node type can be supported or not.
    **************************************************************************/
    public static boolean clmCheckNodeType(int nodetype, AgentSpecificInfo agInfo, short os) throws NullPointerException					 
    {
        boolean supported;

        // Each node type is checked first against the os values allowed for it and only then
        // against the agent's bit. Types 17 and 18 skip the agent bit, and unknown types are never
        // supported.
        switch(nodetype)
        {
            case 0    :
            case 1    :
            case 2    :
            case 3    :
            case 4    :
            case 5    :
            case 6    :
            case 13   :
            case 14   :
    
                // os 34 is allowed here but not for the group below.
                if (	(os != 0)		&& (os != 1)
                &&	(os != 2)		&& (os != 14)        
                &&	(os != 21)		&& (os != 15)
                &&      (os != 5)               && (os != 22)
                 &&     (os != 36) && (os != 34)
                )
                {
                    supported = false;
                    break;
                }
                supported = clmIsSupported(nodetype, agInfo);
                break;
    
            case 7  :
    
                // Type 7 is allowed only for os 5.
                if (os == 5)
                    supported = clmIsSupported(nodetype, agInfo);
                else
                    supported = false;
                break;
    
            case 8  :
            case 9   :
            case 10  :
            case 11 :			
            case 12 :			
            case 15 :			
            case 16 :			

                // Same os list as the first group, except 34.
                if (	(os != 0)		&& (os != 1)
                &&	(os != 2)		&& (os != 14)  
                &&	(os != 21)		&& (os != 15)
                &&      (os != 5)               && (os != 22)
                &&      (os != 36)
                )
                {
                    supported = false;
                    break;
                }
                supported = clmIsSupported(nodetype, agInfo);
                break;
    
            case 17:
            case 18:

                // Any os other than 97 and 98 passes.
                if ( (os != 97) && (os != 98) )
                    supported = true;
                else
                    supported = false;
                break;
            default :
                supported = false;
                break;
        }/*end switch*/

        return(supported);
    }/*end clmCheckNodeType*/


    /**************************************************************************
     Function: clmIsSpecialFSName

     Input: FS volume name

     Notes: returns true if the input FS name is a special case object name
             as follows:
                "System Object"
                "System State"
                "System Services"
                "ASR"
    **************************************************************************/
    public static boolean clmIsSpecialFSName(String name) throws NullPointerException					 
    {
        // Matches the localized name as well as the English literals, ignoring case. A null name
        // throws NullPointerException.
        if (!(name.equalsIgnoreCase(DFcgNLS.nlmessage(DSI_CONN_FS_SYSTEMOBJECT)))     &&
            !(name.equalsIgnoreCase("SYSTEM OBJECT"))       &&
            !(name.equalsIgnoreCase("SYSTEM STATE"))        &&
            !(name.equalsIgnoreCase("SYSTEM SERVICES"))     &&
	    !(name.equalsIgnoreCase("ASR")))
        {
            return(false);
        }

        return(true);
    }/*end clmIsSpecialFSName*/


    /**************************************************************************
    Function:  clmIsSupported

    Input: nodetype
	   agInfo; agent-specific information structure

    Notes:  Checks an array of the various Operations supported by an agent
            and returns whether the bit for the input operation is set.

    **************************************************************************/
    public static boolean clmIsSupported(int op, AgentSpecificInfo agInfo) throws NullPointerException
    {
        int     xop;
        int     results;
        boolean return_value;

        /* calculate which bit in the char to check */
        xop = op % 8;

        // isSupported must hold at least op/8 + 1 bytes. Bits run from the high end: op 10 reads
        // byte 1 and shifts right by 5, which tests 0x20. A negative byte sign-extends, but a
        // shift of at most 7 plus the mask keeps only the wanted bit.
        results = (new Byte(agInfo.isSupported[op/8])).intValue();

        /* check for bit being set or not.. */
        if( ((results >>> (7 - xop)) & 0x01) != 0)
           return_value = true;
        else
           return_value = false;

        return(return_value);
    }/*end clmIsSupported*/


    /************************************************************************
     Function: pbIsConsideredExcluded

     Input:  pEvent, tlType

     Output: true if considered excluded

     Notes:   returns 'true' if the input pEvent is considered to be
               excluded. Function return is as follows:

               True       means the pEvent is
                            excluded from all backup/archive.
               False       means pEvent is either
                            included for all backup/archive,
                            or is included for backup and excluded
                                    for archive and selected event is backup.
                            or is included for archive and excluded
                                    for backup and selected event is arch.
    **********************************************************************/
    public static boolean pbIsConsideredExcluded(Attrib pEvent, short tlType)
    {

      if (pEvent != null)
      {
      
	 // Except for tlType 34, an inexstat of 0 or 4 means excluded before mc is looked at. A null
	 // pEvent is never excluded.
	 if (tlType != 34 &&
		(pEvent.inexstat == 0 || pEvent.inexstat == 4))
			return(true);
			
	 switch (tlType)
         {
           case 0:
           case 1:
           case 2:
           case 32:
	    	// A missing mc does not exclude. Only an mc lacking backCG does, and only for tlType
	    	// 0, 1, 2 and 32.
	    	if ((pEvent.mc != null) &&
	    		(pEvent.mc.backCG == null))
		        return(true);
		break;
	 
	   // tlType 3 checks archCG instead.
	   case 3:
		   if ((pEvent.mc != null) &&
		        (pEvent.mc.archCG == null))
		   	return(true);
		break;

	   default:
		break;
	 } /* end switch */
      }

      return(false);
    }/*end pbIsConsideredExcluded*/


  /**************************************************************************
  Function: utDRIVELETTERtoID

  Input:        char * name
  Output:	int driveID;
  Notes: 
    converts driver letters in the range [A..Z] into integers in the
    range [1..26].
  **************************************************************************/
  public static int utDRIVELETTERtoID(char name)
  {
        int number  = (int) name;
        int drvID;

        // No range check: 'A' (65) gives 1 and 'Z' gives 26, but 'a' gives 33.
        drvID = number - 65 + 1;

        return(drvID);
  }/*end utDRIVELETTERtoID*/


  /************************************************************************
  Function: utIDtoDRIVELETTER
 
  Input:    drvID
  Output:   char dlet
  Notes:
  
    converts an integer in the range [1..26] to a character drive letter
    in the range [A..Z].
  ************************************************************************/ 
  public static char utIDtoDRIVELETTER(int drvID)
  {
        // Inverse of utDRIVELETTERtoID: 1 gives 'A' and 26 gives 'Z'. Values outside 1..26 give
        // non-letters.
        int number = drvID + 65 -1;
        char drvLet;

        drvLet = (char) number;

        return(drvLet);
  }/*end utIDtoDRIVELETTER*/


}
