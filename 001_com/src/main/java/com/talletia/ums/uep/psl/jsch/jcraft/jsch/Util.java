package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the SSH toolkit: where its jar and tool folder are, and host-pattern matching.
 */
public class Util {

	/**
	 * @return the jar (or class folder) this toolkit is loaded from, or null when it is unknown
	 */
	public static File getJarFile() {
		try {
			// A null code source or a URL that is not a file URI ends in the catch and gives null.
			return new File(Util.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @return the folder that holds the toolkit's jar; the tool's jsch.xml and keys lie there
	 */
	public static String getToolDir() {
		File jar = getJarFile();
		if (jar == null || jar.getParentFile() == null) {
			// Falls back to the working directory, so callers always get a path.
			return new File(".").getAbsolutePath();
		}
		return jar.getParentFile().getAbsolutePath();
	}

	/**
	 * Splits foo at each occurrence of split; empty pieces are kept.
	 */
	static String[] split(String foo, String split) {
		if (foo == null)
			return null;
		List<String> result = new ArrayList<String>();
		int start = 0;
		int index;
		// split must not be empty, or indexOf finds it at start every time and the loop never
		// ends. Example: "a,,b" split at "," gives {"a", "", "b"}; "" gives {""}.
		while ((index = foo.indexOf(split, start)) >= 0) {
			result.add(foo.substring(start, index));
			start = index + split.length();
		}
		result.add(foo.substring(start));
		return result.toArray(new String[result.size()]);
	}

	/**
	 * Matches name against pattern, where '*' stands for any run of bytes and '?' for one byte.
	 */
	static boolean glob(byte[] pattern, byte[] name) {
		return glob(pattern, 0, name, 0);
	}

	private static boolean glob(byte[] pattern, int p, byte[] name, int n) {
		while (p < pattern.length) {
			if (pattern[p] == '*') {
				// '*' tries every remaining tail of the name, the empty one included (i ==
				// name.length).
				for (int i = n; i <= name.length; i++) {
					if (glob(pattern, p + 1, name, i))
						return true;
				}
				return false;
			}
			if (n >= name.length || (pattern[p] != '?' && pattern[p] != name[n]))
				return false;
			p++;
			n++;
		}
		// The pattern is used up, so the name must be too: "ab" does not match "abc".
		return n == name.length;
	}
}
