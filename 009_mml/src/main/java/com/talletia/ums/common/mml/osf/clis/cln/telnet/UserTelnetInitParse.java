/*
 * Writes the IP-to-MML map as XML in ./mml-config, resolved against the working directory. save
 * first overwrites the file with an empty root declared as GB2312 and parses it back with Crimson.
 * saveOperate then adds one ipconfig element per map entry, each with an ip and an mml child, and
 * the document is written again in GB2312. Any failure becomes CLISException 8712 carrying the IO
 * error code.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.mml.common.parse.AbstractParse;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.ErrorCodeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;

import org.apache.crimson.jaxp.DocumentBuilderFactoryImpl;
import org.apache.crimson.tree.XmlDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class UserTelnetInitParse extends AbstractParse {

    public UserTelnetInitParse() {
		super();
	}
    
    public void save(Map map) throws CLISException{
    	String fileName = "./mml-config/" + UserTelnetInitService.FILENAME;
		
    	File dir = new File("./mml-config/");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(fileName);
        // Starting from an empty root means every save replaces all earlier entries instead of
        // adding to them.
        String content = "<?xml version=\"1.0\" encoding=\"GB2312\"?>"+"<root/>";
        try {
        	OutputStream os = new FileOutputStream(file,false);
        	os.write(content.getBytes());
			os.close();
		} catch (FileNotFoundException e) {
			throw new CLISException(8712L,new ErrorCodeException(e,MMLUsfConst.ERROR_CODE_IO_ERROR));
		} catch (IOException e) {
			throw new CLISException(8712L,new ErrorCodeException(e,MMLUsfConst.ERROR_CODE_IO_ERROR));
		}
        
        DocumentBuilder parser;
        try {
            parser = new DocumentBuilderFactoryImpl().newDocumentBuilder();
            XmlDocument doc = (XmlDocument) parser.parse( fileName );
            Element root =  doc.getDocumentElement();
            this.saveOperate(root,map);
            // The file is reopened without append, so the written document replaces the
            // placeholder root.
            Writer writer = new OutputStreamWriter(new FileOutputStream(new File(fileName)), "GB2312");
            try {
                doc.write(writer,"GB2312");
            } finally {
                writer.close();
            }
        } catch (Exception e) {
        	throw new CLISException(8712L,new ErrorCodeException(e,MMLUsfConst.ERROR_CODE_IO_ERROR));
		}
    }
    
    protected void saveOperate(Element root,Map map){
    	// Entries follow the map's key order; for the HashMap in UserTelnetInitService that order
    	// is unspecified.
    	String[] ips = (String[])map.keySet().toArray(new String[0]);
    	for (int i=0;i<ips.length;i++){
    		this.saveElement(root,ips[i],(String)map.get(ips[i]));
    	}
    }
	
    private void saveElement(Element root,String ip,String mml) {
    	// Each entry becomes a separate ipconfig element under root, so the file holds exactly one
    	// element per map key.
    	Element element = root.getOwnerDocument().createElement(UserTelnetInitService.IPCONFIG);
        root.appendChild(element);
        
        Element ipElement = root.getOwnerDocument().createElement(UserTelnetInitService.IPNAME);
        Element mmlElement = root.getOwnerDocument().createElement(UserTelnetInitService.MMLNAME);
        element.appendChild(ipElement);
        element.appendChild(mmlElement);
        
        Text ipNode = root.getOwnerDocument().createTextNode(ip);
        Text mmlNode = root.getOwnerDocument().createTextNode(mml);
        ipElement.appendChild(ipNode);
        mmlElement.appendChild(mmlNode);
    }
}
