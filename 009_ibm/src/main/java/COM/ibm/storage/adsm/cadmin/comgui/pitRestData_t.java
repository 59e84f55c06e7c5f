package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

/**
 * Groups one date with two flags; the date starts null.
 */
public class pitRestData_t
{
	public Date		pitDate;
	public boolean	pitSupported;
	public boolean	pitActive;
}
