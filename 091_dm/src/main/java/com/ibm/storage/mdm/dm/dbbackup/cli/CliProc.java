/*
 * Base command-line processor that subclasses extend. execCmd resets state with initialize and
 * parses the leading dash options through CommandOptionsAnalyser into the local flag fields. It
 * then copies those flags to the global set and does one of three things: prints help, enters an
 * interactive prompt loop, or passes the remaining arguments to execEfectiveCommand. Each entry's
 * position in validFlagList fixes its slot in flagPresentList and flagParameterList, and
 * parseOption reads those slots in a fixed order, so the list and the offsets set in initialize
 * must change together. The global flags keep the program-level values, so a later per-command
 * parse can start from them.
 */
package com.ibm.storage.mdm.dm.dbbackup.cli;

import com.ibm.storage.mdm.dm.dbbackup.common.Validater;

import java.io.File;
import java.util.Arrays;
import java.util.StringTokenizer;

public class CliProc {
  protected boolean listDecrypted = false;
  // flags cursor
  protected boolean helpFlag = false;
  protected boolean creFlag = true;
  protected boolean equivFlag = false;
  protected boolean quietFlag = true;
  protected boolean nohdrFlag = false;
  protected boolean fileFlag = false;
  /**
   * Each offset points at the first entry of a two-entry pair in validFlagList, and offset + 1 is
   * its partner: "?" for help, the "no" form for create, equiv and quiet, and "hdr" for nohdr. The
   * value -1 means initialize has not run yet.
   */
  protected int helpFlagOffset = -1;
  protected int creFlagOffset = -1;
  protected int equivFlagOffset = -1;
  protected int quietFlagOffset = -1;
  protected int nohdrFlagOffset = -1;
  // flags cursor - global
  protected boolean globalHelpFlag = true;
  protected boolean globalCreFlag = true;
  protected boolean globalEquivFlag = false;
  protected boolean globalQuietFlag = true;
  protected boolean globalNohdrFlag = false;
  // command spec
  protected boolean interactive = false;
  protected String bundle;
  // other command spec
  protected String filePar = null;
  // processor specific cursor
  protected int argStartOffset = 0;
  // specific constants
  protected String cliPrompt = "MDM DB Imp/Exp> ";
  protected boolean ignoreCase = true;
  /**
   * Returned by a command that has already done its own output, such as help or exit. execCmd
   * turns it into happyCase, and the interactive loop never lets it replace the last real return
   * code.
   */
  protected int doNothing = -1;
  protected int happyCase = 0;
  /**
   * Flag, file, parameter and command errors all share the value 2, so a caller cannot tell them
   * apart by the number alone.
   */
  protected int flagError = 2;
  protected int fileError = 2;
  protected int fileNotExistsError = 3;
  protected int paramError = 2;
  protected int cmdError = 2;
  protected int executionError = 3;
  protected int executionWarning = 1;

  // flags definitions - need to setup on initialize
  // valid flags list (combined in group in the same order)
  protected String[] validFlagList = null;
  // number of parameters needed for the flag
  int[] validFlagParameterNumberList;
  // flag occurrence list
  protected int[] flagPresentList;
  // parameter list of each flag
  protected String flagParameterList[][];

  /**
   * Resets all per-run state and rebuilds the flag tables. execCmd calls it before every parse, so
   * an override must call super before it uses the offsets. Entries prefixed "!!mstOnOff!" must be
   * followed by on/yes or off/no. With "off", the analyser retries with "no" added to the front of
   * the name, so "-hdr off" matches "nohdr" and sets nohdrFlag.
   */
  protected void initialize() {
    // flags cursor
    helpFlag = false;
    creFlag = true;
    equivFlag = false;
    quietFlag = true;
    fileFlag = false;
    nohdrFlag = false;
    filePar = null;
    interactive = false;
    // processor specific cursor
    argStartOffset = 0;
    // specific constants
    ignoreCase = true;
    // command spec
    copyLocalFlagsToGlobalFlags();

    // flags for expressions - need to setup on initialize
    validFlagList = new String[] {
        "h[elp]", "?", "!!mstOnOff!cre[ate]", "nocre[ate]",
        "!!mstOnOff!e[quiv]", "noe[quiv]",
        "!!mstOnOff!q[uiet]", "noq[uiet]", "nohdr", "!!mstOnOff!hdr", "file"};

    // leave 2 by 2 for on/off
    helpFlagOffset = 0;
    // Offsets step by two because each option takes two adjacent entries: help 0, create 2, equiv
    // 4, quiet 6 and nohdr 8. "file" at 10 has no partner.
    creFlagOffset = helpFlagOffset + 2;
    equivFlagOffset = creFlagOffset + 2;
    quietFlagOffset = equivFlagOffset + 2;
    nohdrFlagOffset = quietFlagOffset + 2;
    int fileFlagTmpOffset = validFlagList.length - 1;
    validFlagParameterNumberList = new int[validFlagList.length];
    for (int i = 0; i < validFlagParameterNumberList.length; i++) {
      validFlagParameterNumberList[i] = 0;
    }
    // "file" must stay the last entry, because it is the only flag here that consumes one
    // following argument.
    validFlagParameterNumberList[fileFlagTmpOffset] = 1;
    // CommandOptionsAnalyser.parse fills both arrays. For each flag it stores the argument
    // position plus 100, or 0 if the flag is absent, along with the flag's parameters.
    flagPresentList = new int[validFlagList.length];
    flagParameterList = new String[validFlagList.length][];
  }

