/*
 * Parses a CSV stream of copy sets for a session, has the CSM client validate them, and merges
 * them into a cached add-copy-set table stored under tableKey, creating and registering that table
 * when none is cached yet. doWork gets the client and runs the importer. Under a lock on the
 * shared table, it appends one row for each converted copy set, then picks the result to report.
 * Its output is an XML result fragment with the table key and row count, followed by a summary of
 * any extra importer messages. Failures are recorded with addException instead of being thrown.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.csv.CSVCopySetImporter;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.query.CopySetMatches;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.gui.servlet.table.AddCopySetTable;
import com.ibm.storage.csm.gui.servlet.table.CachedTableManager;
import com.ibm.storage.csm.gui.servlet.table.Row;
import com.ibm.storage.csm.gui.util.XMLUtils;
import com.ibm.storage.csm.system.Session;

import java.io.BufferedInputStream;

/********************************************************************************
 * Class that imports Copy Sets from a CSV input stream.
 *
 ********************************************************************************/

public class ImportCopySetsCommand extends Command {


  private Session mSession;
  private BufferedInputStream input;
  private String tableKey;

  private ClientProcessor cp;
  /**
   * Platform line separator placed between the XML fragments of the output.
   */
  private static final String NEW_LINE = System.getProperty("line.separator");


  /**
	 * Creates a command that imports the copy sets of the given CSV input.
   * @param input2
   * @param tableKey2
   * @param mSession2
   * @param cp2
	 */
  public ImportCopySetsCommand(BufferedInputStream input2, String tableKey2, Session mSession2, ClientProcessor cp2) {
    this.input = input2;
    this.tableKey = tableKey2;
    this.mSession = mSession2;
    this.cp = cp2;
    showCommand(false);
  }

  public void doWork() { 
    logger.entry("doWork");
    CSMClient client = getClient();
    // Nothing can be validated without a client, so the command records an exception and returns
    // without setting any output.
    if (client == null) {
      addException(new IllegalArgumentException("client is null"));
      return;
    }

    try {
      StringBuffer outupt = new StringBuffer();

      CachedTableManager inst = CachedTableManager.getInstance();
      // parse and validate the copy sets of the CSV input
      CopySetMatches matches = null;
      CSVCopySetImporter importer = new CSVCopySetImporter(client, mSession.getSessionName(), input);

      matches = importer.parseAndValidateCopySetsFromCSV();	    
      CopySet[] copysets = null;
      // Slots 0 to 2 hold the info, warning and error results used by the selection after the
      // loop; a result type outside that range throws and is reported by the generic catch.
      com.ibm.csm.common.results.CmdResult[] res = new com.ibm.csm.common.results.CmdResult[3];

      long validCopySets = 0;
      AddCopySetTable importedTable = null;

      // Reusing the cached table lets repeated imports under the same key add to the same rows; a
      // new table is built from the session's role count and registered before use.
      if (inst.getCachedTable(tableKey) != null)
        importedTable = (AddCopySetTable) inst.getCachedTable(tableKey);
      else {
        int numRoles = mSession.getRoles().length;
        importedTable = new AddCopySetTable(0, numRoles);
        inst.insertCachedTable(tableKey, importedTable);
      }

      synchronized (importedTable) {
        // The cached table may be shared with other threads, so synchronize on it.
        logger.debug("doWork", "matches = " + matches.toString(MessageProvider.getProviderName(matches.getMsgKey())));
        // The array was created just above, so this slot is always empty and matches is always
        // stored.
        if (res[matches.getResultType()] == null) {
          res[matches.getResultType()] = matches;
        }
        if (matches.getValidCount() > 0) {
          copysets = matches.getCopySets();
          logger.debug("doWork", "copyset count = " + (copysets.length));
          for (int i = 0; i < copysets.length; i++) {
            Row newImportedRow = importedTable.createRow(copysets[i]);
            // A null row from the session is skipped, but the copy set still counts toward
            // validCopySets if it is valid.
            newImportedRow = mSession.copySetToAddCopySetRow(copysets[i], newImportedRow, cp);
            if (newImportedRow != null)
              importedTable.addRow(newImportedRow);
            if (copysets[i].isValid())
              validCopySets++;
          }
          // By default, sort by role1
          importedTable.sort(1, 0, 1);
        } else {
          // Rows from earlier imports are left as they are.
          logger.info("doWork", "no valid copysets, so not updating table");
        }
      }
      // addResult with actual message from worst result
      if (res[2] != null) {
        // The worst result wins: error, then warning, then info; only the slot for matches' own
        // type is filled, so matches itself is reported.
        logger.debug("doWork", "setting error as " + res[2].toString(MessageProvider.getProviderName(res[2])));
        addResult(res[2]);
      } else if (res[1] != null) {
        logger.debug("doWork", "setting warning as " + res[1].toString(MessageProvider.getProviderName(res[1])));
        addResult(res[1]);
      } else {
        logger.debug("doWork", "setting info as " + res[0]);
        addResult(res[0]);
      }

      // set output to the table key and the number of rows in the table
      StringBuffer cmdResultFragment = new StringBuffer("<result id=\"matchCopySets\" ");
      cmdResultFragment.append("key=\"").append(tableKey).append("\" ");
      // numRows covers the whole cached table, not just this import: 3 existing rows plus 2
      // imported gives numRows="5".
      cmdResultFragment.append("numRows=\"").append(importedTable.getNumRows()).append("\" ");
      cmdResultFragment.append("></result>"); 
      outupt.append(cmdResultFragment.toString()).append(NEW_LINE);

      com.ibm.csm.common.results.CmdResult[] errors = matches.getOtherMessages();

      logger.debug("doWork", "res:  " + errors);
      // Hang any matcher messages off a summary.

      if (errors != null) {
        logger.debug("doWork", "res.length=" + (errors.length));

        outupt.append(NEW_LINE);
        // The msgs attribute carries the message count, for example msgs="2", and each message
        // follows rendered as XML in the user's locale.
        outupt.append( XMLUtils.createOpenTag("summary", new String[]{"msgs", (new StringBuffer()).append("").append(errors.length).toString()}) ).append(NEW_LINE);
        for (int i = 0; i < errors.length; i++) {

          outupt.append( MessageProvider.getMessageAsXML(errors[i], getUser().getLocale()) ).append( NEW_LINE);

        }
        outupt.append(XMLUtils.createCloseTag("summary"));   
      }
      // Output is set only when no exception occurred.
      setOutput(outupt.toString()); 
    } catch (CSMException e) {
      // Client errors are logged separately from other failures, but both are recorded the same
      // way.
      logger.error("doWork", "CSM Client error occurred.", e);
      addException(e);
    } catch (Exception e) {
      logger.error("doWork", "An error occurred while matching", e);
      addException(e);
    }
    logger.exit("doWork");
  }
}
