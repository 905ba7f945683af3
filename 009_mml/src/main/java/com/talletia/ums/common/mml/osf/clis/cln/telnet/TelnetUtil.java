/*
 * Provides plain terminal input and output with no command logic: inputData draws a label and a
 * 100-character edit field, masked when isPwd, then returns the text after a CRLF. printTips
 * writes a message, optionally a CRLF, and flushes.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.uep.protocol.telnet.api.extension.IfTerminal;
import com.talletia.ums.uep.protocol.telnet.api.extension.toolkit.Editfield;
import com.talletia.ums.uep.protocol.telnet.api.extension.toolkit.Label;

/**
 * 网管交互类
 * 类中只有输入或输出命令，无业务处理！
 */
public class TelnetUtil {

	public IfTerminal m_IO = null;
	
	public TelnetUtil(IfTerminal m_IO){
		this.m_IO = m_IO;
	}
	
    public String inputData(String name,boolean isPwd) {
    	Label label = new Label(m_IO, "label", name);
        label.draw();
        
        Editfield edit = new Editfield(m_IO, "name", 100);
        edit.setPasswordField(isPwd);
        edit.draw();
        edit.run();
        
        m_IO.write("\r\n");
        String result = edit.getValue();
        return result;
    }
    
    public void printTips(String tip,boolean isNewline) {
    	m_IO.write(tip);
    	if (isNewline){
    		m_IO.write("\r\n");
    	}
    	m_IO.flush();
    }
}