  /**
   * @return integer : error code; 0 = happy case
   */
  protected int execEfectiveCommand(String[] commandLineArgs, int startOffset) {
    // execute
    return happyCase;
  }

  /**
   * @return integer : error code; 0 = happy case
   */
  public int execCmd(String[] commandLineArgs) {
    int rc = happyCase;

    // Running initialize here lets repeated calls on the same object start from the defaults.
    initialize();

    // analyze options
    rc = parseOption(commandLineArgs, argStartOffset, null, null);
    // This copy happens before the error check. On a parse error, parseOption returns before
    // touching any flag, so the globals keep their initial values.
    copyLocalFlagsToGlobalFlags();

    if (rc != happyCase) {
      return rc;
    }

    // manage some special cases
    // help - always supported
    if (helpFlag) {
      // The first non-option argument acts as the help topic, as in "-h options".
      printHelp(false, commandLineArgs, argStartOffset);
      return happyCase;
    }

    // file - extract file param & check it exists
    if (fileFlag) {
      // A null result from checkFile is treated as an invalid file name.
      if (Validater.checkFile(filePar) == null) {
        CliDispMes.gi().displayError(CliDispMes.gi().resolve1("CLI.FileNameSpecificationError", filePar));
        return fileError;
      }
    }
    // This runs whether or not -file was given, so filePar is always replaced by checkFile's
    // result.
    filePar = Validater.checkFile(filePar);

    // final preparation of command parameters
    rc = postParseOptions();
    if (rc != happyCase) {
      return rc;
    }

    // execute the necessary command
    // interactive mode
    if (argStartOffset >= commandLineArgs.length) {
      interactive = true;
      CliDispMes.gi().display(CliDispMes.gi().resolve0("CLI.AntetInteractive", ""));
      return loopCmdInteractive();
    }

    rc = execEfectiveCommand(commandLineArgs, argStartOffset);
    if (rc == doNothing) {
      return happyCase;
    } else {
      return rc;
    }
  }

  /**
   * Restores the program-level option values before a command's own options are parsed, so each
   * command starts from them and not from the previous command's result. fileFlag and filePar are
   * not part of the global set.
   */
  protected void copyGlobalFlagsToLocalFlags() {
    helpFlag = globalHelpFlag;
    creFlag = globalCreFlag;
    equivFlag = globalEquivFlag;
    quietFlag = globalQuietFlag;
    nohdrFlag = globalNohdrFlag;
  }

  protected void copyLocalFlagsToGlobalFlags() {
    globalHelpFlag = helpFlag;
    globalCreFlag = creFlag;
    globalEquivFlag = equivFlag;
    globalQuietFlag = quietFlag;
    globalNohdrFlag = nohdrFlag;
  }

