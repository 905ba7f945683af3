/*
 * Maps the system property os.name, lowercased, to an OS_CONSTANT value. The four older Windows
 * releases are matched by exact name and any other Windows name falls to OS_WIN_. Other families
 * are matched by prefix, and anything unmatched gives OS_UNKOWNOS. The property is read again on
 * every call, and isWindows and isAix both build on getOperatingSystem.
 */
package com.talletia.ums.console.taskkill;

/**
 * Tells the operating system this JVM runs on, as one of the OS_CONSTANT bits.
 */
public class OsInfomation {

	/**
	 * @return the OS_CONSTANT bit for the value of the system property os.name
	 */
	public static int getOperatingSystem() {
		// The "" default sends an unset property to OS_UNKOWNOS instead of failing; lowercasing
		// lets "Windows 2000" match "windows 2000".
		String name = System.getProperty("os.name", "").toLowerCase();
		if (name.startsWith("windows")) {
			// Exact comparison, so a name such as "windows 2003" skips all four checks and returns
			// OS_WIN_.
			if (name.equals("windows nt")) {
				return OS_CONSTANT.OS_WININT;
			}
			if (name.equals("windows 95")) {
				return OS_CONSTANT.OS_WIN95;
			}
			if (name.equals("windows 98")) {
				return OS_CONSTANT.OS_WINI98;
			}
			if (name.equals("windows 2000")) {
				return OS_CONSTANT.OS_WIN2000;
			}
			// XP and later have taskkill
			return OS_CONSTANT.OS_WIN_;
		}
		if (name.startsWith("linux")) {
			return OS_CONSTANT.OS_LINUX;
		}
		if (name.startsWith("aix")) {
			return OS_CONSTANT.OS_AIX;
		}
		if (name.startsWith("sunos") || name.startsWith("solaris")) {
			return OS_CONSTANT.OS_SOLARIS;
		}
		if (name.startsWith("hp-ux")) {
			return OS_CONSTANT.OS_HP_UX;
		}
		if (name.startsWith("irix")) {
			return OS_CONSTANT.OS_IRIX;
		}
		if (name.startsWith("digital unix") || name.startsWith("osf1")) {
			return OS_CONSTANT.OS_DIGITAL_UNIX;
		}
		if (name.startsWith("os/2")) {
			return OS_CONSTANT.OS_OS_2;
		}
		if (name.startsWith("openvms")) {
			return OS_CONSTANT.OS_OPEN_VMS;
		}
		if (name.startsWith("mac os x") || name.startsWith("darwin")) {
			return OS_CONSTANT.OS_MAC_OS_X;
		}
		if (name.startsWith("freebsd")) {
			return OS_CONSTANT.OS_FREEBSD;
		}
		return OS_CONSTANT.OS_UNKOWNOS;
	}

	public static boolean isWindows() {
		// A bit test rather than equality, so any constant sharing a bit with OS_WIN counts as
		// Windows.
		return (getOperatingSystem() & OS_CONSTANT.OS_WIN) != 0;
	}

	public static boolean isAix() {
		return getOperatingSystem() == OS_CONSTANT.OS_AIX;
	}
}
