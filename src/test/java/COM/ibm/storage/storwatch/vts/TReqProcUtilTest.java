/*
 * Tests two TReqProcUtil helpers independently. buildTimeFilter returns SQL condition text, which
 * is appended to a WHERE clause over a Derby table with DATE and TIME columns and checked by
 * counting rows. NCreateReportBean copies a subset of a group bean's columns into a report bean,
 * in the order the report names them.
 */
package COM.ibm.storage.storwatch.vts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;

import org.junit.Test;

/**
 * The report span of the real-time and hourly reports, and the picking of a report's columns
 * from those of its group.
 */
public class TReqProcUtilTest {

	@Test
	public void timeFilterKeepsTheSpanWithBothEndsAcrossDays() throws Exception {
		Connection c = DriverManager.getConnection("jdbc:derby:memory:vts;create=true");
		Statement st = c.createStatement();
		st.execute("CREATE TABLE TVPERF (SYSID VARCHAR(8), DATE DATE, TIME TIME, LEVEL CHAR(1))");
		// The span is 2001-03-01 14:00 to 2001-03-02 14:00. 13:59 on the first day and 14:01 on
		// the second fall outside it. The four rows from 14:00, 23:00, 01:00 and 14:00 lie inside,
		// including both ends and the midnight crossing, giving the count of 4.
		st.execute("INSERT INTO TVPERF VALUES ('V1', '2001-03-01', '13:59:00', 'H'), ('V1', '2001-03-01', '14:00:00', 'H'),"
			+ " ('V1', '2001-03-01', '23:00:00', 'H'), ('V1', '2001-03-02', '01:00:00', 'H'), ('V1', '2001-03-02', '14:00:00', 'H'),"
			+ " ('V1', '2001-03-02', '14:01:00', 'H')");
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String filter = TReqProcUtil.buildTimeFilter(f.parse("2001-03-01 14:00"), f.parse("2001-03-02 14:00"), "TVPERF", "H");
		ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM TVPERF WHERE " + filter);
		rs.next();
		assertEquals(4, rs.getInt(1));
		st.execute("DROP TABLE TVPERF");
		c.close();
	}

	@Test
	public void reportBeanTakesTheReportColumnsInReportOrder() {
		TReportColumn a = new TReportColumn(), b = new TReportColumn(), d = new TReportColumn();
		VtsCommonBean group = new VtsCommonBean();
		group.setReportColumns(new TReportColumn[] { a, b, d });
		VtsCommonBean report = new VtsCommonBean();
		// Group names DATE, MOUNTS and HITS line up with columns a, b and d. The report asks for
		// HITS then DATE, so it gets d then a, and MOUNTS is left out.
		TReqProcUtil.NCreateReportBean(null, group, report, new String[] { "DATE", "MOUNTS", "HITS" },
			new String[] { "HITS", "DATE" }, "R");
		assertEquals(2, report.getReportColumns().length);
		assertSame(d, report.getReportColumns(0));
		assertSame(a, report.getReportColumns(1));
	}
}
