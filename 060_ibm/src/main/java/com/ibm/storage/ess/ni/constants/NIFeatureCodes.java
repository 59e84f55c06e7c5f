package com.ibm.storage.ess.ni.constants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Order feature codes of a purchase order record, by group: host adapters of each kind and DDM
 * features, whose capacity and speed stand at the same index of DDM_CAPACITY and DDM_RPM. The
 * codes are read from NIFeatureCodes.properties beside this class: "escon", "fcpLongWave" and
 * "fcpShortWave" list codes separated by commas; "ddm.0", "ddm.1" ... each hold
 * "capacity;rpm;code,code".
 */
public final class NIFeatureCodes
{
    public static final String[] ESCON_ADAPTERS;
    public static final String[] FCP_LONG_WAVE_ADAPTERS;
    public static final String[] FCP_SHORT_WAVE_ADAPTERS;
    public static final String[][] DDM;
    public static final double[] DDM_CAPACITY;
    public static final double[] DDM_RPM;

    static
    {
        Properties p = new Properties();
        try (InputStream in = NIFeatureCodes.class.getResourceAsStream("NIFeatureCodes.properties"))
        {
            if (in != null)
                p.load(in);
        }
        catch (IOException e)
        {
            throw new ExceptionInInitializerError(e);
        }
        ESCON_ADAPTERS = codes(p.getProperty("escon", ""));
        FCP_LONG_WAVE_ADAPTERS = codes(p.getProperty("fcpLongWave", ""));
        FCP_SHORT_WAVE_ADAPTERS = codes(p.getProperty("fcpShortWave", ""));
        List ddm = new ArrayList();
        for (int i = 0; p.getProperty("ddm." + i) != null; i++)
            ddm.add(p.getProperty("ddm." + i).split(";", 3));
        DDM = new String[ddm.size()][];
        DDM_CAPACITY = new double[ddm.size()];
        DDM_RPM = new double[ddm.size()];
        for (int i = 0; i < ddm.size(); i++)
        {
            String[] entry = (String[]) ddm.get(i);
            DDM_CAPACITY[i] = Double.parseDouble(entry[0].trim());
            DDM_RPM[i] = Double.parseDouble(entry[1].trim());
            DDM[i] = codes(entry.length > 2 ? entry[2] : "");
        }
    }

    private NIFeatureCodes()
    {
    }

    private static String[] codes(String list)
    {
        List codes = new ArrayList();
        String[] parts = list.split(",");
        for (int i = 0; i < parts.length; i++)
        {
            if (parts[i].trim().length() > 0)
                codes.add(parts[i].trim());
        }
        return (String[]) codes.toArray(new String[0]);
    }

    /**
     * @return the first code of the group that the ordered features hold, or null
     */
    public static String testForFeature(String[] group, Map features)
    {
        for (int i = 0; i < group.length; i++)
        {
            if (features.containsKey(group[i]))
                return group[i];
        }
        return null;
    }
}
