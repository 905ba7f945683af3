/*
 * Tests Localization loading strings from CSV files written to a temporary directory, with the
 * default locale set to English so the English column is returned. The file paths are passed in as
 * one comma-separated list. The second test points the static ini file name at a file with no
 * debug entry and clears the static debug flag. Both statics and the locale are restored in
 * finally, because they are shared beyond a single Localization or test.
 */
package com.talletia.ums.n3common.api.util;

import static org.junit.Assert.assertEquals;

import com.talletia.ums.n3common.api.N3Platform;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;

/**
 * Localized strings come from Key,English,Chinese CSV files; later files override earlier ones and
 * placeholders take the localized text of their argument keys.
 */
public class LocalizationTest {

    @Test
    public void stringsAreLookedUpInTheCsvFiles() throws Exception {
        N3Platform.start();
        Locale before = Locale.getDefault();
        // A fresh temporary directory keeps the files of one run apart from any other run.
        File dir = Files.createTempDirectory("l10n").toFile();
        try {
            Locale.setDefault(Locale.ENGLISH);
            File base = new File(dir, "base.csv");
            // The SLOT text is quoted because it contains a comma, and {0} and {1} are filled from
            // the call's arguments.
            Files.write(base.toPath(), ("SLOT,\"Slot {0}, card {1}\",槽位{0}\nMAIN,main card,主控板\nOLD,old,旧\n")
                    .getBytes(StandardCharsets.UTF_8));
            File extra = new File(dir, "extra.csv");
            Files.write(extra.toPath(), "OLD,new,新\n".getBytes(StandardCharsets.UTF_8));

            // The list is "base, extra" with a space after the comma, so the names must be trimmed
            // when read. extra comes later and so supplies OLD.
            Localization l10n = new Localization(base.getPath() + ", " + extra.getPath());
            assertEquals("main card", l10n.findLocalString("MAIN"));
            assertEquals("new", l10n.findLocalString("OLD"));
            // {0} takes "3" unchanged because 3 is no key, while {1} becomes MAIN's text, giving
            // "Slot 3, card main card".
            assertEquals("Slot 3, card main card", l10n.findLocalString("SLOT", new String[] { "3", "MAIN" }));
            // an unknown key shows as itself
            assertEquals("NONE", l10n.findLocalString("NONE"));
        } finally {
            // The default locale is JVM-wide, so it is put back to keep other tests unaffected.
            Locale.setDefault(before);
            // The files are deleted before the directory, because File.delete only removes an
            // empty directory.
            for (File f : dir.listFiles())
                f.delete();
            dir.delete();
        }
    }

    @Test
    public void anIniFileWithoutADebugEntryStillLoadsTheStrings() throws Exception {
        N3Platform.start();
        Locale before = Locale.getDefault();
        String iniBefore = Localization.localizeParamFileName;
        String debugBefore = Localization.isDebug;
        File dir = Files.createTempDirectory("l10n").toFile();
        try {
            Locale.setDefault(Locale.ENGLISH);
            File ini = new File(dir, "debuglocalize.ini");
            // The ini carries a language entry and nothing else.
            Files.write(ini.toPath(), "debug_language=en\n".getBytes(StandardCharsets.UTF_8));
            File base = new File(dir, "base.csv");
            Files.write(base.toPath(), "MAIN,main card,主控板\n".getBytes(StandardCharsets.UTF_8));
            Localization.localizeParamFileName = ini.getPath();
            // isDebug is cleared before construction, and the saved value is put back in finally.
            Localization.isDebug = null;

            Localization l10n = new Localization(base.getPath());
            assertEquals("main card", l10n.findLocalString("MAIN"));
        } finally {
            Locale.setDefault(before);
            Localization.localizeParamFileName = iniBefore;
            Localization.isDebug = debugBefore;
            for (File f : dir.listFiles())
                f.delete();
            dir.delete();
        }
    }
}