  /**
   * Parses options from firstOptionOffset onward and sets argStartOffset to the first non-option
   * argument. If override offsets are given, only those entries stay in the list passed to the
   * analyser, so any other flag is reported as invalid for the command. Offsets out of range are
   * ignored. Flags that are not present keep their current values.
   */
  protected int parseOption(String[] allArgs, int firstOptionOffset, int[] overrideValidFlagForCommandOffsetList, String command) {
    int rc = 0;
    // The clone lets the override loop null out entries without altering validFlagList itself.
    String[] validFlagForClass = validFlagList.clone();
    if (overrideValidFlagForCommandOffsetList != null) {
      for (int n = 0; n < validFlagForClass.length; n++) {
        validFlagForClass[n] = null;
      }
      for (int n = 0; n < overrideValidFlagForCommandOffsetList.length; n++) {
        if (overrideValidFlagForCommandOffsetList[n] >= 0 && overrideValidFlagForCommandOffsetList[n] < validFlagForClass.length) {
          validFlagForClass[overrideValidFlagForCommandOffsetList[n]] = validFlagList[overrideValidFlagForCommandOffsetList[n]];
        }
      }
    }
    rc = CommandOptionsAnalyser.parse(allArgs, firstOptionOffset, ignoreCase, validFlagForClass, validFlagParameterNumberList,
        flagPresentList, flagParameterList);
    if (rc < 0) {
      return flagErrorMess(rc, allArgs, command);
    }
    argStartOffset = rc;
    int offset = 0;
    // help always recognized
    if (flagPresentList[offset] > 0 || flagPresentList[offset + 1] > 0) {
      helpFlag = true;
    }
    offset += 2;
    if (flagPresentList[offset] > 0) {
      creFlag = true;
    }
    // Stored values are position + 100, so the later flag of a pair wins. In "-cre on -nocre",
    // create records 100 and nocreate records 102, which turns the flag off.
    if (flagPresentList[offset + 1] > flagPresentList[offset]) {
      creFlag = false;
    }
    offset += 2;
    if (flagPresentList[offset] > 0) {
      equivFlag = true;
    }
    if (flagPresentList[offset + 1] > flagPresentList[offset]) {
      equivFlag = false;
    }
    offset += 2;
    if (flagPresentList[offset] > 0) {
      quietFlag = true;
    }
    if (flagPresentList[offset + 1] > flagPresentList[offset]) {
      quietFlag = false;
    }
    offset += 2;
    if (flagPresentList[offset] > 0) {
      nohdrFlag = true;
    }
    if (flagPresentList[offset + 1] > flagPresentList[offset]) {
      nohdrFlag = false;
    }
    offset += 2;

    // The file's single value sits at [offset][0]. If it is missing, parse fails with a
    // missing-parameter code and never gets here.
    if (flagPresentList[offset] > 0) {
      fileFlag = true;
      filePar = flagParameterList[offset][0];
    }
    offset++;
    return happyCase;
  }

  /**
   * Decodes the negative codes from parse. Codes -100 to -199 mean an unknown flag at argument
   * index -rc-100. Codes -200 to -999 mean a flag missing its value at index -rc-200; for example,
   * -203 reports allArgs[3]. Anything else, including -1000 and -1001, is shown as an internal
   * error.
   */
  protected int flagErrorMess(int rc, String[] allArgs, String command) {
    if (rc >= 0) {
      return happyCase;
    }
    if (rc <= -1000 || rc > -100) {
      CliDispMes.gi().displayError("CLI.InternalError");
    } else if (rc <= -200) {
      CliDispMes.gi().displayError(CliDispMes.gi().resolve1("CLI.FlagParameterMissing", allArgs[-rc - 200]) + resolveUsage());
    } else if (rc <= -100) {
      int errrc = -rc - 100;
      if (command == null) {
        CliDispMes.gi().displayError(CliDispMes.gi().resolve1("CLI.InvalidFlag", allArgs[errrc]) + resolveUsage());
      } else {
        CliDispMes.gi()
            .displayError(CliDispMes.gi().resolve2("CLI.InvalidFlagForCommand", allArgs[errrc], command) + resolveUsage());
      }
    }
    return flagError;
  }

  /**
   * Hook that runs after the file checks and before dispatch. Any result other than happyCase
   * stops execCmd.
   */
  protected int postParseOptions() {
    return happyCase;
  }

  // analyze input line to prepare arguments array
  protected int loopCmdInteractive() {
    int rc;
    int afterParse = happyCase;
    // This buffer is reused for every line, starts with 20 argument slots and grows as needed.
    String[] args = new String[20];
    // Repeats until a command sets interactive to false, which the subclass's exit command does.
    while (interactive) {
      int narg = 0;
      char quoteC = 0;
      String promp = CliDispMes.gi().askText(cliPrompt, true);
      // Lines that are null or blank are skipped without running a command.
      if (promp != null && promp.trim().length() != 0) {
        promp = promp.trim();
        // Splits on spaces and tabs, then rejoins the tokens between matching quotes with single
        // spaces. For example, export "a  b" c gives the arguments export, a b and c, because the
        // tokenizer drops the extra blank.
        StringTokenizer st = new StringTokenizer(promp, " \t");
        while (st.hasMoreTokens()) {
          String st1 = st.nextToken();
          int l = st1.length();
          // The buffer grows before it is written, so args[narg] is always a valid slot.
          if (narg >= args.length) {
            args = Arrays.copyOf(args, args.length * 2);
          }
          if (quoteC == 0) {
            if (st1.startsWith("\"") || st1.startsWith("'")) {
              quoteC = st1.charAt(0);
              st1 = st1.substring(1);
              l--;
              // A token that both opens and closes a quote, such as 'x', is unwrapped at once.
              if (l > 0 && st1.charAt(l - 1) == quoteC) {
                quoteC = 0;
                l--;
                st1 = st1.substring(0, l);
              }
            }
            args[narg] = st1;
            // While a quote is open, narg stays where it is, so later tokens are appended to the
            // same slot.
            if (quoteC == 0) {
              narg++;
            }
          } else {
            if (l > 0 && st1.charAt(l - 1) == quoteC) {
              quoteC = 0;
              l--;
              st1 = st1.substring(0, l);
            }
            args[narg] = args[narg] + " " + st1;
            if (quoteC == 0) {
              narg++;
            }
          }
        }
        // If a quote is still open at the end of the line, that partial argument is left out,
        // because narg never moved past it.
        String[] subArgs = new String[narg];
        System.arraycopy(args, 0, subArgs, 0, narg);
        rc = execEfectiveCommand(subArgs, 0);
        // Help and exit return doNothing and keep the previous code, so the loop returns the code
        // of the last real command.
        if (rc != doNothing) {
          afterParse = rc;
        }
      }
    }
    return afterParse;
  }

