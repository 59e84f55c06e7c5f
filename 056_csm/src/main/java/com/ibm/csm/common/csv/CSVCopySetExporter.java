package com.ibm.csm.common.csv;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.csm.common.results.query.SessionOverview;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

/**
 * Writes the copy sets of a session as comma-separated values: a first line with the session's
 * role names, then one line per copy set with the element ID of each of its elements.
 */
public class CSVCopySetExporter {

    private CSVCopySetExporter() {
    }

    /**
     * @param newline the line separator to write (such as "\r\n")
     * @return the server's result of the copy set query
     */
    public static CmdResult exportCSVToStream(CSMClient client, String sessionName, OutputStream out, String newline,
            Locale locale) throws CSMException, IOException {
        CopysetInfo info = client.getSessionMgr().getCopysets(sessionName, null, null);
        SessionOverview overview = client.getSessionMgr().getSessionOverview(sessionName);
        try {
        Writer writer = new OutputStreamWriter(out, "UTF-8");
        if (overview != null && overview.getCopyRules() != null && overview.getCopyRules().getRoles() != null) {
            writer.write(String.join(",", overview.getCopyRules().getRoles()));
            writer.write(newline);
        }
        CopySet[] copysets = info.getCopysets();
        for (int i = 0; copysets != null && i < copysets.length; i++) {
            StringBuilder line = new StringBuilder();
            for (Iterator it = copysets[i].getElements().iterator(); it.hasNext();) {
                line.append(((Element) it.next()).getElementID());
                if (it.hasNext()) {
                    line.append(',');
                }
            }
            writer.write(line.toString());
            writer.write(newline);
        }
        writer.flush();
        } finally {
            out.close();
        }
        return info;
    }
}
