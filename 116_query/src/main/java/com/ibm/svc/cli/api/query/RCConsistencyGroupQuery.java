package com.ibm.svc.cli.api.query;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.RemoteCopyConsistencyGroup;
import com.ibm.svc.cli.api.internal.CommandFailedException;
import com.ibm.svc.cli.api.query.result.RCConsistencyGroupQueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RCConsistencyGroupQuery extends AbstractQuery {

  public static final String OBJECT_DOESNT_EXIST = "CMMVC5804E";

  private static final String RC_CG_QUERY_STRING = "svcinfo lsrcconsistgrp -delim '|'";

  private String consistgrp = null;

  public RCConsistencyGroupQuery() {
    this(null);
  }

  /**
   * See {@link #setConsistencyGroup(String)}.
   * 
   */
  public RCConsistencyGroupQuery(String consistgrp) {
    setConsistencyGroup(consistgrp);
  }

  /**
   * Sets the consistency group for the query. If this is not set the query will
   * return all consistency groups.
   * 
   * @param consistgrp
   */
  public void setConsistencyGroup(String consistgrp) {
    this.consistgrp = consistgrp;
  }

  /* (non-Javadoc)
	 * @see com.ibm.svc.cli.api.CliCommand#getCommandStrings()
	 */
  public String[] getCommandStrings() {
    // Null and "" both list every group.
    if (consistgrp == null || "".equals(consistgrp)) {
      return new String[] {RC_CG_QUERY_STRING + ENDING_DELIMITER};
    } else {
      // It can be either an ID or a name.
      String filter = "name=";
      // The filter stays name= unless the value parses as an int. For example, "5" gives id=5 and
      // "cg_a" gives name=cg_a.
      try{
        Integer.parseInt(consistgrp);
        filter = "id=";
      }catch(NumberFormatException e){
        // this happens if the consistgrp is a name, not a number
      }
      return new String[] {RC_CG_QUERY_STRING + " -filtervalue "
          + quote(filter + consistgrp) + ENDING_DELIMITER};
    }
  }

  private static String quote(String value) {
    // Single-quotes for the shell, with each embedded ' written as '\''.
    return "'" + value.replace("'", "'\\''") + "'";
  }

  /* (non-Javadoc)
	 * @see com.ibm.svc.cli.api.CliCommand#parseResults(int, java.lang.StringBuffer, java.lang.StringBuffer)
	 */
  public CliResult parseResults(int exitCode, StringBuffer results,
      StringBuffer errorResults) {
    List<RemoteCopyConsistencyGroup> cgList = new ArrayList<RemoteCopyConsistencyGroup>();

    try {
      for (Map<String, String> row : parseTable(results.toString())) {
        cgList.add(new RemoteCopyConsistencyGroup(row));
      }
    } catch (CommandFailedException e) {
      // On failure, returns the message id and text with an empty array.
      return new RCConsistencyGroupQueryResult(e.getMessageIdentifier(),
          e.getMessage(), new RemoteCopyConsistencyGroup[0]);
    }

    return new RCConsistencyGroupQueryResult(null, null,
        cgList
            .toArray(new RemoteCopyConsistencyGroup[cgList.size()]));
  }

  public String getCommandName() {
    return "lsrcconsistgrp";
  }

}
