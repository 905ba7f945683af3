/*
 * Holds one command-line login profile: protocol type, port, credentials and the prompt texts to
 * expect, each with a default and a plain getter and setter. The defaults describe telnet on port
 * 23, and CommandLineParam switches its second copy to type 1 and port 22 for SSH.
 */
package com.talletia.ums.n3common.api.momng.defaultimpl.snmp.msg;

import java.io.Serializable;

public class ProtocolParameter implements Serializable
{
    /* 协议类型, 0:telnet, 1:ssh */
    private int protocolType = 0;

    /* 特定数据 */
    private String objkey = "";

    /**
     * Starts empty like objkey; CommandLineParam.setMoi writes the same value into both its telnet
     * and SSH copies.
     */
    private String moi = "";

    /* 端口号, 默认为23 */
    private int port = 23;

    /* 用户名 */
    private String userName = "";

    /* 密码 */
    private String password = "";

    /* 特权模式密码 */
    private String enPassword = "";

    /* 提示符 */
    private String prompt = ">";

    /* 特权模式提示符 */
    private String enPrompt = "#";

    /* 用户名提示符 */
    private String loginPrompt = "Username:";

    /* 密码提示符 */
    private String passwordPrompt = "Password:";

    public int getProtocolType()
    {
        return protocolType;
    }

    public String getObjkey()
    {
        return objkey;
    }

    public String getMoi()
    {
        return moi;
    }

    public int getPort()
    {
        return port;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getPassword()
    {
        return password;
    }

    public String getEnPassword()
    {
        return enPassword;
    }

    public String getPrompt()
    {
        return prompt;
    }

    public String getEnPrompt()
    {
        return enPrompt;
    }

    public String getLoginPrompt()
    {
        return loginPrompt;
    }

    public String getPasswordPrompt()
    {
        return passwordPrompt;
    }

    /**
     * No check ties the type to the port: setting 1 leaves the port at 23 unless setPort is also
     * called, as CommandLineParam's SSH default does.
     */
    public void setProtocolType(int protocolType)
    {
        this.protocolType = protocolType;
    }

    /**
     * The lower-case name differs from getObjkey; CommandLineParam.setObjkey calls it under this
     * name.
     */
    public void setobjkey(String objkey)
    {
        this.objkey = objkey;
    }

    public void setMoi(String moi)
    {
        this.moi = moi;
    }

    /**
     * Any int is stored as given, with no range check.
     */
    public void setPort(int port)
    {
        this.port = port;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setEnPassword(String enPassword)
    {
        this.enPassword = enPassword;
    }

    public void setPrompt(String prompt)
    {
        this.prompt = prompt;
    }

    public void setEnPrompt(String enPrompt)
    {
        this.enPrompt = enPrompt;
    }

    public void setLoginPrompt(String loginPrompt)
    {
        this.loginPrompt = loginPrompt;
    }

    public void setPasswordPrompt(String passwordPrompt)
    {
        this.passwordPrompt = passwordPrompt;
    }
}
