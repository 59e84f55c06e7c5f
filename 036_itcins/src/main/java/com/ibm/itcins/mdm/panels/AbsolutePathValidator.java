/*
 * Accepts a value only when java.io.File treats it as an absolute path, reusing the validate flow
 * and message field of NameValidator.
 */
package com.ibm.itcins.mdm.panels;

import com.ibm.itcins.ica1.utils.ShowMessage;

import java.io.File;

public class AbsolutePathValidator extends NameValidator {
   public AbsolutePathValidator() {}

   /**
    * Presets the value for silent runs, where validate does not read it from a field.
    */
   public AbsolutePathValidator(String absolutePath) {
      this();
      setItemValue(absolutePath);
   }

   public boolean isValueValid() {
      boolean isValid = true;

      try {
         String filePath = getItemValue().trim();

         if (filePath == null) {
            filePath = "";
         }

         File testFile = new File(filePath);

         if (!testFile.isAbsolute()) {
            message = ShowMessage.gi("MDMIns").resolve( "AbsolutePathValidator.InvalidAbsoluteFilePath", null, null) ;
            isValid = false;
         }
      } catch (Throwable t) {
         ShowMessage.writeLogOutput("err", t.toString());
         message = ShowMessage.gi("MDMIns").resolve( "AbsolutePathValidator.InvalidAbsoluteFilePath", null, null);
         isValid = false;
      }

      return isValid;
   }
}
