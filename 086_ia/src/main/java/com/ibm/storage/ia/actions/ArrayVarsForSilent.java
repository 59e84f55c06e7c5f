package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits the comma separated value of the variable named in
 * $IA_ARRAY_VAR_FOR_SILENT$ into numbered variables
 * ($NAME_1$, $NAME_2$, ...).
 *
 */
public class ArrayVarsForSilent extends LogCustomCodeAction {
    @Override
    protected void doInstall(InstallerProxy ip) throws InstallException {
           String inputVar = getVariable("$IA_ARRAY_VAR_FOR_SILENT$");
           // The variable is read indirectly. If $IA_ARRAY_VAR_FOR_SILENT$ holds HOSTS, the list
           // comes from $HOSTS$.
           String  inputVarValue = getVariable("$"+inputVar+"$");
           // check if input arr is set
           if (inputVarValue == null) {
                  getLogger().add("Input var $"+inputVar+"$ is not set, plugin cannot work!!!",Logger.MsgType.ERROR);
                  return;
           }
           // we expect it to be separated with comma
           String[] valuesArr = inputVarValue.split(",");
           // walk all values and set them in  sequence
           for (int i=0; i<valuesArr.length; i++) {
                  String val = valuesArr[i];
                  // strip out the double quotes
                  Pattern p = Pattern.compile("^\"(.*)\"$");
                  // Quotes are stripped only when they wrap the whole element. Elements are not
                  // trimmed, so ' "a"' keeps its quotes.
                  Matcher m = p.matcher(val);
                  if (m.find()) {
                         val = m.group(1).toString();
                  }
                  // Numbering is 1-based: "a,b" sets $HOSTS_1$=a and $HOSTS_2$=b. Trailing empty
                  // elements are dropped by split.
                  int ii = (i + 1);
                  setVariable("$"+inputVar+"_"+ii+"$", val);
           }
    }
}
