package com.talletia.ums.uep.util.impl.logging;

import java.io.PrintStream;

import org.apache.log4j.Category;
import org.apache.log4j.Priority;

/**
 * A PrintStream that sends what is printed to a log4j category at the given priority; the
 * platform's name for JBoss's CategoryStream (org.jboss.logging.util), used to put System.out and
 * System.err into the log.
 */
public class CategoryStream extends org.jboss.logging.util.CategoryStream {

	/**
	 * All three arguments go unchanged to the JBoss CategoryStream, which does the writing to the
	 * category.
	 */
	public CategoryStream(Category category, Priority priority, PrintStream ps) {
		super(category, priority, ps);
	}
}
