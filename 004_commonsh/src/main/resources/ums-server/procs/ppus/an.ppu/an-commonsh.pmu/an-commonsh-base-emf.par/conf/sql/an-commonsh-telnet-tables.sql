-- Telnet and SSH login settings of each network element, read by TelnetInfoDBOper
-- (TelnetServiceUtil.getTelnetLoginInfoOfNeOid) through the data source java:/n3common.
-- A row of SnmpNodeSSH with PROTOCOL 1 makes the element's sessions SSH; else SnmpNodeEx is used.
create table SnmpNodeEx (OBJKEY varchar(255) not null primary key, TELNETPORT int, USERNAME varchar(64),
    PASSWORD varchar(64), ENPASSWORD varchar(64), PROMPT varchar(64), ENPROMPT varchar(64),
    LOGINPROMPT varchar(64), PASSWORDPROMPT varchar(64));
create table SnmpNodeSSH (OBJKEY varchar(255) not null primary key, PROTOCOL int, SSHPORT int,
    SSHUSERNAME varchar(64), SSHPASSWORD varchar(64), SSHENPASSWORD varchar(64), SSHPROMPT varchar(64),
    SSHENPROMPT varchar(64), SSHLOGINPROMPT varchar(64), SSHPASSWORDPROMPT varchar(64));