  protected String resolveUsage(boolean interactive) {
    return "\n"
        + CliDispMes.gi().resolve0("CLI.Usage" + (interactive ? "Interactive" : "ProgramCommand"));
  }

  protected String resolveUsage() {
    return resolveUsage(interactive);
  }

  protected String[] getValidCmdListForDisplay(boolean interactive) {
    return new String[] {};
  }

  /**
   * Hook that returns a message-key suffix for command-specific help. Null means no specific text,
   * which leads to the general command table.
   */
  protected String getCmdHelpAbbr(String command) {
    return null;
  }

  /**
   * Picks the help text. Any form from "opt" to "options" gives option help. A command with a help
   * suffix gives its own text. Otherwise a four-column table of commands is inserted into the
   * general help message.
   */
  protected void printHelp(boolean interactiveMode, String[] commandLineArgs, int offset) {
    String mess = "";
    String cmd = null;
    if (offset < commandLineArgs.length) {
      cmd = commandLineArgs[offset];
    }
    if (cmd != null) {
      if (CommandOptionsAnalyser.checkMatch(cmd, "opt[ions]", true)) {
        mess = CliDispMes.gi().resolve0("CLI.HelpOptions", "");
      } else {
        String helpAbbr = getCmdHelpAbbr(cmd);
        if (helpAbbr != null) {
          mess = CliDispMes.gi().resolve0("CLI.Help" + helpAbbr, "");
        }
      }
    }
    if (mess == null || mess.length() == 0) {
      // form columns of commands
      String cmdsString = "";
      String[] cmds = getValidCmdListForDisplay(interactiveMode);
      int totalCmds = cmds.length;
      if (totalCmds > 0) {
        int nrCols = 4;
        // Commands are laid out column-first. With 9 commands, nrRows is (9+3)/4 = 3, so column 0
        // holds 0-2, column 1 holds 3-5, column 2 holds 6-8, and column 3 is all -1.
        int nrRows = (totalCmds + 4 - 1) / nrCols;
        int[][] indexs = new int[nrRows][nrCols];
        int cmdNr = 0;
        for (int c = 0; c < nrCols; c++) {
          for (int r = 0; r < nrRows; r++) {
            indexs[r][c] = (cmdNr < totalCmds) ? (cmdNr++) : -1;
          }
        }
        for (int r = 0; r < nrRows; r++) {
          String subMes = "";
          for (int c = 0; c < nrCols; c++) {
            if (indexs[r][c] >= 0) {
              // Each name is padded and then cut to exactly 14 characters, so any longer name is
              // truncated.
              subMes = subMes + (cmds[indexs[r][c]] + "              ").substring(0, 14);
            }
          }
          cmdsString = cmdsString + "\n  " + subMes.trim();
        }
      }
      mess = CliDispMes.gi().resolve1("CLI.Help" + (interactiveMode ? "Interactive" : "ProgramCommand"), cmdsString, "");
    }
    if (mess.startsWith("\n")) {
      mess = mess.substring(1);
    }
    CliDispMes.gi("HELP").display(mess, true);
  }

  /**
   * Makes filePar absolute in place. It then requires the file to exist when writing or when
   * create is off. A read with create on passes even if the file is absent.
   */
  protected boolean checkFileExists(boolean forWrite) {
    filePar = (new File(filePar)).getAbsolutePath();
    if ((forWrite || !creFlag) && !(new File(filePar)).exists()) {
      CliDispMes.gi().displayError(CliDispMes.gi().resolve1("CLI.FileDoesNotExist", filePar));
      return false;
    }
    return true;
  }
}
