/*
 * Builds a three-column table model (file name, transfer status, size) listing the files found in
 * three folders returned by NISAUtilities: a to-send folder, a sent folder and a sending folder.
 * The constructor sets the console resource before createColumns, which reads its header strings.
 * Either populate overload clears the rows, reads the selected IDs, appends one row per file
 * folder by folder, and hands those IDs to restoreSelectedIDs at the end. The no-argument overload
 * filters by a file-name template, while the overload taking a storage facility goes through
 * filterFiles with an MtmsFilter built from PDDUtils.getMts.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.sa.NISAUtilities;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class PDDFilesTableModel extends EssTableModel   {
  
    
    /**
     * The console resource must be set before createColumns runs, because createColumns fetches
     * every column header from it by key.
     */
    public PDDFilesTableModel( EssDomainManager dm, ConsoleResource cr ) throws ConsoleException  {
        super( dm, true, null );
        setConsoleResource( cr );
        createColumns();
    }
    
    
    /**
     * Column order is name, status, size, and it must match the order in which both populate
     * methods add cells to each row; only the name column is built with the extra true argument.
     */
    public void createColumns() throws ConsoleException {
        String methodName = "createColumns(  )";
        LogUtilities.logEntry(this,methodName,null);
        Vector columns = new Vector();
        EssTableColumn column = null;
        column = new EssTableColumn(getConsoleResource().getString("RLB_PDD_FILES_TABLE_COL_FILENAME"),true);
        columns.addElement(column);
        column = new EssTableColumn(getConsoleResource().getString("RLB_PDD_FILES_TABLE_COL_SENT"));
        columns.addElement(column);
        column = new EssTableColumn(getConsoleResource().getString("RLB_PDD_FILES_FILE_SIZE"));
        columns.addElement(column);
        super.setColumns( columns );
        LogUtilities.logExit(this,methodName,null);
    }
    
    
    /**
     * Returns an empty array when the folder is null or not a directory, otherwise whatever
     * listFiles returns when filtered by an MtmsFilter for the given string.
     */
    public File[] filterFiles(File folder, String mtms) {
        File[] result = new File[0];
        if(folder!=null && folder.isDirectory()) {
            result = folder.listFiles(new MtmsFilter(mtms));
        } else {
            result = new File[0];
        }
        return result;
    }
    
    public void populate() throws ConsoleException {
        
        removeAllRows();
        
        String methodName = "populate()";
        LogUtilities.logEntry(this,methodName,null);
        
        // The IDs read here are passed to restoreSelectedIDs once all three folders have been
        // listed.
        Comparable[] selIds = returnSelectedIDs();
        Vector modelRow = null;
        EssTableStringCellInfo stringCell = null;
        
        // accepts plain files whose name has a first token of at least 14 chars followed by 7 more dot-separated tokens
        FileFilter fileFilter = new FileFilter(){ public boolean accept(File file){
                boolean matchTemplate = true;
                // StringTokenizer skips empty tokens, so consecutive dots count as one separator,
                // and tokens past the seventh are never checked; for example
                // "ABCDEFGHIJKLMN.a.b.c.d.e.f.g" passes, while "ABCDEFGHIJKLMN.a.b" runs out on
                // the third of the seven calls, throws NoSuchElementException and is rejected.
                StringTokenizer tokenizer = new StringTokenizer(file.getName(),".");
                try {
                    String firstToken = tokenizer.nextToken();
                    // The 14-character minimum on the first token is what keeps the
                    // substring(0,14) calls below from throwing for files this filter accepts.
                    if (firstToken.length()>=14) {
                        for (int i=0;i<7;i++) {
                            tokenizer.nextToken();
                        }
                    } else {
                        matchTemplate = false;
                    }
                } catch (NoSuchElementException e) {
                    matchTemplate = false;
                }
                return (!file.isDirectory() && matchTemplate);
            }
        };
        
        // send folder
        File toSendFolder =  NISAUtilities.getSend2IBMDir();
        java.io.File[] filesToSend = new File[0];
        if(toSendFolder!=null) {
            filesToSend = toSendFolder.listFiles(fileFilter);
            // listFiles returns null when the folder cannot be read, so the array is reset to
            // empty to keep the loop below from failing.
            if (filesToSend == null) filesToSend = new File[0];
        }
        // A DecimalFormat built with no pattern uses the default locale's number format, which
        // groups digits; a length of 1234567 prints as "1,234,567" in a US locale.
        DecimalFormat formater = new DecimalFormat();
        for (int i=0; i<filesToSend.length; i++) {
            LogUtilities.log(this,methodName,"Path = "+toSendFolder+" File "+i+"="+filesToSend[i].getName());
            modelRow = new Vector();
            // One fresh key per row serves both as the FILE_ID link parameter on the name cell and
            // as the row key given to addRow, tying a click on the name to this row's PDDFileId.
            String fileKey = generateKey();
            // The id records the folder's absolute path, the file name, the name's first 14
            // characters and the file length in bytes.
            PDDFileId fileId = new PDDFileId(toSendFolder.getAbsolutePath(), filesToSend[i].getName(),
                                             filesToSend[i].getName().substring(0,14), filesToSend[i].length());
            stringCell = new EssTableStringCellInfo(filesToSend[i].getName(), 0);
            stringCell.addLinkParameter("FILE_ID", fileKey);
            modelRow.addElement(stringCell);
            // Files still waiting in the to-send folder are labelled with the ready status string.
            stringCell = new EssTableStringCellInfo(getConsoleResource().
                                                    getString("RLB_READY_STRING"));
            modelRow.addElement(stringCell);
            stringCell = new EssTableStringCellInfo(formater.format(filesToSend[i].length()));
            modelRow.addElement(stringCell);
            super.addRow(modelRow, fileId, fileKey);
        }
        
        // sent folder
        File sentFolder =  NISAUtilities.getSentDir();
        java.io.File[] filesSent = new File[0];
        if(sentFolder!=null) {
            filesSent = sentFolder.listFiles(fileFilter);
            if (filesSent == null) filesSent = new File[0];
        }
        for (int i=0; i<filesSent.length; i++) {
            LogUtilities.log(this,methodName,"Path = "+sentFolder+" File "+i+"="+filesSent[i].getName());
            modelRow = new Vector();
            String fileKey = generateKey();
            PDDFileId fileId = new PDDFileId(sentFolder.getAbsolutePath(), filesSent[i].getName(),
                                             filesSent[i].getName().substring(0,14), filesSent[i].length());
            stringCell = new EssTableStringCellInfo(filesSent[i].getName(), 0);
            stringCell.addLinkParameter("FILE_ID", fileKey);
            modelRow.addElement(stringCell);
            // Files in the sent folder get the sent status string; the rest of the row is built
            // exactly as for the to-send folder.
            stringCell = new EssTableStringCellInfo(getConsoleResource().
                                                    getString("RLB_SENT_STRING"));
            modelRow.addElement(stringCell);
            stringCell = new EssTableStringCellInfo(formater.format(filesSent[i].length()));
            modelRow.addElement(stringCell);
            super.addRow(modelRow, fileId, fileKey);
        }
        
        //sending folder
        File sendingFolder =  NISAUtilities.getSendingDir();
        java.io.File[] filesSending = new File[0];
        if(sendingFolder!=null) {
            filesSending = sendingFolder.listFiles(fileFilter);
            if (filesSending == null) filesSending = new File[0];
        }
        for (int i=0; i<filesSending.length; i++) {
            LogUtilities.log(this,methodName,"Path = "+sendingFolder+" File "+i+"="+filesSending[i].getName());
            modelRow = new Vector();
            String fileKey = generateKey();
            PDDFileId fileId = new PDDFileId(sendingFolder.getAbsolutePath(), filesSending[i].getName(),
                                             filesSending[i].getName().substring(0,14), filesSending[i].length());
            stringCell = new EssTableStringCellInfo(filesSending[i].getName(), 0);
            stringCell.addLinkParameter("FILE_ID", fileKey);
            modelRow.addElement(stringCell);
            // Files in the sending folder get the sending status string.
            stringCell = new EssTableStringCellInfo(getConsoleResource().
                                                    getString("RLB_SENDING_STRING"));
            modelRow.addElement(stringCell);
            stringCell = new EssTableStringCellInfo(formater.format(filesSending[i].length()));
            modelRow.addElement(stringCell);
            super.addRow(modelRow, fileId, fileKey);            
        }
        
        restoreSelectedIDs(selIds);
        LogUtilities.logExit(this,methodName,null);
    }
    
    /**
     * Uses the same three folders and row layout as populate(), but lists each folder through
     * filterFiles with the string from PDDUtils.getMts(sf), so only files the MtmsFilter accepts
     * appear; no per-file log line is written for the to-send folder.
     */
    public void populate(NIStorageFacility sf) throws ConsoleException {
        removeAllRows();
        String methodName = "populate()";
        LogUtilities.logEntry(this,methodName,null);
        
        Comparable[] selIds = returnSelectedIDs();
        Vector modelRow = null;
        EssTableStringCellInfo stringCell = null;
        
        DecimalFormat formater = new DecimalFormat();
        
        // send folder
        File toSendFolder =  NISAUtilities.getSend2IBMDir();
        java.io.File[] filesToSend = new File[0];
        if(toSendFolder!=null) {
            // filterFiles itself returns an empty array for a null folder, so this check only
            // skips the call.
            filesToSend = filterFiles(toSendFolder,PDDUtils.getMts(sf));
        }
        for (int i=0; i<filesToSend.length; i++) {
            modelRow = new Vector();
            String fileKey = generateKey();
            // substring(0,14) requires every name the MtmsFilter accepts to have at least 14
            // characters, since no template check runs in this overload.
            PDDFileId fileId = new PDDFileId(toSendFolder.getAbsolutePath(), filesToSend[i].getName(),
                                             filesToSend[i].getName().substring(0,14), filesToSend[i].length());
            stringCell = new EssTableStringCellInfo(filesToSend[i].getName(), 0);
            stringCell.addLinkParameter("FILE_ID", fileKey);
            modelRow.addElement(stringCell);
            stringCell = new EssTableStringCellInfo(getConsoleResource().
                                                    getString("RLB_READY_STRING"));
            modelRow.addElement(stringCell);
            stringCell = new EssTableStringCellInfo(formater.format(filesToSend[i].length()));
            modelRow.addElement(stringCell);
            super.addRow(modelRow, fileId, fileKey);
        }
        
        // sent folder
        File sentFolder =  NISAUtilities.getSentDir();
        // No null check is needed here because filterFiles returns an empty array for a null or
        // non-directory folder.
        java.io.File[] filesSent = filterFiles(sentFolder,PDDUtils.getMts(sf));
        for (int i=0; i<filesSent.length; i++) {
            LogUtilities.log(this,methodName,"File "+i+"="+filesSent[i].getName());
            modelRow = new Vector();
            String fileKey = generateKey();
            PDDFileId fileId = new PDDFileId(sentFolder.getAbsolutePath(), filesSent[i].getName(),
                                             filesSent[i].getName().substring(0,14), filesSent[i].length());
            stringCell = new EssTableStringCellInfo(filesSent[i].getName(), 0);
            stringCell.addLinkParameter("FILE_ID", fileKey);
            modelRow.addElement(stringCell);
            stringCell = new EssTableStringCellInfo(getConsoleResource().
                                                    getString("RLB_SENT_STRING"));
            modelRow.addElement(stringCell);
            stringCell = new EssTableStringCellInfo(formater.format(filesSent[i].length()));
            modelRow.addElement(stringCell);
            super.addRow(modelRow, fileId, fileKey);
        }
        
        //sending folder
        File sendingFolder =  NISAUtilities.getSendingDir();
        java.io.File[] filesSending = filterFiles(sendingFolder,PDDUtils.getMts(sf));
        for (int i=0; i<filesSending.length; i++) {
            LogUtilities.log(this,methodName,"File "+i+"="+filesSending[i].getName());
            modelRow = new Vector();
            String fileKey = generateKey();
            PDDFileId fileId = new PDDFileId(sendingFolder.getAbsolutePath(), filesSending[i].getName(),
                                             filesSending[i].getName().substring(0,14), filesSending[i].length());
            stringCell = new EssTableStringCellInfo(filesSending[i].getName(), 0);
            stringCell.addLinkParameter("FILE_ID", fileKey);
            modelRow.addElement(stringCell);
            stringCell = new EssTableStringCellInfo(getConsoleResource().
                                                    getString("RLB_SENDING_STRING"));
            modelRow.addElement(stringCell);
            stringCell = new EssTableStringCellInfo(formater.format(filesSending[i].length()));
            modelRow.addElement(stringCell);
            super.addRow(modelRow, fileId, fileKey);            
        }
        
        // The selection IDs read at the start are handed back only after every row exists.
        restoreSelectedIDs(selIds);
        LogUtilities.logExit(this,methodName,null);
    }
}
