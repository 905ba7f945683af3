-- TL1 users of the northbound agent (TL1AgentUtils.login, updateTL1UserPasswordInDB, addTL1UserInDB)
create table if not exists ZteTL1UserTable (UserName varchar(64) not null primary key, PassWord varchar(64));
