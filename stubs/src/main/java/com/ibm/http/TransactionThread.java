/*
 * Stand-in for the CIM object manager core's transaction thread: serves one client connection,
 * reading CIM operation requests (CIM-XML over HTTP POST) and answering them from the CIM server.
 * The operation supported is EnumerateInstances; each instance is written inside VALUE.NAMEDINSTANCE
 * as its INSTANCENAME with the key bindings and the CIM client stand-in's XML form
 * (CIMInstance.toXml); a class the server does not know answers CIM error 5. Other operations
 * answer CIM error 7 (not supported). The static fields are the agent's shared parameters and logs.
 */
package com.ibm.http;

import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cimom.CIMServer;
import com.ibm.cimom.util.Debugger;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.cimom.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Locale;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TransactionThread extends Thread {

    public static GlobalParms globalParms;
    public static Log log;
    public static Log securityLog;
    public static Debugger debugger;

    private final Socket socket;

    public TransactionThread(Socket socket) {
        super("TransactionThread-" + socket.getPort());
        this.socket = socket;
    }

    public void run() {
        String client = socket.getInetAddress().getHostAddress();
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String requestLine = readLine(in);
            if (requestLine == null) {
                log.writeLog("TRANSCLOSE", null, "I", new Object[] {client});
                return;
            }
            int length = 0;
            String line;
            while ((line = readLine(in)) != null && line.length() > 0) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            byte[] body = in.readNBytes(length);
            String answer;
            if (!requestLine.startsWith("POST ")) {
                respond(out, "405 Method Not Allowed", "");
                return;
            }
            try {
                answer = process(new String(body, StandardCharsets.UTF_8));
            } catch (CIMException e) {
                answer = error(e.getXmlCode(), e.getMessage());
            } catch (Exception e) {
                log.writeLog("ERRXML", e.toString(), "E", null);
                answer = error(1, e.toString());
            }
            respond(out, "200 OK", answer);
            log.writeLog("REQCOMPLETE", null, "I", new Object[] {client});
        } catch (IOException e) {
            log.writeLog("CLIENTLOST", e.getMessage(), "E", new Object[] {client});
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c < 0 && b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
    }

    private static void respond(OutputStream out, String status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/xml; charset=\"utf-8\"\r\n"
                + "CIMOperation: MethodResponse\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.write(b);
        out.flush();
    }

    /** Runs the IMETHODCALL of the request and returns the whole response document. */
    private String process(String xml) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        NodeList calls = root.getElementsByTagName("IMETHODCALL");
        if (calls.getLength() == 0) {
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, "no IMETHODCALL");
        }
        Element call = (Element) calls.item(0);
        String method = call.getAttribute("NAME");
        StringBuilder ns = new StringBuilder();
        NodeList parts = call.getElementsByTagName("NAMESPACE");
        for (int i = 0; i < parts.getLength(); i++) {
            ns.append('\\').append(((Element) parts.item(i)).getAttribute("NAME"));
        }
        if (!method.equals("EnumerateInstances")) {
            throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, method + " is not supported");
        }
        String className = null;
        boolean deep = true;
        NodeList params = call.getElementsByTagName("IPARAMVALUE");
        for (int i = 0; i < params.getLength(); i++) {
            Element p = (Element) params.item(i);
            if (p.getAttribute("NAME").equals("ClassName")) {
                NodeList cn = p.getElementsByTagName("CLASSNAME");
                className = cn.getLength() == 0 ? null : ((Element) cn.item(0)).getAttribute("NAME");
            } else if (p.getAttribute("NAME").equals("DeepInheritance")) {
                deep = !"false".equalsIgnoreCase(p.getTextContent().trim());
            }
        }
        if (className == null) {
            throw new CIMException(4, "ClassName missing");
        }
        CIMObjectPath op = new CIMObjectPath(className, ns.toString());
        StringBuilder b = new StringBuilder();
        Enumeration e = CIMServer.getServer().enumInstances(op, deep);
        while (e.hasMoreElements()) {
            CIMInstance inst = (CIMInstance) e.nextElement();
            b.append("<VALUE.NAMEDINSTANCE><INSTANCENAME CLASSNAME=\"").append(esc(inst.getClassName())).append("\">");
            for (Object k : inst.getKeyValuePairs()) {
                CIMProperty key = (CIMProperty) k;
                Object v = key.getValue() == null ? null : key.getValue().getValue();
                b.append("<KEYBINDING NAME=\"").append(esc(key.getName())).append("\"><KEYVALUE VALUETYPE=\"")
                        .append(v instanceof Number ? "numeric" : v instanceof Boolean ? "boolean" : "string").append("\">")
                        .append(esc(v == null ? "" : String.valueOf(v))).append("</KEYVALUE></KEYBINDING>");
            }
            b.append("</INSTANCENAME>").append(inst.toXml(op)).append("</VALUE.NAMEDINSTANCE>");
        }
        return response(method, "<IRETURNVALUE>" + b + "</IRETURNVALUE>");
    }

    private static String error(int code, String text) {
        return response("", "<ERROR CODE=\"" + code + "\" DESCRIPTION=\"" + esc(text) + "\"/>");
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String response(String method, String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\">"
                + "<MESSAGE ID=\"1\" PROTOCOLVERSION=\"1.0\"><SIMPLERSP><IMETHODRESPONSE NAME=\"" + method + "\">"
                + content + "</IMETHODRESPONSE></SIMPLERSP></MESSAGE></CIM>";
    }
}
