package COM.ibm.storage.adsm.cadmin.comgui;

/**
 * Include-exclude statements to send to the agent: entry i is the mode, the function and
 * the pattern of one statement.
 */
public class ieData_t
{
    public short[] mode;
    public short[] function;
    public String[] pattern;

    public ieData_t()
    {
        this(0);
    }

    public ieData_t(int count)
    {
        mode = new short[count];
        function = new short[count];
        pattern = new String[count];
    }
}
