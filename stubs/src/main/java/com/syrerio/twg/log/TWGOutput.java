// Stand-in for the director framework's console output (com.syrerio.twg.log.TWGOutput): writes
// each line to System.out.
package com.syrerio.twg.log;

public class TWGOutput {

    private TWGOutput() {
    }

    public static void println(String line) {
        System.out.println(line);
    }
}
