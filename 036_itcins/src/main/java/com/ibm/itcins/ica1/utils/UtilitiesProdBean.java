package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.WizardBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Helpers of the product beans.
 */
public class UtilitiesProdBean {

    /**
     * Resolves the $X(...) references of the bean's wizard in a script or configuration file that
     * was copied from the kit, writing the file back in place. False (logged) when the file cannot
     * be read or written.
     */
    public static boolean replaceBatFiles(String fileName, WizardBean bean) {
        File f = new File(fileName);
        try {
            String text = new String(Files.readAllBytes(f.toPath()));
            String resolved = bean.resolveString(text);
            if (!resolved.equals(text)) {
                Files.write(f.toPath(), resolved.getBytes());
            }
            return true;
        } catch (IOException e) {
            ShowMessage.writeLogOutput("err", e.toString());
            return false;
        }
    }
}
