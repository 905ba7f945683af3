package com.talletia.ums.common.mml.osf.clis;

public class StartProbe {
    public static void main(String[] a) throws Exception {
        MmlTestModel m = new MmlTestModel();
        m.cmd(10, "SYS PARA", "mml.syspara", new com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef[]{ MmlTestModel.str(1000, "format") }, new com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef[0]);
        m.cmd(100, "SET", "mml.syspara", new com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef[]{ MmlTestModel.str(1, "format") }, new com.talletia.ums.api.common.mml.ppu.entity.common.IParaDef[0]);
        MmlTestBed.start(m);
        System.out.println("TELNET " + MmlTestBed.listening(MmlTestBed.telnetPort, 30));
        System.out.println("SSH " + MmlTestBed.listening(MmlTestBed.sshPort, 10));
        MmlTestBed.stop();
        Runtime.getRuntime().halt(0);
    }
}
