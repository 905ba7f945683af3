/*
 * Defines integer bit flags naming operating systems, plus two masks that group the Windows flags
 * and the Unix-like flags. The flags are combined with bitwise OR and tested with AND.
 */
package com.talletia.ums.console.taskkill;

public class OS_CONSTANT {
	public static final int OS_WININT = 1;
	public static final int OS_WIN95 = 1 << 1;
	public static final int OS_WINI98 = 1 << 2;
	public static final int OS_WIN2000 = 1 << 13;
	public static final int OS_WIN_ = 1 << 15;
	public static final int OS_SOLARIS = 1 << 3;
	/**
	 * OS_SOLARIS and OS_SUNOS_ both use 1 << 3, so a mask test cannot tell them apart; the same
	 * holds for OS_MAC_OS_X and OS_DARWIN at 1 << 12.
	 */
	public static final int OS_SUNOS_ = 1 << 3;
	public static final int OS_LINUX = 1 << 4;
	public static final int OS_HP_UX = 1 << 5;
	public static final int OS_AIX = 1 << 6;
	public static final int OS_IRIX = 1 << 7;
	public static final int OS_SUNOS = 1 << 8;
	public static final int OS_DIGITAL_UNIX = 1 << 9;
	public static final int OS_OS_2 = 1 << 11;
	public static final int OS_OPEN_VMS = 1 << 14;
	public static final int OS_MAC_OS_X = 1 << 12;
	public static final int OS_DARWIN = 1 << 12;
	public static final int OS_FREEBSD = 1 << 17;
	public static final int OS_UNKOWNOS = 1 << 16;
	/**
	 * ORs the five Windows flags into one mask, so a value ANDed with OS_WIN is non-zero for any
	 * of them.
	 */
	public static final int OS_WIN = OS_WININT | OS_WIN95 | OS_WINI98
	    | OS_WIN2000 | OS_WIN_;
	/**
	 * OS_UNKOWNOS and OS_OS_2 are not in this mask.
	 */
	public static final int OS_NIX = OS_LINUX | OS_SOLARIS | OS_HP_UX | OS_AIX
	    | OS_IRIX | OS_SUNOS_ | OS_SUNOS | OS_DIGITAL_UNIX | OS_MAC_OS_X
	    | OS_FREEBSD;
}
