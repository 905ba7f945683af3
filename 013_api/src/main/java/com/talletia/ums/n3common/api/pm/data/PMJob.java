package com.talletia.ums.n3common.api.pm.data;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * This class store the job information. the job parameters is:
 * 
 * <pre>
 *          string jobName  	string length[50]
 *          string jobId[40]	string length[40]
 *          
 *          string fileInterval
 *          
 *          char beginTime[20]     the format : yyyy/mm/dd hh:mm:ss	
 *          string hourBit[24]     
 *          string weekdayBit[7]	
 *          string dateBit[31]	  
 *          char collectGranularity
 *          char uploadGranularity
 *          string pmoName
 *          string poName
 *          string creator[32]
 * </pre>
 * 
 * </p>
 */
public class PMJob implements Cloneable, Serializable {

    /**
     * Status and exceptionStatus values are held as numeric strings, not enums, so callers compare
     * them with equals.
     */
    public static final String STATUS_ACTIVE = "0";

    public static final String STATUS_SUSPENDED = "1";


    public static final String EXPSTATUS_SYNCHRONIZED = "0";

    public static final String EXPSTATUS_CREATE_FAILED = "1";

    public static final String EXPSTATUS_MODIFY_FAILED = "2";

    public static final String EXPSTATUS_DELETE_FAILED = "3";

    public static final String EXPSTATUS_ACTIVATE_FAILED = "4";

    public static final String EXPSTATUS_SUSPEND_FAILED = "5";

    public static final String EXPSTATUS_DONE = "6";


    private static final long serialVersionUID = 1L;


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
     * OMC is't job id
     */
    private String atomicJobID;

    /**
     * job name
     */
    private String jobName;

    /**
     * NE's job id
     */
    private String jobID;

    private String status;

    private String exceptionStatus;


    /**
     * job active begin time
     */
    private Date beginTime;

    /*
     * job active end time
     */
    private Date endTime;

    /*
     * hour bit
     */
    private int[] hourBit;

    /*
     * week-day bit
     */
    private int[] weekdayBit;


    private int[] dateBit;

    /**
     * collect granularity
     */
    private int granularity;

    /**
     * upload granularity
     */
    private int uploadGranularity;


    /**
     * model of pmaplication exist is: "umc"
     */
    private String creator;

    /*
     * ppu name
     */
    private String ppuName;

    /*
     * pmu name
     */
    private String pmuName;

    /*
     * mo type
     */
    private String moType;

    /*
     * any data
     */
    private Object anyData;


    /**
     * @see #PMJob#setStatus
     * @return String
     */
    public String getStatus() {
        return status;
    }

    /**
     * @see #PMJob#getStatus
     * @param status String
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @param status -
     * @see #PMJob#getExceptionStatus 
     */
    public void setExceptionStatus(String status) {
        this.exceptionStatus = status;
    }

    /**
     * @see #PMJob#setExceptionStatus 
     * @return String
     */
    public String getExceptionStatus() {
        return exceptionStatus;
    }

    /**
     * @see #PMJob#setBeginTime
     * @return Date
     */
    public Date getBeginTime() {
        return beginTime;
    }

