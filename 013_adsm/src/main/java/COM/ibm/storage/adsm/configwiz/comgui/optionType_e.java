/*
 * Lists the four option types as int constants paired by index with their XML names, and maps a
 * name to its index.
 */
package COM.ibm.storage.adsm.configwiz.comgui;

public class optionType_e
    extends DsmEnum
{
    public static final int OPT_TYPE_INT = 0;
    public static final int OPT_TYPE_STR = 1;
    public static final int OPT_TYPE_ENCSTR = 2;
    public static final int OPT_TYPE_BOOL = 3;

    public static final int[] enumArr = {OPT_TYPE_INT,
                                         OPT_TYPE_STR,
                                         OPT_TYPE_ENCSTR,
                                         OPT_TYPE_BOOL};
    /**
     * Position matches each constant's value, so typeStr[OPT_TYPE_ENCSTR] is "encstring", the TYPE
     * value prepareDocument checks for.
     */
    public static final String[] typeStr = {"uint",
                                            "string",
                                            "encstring",
                                            "boolean"};
    /**
     * Case-insensitive search; getIndex("EncString") returns 2, and an unknown name returns -1.
     */
    public static int getIndex(String inVal)
    {
        for(int x=0; x< typeStr.length; x++)
        {
            if(typeStr[x].equalsIgnoreCase(inVal))
            {
                return x;
            }
        }
        return -1;
    }

    /**
     * Indexes typeStr by the inherited enum value, so that value must lie between 0 and 3.
     */
    public String toString()
    {
        return typeStr[getEnumValue()];
    }


}
