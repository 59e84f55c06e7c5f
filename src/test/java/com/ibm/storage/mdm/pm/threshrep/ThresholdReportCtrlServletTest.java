package com.ibm.storage.mdm.pm.threshrep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.mdm.pm.client.ThresholdReportProxy;
import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The threshold-report servlet of the shipped web.xml, in Jetty on loopback, hands a report
 * request to the threshold-report session bean (through its SOAP client, the facade's router and
 * the facade) and answers bad requests from its own checks. The report and error views are JSPs that the repository lacks; the test
 * serves the error view's path with a page that prints the session's LastError.
 */
public class ThresholdReportCtrlServletTest {

    private static final String SERVLET = "/servlet/ThresholdReportCtrlServlet";
    private static Server server;
    private static String base;

    /** The error view: the message of the LastError the servlet left, and where its exception came from. */
    public static class ErrorPage extends HttpServlet {
        private static final long serialVersionUID = 1L;

        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            ThresholdReportErrData err = (ThresholdReportErrData) req.getSession(true).getAttribute("LastError");
            StringBuilder out = new StringBuilder(err.getErrMsgId());
            for (Throwable t = err.getException(); t != null; t = t.getCause()) {
                out.append('\n').append(t.getClass().getName());
                for (StackTraceElement e : t.getStackTrace())
                    if (e.getClassName().equals(ThresholdReportSessionBean.class.getName()))
                        out.append(" from ThresholdReportSessionBean");
            }
            resp.setContentType("text/plain");
            resp.getWriter().print(out);
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        // The application server: the session bean, the credentials beans and the SOAP facade
        // deployed, the facade's SOAP router beside the web application; the servlet's proxy
        // reaches the bean through its SOAP client, the router and the facade.
        WsnInitialContextFactory.install();
        for (String pkg : new String[] { "com.ibm.storage.mdm.pm.threshrep", "com.ibm.storage.mdm.pm.advisor",
                "com.ibm.storage.mdm.pm.workload" })
            EJSContainer.getDefaultContainer().deployPackage(pkg);

        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        WebAppContext webapp = new WebAppContext();
        webapp.setContextPath("/");
        webapp.setResourceBase(ThresholdReportCtrlServletTest.class.getResource("/com/ibm/storage/mdm/pm/threshrep/webapp").toString());
        webapp.setParentLoaderPriority(true);
        webapp.addServlet(new ServletHolder(new ErrorPage()), "/ThresholdReportError.jsp");
        server.setHandler(new ContextHandlerCollection(webapp, ApplicationServer.soapRouter("ThresholdReportWebProject")));
        server.start();
        base = "http://127.0.0.1:" + connector.getLocalPort();
        ThresholdReportProxy.setProperty("com.ibm.storage.mdm.pm.AppServerAddr", "127.0.0.1");
        ThresholdReportProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapPort", String.valueOf(connector.getLocalPort()));
        ThresholdReportProxy.setProperty("com.ibm.storage.mdm.pm.AppServerSoapProto", "http");
    }

    @AfterClass
    public static void stop() throws Exception {
        if (server != null)
            server.stop();
    }

    private static String request(String method, String query) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + SERVLET + (method.equals("GET") ? "?" + query : "")).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(20000);
        c.setRequestMethod(method);
        if (method.equals("POST")) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(query.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return body.toString("UTF-8");
    }

    @Test(timeout = 30000)
    public void reportRequestReachesSessionBean() throws Exception {
        // No credentials are registered for the storage unit, so the bean cannot read its
        // configuration: the servlet shows the failure.
        String page = request("POST", "Action=Generate+Report&type=Q_CL_IO_RATE&device=2105-800-12345&comp=1&time=1000000");
        assertTrue(page, page.startsWith("The specified operation failed."));
        assertTrue(page, page.contains("com.ibm.storage.mdm.pm.data.AccessDeniedException from ThresholdReportSessionBean"));
    }

    @Test(timeout = 30000)
    public void requestWithoutThresholdTypeIsInvalid() throws Exception {
        String page = request("GET", "device=2105-800-12345&comp=1&time=1000000");
        assertEquals("Invalid parameter specified.\ncom.ibm.storage.mdm.pm.data.InvalidParameterException", page);
    }
}
