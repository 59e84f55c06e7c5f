package com.ibm.csm.server.db;

import com.ibm.csm.server.log.RMLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the sessions' data (the points of their copy sets) from the server's database.
 */
public final class SessionDBCmdHandler {

	private SessionDBCmdHandler() {
	}

	/**
	 * The copy sets that hold the element as one of their points, one copy-set ID per point.
	 * The list is empty when the element is in no copy set or the database cannot be read.
	 */
	public static List findPoint(String elementID) {
		List copySets = new ArrayList();
		Connection conn = null;
		try {
			conn = DBService.getConnection();
			PreparedStatement stmt = conn.prepareStatement("SELECT COPYSETID FROM POINT WHERE POINTID = ?");
			try {
				stmt.setString(1, elementID);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					copySets.add(rs.getString(1));
				}
				rs.close();
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			RMLog.log.exception("SessionDBCmdHandler", "findPoint", e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					RMLog.log.exception("SessionDBCmdHandler", "findPoint", e);
				}
			}
		}
		return copySets;
	}
}
