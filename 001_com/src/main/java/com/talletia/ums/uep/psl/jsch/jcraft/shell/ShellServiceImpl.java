package com.talletia.ums.uep.psl.jsch.jcraft.shell;

import com.talletia.ums.uep.psl.jsch.jcraft.shell.api.ShellClient;
import com.talletia.ums.uep.psl.jsch.jcraft.shell.api.ShellContext;
import com.talletia.ums.uep.psl.jsch.jcraft.shell.api.ShellException;
import com.talletia.ums.uep.psl.jsch.jcraft.shell.api.ShellService;

public class ShellServiceImpl
  implements ShellService
{
  public static ShellServiceImpl getInstance()
  {
    // The first call also starts the idle-session monitor with a 120000 ms idle limit. The check
    // is not synchronized.
    if (instance == null) {
      ShellMonitor.getInstance().startMonitor(120000);
      instance = new ShellServiceImpl();
    }
    return instance;
  }

  public ShellClient getShellClient(ShellContext context) throws ShellException
  {
    // Each call opens a new channel, but the session is shared for the same host, port, user and
    // password.
    return new ShellImpl(context);
  }

  private ShellServiceImpl()
  {
  }

  private static ShellServiceImpl instance = null;
}
