package COM.ibm.storage.adsm.shared.comgui;

/**
 *  Data structure for pmArchCG -- Archive Copy Group Policy
 */

	public class pmArchCG {     /* Archive Copy Group Policy */
		/**
		 * Fields are package-private, so only comgui classes fill them. next links further archive
		 * copy groups into a list.
		 */
		String cgName;                            /* Copy Group Name        */
		int cgNum;                             /* Copy Group Num         */
		short frequency;                           /* Frequency              */
		short retainVers;                          /* Retain Versions        */
		short copySer;                             /* Copy Serialization     */
		short copyMode;                            /* Copy Mode              */
		String destName;                          /* Destination            */
		pmArchCG next;                          /* Next Copy group         */
		}
