package COM.ibm.storage.storwatch.vts;

/**
 * One column of a report: the values of one metric, one entry per report row, in row order.
 */
public class TReportColumn
{

Object[] columnData;


public Object[] getColumnData()
{
    return(columnData);
}

public Object getColumnData(int row)
{
    return(columnData[row]);
}

public void setColumnData(Object[] data)
{
    columnData = data;
}

}
