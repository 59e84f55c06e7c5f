package COM.ibm.storage.storwatch.vts;

/**
 * One column of a report: the values of one metric, one entry per report row, in row order.
 */
public class TReportColumn
{

Object[] columnData;

/** the report column these values are shown in */
TRColumn rColumn;

/** the range of the metric's values over the report span */
TValueRange[] carryRange;

public TRColumn getRColumn()
{
    return(rColumn);
}

public void setRColumn(TRColumn column)
{
    rColumn = column;
}

public TValueRange[] getCarryRange()
{
    return(carryRange);
}

public void setCarryRange(TValueRange[] range)
{
    carryRange = range;
}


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
