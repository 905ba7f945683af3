package com.talletia.ums.n3common.api.pm.data;

import java.io.Serializable;
import java.util.Collection;

/**
 * Job data for a real-time query, keyed by queryID. It can be cloned and serialized.
 */
public class PMRealJob implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
     * query id
     */
    private String queryID;

    /**
     * ne's id
     */
    private String neOID;

    /**
     * po id and log file store item in LogDatabase
     */
    private String poID;
    
    /**
     * pmo id and log file store item in LogDatabase
     */
    private String pmoDN;

    /**
     * job id
     */
    private String jobID;

    /**
     * index name list
     */
    private Collection<String> counterNameList;

    /**
     * collect granularity
     */
    private int granularity;

	/** 
	 * ppu name
	 */
	private String ppuName;	

	/** 
	 * pmu name
	 */
	private String pmuName;	

	/*
	 * any data
	 */
	private Object anyData;	
	

    /**
     * @see #PMRealJob#getQueryID
     * @param queryID String
     */
    public void setQueryID(String queryID) {
        this.queryID = queryID;
    }

    /**
     * @see #PMRealJob#setQueryID
     * @return String
     */
    public String getQueryID() {
        return queryID;
    }

    /**
     * 
     * @return String
     */
    public String getNEOID() {
        return neOID;
    }

    /**
     * 
     * @param neOID The neOID to set.
     */
    public void setNeOID(String neOID) {
        this.neOID = neOID;
    }
    
    /**
     * 
     * @param jobID - The jobOID to set.
     */
    public void setJobOID(String jobID) {
        // Writes the same field as setJobID.
        this.jobID = jobID;
    }

    /**
     * 
     * @return String
     */
    public String getPOID() {
        return poID;
    }
    
    /**
     * 
     * @param poID The po to set
     */
    public void setPOID(String poID) {
        this.poID = poID;
    }
    
    /**
     * 
     * @return String
     */
    public String getPMODN() {
        return pmoDN;
    }
    
    /**
     * 
     * @param pmoDN String
     */
    public void setPMODN(String pmoDN) {
        this.pmoDN = pmoDN;
    }
    
    /**
     * 
     * @param jobID The jobID to set
     */
    public void setJobID(String jobID) {
        this.jobID = jobID;
    }


    /**
     * 
     * @return Collection(String)
     */
    public Collection<String> getCounterNameList() {
        return counterNameList;
    }


    /**
     * 
     * @param counterNameList Collection(String)
     */
    public void setCounterNameList(Collection<String> counterNameList) {
        // The collection is stored as given, not copied, so later changes by the caller show
        // through getCounterNameList.
        this.counterNameList = counterNameList;
    }

    /**
     * 
     * @return int
     */
	public int getGranularity() {
		return granularity;
	}

	/**
	 * 
	 * @param str int
	 */
	public void setGranularity(int str) {
		this.granularity = str;
	}

    
	/**
	 * 
	 * @return String
	 */
	public String getPPUName() {
		return ppuName;
	}

	/**
	 * 
	 * @param str String
	 */
	public void setPPUName(String str) {
		this.ppuName = str;
	}

    /**
     * 
     * @return String
     */
    public String getPMUName() {
        return pmuName;
    }

    /**
     * 
     * @param str String
     */
    public void setPMUName(String str) {
        this.pmuName = str;
    }

	
    /**
     * 
     * @return String
     */
    public String getJobID() {
        return jobID;
    }

    /**
     * See {@link #PMRealJob#setAnyData}
     * @return Object
     */
    public Object getAnyData(){
    	return anyData;
    }
    
    /**
     * See {@link #PMRealJob#getAnyData}
     * @param data Object
     */
    public void setAnyData(Object data){
    	this.anyData = data;
    }
    
    /**
     * See java.lang.-Object#clone()
     * @return PMRealJob
     * @throws CloneNotSupportedException -
     */
	@Override
	public PMRealJob clone() throws CloneNotSupportedException {
		// Shallow clone: counterNameList and anyData are shared with the original, so changing one
		// job's collection also changes the clone's.
		PMRealJob cloned = (PMRealJob) super.clone();
		return cloned;
	}


	/**
	 * 
	 * 
	 * 
	 * @return NameAndValue
	 */
	public NameAndValue getJobDN() {
		NameAndValue dn = new NameAndValue();

		dn.putValue("queryid", queryID);
		
		dn.putValue("ne", this.neOID);

		dn.putValue("po", this.poID);
		
		// In getJobDN pmo is optional, but getJobDN4An below always puts it, even when null.
		if (pmoDN != null){
			dn.putValue("pmo", this.pmoDN);
		}
		
		dn.putValue("granularity", this.granularity);

		return dn;
	}

	
	
	public NameAndValue getJobDN4An() {
		NameAndValue dn = new NameAndValue();

		dn.putValue("queryid", queryID);
		
		dn.putValue("ne", this.neOID);

		dn.putValue("po", this.poID);

		dn.putValue("pmo", this.pmoDN);

		dn.putValue("granularity", this.granularity);
		
        // This key is "jobID", while PMJob.getJobDN4An uses "jobid". Code that reads the key must
        // use the right spelling for the type.
        dn.putValue("jobID", this.jobID);
		
		return dn;
	}
}
