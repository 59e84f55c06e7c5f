package COM.ibm.storage.storwatch.vts;

/**
 * A report group: its name and the keys of the columns one query reads for every report of the
 * group.
 */
public class TReportGroup
{
    private String groupName;
    private String[] groupColumnKeys;

    public String getGroupName()
    {
        return groupName;
    }

    public void setGroupName(String value)
    {
        groupName = value;
    }

    public String[] getGroupColumnKeys()
    {
        return groupColumnKeys;
    }

    public void setGroupColumnKeys(String[] value)
    {
        groupColumnKeys = value;
    }
}
