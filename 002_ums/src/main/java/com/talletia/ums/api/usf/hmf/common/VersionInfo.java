package com.talletia.ums.api.usf.hmf.common;

import com.talletia.ums.uep.api.pfl.emb.EMessageObject;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * VersionInfo代表服务版本信息.
 * 
 */
public class VersionInfo  implements EMessageObject , Serializable{

	private static final long serialVersionUID = 1857919932186645160L;
	private String product;
	private String main;
	private String patch;
	private String serverId;
	private int jndiPort = 21099;
	private String ftpuser;
	private String ftppass;
	private int ftpport;
	private String ftptype;
	private String display;
	private static String sep = "$";

	/**
	 * getServerId.
	 * 
	 * @return String 服务运行所在主机的服务器的唯一标识
	 */
	public String getServerId() {
		return serverId;
	}

	/**
	 * setServerId.
	 * 
	 * @param serverId String 服务运行所在主机的服务器的唯一标识
	 */
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * getPatch.
	 * 
	 * @return String patch版本号
	 */
	public String getPatch() {
		return patch;
	}

	/**
	 * setPatch.
	 * 
	 * @param patch  String patch版本号
	 */
	public void setPatch(String patch) {
		this.patch = patch;
	}

	/**
	 * getMain.
	 * 
	 * @return String main版本号
	 */
	public String getMain() {
		return main;
	}

	/**
	 * setMain.
	 * 
	 * @param main String main版本号
	 */
	public void setMain(String main) {
		this.main = main;
	}
	
	/**
	 * getProduct.
	 * 
	 * @return String 产品名称
	 */
	public String getProduct() {
		return product;
	}

	/**
	 * setProduct.
	 * 
	 * @param product String 产品名称
	 */
	public void setProduct(String product) {
		this.product = product;
	}
	
	/**
	 * getJndiPort.
	 * 
	 * @return int 服务注册port
	 */	
	public int getJndiPort() {
		return jndiPort;
	}

	/**
	 * setJndiPort.
	 * 
	 * @param jndiPort int 服务注册port
	 */	
	public void setJndiPort(int jndiPort) {
		this.jndiPort = jndiPort;
	}
	
	//START,增加FTP标识属性
	/**
	 * getFtpUser 得到FTP用户名（PMU在远程部署必须指定通过FTP方式tar包url） .
	 * @return String FTP用户名.
	 */
	public String getFtpUser() {
	    return ftpuser;
	}

	/**
	 * setFtpUser 设置FTP用户名（PMU在远程部署必须指定通过FTP方式tar包url）.
	 * @param ftpuser String FTP用户名
	 */
	public void setFtpUser(String ftpuser) {
		this.ftpuser = ftpuser;
	}

	/**
	 * getFtpPass 得到FTP密码（PMU在远程部署必须指定通过FTP方式tar包url） .
	 * @return String FTP密码.
	 */
	public String getFtpPass() {
	    return ftppass;
	}

	/**
	 * setFtpPass 设置FTP密码（PMU在远程部署必须指定通过FTP方式tar包url）.
	 * @param ftppass String FTP密码
	 */
	public void setFtpPass(String ftppass) {
		this.ftppass = ftppass;
	}

	/**
	 * getFtpPort 得到FTP端口（PMU在远程部署必须指定通过FTP方式tar包url） .
	 * @return 提供UMS部署和原厂部署FTP服务的端口.
	 */
	public int getFtpPort() {
	    return ftpport;
	}

	/**
	 * setFtpPort 设置FTP端口（PMU在远程部署必须指定通过FTP方式tar包url）.
	 * @param ftpport int FTP端口
	 */
	public void setFtpPort(int ftpport) {
		this.ftpport = ftpport;
	}

	/**
	 * getFtpType 得到FTP类型（PMU在远程部署必须指定通过FTP方式tar包url，"ums"表示UMS部署FTP.
	 * "factory"表示原厂部署FTP）
	 * @return String FTP类型.
	 */
	public String getFtpType() {
	    return ftptype;
	}

