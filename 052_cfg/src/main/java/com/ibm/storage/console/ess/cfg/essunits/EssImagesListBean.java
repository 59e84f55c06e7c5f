/*
 * Wraps one NIESSID so ESS image entries can be sorted and shown as text; compareTo defers
 * ordering to the wrapped id, and toString gives its string form.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class EssImagesListBean implements Comparable
{
    
    public EssImagesListBean(NIESSID id)
    {
        this.essId = id ;
    }
    
    public NIESSID getEssId()
    {
        
        return essId ;
    }
    
    /*
    * Compares against either a raw NIESSID or another bean; null sorts first,
    * any other type sorts before this bean.
    */
    public int compareTo(Object obj)
    {
        int result = -1;
        // A bean with a null id equals only a null argument; any non-null argument, even another
        // bean whose id is also null, returns -1.
        if(this.essId == null)
        {
            result =  obj == null ? 0:-1 ;
        }
        else
        {
            if(obj == null)
            {
                result = 1 ;
            }
            else
            {
                if(obj instanceof NIESSID)
                {
                    result = this.essId.compareTo(obj);
                }
                else
                {
                    if(obj instanceof EssImagesListBean)
                    {
                        result = this.essId.compareTo(((EssImagesListBean)obj).getEssId());
                    }
                    else
                    {
                        result = 1;
                    }
                }
            }
        }
        
        
        return result;
    }
    
    public String toString()
    {
        // Concatenating with "" yields the text "null" for a null id instead of throwing.
        return "" + this.essId;
    }
    
    
    private NIESSID essId = null;
}
