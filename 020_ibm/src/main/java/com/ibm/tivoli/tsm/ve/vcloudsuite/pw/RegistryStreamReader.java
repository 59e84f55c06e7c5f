package com.ibm.tivoli.tsm.ve.vcloudsuite.pw;

import com.ibm.tivoli.tsm.ve.vcloudsuite.ReturnValue;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Reads the output of a "reg query ... /v value" command on its own thread and keeps the data of
 * the named value: the text of a REG_SZ value, the hex digits of a REG_BINARY value.
 */
class RegistryStreamReader extends Thread {

    enum RegistryType {
        REG_SZ,
        REG_BINARY
    }

    private final InputStream stream;
    private final List<String> command;
    private final String regValue;
    private final RegistryType regType;
    private volatile String result;
    private volatile ReturnValue returnValue;

    RegistryStreamReader(InputStream stream, List<String> command, String regValue, RegistryType regType) {
        this.stream = stream;
        this.command = command;
        this.regValue = regValue;
        this.regType = regType;
    }

    @Override
    public void run() {
        // An output line of the value reads: <name> <type> <data>, separated by blanks.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charset.defaultCharset()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+", 3);
                if (fields.length == 3 && fields[0].equalsIgnoreCase(regValue) && fields[1].equals(regType.name())) {
                    result = fields[2].trim();
                }
            }
            returnValue = (result != null) ? new ReturnValue()
                    : new ReturnValue(7219, "RegistryStreamReader: No " + regType + " value " + regValue + " in the output of " + command);
        } catch (Exception ex) {
            returnValue = new ReturnValue(7219, "RegistryStreamReader: " + ex.getClass().getName() + ": " + ex.getLocalizedMessage());
        }
    }

    String getResult() {
        return result;
    }

    ReturnValue getReturnValue() {
        return returnValue;
    }
}
