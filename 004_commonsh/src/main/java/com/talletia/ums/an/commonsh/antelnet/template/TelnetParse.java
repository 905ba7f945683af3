/*
 * Turns a newline-separated command template and its parameters into a flat list of concrete
 * commands. Call inputCmds, then inputParas, then doParse, before reading getCmdsCount or
 * getCmdAt. toSplitInPutCmds cuts the trimmed lines into groups. Plain lines become NormalCmds,
 * and the lines between a LOOP line and an ENDLOOP line become one LoopCmds bound to the name
 * after '%' on the LOOP line. doParse expands the groups in order and joins their outputs into
 * outPutCmds.
 */
package com.talletia.ums.an.commonsh.antelnet.template;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 拆分命令，参数
 * 
 */
public class TelnetParse {
	String inputCmds[];
	String outPutCmds[];
	Properties paraProps;

	/**
	 * 输入的命令结构， 每行的命令必须以\n 结束
	 * 
	 * @param cmds_NO_param
	 */
	public void inputCmds(String cmds_NO_param) {
		// split drops trailing empty strings, so the final "\n" does not add an empty command.
		inputCmds = cmds_NO_param.split("\n");
		doTrimCmds();
	}

	private void doTrimCmds() {
		for (int i = 0; i < inputCmds.length; i++) {
			inputCmds[i] = inputCmds[i].trim();// format trim;
		}
	}

	public void inputParas(Properties paraProps) {

		this.paraProps = paraProps;
	}

	public int getCmdsCount() {

		// Only meaningful after doParse has filled outPutCmds.
		return outPutCmds.length;
	}

	public String getCmdAt(int i) {

		return outPutCmds[i];

	}

	public void doParse() {
		InPutCmdsList inputCmdsList = this.toSplitInPutCmds(inputCmds);

		@SuppressWarnings("unchecked")
		List list = new ArrayList();
		for (int i = 0; i < inputCmdsList.list.size(); i++) {
			IInputCmds icmds = (IInputCmds) inputCmdsList.list.get(i);

			String[] parseOutputCmds = icmds.doParse(paraProps);

			insertToOutPutList(list, parseOutputCmds);
		}

		outPutCmds = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			outPutCmds[i] = (String) list.get(i);

		}
	}

	@SuppressWarnings("unchecked")
	private void insertToOutPutList(List list, String[] parseOutputCmds) {
		if (parseOutputCmds == null) {
			return;
		}

		for (int i = 0; i < parseOutputCmds.length; i++) {
			list.add(parseOutputCmds[i]);
		}

	}

	private InPutCmdsList toSplitInPutCmds(String[] inCmds) {
		InPutCmdsList inPutCmdsList = new InPutCmdsList();
		Env env = new Env(0, new ArrayList());
		String loopPara = "";

		// Trace for ["a","LOOP%ID","b","ENDLOOP","c"]: "a" is collected. LOOP flushes
		// NormalCmds[a] and sets loopPara to ID. "b" is collected. ENDLOOP makes LoopCmds(ID,[b]).
		// "c" is flushed after the loop, giving three groups. The LOOP and ENDLOOP lines are never
		// emitted.
		while (env.idx < inCmds.length) {
			if (inputCmds[env.idx].startsWith("LOOP")){
				loopPara = getLoopPara(inputCmds[env.idx]);
				
				env = clearEnvList(inPutCmdsList, env);
				
				continue;
			}
			else if (inputCmds[env.idx].startsWith("ENDLOOP")) {
				env = arrangeLoopCmds(loopPara, inPutCmdsList, env);
				
				continue;
			}

			env = getNextCmd(env);
		}
		
		// Flushes the plain lines that follow the last boundary; the returned Env is not needed.
		clearEnvList(inPutCmdsList,env);

		return inPutCmdsList;
	}

	private Env arrangeLoopCmds(String loopPara, InPutCmdsList inPutCmdsList,
			Env env) {
		LoopCmds loopcmds = getLoopCmds(loopPara, env.list);
		inPutCmdsList.add(loopcmds);
		
		return new Env(env.idx + 1, new ArrayList());
	}

	private Env clearEnvList(InPutCmdsList inPutCmdsList , Env env) {
		if (env.list.size() > 0) {
			NormalCmds normalCmds = getNormalCmds(env.list);
			inPutCmdsList.add(normalCmds);
		}

		// The index steps past the LOOP line, and a fresh list starts the loop body.
		return new Env(env.idx + 1, new ArrayList());

	}

	/**
	 * 获取LoopCmds类的实例，处理LOOP 和ENDLOOP 中间的命令合。 env， 外部参数的表， 如果 %XXX为List则自动循环
	 * 
	 * @param loopPara
	 * @param list
	 * @return
	 */
	private LoopCmds getLoopCmds(String loopPara, List list) {
		LoopCmds loopcmds = new LoopCmds();

		loopcmds.setLoopPara(loopPara);

		String[] retCmds = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			retCmds[i] = (String) list.get(i);

		}
		loopcmds.setInputcmds(retCmds);

		return loopcmds;
	}

	private Env getNextCmd(Env env) {
		String cmd = inputCmds[env.idx];
		env.list.add(cmd);

		// The same list object is carried forward, so lines gather until the next flush.
		return new Env(env.idx + 1, env.list);
	}

	private NormalCmds getNormalCmds(List list) {
		String[] retCmds = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			retCmds[i] = (String) list.get(i);

		}
		NormalCmds normalCmds = new NormalCmds();
		normalCmds.setInputcmds(retCmds);
		return normalCmds;
	}

	/**
	 * "LOOP%BFD_ID" gives "BFD_ID". With no '%', indexOf is -1 and the whole line is returned.
	 */
	private String getLoopPara(String cmd) {
		// LOOP%BFD_ID
		int loopcount = cmd.indexOf('%');
		return cmd.substring(loopcount + 1, cmd.length());
	}

}