    /**
     * @see #PMJob#getBeginTime
     * @param beginTime String
     */
    public void setBeginTime(String beginTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            // A string that does not match yyyy/MM/dd HH:mm:ss is ignored and beginTime keeps its
            // previous value, which may be null. A null argument makes parse throw
            // NullPointerException, which is not caught. SimpleDateFormat is not thread-safe, so a
            // new one is made on each call.
            this.beginTime = sdf.parse(beginTime);
        }
        catch (ParseException e) {
        }
    }

    /*
     * @return int[]
     */
    public int[] getHourBit() {
        return hourBit;
    }


    /*
     * @param hourBit
     *            String
     */
    public void setHourBit(String hourBit) {
        // Each character '1' becomes 1 and any other character becomes 0; unset positions stay 0.
        // For example, "101" gives 1,0,1 followed by 21 zeros. A string longer than 24 throws
        // ArrayIndexOutOfBoundsException.
        this.hourBit = new int[24];
        for (int i = 0; i < hourBit.length(); i++) {
            this.hourBit[i] = (hourBit.charAt(i) == '1' ? 1 : 0);
        }
    }

    /**
     * @see #PMJob#setWeekdayBit
     * @return int[]
     */
    public int[] getWeekdayBit() {
        return weekdayBit;
    }

    /**
     * @see #PMJob#getWeekdayBit
     * @param weekdayBit String
     */
    public void setWeekdayBit(String weekdayBit) {
        // Same rule as setHourBit with 7 slots; input longer than 7 characters overflows the
        // array.
        this.weekdayBit = new int[7];
        for (int i = 0; i < weekdayBit.length(); i++) {
            this.weekdayBit[i] = (weekdayBit.charAt(i) == '1' ? 1 : 0);
        }
    }

    /**
     * @see #PMJob#setDateBit
     * @return int[]
     */
    public int[] getDateBit() {
        return dateBit;
    }

    /**
     * @see #PMJob#getDateBit
     * @param dateBit String
     */
    public void setDateBit(String dateBit) {
        // Same rule with 31 slots, one for each day of the month.
        this.dateBit = new int[31];
        for (int i = 0; i < dateBit.length(); i++) {
            this.dateBit[i] = (dateBit.charAt(i) == '1' ? 1 : 0);
        }
    }

    /**
     * @see #PMJob#setUploadGranularity
     * @return int
     */
    public int getUploadGranularity() {
        return uploadGranularity;
    }

    /**
     * @see #PMJob#getUploadGranularity
     * @param uploadGranularity int
     */
    public void setUploadGranularity(int uploadGranularity) {
        this.uploadGranularity = uploadGranularity;
    }

    /**
     * @see #PMJob#setCreator
     * @return String
     */
    public String getCreator() {
        return creator;
    }

    /**
     * @see #PMJob#getCreator
     * @param creator String
     */
    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * @see #PMJob#getJobID
     * @param jobID String
     */
    public void setJobID(String jobID) {
        this.jobID = jobID;
    }

    /**
     * 
     * @param atmoicJobID String
     */
    public void setAtomicJobID(String atmoicJobID) {
        this.atomicJobID = atmoicJobID;
    }

    /**
     * @see #PMJob#getEndTime
     * @param endTime String
     */
    public void setEndTime(String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            // A parse failure leaves endTime unchanged, the same as setBeginTime.
            this.endTime = sdf.parse(endTime);
        }
        catch (ParseException e) {
        }
    }

    /**
     * @see #PMJob#getGranularity
     * @param granularity int
     */
    public void setGranularity(int granularity) {
        this.granularity = granularity;
    }

    /**
     * @see #PMJob#setNEOID
     * @return String
     */
    public String getNEOID() {
        return neOID;
    }

    /**
     * @see #PMJob#getNEOID
     * @param neOID String
     */
    public void setNEOID(String neOID) {
        this.neOID = neOID;
    }

    /**
     * @see #PMJob#setPMODN
     * @return String
     */
    public String getPMODN() {
        return pmoDN;
    }

    /**
     * @see #PMJob#getPMODN
     * @param pmo String
     */
    public void setPMODN(String pmo) {
        pmoDN = pmo;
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
     * @param poID String
     */
    public void setPOID(String poID) {
        this.poID = poID;
    }

    /**
     * 
     * @param ppu String
     */
    public void setPPUName(String ppu) {
        ppuName = ppu;
    }
    
    /**
     * 
     * @param pmu String
     */
    public void setPMUName(String pmu) {
        pmuName = pmu;
    }

    /**
     * 
     * @return String
     */
    public String getJobName() {
        return jobName;
    }

    /**
     * 
     * @param jobName String
     */
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }


    /**
     * 
     * @return String
     */
    public String getJobID() {
        return jobID;
    }

    /**
     * @return String
     */
    public String getAtomicJobID() {
        return atomicJobID;
    }

    /**
     * 
     * @return Date
     */
    public Date getEndTime() {
        return endTime;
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
	 * @return String
	 */
	public String getPPUName() {
        return ppuName;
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
	public void setMoType(String str){
		this.moType = str;
	}
	
	/**
	 * 
	 * @return String
	 */
	public String getMoType(){
		return moType;
	}

	
	/**
	 * @see #PMJob#setAnyData
     * @return Object
	 */
	public Object getAnyData(){
		return anyData;
	}
	
	/**
	 * @see #PMJob#getAnyData
	 * @param data Object
	 */
	public void setAnyData(Object data){
		this.anyData = data;
	}

    /***************************************************************************
	 * 
	 * 
	 * 
	 * @return NameAndValue
	 */
	public NameAndValue getJobDN() {
		// The key for the job. ne, po and granularity are always put, even when null or 0, while
		// pmo is added only when set.
		NameAndValue dn = new NameAndValue();

		dn.putValue("ne", this.neOID);

		dn.putValue("po", this.poID);
		
		if (pmoDN != null){
			dn.putValue("pmo", this.pmoDN);
		}
		
		dn.putValue("granularity", this.granularity);

		return dn;
	}

    /**
	 * 
	 * 
	 * 
	 * @return NameAndValue
	 */
	public NameAndValue getJobDN4An() {
		// A second form of the key that identifies the job by atomicJobID in place of pmo.
		NameAndValue dn = new NameAndValue();

		dn.putValue("ne", this.neOID);

		dn.putValue("po", this.poID);

		dn.putValue("jobid", this.atomicJobID);
		
		dn.putValue("granularity", this.granularity);

		return dn;
	}
    
    /**
     * See java.lang.-Object#clone()
     */
    @Override
    public PMJob clone() throws CloneNotSupportedException {
        // super.clone is shallow. Dates and bit arrays are copied so changes to the clone do not
        // reach this job. Strings are immutable, but anyData is still shared.
        PMJob cloned = (PMJob) super.clone();

        if (this.beginTime != null) {
            cloned.beginTime = (Date) this.beginTime.clone();
        }
        if (this.endTime != null) {
            cloned.endTime = (Date) this.endTime.clone();
        }
        if (this.hourBit != null) {
            cloned.hourBit = this.hourBit.clone();
        }

        if (this.weekdayBit != null) {
            cloned.weekdayBit = this.weekdayBit.clone();
        }
        if (this.dateBit != null) {
            cloned.dateBit = this.dateBit.clone();
        }
        return cloned;
    }
}
