/*
 * Runs one named block of commands from an XML template file against a device. readCliCmdFile
 * parses the file and takes the root's child element whose name is blockName. Each child of that
 * block becomes a command: its "id" attribute, after $(key) and ${key} substitution, plus an
 * "isErrorContinue" flag. exeCLICmds logs in, sends the commands through ExecuteCommandsUtil and
 * turns the reported fail position into a CLIExecuteException. The exception carries an error code
 * parsed from the device output. A bad file, a missing block and a failed login are also reported
 * as CLIExecuteException.
 */
package com.talletia.ums.an.commonsh.antelnet.template;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.ExecuteCommandsUtil;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.LoginUtil;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.cli.CLIExecuteException;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.cli.CLIFileUtil;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CliCmdInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetResultInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.jdom.Document;
import org.jdom.Element;

public class CLICmdsTelnetApi {

    /**
     * 执行命令块，不返回结果
     *
     * @param fileName
     * @param blockName
     * @param paramMap
     * @param telnetLoginInfo
     *
     */
    public static void exeCLICmds(String fileName, String blockName,
            Map<String, String> paramMap, TelnetLoginInfo telnetLoginInfo) throws CLIExecuteException {
        /**
         * 1. 获取命令序列
         */
        CmdSetInfo cmdsInfo = getCliCommanddSetInfo(fileName, blockName, paramMap);
        // Null here covers a missing file, a blank block name and a block that is absent from the
        // root. A block with no children is rejected as well.
        if (cmdsInfo == null || cmdsInfo.size() < 1) {
        	String errorDesc = "Pleae check the file or the block name: There is no proper block command that can be executed.";
        	throw new CLIExecuteException("", errorDesc, "");
        }
        cmdsInfo.setForCliTemplate(true);

        /**
         * 2. 登陆
         */
        if (LoginUtil.login(telnetLoginInfo)) {

            telnetLoginInfo.setRelogin(false);
            /**
             * 3. 下发命令
             */
            CmdSetResultInfo setResultInfo = ExecuteCommandsUtil
                    .executeCommands(telnetLoginInfo, "", cmdsInfo, false);
            
            // A fail position of -1 or one past the last command means success. An index in range
            // throws with the parsed code, the device output and the failing command text.
            int failCmdIndex = setResultInfo.getFailPosition();
            if (failCmdIndex > -1  && failCmdIndex < cmdsInfo.size()) {
            	CliCmdInfo cliCmd = cmdsInfo.getCliCmd(failCmdIndex);
            	String errorCode = parseErrorCode(cliCmd.getCmdReturnAttrStr());
            	throw new CLIExecuteException(errorCode, cliCmd.getCmdReturnAttrStr(), cliCmd.getCmd());
            }
        } else {
        	throw new CLIExecuteException("", "Telnet login " + telnetLoginInfo.getIpAddress() + " failed", "");
        }

    }

	/**
	 * @param rtnStr
	 * @return
	 */
	private static String parseErrorCode(String rtnStr) {
		// Example: "%Code 12: bad value" gives startIdx 5 and endIdx 8, so the code is " 12", with
		// the leading space kept. "%Code" is checked before "%Error", and a key with no ':' after
		// it yields "".
		String errorCode = "";
		if (rtnStr != null) {
			String errorKey = null;
			if (rtnStr.indexOf("%Code") > -1) {
				errorKey = "%Code";
			} else if (rtnStr.indexOf("%Error") > -1) {
				errorKey = "%Error";
			}
			
			if (errorKey != null) {
				int startIdx = rtnStr.indexOf(errorKey) + errorKey.length();
				int endIdx = rtnStr.indexOf(":", startIdx);
				errorCode = endIdx < 0 ? "" : rtnStr.substring(startIdx, endIdx);
			}
		}
		
		return errorCode;
	}
    
    
    /**
     * Commands are added in the block's child order, and that order is the send order.
     */
    private static CmdSetInfo getCliCommanddSetInfo(String fileName,
            String blockName,
            Map<String, String> paramMap) throws CLIExecuteException {
        Element blockElement = readCliCmdFile(fileName, blockName);
        if (blockElement == null) {
            return null;
        }

        CmdSetInfo cmdSet = new CmdSetInfo();
        List<Element> cmdElementList = blockElement.getChildren();
        int size = cmdElementList.size();
        for (int i = 0; i < size; i++) {
            Element cmdElement = cmdElementList.get(i);
            String cmdString = cmdElement.getAttributeValue("id");
            String continueString = cmdElement.getAttributeValue("isErrorContinue");
            boolean isErrorContinue = false;
            // Only a case-insensitive "true" sets the flag; a missing attribute means false.
            if (continueString != null && continueString.equalsIgnoreCase("true")) {
                isErrorContinue = true;
            }

            CliCmdInfo cmdInfo = new CliCmdInfo();
            cmdString = getFinalCmdString(cmdString, paramMap);
            cmdInfo.setCmd(cmdString);
            cmdInfo.setErrorContinue(isErrorContinue);
            cmdSet.addCliCmd(cmdInfo);
        }

        return cmdSet;
    }
    
    /**
     * Replaces both $(key) and ${key} forms. The key goes into a regex unescaped; the value
     * is inserted literally.
     */
    private static String getFinalCmdString(String intCmdString,
            Map<String, String> paramMap) {
        String result = intCmdString;
        if (paramMap != null && result.indexOf("$") >= 0) {
            if (paramMap != null && !paramMap.isEmpty()) {
                Set<String> set = paramMap.keySet();
                Iterator<String> it = set.iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = paramMap.get(key);
                    if (value != null) {
                        result = result.replaceAll("\\$\\("+key+"\\)", Matcher.quoteReplacement(value))
                                .replaceAll("\\$\\{"+key+"\\}", Matcher.quoteReplacement(value));
                    }
                }
            }

            return result;
        }

        return result;
    }

    /**
     * @param fileName
     * @param blockName
     * @return
     * @throws CLIExecuteException 
     */
    private static Element readCliCmdFile(String fileName, String blockName) throws CLIExecuteException {
        // A missing file or a blank block name returns null, which exeCLICmds reports as having no
        // proper block. A file that fails to parse throws with the file name in the message.
        File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }

        if (blockName == null || blockName.trim().equals("")) {
            return null;
        }

        Document doc;
        try {
            doc = CLIFileUtil.getDocumentByFile(file);
        } catch (Exception e) {
        	String errorDesc = "File " + fileName + " is not a valid template command file.";
        	throw new CLIExecuteException("", errorDesc, "");
        }
        Element root = doc.getRootElement();
        // Only direct children of the root are searched for the block name.
        Element blockElement = root.getChild(blockName);
        if (blockElement == null) {
            return null;
        }

        return blockElement;

    }

}
