/*
 * Asks the daemon for its query result and prints it as formatted text. The reply string is
 * encoded with the configured encoding and run through an XSL template loaded from the classpath,
 * and the transformed text is printed.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.net.SocketClient;
import com.ibm.storage.ess.et.sldt.cli.util.SLDTUtilityEncoding;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

public class CommandQueryPPRCAll extends CommandLine {
    Logger logger = SLDTUtilityLogger.getLogger(CommandQueryPPRCAll.class.getName());
    private File workDir;

    @Override
    public void excute() throws InternalUnhandledException, ExcutionFailedException {
        this.workDir = getWorkingDirectery();
        SocketClient client = new SocketClient();
        client.setWorkDir(this.workDir);
        try {
            client.getConnection();
        } catch (ExcutionFailedException e) {
            logger.error(e);
            // As in the other daemon commands, codes 31 and 29 become error 34; other connection
            // errors are rethrown after logging.
            if ((e.getErrCode() == 31) || (e.getErrCode() == 29)) {
                throw new ExcutionFailedException(34);
            }
            throw e;
        }

        String serverResp = client.send("query", null);
        // A null or empty reply is error 32, and nothing is transformed.
        if ((serverResp == null) || (serverResp.equals(""))) {
            throw new ExcutionFailedException(32);
        }
        ByteArrayInputStream sr;
        try {
            // The reply is turned back into bytes in the configured encoding so the transformer
            // reads it as a byte stream; an unknown encoding name is error 44 carrying that name.
            sr = new ByteArrayInputStream(serverResp.getBytes(SLDTUtilityEncoding.getInstance().getEncoding()));

            String output = formatTransform(sr);
            Utils.printSucOnConsole(output);
        } catch (UnsupportedEncodingException e1) {
            logger.error(e1);
            throw new ExcutionFailedException(44, SLDTUtilityEncoding.getInstance().getEncoding());
        }
    }

    /**
     * Loads query_result_template.xsl through the system class loader, applies it to the XML input
     * and returns the result as a string. A missing template, a transformer error or any other
     * exception is wrapped in InternalUnhandledException after logging.
     */
    private String formatTransform(InputStream dataIs) throws ExcutionFailedException, InternalUnhandledException {
        String output = "";
        try {
            String packagename = "com/ibm/storage/ess/et/sldt/cli/template/";
            String tempfilename = "";
            tempfilename = "query_result_template.xsl";
            
            InputStream xslSrc = ClassLoader.getSystemResourceAsStream(packagename + tempfilename);
            if (xslSrc == null) {
                logger.error("the query template file not found:" + packagename + tempfilename);
                throw new InternalUnhandledException(new FileNotFoundException(
                        "the query template file not found:" + packagename + tempfilename));
            }

            try {
                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer = factory.newTransformer(new StreamSource(xslSrc));
                // The output encoding is set to the same configured encoding used for the input
                // bytes.
                transformer.setOutputProperty("encoding", SLDTUtilityEncoding.getInstance().getEncoding());
                StringWriter sw = new StringWriter();

                transformer.transform(new StreamSource(dataIs), new StreamResult(new BufferedWriter(sw)));
                output = sw.toString();
            } finally {
                // The template stream is closed whether or not the transformation succeeds.
                xslSrc.close();
            }
        } catch (TransformerException e) {
            logger.error(e);
            throw new InternalUnhandledException(e);
        } catch (Exception e) {
            logger.error(e);
            throw new InternalUnhandledException(e);
        }
        return output;
    }
}
