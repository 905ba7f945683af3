/*
 * Holds one command's description: code, pseudo code, operation, service, version, module, display
 * and log flags, processing unit names and command kind, read through the CommandInfo getters.
 * Most fields are fixed at construction; logType is the only public field left writable. getDesc
 * joins an optional per-command prefix to the description, but only while the class-wide
 * prefixValid switch is on, so calling setPrefixValid changes the text every instance returns.
 */
package com.talletia.ums.uep.util.mml.parser;

import com.talletia.ums.uep.api.pfl.finterface.CommandInfo;

import java.io.Serializable;

public class CommandElement implements Serializable , CommandInfo{
	
	/**
	 * Command kind; typeToString and stringToType map it to and from its lowercase name.
	 */
	public static enum CmdType {
		little, huge, pass
	}

	/**
	 * Shared by all instances and read on each getDesc call, so a change takes effect at once for
	 * elements that already exist.
	 */
	private static  boolean prefixValid = false;
	public static void setPrefixValid(boolean prefixValid) {
		CommandElement.prefixValid = prefixValid;
	}


	
    public final int cmdCode;

    public final String pseudoCode;
    private final String cmdDesc;
    public final String serviceName;
    public final String version;  
    public final String operationCode;
    public final String moduleDesc;
    public final String moduleKey;
    public final boolean isDisplayMML;
    public final String mmlType;
    public final boolean isLogDisplayable;

    private String ppuName; 
    private String pmuName;
    private String pmuFuncType;
    private boolean toEmf; 
    private CmdType type;
    public final String dispType;
    //not final
    public int logType;
    
    private int operationType;
    
    private String prefix;

    public CommandElement(int code, String operation, String pseudo,
            String des, String sName, String ver, int logType,
            String moduleName, String moduelKey, boolean bDisplayMML,
            String strMMLType, boolean bLogDisplayable, String ppuName,
            String pmuName, String pmuFuncType, boolean toEmf, CmdType type,
            String dispType, int opType, String prefix) {

        this.cmdCode = code;
        // Operation, pseudo code, service name, version and module name are trimmed, with null
        // kept as null; the description, module key, MML type and processing unit names are stored
        // as given.
        this.operationCode = (operation != null) ? operation.trim() : null;
        this.pseudoCode = (pseudo != null) ? pseudo.trim() : null;
        this.cmdDesc = des;
        this.serviceName = (sName != null) ? sName.trim() : null;
        this.version = (ver != null) ? ver.trim() : null;
        this.logType = logType;
        this.moduleDesc = (moduleName != null) ? moduleName.trim() : null;
        this.moduleKey = moduelKey;
        this.isDisplayMML = bDisplayMML;
        this.mmlType = strMMLType;
        this.isLogDisplayable = bLogDisplayable;

        this.ppuName = ppuName;
        this.pmuName = pmuName;
        this.pmuFuncType = pmuFuncType;
        this.toEmf = toEmf;
        this.type = type;
        // A null display type becomes the empty string, so getDispType never returns null.
        if (dispType == null) {
            this.dispType = "";
        } else {
            this.dispType = dispType;
        }
        this.operationType = opType;
        
        this.prefix = prefix;
    }

    /**
     * Any value other than huge or pass, null included, is reported as "little".
     */
    public static String typeToString(CmdType type) {
        if (type == CmdType.huge) {
            return "huge";
        } else if (type == CmdType.pass) {
            return "pass";
        } else {
            return "little";
        }
    }

    /**
     * Matching ignores case, so "HUGE" gives huge; null, blank or unknown text falls back to
     * little.
     */
    public static CmdType stringToType(String typeStr) {
        CmdType type;
        if ("huge".equalsIgnoreCase(typeStr)) {
            type = CmdType.huge;
        } else if ("pass".equalsIgnoreCase(typeStr)) {
            type = CmdType.pass;
        } else {
            type = CmdType.little;
        }
        return type;
    }

    public String getDispType() {
        return dispType;
    }

    public String getPPUName() {
        return ppuName;
    }

    public String getPMUName() {
        return pmuName;
    }

    public String getPmuFuncType() {
        return pmuFuncType;
    }

    public boolean isToEmf() {
        return toEmf;
    }

    public CmdType getType() {
        return type;
    }

    public int getCommondCode() {
        return cmdCode;
    }

    /**
     * Raw description as passed to the constructor, untrimmed and never prefixed.
     */
    public String getDescWithoutPrefix() {
    	return cmdDesc;
    }
    
	public String getDesc() {
		return getTextWithPrefix(prefixValid, this.prefix, cmdDesc);
	}

    public String getModule() {
        return moduleDesc;
    }

    public String getOperation() {
        return operationCode;
    }

    public String getVersion() {
        return version;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public int getLogType() {
        return logType;
    }

    public String getMMLType() {
        return mmlType;
    }

    public boolean isDisplayMML() {
        return isDisplayMML;
    }

    public String getPseudoCode() {
        return pseudoCode;
    }

    public boolean isLogDisplayable() {
        return isLogDisplayable;
    }

	public int getOperationType() {
		return operationType;
	}


	public String getPrefix() {
		return prefix;
	}
	
	/**
	 * Returns the text unchanged when prefixing is off or either part is null or empty; otherwise
	 * both parts are trimmed and joined. A space goes between them only when the prefix's last
	 * character and the text's first character are both at most 255; if either is above that, they
	 * are joined directly. Example: prefix "Ab " and text " run" give "Ab run".
	 */
	private String getTextWithPrefix(boolean bFowardPrefix, String strPrefix, String strText) {
		if (!bFowardPrefix) {
			return strText;
		}
		
		if (strPrefix == null || strPrefix.length() == 0
				|| strText == null || strText.length() == 0)
			return strText;
		
		strPrefix = strPrefix.trim();
		strText = strText.trim();
		
		char leftChar = strPrefix.charAt(strPrefix.length() - 1);
    	char rightChar = strText.charAt(0);
    	
    	if (leftChar > 255 || rightChar > 255) {
    		return strPrefix + strText;
    	} else {
    		return strPrefix + " " + strText;
    	}
	}
}
