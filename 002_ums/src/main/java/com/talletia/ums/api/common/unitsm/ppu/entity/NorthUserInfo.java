/*
 * Both fields start as empty strings, but the constructor always overwrites them, so a null
 * argument is kept as null rather than becoming empty.
 */
package com.talletia.ums.api.common.unitsm.ppu.entity;

import java.io.Serializable;

/**
 * 与本系统用户关联的北向（下级网管）用户：用户名和密码，未关联时为空串。
 */
public class NorthUserInfo implements Serializable
{
    private static final long serialVersionUID = -7604217787516232291L;

    private String userName = "";

    private String pwd = "";

    public NorthUserInfo(String userName, String pwd)
    {
        this.userName = userName;
        this.pwd = pwd;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getPwd()
    {
        return pwd;
    }
}
