package com.talletia.ums.uep.pfl.embmml.common;

import java.util.ArrayList;
import java.util.List;

/**
 * MML command metadata object
 *
 */
public class Command {
    
    /**
     * CmdCode command code
     */
    private String cmdCode;
    
    /**
     * PseudoCode command auxiliary code
     */
    private String pseudoCode ;
    
    /**
     * Whether isSynch command should be executed synchronously,the default is true
     */
    private boolean isSynch = true;
    
    /**
     * CmdDesc Command description
     */
    private String cmdDesc;
    
    
    /**
     * List[String], Command example
     */
    private List cmdExample ;
    
    /**
     * CmdRemark Command Comments
     */
    private String cmdRemark;
    
    /**
     * Whether isDanger is a dangerous command
     */
    private boolean isDanger = false;

    /**
     * List[Block], parameter block collection
     */
    private List block ;
    
    private boolean receiveMML;
    
    /**
     * Starts empty and grows only through addFiles. It is left out of equals and hashCode.
     */
    private List fileList = new ArrayList();
    
    private TwoArrayInfo twoArrayInfo;
    
    
    /**
     * @param code command code
     * @param pseudo  command auxiliary code
     * @param syn EMS synchronization tag
     * @param des command description
     * @param example command example
     * @param remark Comments
     * @param danger dangerous commands tag
     * @param bl    parameter block collection
     * @param rm whether the command receives the mml string
     * @see Block
     */
    public Command(String code,String pseudo,boolean syn,String des,
    		List example,String remark,boolean danger,List bl,boolean rm){
        cmdCode = code;
        pseudoCode = pseudo;
        isSynch = syn;
        cmdDesc = des;
        cmdExample = example;
        cmdRemark = remark;
        isDanger = danger;
        block = bl;
        receiveMML = rm;
        // Called from inside the constructor with a partly built object. Every field it may read
        // must be assigned above this line, so keep this call last.
        twoArrayInfo = TwoArrayInfo.getTwoArrayInfoByCommand(this);
        if(twoArrayInfo != null)
        {
        	EMBMmlConst.prnStatus("usf.embmml.command.twoarray",code+":"+twoArrayInfo);
        }
     }
    /**
     * Get a parameter block collection
     * @return Parameter Block Collection
     * @see #block
     */
    public  List getBlock(){
        return block;
    }
    /**
     * Get the command code
     * @return Command code
     * @see #cmdCode
     */
    public  String getCmdCode(){
        return cmdCode;
    }
    
    /**
     * Get command description
     * @return Command description
     * @see #cmdDesc
     */
    public  String getCmdDesc(){
        return cmdDesc;
    }
    /**
     * Get command example
     * @return Collection of command examples
     * @see #cmdExample
     */
    public  List getCmdExample(){
        return cmdExample;
    }
    
    /**
     * Get the command comments
     * @return Command Comments
     * @see #cmdRemark
     */
    public  String getCmdRemark(){
        return cmdRemark;
    }
    /**
     * Get auxiliary command
     * @return auxiliary command
     * @see #pseudoCode
     */
    public  String getPseudoCode(){
        return pseudoCode;
    }

    /**
     * Whether the command needs to be synchronized
     * @return Whether the command needs to be synchronized
     * @see #isSynch
     */
    public  boolean isSynchronize(){
    	return isSynch;
    }
    
    /**
     * Whether a command is a dangerous command
     * @return Is this a dangerous command
     * @see #isDanger
     */
    public  boolean isDanger(){
        return isDanger;
    }

	public boolean isReceiveMML() {
		return receiveMML;
	}
	/**
	 * Changing this flag after the command is placed in a hashed collection changes its hash code.
	 */
	public void setReceiveMML(boolean receiveMML) {
		this.receiveMML = receiveMML;
	}
	/**
	 * Covers every field compared in equals. The example list, file list and twoArrayInfo are
	 * excluded from both methods, so commands differing only in those compare equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((block == null) ? 0 : block.hashCode());
		result = prime * result + ((cmdCode == null) ? 0 : cmdCode.hashCode());
		result = prime * result + ((cmdDesc == null) ? 0 : cmdDesc.hashCode());
		result = prime * result + ((cmdRemark == null) ? 0 : cmdRemark.hashCode());
		// 1231/1237 are the same constants Boolean.hashCode uses for true and false.
		result = prime * result + (isDanger ? 1231 : 1237);
		result = prime * result + (isSynch ? 1231 : 1237);
		result = prime * result + ((pseudoCode == null) ? 0 : pseudoCode.hashCode());
		result = prime * result + (receiveMML ? 1231 : 1237);
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Command other = (Command) obj;
		if (cmdCode == null) {
			if (other.cmdCode != null)
				return false;
		} else if (!cmdCode.equals(other.cmdCode))
			return false;
		if (cmdDesc == null) {
			if (other.cmdDesc != null)
				return false;
		} else if (!cmdDesc.equals(other.cmdDesc))
			return false;
		if (cmdRemark == null) {
			if (other.cmdRemark != null)
				return false;
		} else if (!cmdRemark.equals(other.cmdRemark))
			return false;
		if (isDanger != other.isDanger)
			return false;
		if (isSynch != other.isSynch)
			return false;
		if (pseudoCode == null) {
			if (other.pseudoCode != null)
				return false;
		} else if (!pseudoCode.equals(other.pseudoCode))
			return false;
		if (receiveMML != other.receiveMML)
			return false;
		if (block == null) {
			if (other.block != null)
				return false;
		} else if (!block.equals(other.block))
			return false;
		return true;
	}
	public void addFiles(String filePath) {
		fileList.add(filePath);
	}
	public List getFiles() {
		return fileList;
	}
	public TwoArrayInfo getTwoArrayInfo() {
		return twoArrayInfo;
	}
}
