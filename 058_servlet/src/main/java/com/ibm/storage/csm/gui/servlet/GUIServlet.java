package com.ibm.storage.csm.gui.servlet;

import com.ibm.storage.csm.gui.auth.Authenticator;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.tasks.TaskManager;
import com.ibm.storage.csm.gui.tasks.UpdateHAStatusDaemon;
import com.ibm.storage.csm.gui.tasks.UpdateSessionCountDaemon;
import com.ibm.storage.csm.system.CSMSystem;

import java.io.BufferedReader;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The entry of the GUI back end. Each request, which SecurityFilter has let through for a logged-in
 * user, names a page or a command in its "cmd" parameter (see PageCommands); PageFactory answers
 * it with an XML page. The body of a request that is not a form is its command data. Each HTTP
 * session keeps its user's ClientProcessor.
 */
public class GUIServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /** The session attribute that holds the user's ClientProcessor. */
    public static final String CLIENT_PROCESSOR_KEY = "csm_clientProcessor";

    /** Milliseconds between two counts of the sessions by status. */
    private static final long SESSION_COUNT_INTERVAL = 30 * 1000L;

    /** Milliseconds between two copies of the servers' states into the connectivity page. */
    private static final long HA_STATUS_INTERVAL = 30 * 1000L;

    private Logger logs = LoggerFactory.getLogger("ServletLogger", GUIServlet.class);

    /**
     * Starts the system model (which opens the configuration channel), the hardware discovery,
     * the task cleaner, the session count that the health overview shows and the servers' states
     * that the connectivity page shows.
     */
    public void init() throws ServletException {
        super.init();
        TaskManager tasks = CSMSystem.getTaskManager();
        tasks.initialize();
        tasks.addTask(new UpdateSessionCountDaemon(SESSION_COUNT_INTERVAL));
        tasks.addTask(new UpdateHAStatusDaemon(HA_STATUS_INTERVAL));
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        answer(request, response, "");
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String type = request.getContentType();
        StringBuilder data = new StringBuilder();
        if (type == null || !type.startsWith("application/x-www-form-urlencoded")) {
            BufferedReader in = request.getReader();
            for (int c = in.read(); c >= 0; c = in.read()) {
                data.append((char) c);
            }
        }
        answer(request, response, data.toString());
    }

    private void answer(HttpServletRequest request, HttpServletResponse response, String commandData) throws IOException {
        HttpSession session = request.getSession();
        ClientProcessor proc = (ClientProcessor) session.getAttribute(CLIENT_PROCESSOR_KEY);
        if (proc == null) {
            proc = new ClientProcessor((String) session.getAttribute(Authenticator.CSM_USER));
            session.setAttribute(CLIENT_PROCESSOR_KEY, proc);
        }
        proc.setLocale(request.getLocale());
        String xml;
        try {
            xml = PageFactory.getXML(request.getParameterMap(), commandData, proc);
        } catch (Exception e) {
            logs.error("answer", "The page could not be built", e);
            xml = PageFactory.getErrorMessage("IWNG9998E", new String[0], proc);
        }
        response.setContentType("text/xml; charset=ISO-8859-1");
        response.getWriter().write(xml);
    }
}
