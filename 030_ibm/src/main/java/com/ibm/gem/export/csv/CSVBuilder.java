package com.ibm.gem.export.csv;

import com.ibm.gem.export.CSV;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CSVBuilder {

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = CSVBuilder.class.toString();

    
    /**
     * Given the schemes and resources map, this method will build the CSV content
     * for each resource type. 
     *
     * @param schemes - resourceType to its scheme mapping. 
     * @param resources - resourceType to a list of resources/
     * 
     * @return a String holding, per resource type, the escaped resource type,
     * the CSV header and the CSV content rows
     */
    public static String build(Map<String, List<String>> schemes, Map<String, List<? extends IExport>> resources) {
        log.logEntry(CLASSNAME, "build");
        
        StringBuilder sb = new StringBuilder();
        if (schemes == null ||  resources == null) {
            log.logExit(CLASSNAME, "build");
            return sb.toString();
        }
        
        
        final Set<String> resourceTypes = schemes.keySet();
        List<String> scheme = null;
        List<? extends IExport> resource = null;
        
        for (String resourceType : resourceTypes) {
            scheme = schemes.get(resourceType);
            // Types with a null or empty scheme are skipped, along with their resources.
            if (scheme == null || scheme.size() == 0) {
                log.log(CLASSNAME, "build", "An empty scheme was found by resourceType: " + resourceType);
                continue;
            }
            // Every type with a non-empty scheme needs a non-null list in resources, or the loop
            // below throws NullPointerException.
            resource = resources.get(resourceType);
            
            sb.append(CSV.escape(resourceType));
            sb.append(CSV.R_N);
            sb.append(CSVConverter.toCSV(scheme));
            sb.append(CSV.R_N);
            
            for (final IExport instance : resource) {
                sb.append(instance.toCSV());
                sb.append(CSV.R_N);
            }
            // A blank line ends each resource type's section.
            sb.append(CSV.R_N);
        }
        log.logExit(CLASSNAME, "build");
        
        return sb.toString();
    }

    /**
     * build the CSV string header for a particular resource type.
     * @param resourceType
     * @param schemeType
     */
    public static String buildHeader(String resourceType, CSVScheme.SchemeType schemeType) {
        StringBuilder sb = new StringBuilder();
        
        // A null schemeType yields an empty string.
        if (schemeType != null) {
            sb.append(CSV.escape(resourceType));
            sb.append(CSV.R_N);
            sb.append(CSVConverter.toCSV(CSVScheme.getScheme(schemeType)));
            sb.append(CSV.R_N);
        }
        
        return sb.toString();
    }


    /**
     * build the CSV string content for a particular schema type.
     * @param csvCells
     * @param sortedIndexes
     */
    public static String buildContent(String[] csvCells, int[] sortedIndexes) {
        StringBuilder sb = new StringBuilder();
        int len = 0;
        if (csvCells != null && (len = csvCells.length) > 0) { 
            // && binds tighter than ||. Output is produced when there are no indexes, or when
            // there are between one and csvCells.length of them. With indexes, len becomes their
            // count and each index must lie within csvCells. Otherwise the result is empty.
            if (sortedIndexes == null || (len = sortedIndexes.length) > 0 && len <= csvCells.length) {
                for (int i = 0 ; i < len; i++) {
                    if (sortedIndexes != null) {
                        sb.append(CSV.escape(csvCells[sortedIndexes[i]]));
                    } else {
                        sb.append(CSV.escape(csvCells[i]));
                    }
                    sb.append(CSV.COMMA_SEPARATOR);
                }
                // Drops the trailing comma. The loop ran at least once, so there is one to drop.
                // The toString result here is discarded.
                sb.deleteCharAt(sb.length()-1).toString();
            }
        }
        
        return sb.toString();
    }


    public static void main(String[] args) {
        String header = Arrays.toString(CSVScheme.getScheme(CSVScheme.SchemeType.storage_system).toArray());
        System.out.println(header);
        // Strips the brackets added by Arrays.toString, so "[a, b]" prints as "a, b".
        System.out.println(header.substring(1, header.length()-1));
    }

}
