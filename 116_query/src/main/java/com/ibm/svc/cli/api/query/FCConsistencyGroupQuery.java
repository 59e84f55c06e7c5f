/*
 * Lists FlashCopy consistency groups, either all of them or one selected by ID or name, and maps
 * each row from parseTable to a FlashCopyConsistencyGroup inside an FCConsistencyGroupQueryResult.
 * The group given to the constructor or to setConsistencyGroup is read only when getCommandStrings
 * builds the command.
 */
package com.ibm.svc.cli.api.query;

import com.ibm.svc.cli.api.CliCommand;
import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.FlashCopyConsistencyGroup;
import com.ibm.svc.cli.api.internal.CommandFailedException;
import com.ibm.svc.cli.api.query.result.FCConsistencyGroupQueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FCConsistencyGroupQuery extends AbstractQuery implements
    CliCommand {

  private static final String FC_CG_QUERY_STRING = "svcinfo lsfcconsistgrp -delim '|'";

  /**
   * Null means no filter, while any other value, including an empty string, becomes a filter.
   */
  private String consistgrp = null;

  public FCConsistencyGroupQuery() {
    this(null);
  }

  /**
   * See {@link #setConsistencyGroup(String)}.
   * 
   */
  public FCConsistencyGroupQuery(String consistgrp) {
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
    if (consistgrp == null) {
      return new String[] {FC_CG_QUERY_STRING + ENDING_DELIMITER};
    } else {

      // Whatever Integer.parseInt accepts counts as an ID: "12" gives 'id=12' and "grp1" gives
      // 'name=grp1', while a number too large for an int falls back to name=.
      boolean isNumeric = true;
      try {
        Integer.parseInt(consistgrp);
      } catch (NumberFormatException e) {
        isNumeric = false;
      }

      // It can be either an ID or a name.
      String filter = isNumeric ? "id=" : "name=";
      return new String[] {FC_CG_QUERY_STRING + " -filtervalue "
          + quote(filter + consistgrp) + ENDING_DELIMITER};
    }
  }

  /**
   * Wraps the value in single quotes for the shell and writes each embedded quote as '\'' so the
   * argument cannot end early; for example, a'b becomes 'a'\''b'.
   */
  private static String quote(String value) {
    return "'" + value.replace("'", "'\\''") + "'";
  }

  /* (non-Javadoc)
	 * @see com.ibm.svc.cli.api.CliCommand#parseResults(int, java.lang.StringBuffer, java.lang.StringBuffer)
	 */
  public CliResult parseResults(int exitCode, StringBuffer results,
      StringBuffer errorResults) {
    List<FlashCopyConsistencyGroup> cgList = new ArrayList<FlashCopyConsistencyGroup>();

    try {
      for (Map<String, String> row : parseTable(results.toString())) {
        cgList.add(new FlashCopyConsistencyGroup(row));
      }
    } catch (CommandFailedException e) {
      // On failure any rows already built are dropped, and an empty array is returned with the
      // exception's message identifier and text.
      return new FCConsistencyGroupQueryResult(e.getMessageIdentifier(), e
          .getMessage(), new FlashCopyConsistencyGroup[0]);
    }

    return new FCConsistencyGroupQueryResult(null, null,
        cgList
            .toArray(new FlashCopyConsistencyGroup[cgList.size()]));
  }

  @Override
  public String getCommandName() {
    return "lsfcconsistgrp";
  }

}
