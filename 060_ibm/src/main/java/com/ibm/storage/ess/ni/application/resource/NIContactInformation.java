/*
 * Contact resource holding customer and machine-site details as strings, each field with a getter
 * and a setter. Phone data comes in three parallel sets, each with its own area code, country
 * code, number and extension: a plain set, a primary set and an alternate set. An array of
 * customer phone numbers sits beside them.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIContactInformation extends NIResource
{
    /**
     * The ID can be read but has no setter in this interface, unlike every other field here.
     */
    public NIResourceID getID();

    public String getAltAreaCode();

    public String getAltCountryCode();

    public String getAltTeleExt();

    public String getAltTeleNum();

    public String getAreaCode();

    public String getBuildingLocation();

    public String getCity();

    public String getCompanyAddress();

    public String getCompanyName();

    public String getContactEmailAddr();

    public String getContactName();

    public String getCountry();

    public String getCountryCode();

    /**
     * This is the only field held as an array; setCustTeleNums replaces the whole String[] rather
     * than adding single numbers.
     */
    public String[] getCustTeleNums();

    public String getMachineAddress();

    public String getMachineLocation();

    public String getPostalCode();

    public String getPriAreaCode();

    public String getPriCountryCode();

    public String getPriTeleExt();

    public String getPriTeleNum();

    public String getStateProvince();

    public String getTeleExt();

    public String getTeleNum();

    public void setAltAreaCode(String value);

    public void setAltCountryCode(String value);

    public void setAltTeleExt(String value);

    public void setAltTeleNum(String value);

    public void setAreaCode(String value);

    public void setBuildingLocation(String value);

    public void setCity(String value);

    public void setCompanyAddress(String value);

    public void setCompanyName(String value);

    public void setContactEmailAddr(String value);

    public void setContactName(String value);

    public void setCountry(String value);

    public void setCountryCode(String value);

    public void setCustTeleNums(String[] values);

    public void setMachineAddress(String value);

    public void setMachineLocation(String value);

    public void setPostalCode(String value);

    public void setPriAreaCode(String value);

    public void setPriCountryCode(String value);

    public void setPriTeleExt(String value);

    public void setPriTeleNum(String value);

    public void setStateProvince(String value);

    public void setTeleExt(String value);

    public void setTeleNum(String value);
}
