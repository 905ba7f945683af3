/*
 * Keeps a process-wide map from an IP string to an MML string, backed by
 * ./mml-config/telnet_config.xml. getInstance builds the single instance on first call and loads
 * the file; a missing file leaves the map empty, and read errors are only logged. modifyIPInit and
 * delIPInit change the map under the instance lock and rewrite the whole file through
 * UserTelnetInitParse. Save failures are logged, not thrown.
 */
package com.talletia.ums.common.mml.osf.clis.cln.telnet;

import com.talletia.ums.api.common.mml.ppu.entity.common.CLISException;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class UserTelnetInitService {
	
	private Map map = new HashMap();
	public static final String FILENAME = "telnet_config.xml";
	public static final String IPCONFIG = "ipconfig";
	public static final String IPNAME = "ip";
	public static final String MMLNAME = "mml";
	private static UserTelnetInitService instance = null;
	
	private static DebugPrn dMsg = new DebugPrn(UserTelnetInitService.class.getName());
	
	public static synchronized UserTelnetInitService getInstance(){
		if (instance == null){
			instance = new UserTelnetInitService();
			instance.init();
		}
		return instance;
	}
	
	private void init() {
		
		UserTelnetInitParse parse = new UserTelnetInitParse();
		File file = new File("./mml-config/"+FILENAME);
		if (!file.exists()){
			return ;
		}
		
		try {
			parse.init(file);
			List list = parse.getAllNameChildren(IPCONFIG);
			int size = list.size();
			for(int i = 0; i < size; i++){
				Element e = (Element) list.get(i);
				String ip = parse.getChildStringValue(e, IPNAME);
				String mml = parse.getChildStringValue(e, MMLNAME);
				// Entries where either value comes back null are skipped; a later duplicate ip
				// overwrites an earlier one.
				if (ip != null && mml != null) {
					map.put(ip, mml);
				}
			}
		} catch (Exception e) {
			dMsg.error(e.getMessage(),e);
		}
	}
	
	private void save() {
		UserTelnetInitParse parse = new UserTelnetInitParse();
		try {
			parse.save(map);
		} catch (Exception e) {
			dMsg.error(e.getMessage(),e);
		}
	}
	
	public synchronized void modifyIPInit(String ip,String mml) throws CLISException {
		// Null arguments are ignored: nothing changes and nothing is written.
		if (ip != null && mml != null) {
			map.put(ip, mml);
			save();
		}
	}
	
	public synchronized void delIPInit(String ip) throws CLISException {
		if (ip != null) {
			map.remove(ip);
			save();
		}
	}
	
	public synchronized String getIPInitMML(String ip) throws CLISException {
		if (ip != null) {
			return (String)map.get(ip);
		}
		return null;
	}
	
	/**
	 * main builds its own instance without init, so the file's earlier entries are not loaded and
	 * each save leaves only the entries set here.
	 */
	public static void main(String[] args){
		UserTelnetInitService service = new UserTelnetInitService();
		try {
			String ip = "127.0.0.1";
			service.modifyIPInit(ip, "test");
			System.out.println(service.getIPInitMML(ip));
			
			service.modifyIPInit(ip, "test1");
			System.out.println(service.getIPInitMML(ip));
			
			service.modifyIPInit(ip, "test2");
			System.out.println(service.getIPInitMML(ip));

			String ip2 = "192.168.1.1";
			service.modifyIPInit(ip2, "test3");
			System.out.println(service.getIPInitMML(ip2));
			System.out.println(service.getIPInitMML(ip));
			
		} catch (CLISException e) {
			dMsg.warn("CLISException",e);
		}
	}
}
