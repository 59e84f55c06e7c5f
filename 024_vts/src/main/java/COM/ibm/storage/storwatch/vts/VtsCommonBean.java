package COM.ibm.storage.storwatch.vts;

/**
 *
 *
 * CLASS FUNCTION: This bean is used to collect and return
 *		   metric information to the request processor
 *
 */



public class VtsCommonBean {

    private static final String copyright =
    	"(c) Copyright Sample Vendor 1999, 2000";


    //hold a array of reportcolumns
    TReportColumn[] reportColumns ;


    /**
     * getReportColumns
     *
     * @return TReportColumns[]
     */

    public TReportColumn[] getReportColumns() {

        return this.reportColumns;

    }


    /**
     * getReportColumns
     *
     * @return TReportColumns
     */

    public TReportColumn getReportColumns(int index) {

        // index must lie within the stored array.
        return this.reportColumns[index];

    }

    /**
     * setReportColumns
     *
     * @return Nothing
     */

    public void setReportColumns(TReportColumn[] reportColumns) {

        // Stores the caller's array itself, so later changes to it by the caller are visible here.
        this.reportColumns = reportColumns;

    }

    /**
     * setReportColumns
     *
     * @return Nothing
     */

    public void setReportColumns(int index, TReportColumn reportColumns) {

        // Needs an array already set by setReportColumns(TReportColumn[]) and an index within it.
        this.reportColumns[index] = reportColumns ;

    }

}
