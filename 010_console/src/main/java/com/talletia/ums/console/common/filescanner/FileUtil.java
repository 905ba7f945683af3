package com.talletia.ums.console.common.filescanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the files whose names match a wildcard pattern (* and ?) in a list of directories.
 */
public class FileUtil {

	/**
	 * @param dirs the directories searched; one that does not exist is skipped
	 * @param pattern the file name pattern, e.g. "*-hostAgent.xml"
	 * @param recursive whether the subdirectories are searched too
	 * @return the matching files, directory by directory; never null
	 */
	public static File[] getFiles(String[] dirs, String pattern, boolean recursive) {
		List<File> result = new ArrayList<File>();
		ExtendedFileFilter filter = new ExtendedFileFilter(pattern, false);
		// A null dirs array or null entries are skipped, giving an empty array rather than null.
		if (dirs != null) {
			for (String dir : dirs) {
				if (dir != null) {
					collect(new File(dir), filter, recursive, result);
				}
			}
		}
		return result.toArray(new File[result.size()]);
	}

	private static void collect(File dir, ExtendedFileFilter filter, boolean recursive, List<File> result) {
		File[] files = dir.listFiles(filter);
		// listFiles gives null when the folder is missing or not a folder, so such an entry adds
		// nothing.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				if (recursive) {
					collect(file, filter, recursive, result);
				}
			} else {
				result.add(file);
			}
		}
	}
}
