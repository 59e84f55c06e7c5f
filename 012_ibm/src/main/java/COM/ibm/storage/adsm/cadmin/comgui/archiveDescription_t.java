package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/**
 * archiveDescription_t
 */

public class archiveDescription_t
{
		public String description;                   ///< Archive Description
		public String fsName;                        ///< Filespace Name
		public int	   fsID;                          ///< Filespace Id
		public String owner;                         ///< Archive owner
		public Date   insertDate;                    ///< Insertion Date
		public short  descriptVersion;			      ///< Description version
    public short  codePage;                      ///< Codepage

		public String cgGetDescription()
		{
				// For a String this returns the same text; a null description throws
				// NullPointerException.
				return( description.toString() );
		}
}
