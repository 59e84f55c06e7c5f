/*
 * Runs lsiogrp and converts each table row returned by parseTable into an IOGroup, wrapped in an
 * IOGroupQueryResult.
 */
package com.ibm.svc.cli.api.query;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.IOGroup;
import com.ibm.svc.cli.api.internal.CommandFailedException;
import com.ibm.svc.cli.api.query.result.IOGroupQueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IOGroupQuery extends AbstractQuery {

  /**
   * ENDING_DELIMITER is appended in getCommandStrings because parseTable rejects output that does
   * not end with its echo.
   */
  private static final String IO_GROUP_QUERY_COMMAND = "svcinfo lsiogrp -delim '|'";

  /* (non-Javadoc)
	 * @see com.ibm.svc.cli.api.CliCommand#getCommandStrings()
	 */
  public String[] getCommandStrings() {
    return new String[] {IO_GROUP_QUERY_COMMAND + ENDING_DELIMITER};
  }

  /* (non-Javadoc)
	 * @see com.ibm.svc.cli.api.CliCommand#parseResults(int, java.lang.StringBuffer, java.lang.StringBuffer)
	 */
  public CliResult parseResults(int exitCode, StringBuffer results,
      StringBuffer errorResults) {
    List<Map<String, String>> resMapAll;
    List<IOGroup> ioGroupList = new ArrayList<IOGroup>();

    try {
      resMapAll = parseTable(results.toString());
      for (Map<String, String> row : resMapAll) {
        ioGroupList.add(new IOGroup(row));
      }
      return new IOGroupQueryResult(ioGroupList);
    } catch (CommandFailedException e) {
      // A failed call returns the no-argument result, so the exception's message identifier and
      // text are not passed on.
      return new IOGroupQueryResult();
    }

  }

  @Override
  public String getCommandName() {
    return "lsiogrp";
  }

}
