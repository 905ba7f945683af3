package com.talletia.ums.an.dsl.common;

import com.talletia.ums.api.common.snmpnode.ppu.entity.SnmpNode;
import com.talletia.ums.uep.protocol.snmp.Snmpd;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Comparator;

/**
 * Debian's snmpd (through Snmpd) answering a subtree from a data file through its pass directive:
 * a small Perl script (perl-base comes with every Debian system) serves get, get-next and set of
 * the lines "OID TYPE VALUE" in the file, e.g. ".1.3.6.1.2.1.2.2.1.10.65 counter 1234".
 */
public class PassAgent implements AutoCloseable {

    /**
     * The data file is read whole on every call. For -g the script prints OID, type and value on
     * three lines, or nothing if the OID is absent. For -n it prints the first line whose OID
     * sorts after the given one. OIDs compare arc by arc as numbers, so .1.3.6.1.2 comes before
     * .1.3.6.1.10. For -s it strips surrounding quotes from the value and rewrites every line in
     * file order. An OID not in the file answers not-writable. With no data file the script prints
     * nothing.
     */
    static final String SCRIPT = "my $f = shift; my ($op, $oid, $type, $val) = @ARGV;\n"
            + "open(F, '<', $f) or exit 0; my (%t, %v, @o);\n"
            + "while (<F>) { chomp; my ($k, $ty, $va) = split(/ /, $_, 3); push @o, $k; $t{$k} = $ty; $v{$k} = $va; }\n"
            + "close F;\n"
            + "sub c { my @a = split(/\\./, substr($_[0], 1)); my @b = split(/\\./, substr($_[1], 1));\n"
            + "  for (my $i = 0; $i < @a && $i < @b; $i++) { return $a[$i] <=> $b[$i] if $a[$i] != $b[$i]; }\n"
            + "  return @a <=> @b; }\n"
            + "if ($op eq '-g') { print \"$oid\\n$t{$oid}\\n$v{$oid}\\n\" if exists $t{$oid}; exit 0; }\n"
            + "if ($op eq '-n') { for my $k (sort { c($a, $b) } @o) {\n"
            + "  if (c($k, $oid) > 0) { print \"$k\\n$t{$k}\\n$v{$k}\\n\"; last; } } exit 0; }\n"
            + "if ($op eq '-s') { if (!exists $t{$oid}) { print \"not-writable\\n\"; exit 0; }\n"
            + "  $val =~ s/^\"(.*)\"$/$1/; $v{$oid} = $val; open(F, '>', $f);\n"
            + "  for my $k (@o) { print F \"$k $t{$k} $v{$k}\\n\"; } close F; }\n";

    public final Snmpd snmpd;

    final File dir;

    public final File data;

    /**
     * @param subtree the OID subtree the script answers, e.g. ".1.3.6.1.4.1.3902"
     * @param lines the data file, "OID TYPE VALUE" a line
     */
    public PassAgent(String subtree, String lines) throws Exception {
        dir = Files.createTempDirectory("passagent").toFile();
        File script = new File(dir, "agent.pl");
        data = new File(dir, "data");
        try (FileWriter w = new FileWriter(script)) {
            w.write(SCRIPT);
        }
        try (FileWriter w = new FileWriter(data)) {
            w.write(lines);
        }
        // snmpd passes the data file to the script first, then the operation, the OID and, for a
        // set, type and value.
        snmpd = new Snmpd("pass " + subtree + " /usr/bin/perl " + script.getPath() + " " + data.getPath() + "\n");
    }

    /** The value the data file holds now for an OID. */
    public String value(String oid) throws Exception {
        // Only the first two spaces split a line, so a value may contain spaces. An OID not in the
        // file gives null.
        for (String line : Files.readAllLines(data.toPath())) {
            String[] f = line.split(" ", 3);
            if (f[0].equals(oid))
                return f[2];
        }
        return null;
    }

    /** An NE of the given type at this agent, SNMP v2c, communities public/private. */
    public SnmpNode node(String moc) {
        SnmpNode ne = new SnmpNode();
        ne.setIpAddress("127.0.0.1");
        ne.setSnmpPort(snmpd.port);
        ne.setSnmpVersion("v2c");
        ne.setSnmpCommunity("public");
        ne.setSnmpWriteCommunity("private");
        ne.setMoc(moc);
        // The MOI the tests' registry proxies match in getByName.
        ne.setOid("ManagedElementID=0,IPADDRESS=127.0.0.1");
        return ne;
    }

    public void close() throws Exception {
        // snmpd is stopped before the files it reads are deleted.
        snmpd.close();
        Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile)
                .forEach(File::delete);
    }
}
