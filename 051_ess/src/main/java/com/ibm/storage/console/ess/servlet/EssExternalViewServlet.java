package com.ibm.storage.console.ess.servlet;

import com.ibm.psw.wcl.components.table.ExternalViewBean;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableDateCellInfo;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Renders the table of an ExternalViewBean either as a CSV download (view type 0) or as a
 * printable HTML page (view type 1).
 */
public class EssExternalViewServlet extends HttpServlet
{
	/**
	 * Set on each request in doPost and read by getStringValueOf to format number cells.
	 */
	private Locale locale;
    protected void doGet(HttpServletRequest request, 
                         HttpServletResponse response) 
            throws ServletException, IOException
    {
        LogUtilities.logEntry(this, "doGet(HttpServletRequest, HttpServletResponse)", null);
        // GET and POST are handled the same way.
        doPost(request, response);
        LogUtilities.logExit(this, "doGet(HttpServletRequest, HttpServletResponse)", null);
    }

    protected void doPost(HttpServletRequest request, 
                          HttpServletResponse response) 
            throws ServletException, IOException
    {
        LogUtilities.logEntry(this, "doPost(HttpServletRequest, HttpServletResponse)", null);
        try
        {
            // Must run before the first getParameter call, or the parameters are decoded with the
            // default encoding.
            request.setCharacterEncoding("UTF-8"); //$NON-NLS-1$
        }
        catch (UnsupportedEncodingException ex)
        {
            LogUtilities.logUnexpectedError(this, "doPost(HttpServletRequest, HttpServletResponse)", 
            		"Cannot convert request params to UTF-8", ex);
        }
        String beanKey = request.getParameter("beanKey");
    	ExternalViewBean bean = ExternalViewBean.getViewBean(beanKey);
    	locale = request.getLocale();
    	response.setLocale(locale);
        response.setContentType("text/html; charset=UTF-8");
    	if (null == bean)
    	{
    		// When no bean is found the request must carry a numeric viewType, because
    		// Integer.parseInt throws on a missing or non-numeric value.
    		int viewType = Integer.parseInt(request.getParameter("viewType"));
    		getErrorResponse(response, viewType);
    		return;
    	}
    	// A view type other than 0 or 1 writes no body.
    	if (0 == bean.getViewType())
    	{
    		getDownloadResponse(response, bean);
        }
    	else if (1 == bean.getViewType())
    	{
    		getPrintResponse(response, bean);
    	}
        
        LogUtilities.logExit(this, "doPost(HttpServletRequest, HttpServletResponse)", null);
    }
    
	/**
	 * <p>Get the download response</p>
	 * 
	 * @param response HTTP servlet reponse.
	 * @param bean ExternalViewBean.
	 * @throws IOException
	 */
    private void getDownloadResponse(HttpServletResponse response, 
    		ExternalViewBean bean) throws IOException
    {
        String columnName, cellValue;
        LogUtilities.logEntry(this, "getDownloadResponse(HttpServletResponse, EssExternalViewBean)", null);
        
        // Replaces the content type set in doPost. It must be set before getWriter is called.
        response.setContentType("text/plain"); //$NON-NLS-1$
        //The name of the comma delimited file to be downloaded.
        response.setHeader("Content-Disposition", "attachment;filename=" + //$NON-NLS-1$
        		bean.getDefaultFileName());
        
        PrintWriter writer = response.getWriter();
        
        EssTable table = (EssTable)bean.getTable();
        String csvRow = "";  //$NON-NLS-1$
        // Column 0 is skipped here, as in getPrintResponse, and only visible columns are written.
        for(int j=1; j<table.getColumnCount(); j++)
        {
        	if(table.getColumn(j).isVisible()) // show only visible columns.
        	{
                columnName = table.getColumnName(j);
                //The separator should be only a comma
                csvRow = csvRow+columnName+","; //$NON-NLS-1$
        	}
        }
        // Drops the trailing comma, e.g. "Name,Size," becomes "Name,Size". This needs at least one
        // visible column after index 0, because substring(0, -1) throws.
        writer.println(csvRow.substring(0, csvRow.length()-1));
        for(int i=0;i<table.getRowCount();i++)
        {
            csvRow = "";  //$NON-NLS-1$
            for(int j=1; j<table.getColumnCount(); j++)
            {
            	if(table.getColumn(j).isVisible()) // show only visible columns.
            	{
                    Object obj = table.getValueAt(i,j);
                    // A hidden or unknown cell comes back as a single space, not an empty field.
                    cellValue = getStringValueOf(obj);
                    //If the cell content contains a comma, put the content in double quotes
                    cellValue = csvChecking(cellValue);
                    csvRow = csvRow+cellValue+","; //$NON-NLS-1$
            	}
            }
            writer.println(csvRow.substring(0, csvRow.length()-1));
        }
        
        writer.close();
        LogUtilities.logExit(this, "getDownloadResponse(HttpServletResponse, EssExternalViewBean)", null);
    }
    
