/*
 * Lists virtual disks, optionally narrowed by a -filtervalue expression, and turns each table row
 * into a VDisk. parseResults cuts the output at its first blank line before calling parseTable.
 * parseTable in turn calls the overridden checkHeaderCount, which rejects a header with fewer than
 * MIN_EXPECTED_COLUMNS columns.
 */
package com.ibm.svc.cli.api.query;

import com.ibm.svc.cli.api.CliResult;
import com.ibm.svc.cli.api.config.VDisk;
import com.ibm.svc.cli.api.internal.CommandFailedException;
import com.ibm.svc.cli.api.query.result.VDiskQueryResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class that executes a vdisk query to SVC
 */
public class VDiskQuery extends AbstractQuery {

  private static final String VDISK_QUERY_CLI_COMMAND = "svcinfo lsvdisk -bytes"
      + " -delim '|'";

  /**
   * The minimum amount of columns we expect to find in a query result.
   */
  private static final int MIN_EXPECTED_COLUMNS = 15;

  private String filterString = null;

  public VDiskQuery() {

  }

  /**
   *
   * @param filterString
   */
  public VDiskQuery(String filterString) {
    // The string goes to -filtervalue as one quoted argument; only null means no filter.
    this.filterString = filterString;
  }

  /* (non-Javadoc)
	 * @see com.ibm.svc.cli.api.CliCommand#getCommandStrings()
	 */
  public String[] getCommandStrings() {
    if (filterString == null) {
      return new String[] {VDISK_QUERY_CLI_COMMAND + ENDING_DELIMITER};
    } else {
      return new String[] {VDISK_QUERY_CLI_COMMAND + " -filtervalue "
          + quote(filterString) + ENDING_DELIMITER};
    }
  }

  private static String quote(String value) {
    return "'" + value.replace("'", "'\\''") + "'";
  }

  /* (non-Javadoc)
	 * @see com.ibm.svc.cli.api.CliCommand#parseResults(int, java.lang.StringBuffer, java.lang.StringBuffer)
	 */
  public CliResult parseResults(int exitCode, StringBuffer results,
      StringBuffer errorResults) {
		try {
			String resultsString;

			/*
			 * Only the results up to the first empty line are parsed into
			 * VDisks.
			 */
			if (results.indexOf("\n\n") > 0) {
				// A blank line at index 0 causes no cut. The end token must come before the cut
				// point; otherwise parseTable throws the end-token error and a failed result is
				// returned.
				resultsString = results.toString().substring(0,
						results.indexOf("\n\n"));
			} else {
				resultsString = results.toString();
			}
      
      // When the file poke/svc/.vdiskQuery exists, relative to the working directory, an
      // ArrayIndexOutOfBoundsException is thrown. The catch below handles only
      // CommandFailedException, so this exception reaches the caller.
      if (hasPoke()) {
        throw new ArrayIndexOutOfBoundsException(
            "VDisk Query Poke detected - throwing AIOOB Exception");
      }

      List<VDisk> vdiskList = new ArrayList<VDisk>();
      for (Map<String, String> row : parseTable(resultsString)) {
        vdiskList.add(new VDisk(row));
      }

      return new VDiskQueryResult(vdiskList);
    } catch (CommandFailedException e) {
      // no need to log it.
      return new VDiskQueryResult(e.getMessageIdentifier(), e.getMessage());
    }
	}

	protected void checkHeaderCount(int count) throws CommandFailedException {
		// A header of 14 columns fails here and one of 15 passes; the exception propagates out of
		// parseTable and becomes a failed VDiskQueryResult.
		if (count < MIN_EXPECTED_COLUMNS) {
			throw new CommandFailedException(
					"IWNH1215E Not enough columns available in the query: " + count);
		}
	}
	private boolean hasPoke(){
    File poke = new File("poke/svc/.vdiskQuery");
    return poke.exists();
  }
  @Override
  public String getCommandName() {
    return "lsvdisk";
  }
}
