package com.talletia.ums.uep4x.api.ert;

public interface ResourceConverter2
{
    public void setOmmID(String ommID);

    /**
     * Takes an array of resource types and one OMI RDN, and returns an array of names.
     */
    public String[] convertFromOmmToEms(String[] resourceType, String omiRdn);

    public String[] convertFromEmsToOmm(String[] gcpNames);
}