	/**
	 * <p>Get the error response</p>
	 * 
	 * @param response HTTP servlet reponse.
	 * @param viewType 0 for download, 1 for print.
	 * @throws IOException
	 */
    private void getErrorResponse(HttpServletResponse response, int viewType) 
    		throws IOException
    {
        LogUtilities.logEntry(this, "getErrorResponse(HttpServletResponse)", null);
        
        response.setContentType("text/html"); //$NON-NLS-1$

    	PrintWriter writer = response.getWriter();
        writer.println("<HTML><HEAD><h2 style='font-family:"
        		+"verdana'>Error Page</h2></HEAD><BODY>"); //$NON-NLS-1$
        // CMMUI8000E = "Unexpected error."
        writer.println("<BR><P><font size = '3' face='Verdana' color='red'>"); //$NON-NLS-1$
        writer.println("[CMMUI8000E] Unexpected error.  Run the task again.  If the"+ //$NON-NLS-1$
        		" problem continues, contact your service representative."); //$NON-NLS-1$
        writer.println("</font></P></BR>"); //$NON-NLS-1$
        // The button matches how the page was opened: back for a download, close for a print
        // window.
        if(0 == viewType) // download
        	writer.println("<input type=button value='Back' onClick='history.go(-1)'>"); //$NON-NLS-1$
        else if(1 == viewType) // print
        	writer.println("<BR><BUTTON type=button onclick='javascript:window.close()'>Close</BUTTON>"); //$NON-NLS-1$
        writer.println("</BODY></HTML>"); //$NON-NLS-1$
        writer.close();
        LogUtilities.logExit(this, "getErrorResponse(HttpServletResponse)", null);
    }

	/**
	 * Get the print response
	 * 
	 * @param response HTTP servlet reponse.
	 * @param bean ExternalViewBean.
	 * @throws IOException
	 */
    private void getPrintResponse(HttpServletResponse response, 
    		ExternalViewBean bean) throws IOException
    {
    	LogUtilities.logEntry(this, "getPrintResponse(HttpServletResponse, EssExternalViewBean)", null);

        response.setContentType("text/html"); //$NON-NLS-1$

    	PrintWriter writer = response.getWriter();
    	
    	EssTable table = (EssTable)bean.getTable();

    	writer.println("<HTML><HEAD>"); //$NON-NLS-1$
    	writer.println("<TITLE>Report Page</TITLE>"); //$NON-NLS-1$

    	// end of HEAD, BODY and TABLE
    	writer.println("</HEAD>"
    			+ "<BODY onLoad=\"javascript:window.print()\">"
    			+ "<CENTER><TABLE BORDER=\"1\" CELLSPACING=\"0\" CELLPADDING=\"2\">");   //$NON-NLS-1$

    	// Column headings
    	writer.println("<TR VALIGN=\"center\" ALIGN=\"center\">"); //$NON-NLS-1$
    	// skip checkBox index 0
    	for(int j=1; j<table.getColumnCount(); j++)
    	{
    		if(table.getColumn(j).isVisible()) // show only visible columns.
            {
    			// Headers and cells are escaped so that table text cannot change the page markup.
    			String columnName = escapeHtml(table.getColumnName(j));
    			writer.println("<TH>"+columnName+"</TH>");  //$NON-NLS-1$  //$NON-NLS-2$
            }
    	}
    	// Table contents
    	for(int i=0; i<table.getRowCount(); i++)
    	{
        	writer.println("<TR VALIGN=\"center\" ALIGN=\"center\">"); //$NON-NLS-1$
        	
        	for(int j=1; j<table.getColumnCount(); j++)
        	{
        		if(table.getColumn(j).isVisible()) // show only visible columns.
                {
                    Object obj = table.getValueAt(i,j);
                    String value = escapeHtml(getStringValueOf(obj));
                    // The default blank is a single space, so this only catches values that
                    // trimmed to an empty string. The &nbsp; keeps the cell border drawn.
                    if (value.equals("")) {
                    	value = "&nbsp;";
                    }
                    writer.println("  <TD>"+value+"</TD>");  //$NON-NLS-1$  //$NON-NLS-2$
                }
        	}// End of for columns
        	writer.println("</TR>"); //$NON-NLS-1$
    	} // End of for rows
    	writer.println("</TABLE></CENTER>");   //$NON-NLS-1$
    	writer.println("</BODY></HTML>");   //$NON-NLS-1$

    	writer.close();
    	LogUtilities.logExit(this, "getPrintResponse(HttpServletResponse, EssExternalViewBean)", null);
    }

