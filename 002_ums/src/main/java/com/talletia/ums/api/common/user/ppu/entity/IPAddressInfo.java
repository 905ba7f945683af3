package com.talletia.ums.api.common.user.ppu.entity;

import com.talletia.ums.uep.api.util.IPAddressUtility;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Objects;

/**
 * 代表一个IP地址信息的类
 */
public class IPAddressInfo implements IPSegmentInfo, Cloneable {

	/**
	 * IP地址开始
	 */
	private InetAddress ipStart = null;

	/**
	 * IP地址结束
	 */
	private InetAddress ipEnd = null;

	/**
	 * IP地址描述
	 */
	private String desc = null;

	/**
	 * 
	 * 获取IP地址开始的IP
	 * 
	 * @return IP地址开始的IP
	 */
	public InetAddress getIpStart() {
		return ipStart;
	};

	/**
	 * 设置IP地址开始的IP
	 * 
	 * @param aIpStart IP地址开始的IP
	 */
	public void setIpStart(InetAddress aIpStart) {
		this.ipStart = aIpStart;
	}

	/**
	 * 获取IP地址结束的IP
	 * 
	 * @return IP地址结束的IP
	 */
	public InetAddress getIpEnd() {
		return ipEnd;
	}

	/**
	 * 设置IP地址结束的IP
	 * 
	 * @param aIpEnd IP地址结束的IP
	 */
	public void setIpEnd(InetAddress aIpEnd) {
		this.ipEnd = aIpEnd;
	}
	
	/**
	 * 设置IP地址的描述
	 * @param strDesc IP地址的描述
	 */
	public void setDesc(String strDesc) {
		this.desc = strDesc;
	}
	
	/**
	 * 获取IP地址的描述
	 * 
	 * @return String IP地址的描述
	 */
	public String getDesc() {
		return desc;
	}
	
	/**
	 * 检查地址段是否有效。
	 * <li>IP地址以IPv4和IPv6方式表现
	 * <li>范围为1个IP或者多个IP
	 * <li>范围的IP要求从小到大填写
	 * <li>IP地址只支持数字形式，不支持IP地址域名形式 例如1.1.1.1-1.1.1.5 ，fc00::0-fc00::1111 ===true;
	 *    1.1.1.5-1.1.1.1，fc00::1111-fc00::0 ===false;
	 * @return true-有效地址段，false-无效地址段
	 */
	public boolean isIPValidate() {
		// Both ends are compared by their numeric text. A null start or end throws
		// NullPointerException.
		return IPAddressUtility.isValidRange(ipStart.getHostAddress(), ipEnd.getHostAddress());
	}

	/**
	 * 检查指定的IP地址是否在此IP地址范围中
	 * <li>IP地址以IPv4和IPv6方式表现
	 * <li>范围为1个IP或者多个IP
	 * <li>IP地址只支持数字形式，不支持IP地址域名形式 
	 * @param ipAddr 指定的IP地址
	 * @return 在此IP地址范围中，返回true，否则返回false
	 */
	public boolean checkIP(InetAddress ipAddr) {
		// The ipAddr argument and both ends must be non-null.
		return IPAddressUtility.isInRange(ipAddr.getHostAddress(),ipStart.getHostAddress(),ipEnd.getHostAddress());
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj instanceof IPAddressInfo) {
			IPAddressInfo ipObj = (IPAddressInfo) obj;
			// Compares raw address bytes rather than InetAddress.equals. Addresses of different
			// lengths, such as IPv4 against IPv6, are not equal.
			byte[] selfIPStart = ipStart.getAddress();
			byte[] selfIPEnd = ipEnd.getAddress();
			String selfDesc=desc;
			
			byte[] objIPStart = ipObj.getIpStart().getAddress();
			byte[] objIPEnd = ipObj.getIpEnd().getAddress();
			String objDesc=ipObj.getDesc();
			// desc is compared null-safely.
			if (!Arrays.equals(selfIPStart, objIPStart) || !Arrays.equals(selfIPEnd, objIPEnd) || !Objects.equals(selfDesc, objDesc))
				return false;
			return true;
		}

		return false;
	}

	public int hashCode() {		
		// Adds the hash codes of the addresses and the description. A null desc adds
		// zero.
		return ipStart.hashCode() + ipEnd.hashCode() + Objects.hashCode(desc);
	}

	public Object clone() {
		try {
			// The copy is shallow, so the clone shares its InetAddress and String references with
			// the original.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null; // never happens
		}
	}

	public String toString() {
		String s = ipStart.getHostAddress()+"-"+ipEnd.getHostAddress();
		if(desc!=null&&desc.trim().length()>0)
			s+="-"+desc.toString();
		else
			s+="-";
		
		return s;
	}
}
