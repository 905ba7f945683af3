/*
 * Mutable holder that pairs operation name strings with integer command IDs. It is the value
 * passed into and out of the operation-command tree's selection methods.
 */
package com.talletia.ums.api.common.role.pmu.entity;

public class OperationCommandSelection {
	/**
	 * Both arrays start empty rather than null. The setters keep the caller's array reference
	 * without copying, so later changes to that array show through the getters.
	 */
	private String[] operationArray = new String[0];
	private int[] commandArray = new int[0];

	public void setOperation(String[] System_OperaionArray) {
		operationArray = System_OperaionArray;
    }

	public String[] getOperation() {
		return operationArray;
    }

	public void setCommand(int[] commandIDArray) {
		commandArray = commandIDArray;
    }

	public int[] getCommand() {
		return commandArray;
    }
}
