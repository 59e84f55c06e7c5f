package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

/**
 * Stores information regarding a single backup or restore op.
 * Stored in a DFcgLinkedList, within the DccStatusBlock class.
 *
 */
public class DccMiniStat implements GlobalConst
{
   /** identifier of this entry */
    public int	idNum;		

     /** status message for subject fs / file / etc */
    public String	statusMsg;	

	  /** node name */
    public String	nodeName;

	  /** filespace name */
    public String	fileSpace;

	  /** high level or omvs name	*/ 
    public String	pathName;	


     /** low level / filename of subject obj */
    public String	fileName;	

	  /** size of the subject event	*/ 
    public long 	fileSize;	    
							
	  /** Percentage of file transfer    */ 
    public int		progPercent;

      /** indicates whether the size of the object is unknown, in which
      * case the percentage bar is set to the indeterminate setting */
    public boolean	indeterminateProgress;

    /** keep state of the progress bar display */
    public boolean useProgressBar;

    /** keep valid state */
    public int validFlag;

    /** type of the operation */
    public short tlType;
}
