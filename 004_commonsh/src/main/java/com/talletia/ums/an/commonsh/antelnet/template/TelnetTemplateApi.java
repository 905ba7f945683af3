/*
 * Sends a parameterised telnet command template to a device and reports the outcome. sendCmdToNe
 * reads the file, expands it through TelnetParse into a CmdSetInfo, logs in and runs the commands
 * through TelnetUtil. The returned TelnetResult pairs those commands with the execution result,
 * which stays null when login fails. isTelnetOperSuccess then reads that result, and only an
 * execute result of 1 counts as success.
 */
package com.talletia.ums.an.commonsh.antelnet.template;

import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.LoginUtil;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.TelnetUtil;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CliCmdInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.CmdSetResultInfo;
import com.talletia.ums.an.commonsh.antelnet.telnetservice.svrif.data.TelnetLoginInfo;
import com.talletia.ums.an.commonsh.antelnet.template.data.TelnetResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Properties;

/**
 * Telnet 模板接口
 * 
 */
public class TelnetTemplateApi {

	/**
	 * 
	 * @param fileName
	 *            full file path
	 * @param props
	 *            parameters
	 * @param telnetLoginInfo
	 *            login info
	 * @return if the login fails, Cmdsetresult is null, otherwise
	 *         Cmdsetresult is not null.
	 */
	public static TelnetResult sendCmdToNe(String fileName,
			Properties props, TelnetLoginInfo telnetLoginInfo) {

		// The commands are built before login, so the TelnetResult carries them even when login
		// fails.
		CmdSetInfo cmdsInfo = getCmdSetInfo(fileName, props);

		CmdSetResultInfo cmdsetresult = null;
		// Passed as the enable-mode flag to executeCommands, which is always false here.
		boolean isEnable = false;

		if (LoginUtil.login(telnetLoginInfo)) {

			telnetLoginInfo.setRelogin(false);
			cmdsetresult = TelnetUtil.executeCommands(telnetLoginInfo,
					cmdsInfo, isEnable);
		}

		return new TelnetResult(cmdsInfo, cmdsetresult);
	}

	private static CmdSetInfo getCmdSetInfo(String fileName,
			Properties props) {
		String initialInputCmds = readCmdFile(fileName);
		
		TelnetParse parse = new TelnetParse();
		parse.inputCmds(initialInputCmds);
		parse.inputParas(props);
		parse.doParse();

		CmdSetInfo cmdsInfo = new CmdSetInfo();

		for (int i = 0; i < parse.getCmdsCount(); i++) {
			CliCmdInfo cliInfo = new CliCmdInfo();
			cliInfo.setCmd(parse.getCmdAt(i));
			
			cmdsInfo.addCliCmd(cliInfo);
		}
		
		// Every expanded command is counted as a key command.
		cmdsInfo.setKeyCmdCount(parse.getCmdsCount());
		
		return cmdsInfo;
	}

	/**
	 * 读取命令行的文件
	 * 
	 * @param fileName
	 * @return
	 */
	private static String readCmdFile(String fileName) {
		File file = new File(fileName);
		// A missing file yields "", which TelnetParse splits into one empty line, so the set then
		// holds a single empty command.
		if (!file.exists())
			return "";
		
		StringBuffer strBuffer = new StringBuffer();

		try (BufferedReader bufferedReadin = new BufferedReader(new FileReader(
					file))) {
			String cmdLine;
			while ((cmdLine = bufferedReadin.readLine()) != null) {
				// Each line is terminated with "\n" again so that TelnetParse.inputCmds can split
				// on it. A read error is printed and the content read so far is returned.
				strBuffer.append(cmdLine).append("\n");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return strBuffer.toString();
	}

	public static boolean isTelnetOperSuccess(TelnetResult telnetResult) {
		
		if(telnetResult.getCmdsetresult() ==null)
			return false;
		
		// An execute result of 0 or 2 is failure, 1 is success, and any other value is treated as
		// failure. A null result, meaning login failed, is also failure.
		if(telnetResult.getCmdsetresult().getExecuteResult()== 0 ||
				telnetResult.getCmdsetresult().getExecuteResult()== 2){
			
				return false;
		}
		else if(telnetResult.getCmdsetresult().getExecuteResult()== 1){
			return true;
		}else{
			return false;
			
		}
		
	}
}
