/*
 * Supplies a ShellClient for a given ShellContext; ROLE holds this interface's fully qualified
 * class name.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.shell.api;

public interface ShellService {
    public static final String ROLE = ShellService.class.getName();

    public ShellClient getShellClient(ShellContext context)
            throws ShellException;
}
