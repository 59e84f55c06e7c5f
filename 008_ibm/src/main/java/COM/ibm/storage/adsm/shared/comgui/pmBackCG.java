package COM.ibm.storage.adsm.shared.comgui;

/**
 *  Data structure for pmBackCG -- Backup Copy Group Policy
 */

	public class pmBackCG {     /* Backup Copy Group Policy */
		/**
		 * Fields are package-private, so only comgui classes fill them. next links further backup
		 * copy groups. The version counts are shorts, so their range ends at 32767.
		 */
		String cgName;                            /* Copy Group Name        */
		int cgNum;                             /* Copy Group Num         */
		short frequency;                           /* Frequency              */
		short verDataExst;                         /* Version Data Exists    */
		short verDataDltd;                         /* Version Data Deleted   */
		short retXtraVers;                         /* Retain Extra Versions  */
		short retOnlyVers;                         /* Retain Only Version    */
		short copySer;                             /* Copy Serialization     */
		short copyMode;                            /* Copy Mode              */
		String destName;                          /* Destination            */
		pmBackCG next;                          /* Data Dir next copygroup*/
		}