	/**
	 * setFtpType 设置FTP类型（PMU在远程部署必须指定通过FTP方式tar包url，"ums"在表示UMS部署FTP.
	 * "factory"表示原厂部署FTP）
	 * @param ftptype String FTP类型.
	 */	
	public void setFtpType(String ftptype) {
		this.ftptype = ftptype;
	}
	//END,增加FTP标识属性

	/**
	 * getDisplay.
	 * 
	 * @return String  服务运行所在主机的服务器名称显示
	 */
	public String getDisplay() {
		return display;
	}

	/**
	 * setDisplay.
	 * 
	 * @param display  String  服务运行所在主机的服务器名称显示
	 */
	public void setDisplay(String display) {
		this.display = display;
	}

	/**
	 * compareVersion.
	 * 
	 * @param vi VersionInfo
	 * @return boolean  true表示两个VersionInfo的内容相等，false表示返回不等
	 */
	public boolean compareVersion(VersionInfo vi) {
		if (vi == null) {
			return false;
		}
		// Product, main and patch are compared by calling equals on this object's fields, so a
		// null field here throws NullPointerException while a null field in vi just yields false.
		if(!this.product.equals(vi.getProduct())) {
			return false;
		}
		// Server id, JNDI port, FTP settings and display are not compared; only product, main and
		// patch decide equality.
		if (this.main.equals(vi.getMain())) {
			if (this.patch.equals(vi.getPatch())) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}

	/**
	 * getInstanceByString.
	 * 
	 * @param s  String  解析的对象
	 * @return VersionInfo
	 */
	public static VersionInfo getInstanceByString(String s) {
		if (s == null || s.length() <= 0) {
			return null;
		}
		else {
			int ii = 0;
			int index = 0;
			int jndi = 21099;
			String d1 = null, d2 = null, d3 = null, d4 = null, str2 = null;
			// A string with no "$" at all is rejected with null rather than parsed as a
			// product-only entry.
			ii = s.indexOf(sep);
			if (ii < 0) {
				return null;
			}
			// StringTokenizer skips empty tokens, so "a$$b" yields two tokens and shifts "b" into
			// main; toString writes a space for empty values to keep positions aligned.
			StringTokenizer st = new StringTokenizer(s, sep, false);
			while (st.hasMoreTokens()) {
				if (index == 0) {
					d1 = st.nextToken().trim();
				}
				else if (index == 1) {
					d2 = st.nextToken().trim();
				}
				else if (index == 2) {
					d3 = st.nextToken().trim();
				}
				else if (index == 3) {
					d4 = st.nextToken().trim();
				}
				else if (index == 4) {
					str2 = st.nextToken().trim();
				}
				else {
					break;
				}
				index++;
			}
			VersionInfo vi = new VersionInfo();
			vi.setProduct(d1);
			vi.setMain(d2);
			vi.setPatch(d3);
			vi.setServerId(d4);
			try {
				// str2 stays null when fewer than five tokens are present, and parseInt(null)
				// throws NumberFormatException, so the port falls back to 21099.
				jndi = Integer.parseInt(str2);
			}
			catch(NumberFormatException e) {
				jndi = 21099; //default
			}
			vi.setJndiPort(jndi);
			return vi;
		}
	}

	/**
	 * toString.
	 * 
	 * @return String 变成String类型的Version
	 */
	public String toString() {
		StringBuffer sf = new StringBuffer(); 
		appendValue(sf, product);
		appendValue(sf, main);
		appendValue(sf, patch);
		appendValue(sf, serverId);
		// The port is written last with no trailing "$"; for example product "P", empty main,
		// patch "1", server "s", port 21099 gives "P$ $1$s$21099", which getInstanceByString
		// parses back with main as "" after trim.
		sf.append(this.jndiPort);
		return sf.toString();
	}

    
	/**
	 * appendValue.
	 * 
	 * @param sf StringBuffer
	 * @param v String需要加入到sf末尾的数值
	 */
	private void appendValue(StringBuffer sf, String v) {
		if (v == null || v.equals("")) {
			sf.append(" ").append(this.sep);
		}
		else {
			sf.append(v).append(this.sep);
		}
	}
}
