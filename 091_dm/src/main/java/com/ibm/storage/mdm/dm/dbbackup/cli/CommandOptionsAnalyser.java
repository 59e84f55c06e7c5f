/*
 * Parses dash-prefixed options against patterns in which brackets mark optional trailing
 * characters, and matches command names the same way. parse walks the arguments left to right from
 * an offset. It stops at the first argument that is null, empty or not starting with "-", and
 * fills caller-supplied arrays with each flag's presence, position and parameters. It returns the
 * offset of the first non-option argument, or a negative code: -1000 or -1001 for bad inputs,
 * -(position+100) for an unknown flag and -(position+200) for a missing value. checkCmd applies
 * checkMatch to a list of commands.
 */
package com.ibm.storage.mdm.dm.dbbackup.cli;

public class CommandOptionsAnalyser {

  public static int parse(
      String[] allArgs,
      int firstOptionOffset,
      boolean ignoreCase,
      String[] validFlagList,
      int[] validFlagParameterNumberList,
      Object flagPresentList,
      String[][] flagParameterList) {
    final boolean negOption = true;
    boolean[] bfp = null;
    int[] ifp = null;

    if (validFlagList == null || flagPresentList == null) {
      return -1000; // internal error
    }
    int nrAllowedFlags = validFlagList.length;
    // The presence array may be either boolean[] or int[]. The other form is allocated locally so
    // the loop can write to both.
    if (flagPresentList instanceof boolean[]) {
      bfp = (boolean[]) flagPresentList;
      ifp = new int[nrAllowedFlags];
    } else if (flagPresentList instanceof int[]) {
      ifp = (int[]) flagPresentList;
      bfp = new boolean[nrAllowedFlags];
    } else {
      return -1000; // internal error
    }
    int otherParameterNeededOnCommand = 0;
    if (allArgs == null) allArgs = new String[0];
    if (validFlagParameterNumberList == null) {
      // null means no parameters needed on the command
      validFlagParameterNumberList = new int[nrAllowedFlags];
      for (int i = 0; i < nrAllowedFlags; i++) {
        validFlagParameterNumberList[i] = otherParameterNeededOnCommand;
      }
    }
    if (flagParameterList == null) {
      // null means no parameters needed on the command
      flagParameterList = new String[nrAllowedFlags][];
    }
    // validFlagParameterNumberList must match the flag count exactly. The other arrays only need
    // to be at least that long.
    if (validFlagParameterNumberList.length == nrAllowedFlags && bfp.length >= nrAllowedFlags && ifp.length >= nrAllowedFlags
        && flagParameterList.length >= nrAllowedFlags) {
      // fall to main routine
    } else {
      return -1001; // internal error
    }
    // Clears the outputs so results from an earlier call do not linger. Parameter slots are
    // allocated only for flags that take values.
    for (int i = 0; i < nrAllowedFlags; i++) {
      bfp[i] = false;
      ifp[i] = 0;
      flagParameterList[i] = (validFlagParameterNumberList[i] > otherParameterNeededOnCommand)
          ? (new String[validFlagParameterNumberList[i]])
          : null;
    }
    int nrSuppliedParameters = allArgs.length;
    int leftMostparameterPosition = firstOptionOffset;
    // An out-of-range start offset is clamped to [0, length] instead of failing.
    if (leftMostparameterPosition < 0) leftMostparameterPosition = 0;
    if (leftMostparameterPosition > nrSuppliedParameters) leftMostparameterPosition = nrSuppliedParameters;
    int offset = leftMostparameterPosition;
    while (offset < nrSuppliedParameters && allArgs[offset] != null && allArgs[offset].length() != 0 && allArgs[offset].charAt(0) == '-') {
      int thisOptionPosition = offset;
      String paramOption = allArgs[thisOptionPosition];
      offset++;
      int indexMatched = -1;
      String paramOptionTmp = paramOption.substring(1);
      boolean negation = false;
      for (int i = 0; i < nrAllowedFlags; i++) {
        String flagDefinition = validFlagList[i];
        if (flagDefinition != null) {
          int negOptionMode = 0; // 1 might_on_off 2 must_on_off 3 invert_on_off_but_if_named
          if (negOption) {
            if (flagDefinition.startsWith("!!mayOnOff!")) {
              negOptionMode = 1;
              flagDefinition = flagDefinition.substring(11);
            } else if (flagDefinition.startsWith("!!mstOnOff!")) {
              negOptionMode = 2;
              flagDefinition = flagDefinition.substring(11);
            } else if (flagDefinition.startsWith("!!invOnOff!")) {
              negOptionMode = 3;
              flagDefinition = flagDefinition.substring(11);
            }
          }
          // After an "off" retry, prefixes are ignored so the negated name is matched as a plain
          // entry.
          if (negation) negOptionMode = 0;
          if (checkMatch(paramOptionTmp, flagDefinition, ignoreCase)) {
            if (negOptionMode != 0) {
              if (negOptionMode == 3 && !negation) {
                break;
              }
              int whatnext = 0; // 0 nothing 1 on 2 off
              // A following on/yes or off/no word is consumed as the flag's switch value. For
              // example, "-cre n" matches "n[o]" and means off.
              if (offset < nrSuppliedParameters && (checkMatch(allArgs[offset], "on", true) || checkMatch(allArgs[offset], "y[es]", true))) {
                whatnext = 1;
                offset++;
              } else if (offset < nrSuppliedParameters && (checkMatch(allArgs[offset], "of[f]", true) || checkMatch(allArgs[offset], "n[o]", true))) {
                whatnext = 2;
                offset++;
              }
              if (whatnext == 2) {
                // retry the whole list with the negated option name
                paramOptionTmp = "no" + paramOptionTmp;
                negation = true;
                // Setting i to -1 and continuing restarts the search at index 0. negation stays
                // true, so a second retry cannot happen.
                i = -1;
                continue;
              } else if (whatnext == 0 && negOptionMode == 2) {
                return -(thisOptionPosition + 200);
              }
            }
            indexMatched = i;
            break;
          }
        }
      }
      if (indexMatched >= 0) {
        bfp[indexMatched] = true;
        // Storing position + 100 leaves 0 free to mean absent and lets callers compare which flag
        // came later. A repeated flag records its last position.
        ifp[indexMatched] = thisOptionPosition + 100;
        int currentNeededParameters = validFlagParameterNumberList[indexMatched];
        if (currentNeededParameters > otherParameterNeededOnCommand) {
          // Values are taken from the next arguments as they are, even if they start with "-".
          if (offset + currentNeededParameters > nrSuppliedParameters) {
            return -(thisOptionPosition + 200);
          }
          for (int i = 0; i < currentNeededParameters; i++) {
            flagParameterList[indexMatched][i] = allArgs[offset++];
          }
        }
      } else {
        return -(thisOptionPosition + 100);
      }
    }
    return (offset);
  }

