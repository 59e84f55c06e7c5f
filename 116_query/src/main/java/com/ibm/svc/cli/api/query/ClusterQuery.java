/*
 * Builds the lscluster command and turns its pipe-delimited table into a ClusterQueryResult.
 * parseResults runs the text through parseTable and treats the first row as the local cluster. The
 * second row, if present, is the remote partner, and its bandwidth and partnership are copied onto
 * the result.
 */
package com.ibm.svc.cli.api.query;

import com.ibm.svc.cli.api.CliCommand;
import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.Cluster;
import com.ibm.svc.cli.api.internal.CommandFailedException;
import com.ibm.svc.cli.api.query.result.ClusterQueryResult;
import com.ibm.svc.cli.api.util.Logger;

import java.util.List;
import java.util.Map;

public class ClusterQuery extends AbstractQuery implements CliCommand {

  /**
   * -bytes asks for sizes in bytes, and ENDING_DELIMITER appends the echo that parseTable requires
   * at the end of the output.
   */
  private static final String CLUSTER_QUERY_COMMAND = "svcinfo lscluster -bytes"
      + " -delim '|'";

  public String[] getCommandStrings() {
    return new String[] {CLUSTER_QUERY_COMMAND + ENDING_DELIMITER};
  }

  /* (non-Javadoc)
	 * @see com.ibm.svc.cli.api.CliCommand#parseResults(int, java.lang.StringBuffer, java.lang.StringBuffer)
	 */
  public CliResult parseResults(int exitCode, StringBuffer results,
      StringBuffer errorResults) {
    ClusterQueryResult result = new ClusterQueryResult();

    List<Map<String, String>> resultsList;
    try {
      resultsList = parseTable(results.toString());
    } catch (CommandFailedException e) {
      Logger.exception(this, "parseResults(int,StringBuffer,StringBuffer)", e);
      result.setErrorCode(e.getMessageIdentifier());
      result.setMessage(e.getMessage());
      return result;
    }

    // Empty output yields a result with no clusters and no error code or message set.
    if (resultsList.isEmpty()) {
      return result;
    }

    Cluster local = new Cluster(/* local */resultsList.get(0));
    result.setLocalCluster(local);

    // Rows past the second are never read.
    if (resultsList.size() > 1) {

      // Remote Cluster
      Cluster remote = new Cluster(resultsList.get(1));
      result.setRemoteCluster(remote);

      result.setBandwidth(remote.getBandwidth());

      result.setPartnership(remote.getPartnership());
    }

    return result;
  }

  @Override
  public String getCommandName() {
    return "lscluster";
  }

}
