package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads the multipart/form-data post of the import order data page.
 */
public class ImportEssUnitsUtils {

    /**
     * Key of the file name the browser sent with the uploaded file.
     */
    public static final String FILE_NAME = "FILE_NAME";

    /**
     * Parses the posted form: each plain field is put under its name with its value; a file field
     * with a chosen file is saved to a temporary file, put under the field's name as a File, and
     * its original name is put under FILE_NAME. A file field with no file chosen is left out.
     *
     * @param request the multipart post
     * @return the fields of the post
     * @throws ConsoleException if the request is not a multipart post or cannot be read
     */
    public static Dictionary doUpload(HttpServletRequest request) throws ConsoleException {
        return parse(request, false);
    }

    /**
     * @param keepLineEnd true to keep in each saved file the line end that the multipart format
     *            puts before the next boundary
     */
    static Dictionary parse(HttpServletRequest request, boolean keepLineEnd) throws ConsoleException {
        final String methodName = "parse()";
        String contentType = request.getContentType();
        int pos = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (pos < 0) {
            LogUtilities.throwError("ImportEssUnitsUtils", methodName,
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "not a multipart post: " + contentType));
        }
        String boundaryText = contentType.substring(pos + "boundary=".length()).trim();
        int end = boundaryText.indexOf(';');
        if (end >= 0) {
            boundaryText = boundaryText.substring(0, end);
        }
        if (boundaryText.startsWith("\"") && boundaryText.endsWith("\"") && boundaryText.length() > 1) {
            boundaryText = boundaryText.substring(1, boundaryText.length() - 1);
        }
        Dictionary fields = new Hashtable();
        try {
            byte[] body = readAll(request.getInputStream());
            byte[] delimiter = ("\r\n--" + boundaryText).getBytes(StandardCharsets.ISO_8859_1);
            // the first boundary has no line end before it: found there, it gives -2
            int start = indexOf(body, delimiter, 0, 2);
            if (start == -1) {
                return fields;
            }
            start += delimiter.length;
            while (true) {
                // after a boundary: "--" closes the post, else a line end starts the part
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headersStart = start + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart, 0);
                int next = indexOf(body, delimiter, headersStart, 0);
                if (headersEnd < 0 || next < 0 || headersEnd > next) {
                    break;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                String name = headerParameter(headers, "name");
                String fileName = headerParameter(headers, "filename");
                int dataStart = headersEnd + 4;
                if (name != null) {
                    if (fileName == null) {
                        fields.put(name, new String(body, dataStart, next - dataStart, StandardCharsets.UTF_8));
                    } else if (fileName.length() > 0) {
                        File file = File.createTempFile("upload", null);
                        file.deleteOnExit();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            out.write(body, dataStart, next - dataStart + (keepLineEnd ? 2 : 0));
                        } finally {
                            out.close();
                        }
                        fields.put(name, file);
                        // browsers that send a full path: keep the last segment
                        fields.put(FILE_NAME, fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1));
                    }
                }
                start = next + delimiter.length;
            }
        } catch (IOException e) {
            LogUtilities.throwError("ImportEssUnitsUtils", methodName,
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, e.getMessage()));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Index of pattern in data from from, also matching at from when pattern's first skip bytes
     * are absent there (the first boundary of a post).
     */
    private static int indexOf(byte[] data, byte[] pattern, int from, int skip) {
        if (skip > 0 && startsWith(data, from, pattern, skip)) {
            return from - skip;
        }
        for (int i = from; i + pattern.length <= data.length; i++) {
            if (startsWith(data, i, pattern, 0)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean startsWith(byte[] data, int at, byte[] pattern, int skip) {
        if (at + pattern.length - skip > data.length) {
            return false;
        }
        for (int j = skip; j < pattern.length; j++) {
            if (data[at + j - skip] != pattern[j]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Value of a parameter such as name="x" in the Content-Disposition header, or null.
     */
    private static String headerParameter(String headers, String parameter) {
        String lower = headers.toLowerCase();
        int at = 0;
        while ((at = lower.indexOf(parameter + "=\"", at)) >= 0) {
            // the parameter must start a word: filename contains name
            if (at == 0 || !Character.isLetter(lower.charAt(at - 1))) {
                int valueStart = at + parameter.length() + 2;
                int valueEnd = headers.indexOf('"', valueStart);
                return valueEnd < 0 ? null : headers.substring(valueStart, valueEnd);
            }
            at++;
        }
        return null;
    }
}
