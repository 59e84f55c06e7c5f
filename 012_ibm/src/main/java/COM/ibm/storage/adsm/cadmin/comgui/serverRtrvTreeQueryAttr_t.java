/*
 * Groups from and to insert dates, from and to expiry dates, and a description string.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;
public class serverRtrvTreeQueryAttr_t
{
    public Date insDateFrom;
    public Date insDateTo;
    public Date expDateFrom;
    public Date expDateTo;
    public String descr;
}