	/**
	 * Escapes the HTML special characters of the given text; null stays null.
	 */
    private String escapeHtml(String text)
    {
        if (text == null)
            return null;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '\"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
    
	/**
	 * If the cell contains a displayed value, returns its string
	 * representation (numbers formatted in the request locale); returns a
	 * blank value otherwise.
	 */
    private String getStringValueOf(Object obj)
    {
        // A single space is returned for null, hidden or unrecognized cells.
        String cellValue = " ";  //$NON-NLS-1$
        LogUtilities.logEntry(this, "getStringValueOf(Object)", null);
        
        if(obj instanceof EssTableStringCellInfo ) 
        {
            EssTableStringCellInfo cell = (EssTableStringCellInfo) obj;
            
            if (null != cell.getValue() && cell.isDisplayValue()) 
            {
                cellValue = cell.getValue().toString().trim();
            }
        } 
        else if(obj instanceof EssTableNumberCellInfo ) 
        {
            EssTableNumberCellInfo cell = (EssTableNumberCellInfo) obj;
            if (null != cell.getValue() && cell.isDisplayValue()) 
            {
                Number numberValue = cell.getValue();        
                // The number is formatted in the request locale, so the same table can give
                // different text per client.
                cellValue = PsUtilities.getNumberString(
                                            numberValue.doubleValue(),
                                            cell.getMaximumFractionDigits(),
                                            cell.getMaximumIntegerDigits(),
                                            cell.getMinimumFractionDigits(),
                                            cell.getMinimumIntegerDigits(),
                                            locale);            
            }
        } 
        else if(obj instanceof EssTableStatusCellInfo ) 
        {
            EssTableStatusCellInfo cell = (EssTableStatusCellInfo) obj;
            if (null != cell.getValue() && cell.isDisplayValue()) 
            {
                cellValue = cell.getValue().toString().trim();
            }
        } 
        else if(obj instanceof EssTableDateCellInfo )
        {
            EssTableDateCellInfo cell = (EssTableDateCellInfo) obj;
            if(null != cell.getValue() && cell.isDisplayValue())
            {
                cellValue=cell.getValue().toString().trim();
            }
        }
        LogUtilities.logExit(this, "getStringValueOf(Object)", null);
        
        return cellValue;
    }

	/**
	 * Check the content of the field. If it contains a comma, put the content
	 * in double quotes. If the content contains double quotes, put an extra
	 * double quotes before the double quotes and put the content in double
	 * quotes.
	 */
    private String csvChecking(String input)
    {
        int i=0;
    	LogUtilities.logEntry(this, "csvChecking(String)", null);
        
        String newInput = "";
        // Only fields with a comma are quoted. A field with a double quote but no comma is
        // returned unchanged.
        if(input.indexOf(',') == -1)   // No comma
            return input;
        if(input.indexOf('\"') != -1)
        {
            StringBuffer tmpBuf = new StringBuffer();
            for(i=0;i<input.length(); i++)
            {
                tmpBuf.append(input.charAt(i));
                // Each quote is doubled, e.g. a"b,c becomes "a""b,c" after the surrounding quotes
                // are added.
                if(input.charAt(i) == '\"') tmpBuf.append('\"');
            }
            newInput = tmpBuf.toString();
        }
        else
        {
            newInput = input;   // Contains comma only
        }
        LogUtilities.logExit(this, "csvChecking(String)", null);
        return '\"'+newInput+'\"';  //$NON-NLS-1$
    }
}