  // will return false if either is null
  public static boolean checkMatch(String test, String subject, boolean ignoreCase) {
    if (test == null || subject == null) return false;
    if (ignoreCase) {
      test = test.toLowerCase();
      subject = subject.toLowerCase();
    }
    int i0 = subject.indexOf('[');
    // A pattern without brackets needs exact equality, after lowercasing when ignoreCase is set.
    if (i0 < 0) return test.equals(subject);
    // Quick rejection: the test must start with the first fixed section.
    if (!test.startsWith(subject.substring(0, i0))) return false;
    // split the subject into fixed sections and optional parts
    int nrOpt = 0;
    int len0 = subject.length();
    final int maxOpt = 10;
    String[] secv = new String[maxOpt + 1];
    String[] optv = new String[maxOpt];
    int[] optl = new int[maxOpt];
    int[] opti = new int[maxOpt];
    int i00 = 0;
    for (; ; ) {
      if (i0 < 0) i0 = len0;
      secv[nrOpt] = subject.substring(i00, i0);
      int i01 = i0 + 1;
      if (i01 >= len0) break;
      int i1 = subject.indexOf(']', i01);
      // A "[" with no closing "]" makes the optional part run to the end of the pattern.
      if (i1 < 0) i1 = len0;
      optv[nrOpt] = subject.substring(i01, i1);
      optl[nrOpt] = optv[nrOpt].length();
      opti[nrOpt] = 0;
      nrOpt++;
      i00 = i1 + 1;
      if (i00 >= len0) {
        secv[nrOpt] = "";
        break;
      }
      i0 = subject.indexOf('[', i00);
    }
    // try every combination of optional part lengths
    StringBuffer subjectTmp = new StringBuffer();
    for (; ; ) {
      subjectTmp.setLength(0);
      for (int i = 0; i < nrOpt; i++) {
        subjectTmp.append(secv[i]).append(optv[i].substring(0, opti[i]));
      }
      subjectTmp.append(secv[nrOpt]);
      if (test.equals(subjectTmp.toString())) return true;
      // nomatch - iterate on optional
      int i = 0;
      // Each step works like an odometer. It grows the first optional part that can still get
      // longer and resets the earlier ones; when every part is at full length, i reaches nrOpt and
      // the search ends. For "h[elp]" this tries h, he, hel and help.
      for (; ; ) {
        if (opti[i] < optl[i]) {
          opti[i]++;
          break;
        }
        opti[i] = 0;
        i++;
        if (i >= nrOpt) break; // no more match
      }
      // i points to last operated opti, exit if i overflow
      if (i >= nrOpt) break; // no more match
    }
    return false;
  }

  /**
   * Returns the index of the first command pattern that the parameter matches, or -1. For example,
   * "hel" against import, export, h[elp] gives 2.
   */
  public static int checkCmd(String parameter, String[] validCommands, boolean ignoreCase) {
    int ind = 0;
    boolean b = false;
    for (int i = 0; i < validCommands.length; i++) {
      b = checkMatch(parameter, validCommands[i], ignoreCase);
      if (b) break;
      ind++;
    }
    return b ? ind : -1;
  }
}
