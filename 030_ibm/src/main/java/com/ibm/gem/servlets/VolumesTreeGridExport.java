package com.ibm.gem.servlets;

import com.ibm.evo.msg.Bundles;
import com.ibm.evo.util.ServletUtils;
import com.ibm.gem.export.IExport;
import com.ibm.gem.export.csv.CSVBuilder;
import com.ibm.gem.export.csv.CSVScheme;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.systemhealth.beans.StorageSystemBean;
import com.ibm.gem.logic.volume.VolumesRPC;
import com.ibm.gem.msg.GemBundles;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet produces a CSV export of a user requested Volume tree grid
 * view. The CSV scheme of each resource type specifies the parent -> child
 * relationship that represents the hierarchy in the tree grid.
 */
public class VolumesTreeGridExport extends HttpServlet {
    
    private static final long serialVersionUID = 1L;

    /**
     * Requests are checked here before any header or body is written.
     */
    protected boolean isAuthenticated(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException {
        return AuthenticationHandler.isAuthenticated(req, resp);
    }
    
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        if (!isAuthenticated(request, response)) {
            // An unauthenticated request gets a bare 401 with no body.
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            return;
        }

        String csvFileName;
        String storageSystemName;
        
        // Get the storage system name for file naming
        StorageSystemBean storageSystem = SystemHealthRPC.getStorageSystemProperties();
        storageSystemName = storageSystem.getName();
        
        // Get the volume tree grid ID (identifies the requested tree view e.g. VolumesByLSS)
        String volGrid = request.getParameter("csv");
        // Example name: "<system>_VolumesByLSS_<yyyyMMdd>.csv", using the server's current date. A
        // missing csv parameter becomes the text "null" in the name.
        csvFileName = storageSystemName + "_" + volGrid + "_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".csv";
        
        response.addHeader("Content-Type", "text/csv");
        response.addHeader("Content-Disposition", "attachment; filename=" + csvFileName);
        response.addHeader("Content-Transfer-Encoding", "binary");
        response.addHeader("Pragma", "no-cache");

        // Output goes through ServletUtils.getGZIPPrintWriter. Flushing and closing below complete
        // the stream.
        PrintWriter out = ServletUtils.getGZIPPrintWriter(request, response);
        try {
            this.exportTreeGrid(volGrid, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Depending on the current tree view, assemble the appropriate CSV scheme and data beans.
     * 
     * @param treeGrid - identifies the user selected tree view
     * @param out - the writer the CSV output is written to
     */
    private void exportTreeGrid(String treeGrid, PrintWriter out){
        
        String resourceType = null;
        // LinkedHashMap keeps insertion order, so the parent LSS scheme and data are written
        // before the child volumes. The keys are localized bundle strings; equal strings would
        // overwrite one another.
        LinkedHashMap<String, List<String>> schemes = new  LinkedHashMap<String, List<String>>();
        LinkedHashMap<String, List<? extends IExport>> resources = new LinkedHashMap<String, List<? extends IExport>>();
    
        // treeGrid may be null here. Only "VolumesByLSS" writes data; any other value leaves
        // the body empty after the headers.
        if("VolumesByLSS".equals(treeGrid)){
            
            // LSS-VOLUME Relationship
            resourceType = Bundles.getString(GemBundles.Export, "lsss");
            schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.lss));
            resources.put(resourceType, VolumesRPC.getLssPropsBeans());

            resourceType = Bundles.getString(GemBundles.Export, "volumes");
            schemes.put(resourceType, CSVScheme.getScheme(CSVScheme.SchemeType.volume));
            resources.put(resourceType, VolumesRPC.getVolPropsBeans());
                        
            out.write(CSVBuilder.build(schemes, resources));
        }

        
    }
}
