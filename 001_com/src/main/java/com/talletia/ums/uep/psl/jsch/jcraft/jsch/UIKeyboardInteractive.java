/*
 * Declares answering a list of prompts, each with an echo flag, and returning the responses.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public interface UIKeyboardInteractive {
	public String[] promptKeyboardInteractive(String destination, String name,
			String instruction, String[] prompt, boolean[] echo);
}
