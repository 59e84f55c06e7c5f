/*
 * Query attributes made of a short activeState and a Date pitDate.
 */
package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;
public class serverTreeQueryAttr_t
{
    public short activeState;
    public Date pitDate;
}
