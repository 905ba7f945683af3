/*
 * Writes three records and a title row with DataToCSVWriter, then reads them back with
 * CSVFileDealer, first whole and then as a page, checking the titles, the record count and the
 * field values.
 */
package com.talletia.ums.common.mml.wsf.clis.cmps.log;

import static org.junit.Assert.assertEquals;

import com.talletia.ums.common.mml.common.csv.DataToCSVWriter;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The result and log views read back the CSV files the server writes: titles, record count,
 * quoted fields and the page of records asked for.
 */
public class CSVFileDealerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Vector<String> row(String... values)
    {
        return new Vector<String>(Arrays.asList(values));
    }

    @Test
    public void readsWhatTheServerWritesAndPages() throws Exception
    {
        String path = new File(tmp.getRoot(), "res.csv").getPath();
        Vector<Vector<String>> rows = new Vector<Vector<String>>();
        // A comma, quotes and a line break inside fields force CSV quoting, which the dealer must
        // undo to get the values back.
        rows.add(row("1", "a,b"));
        rows.add(row("2", "say \"hi\"\nbye"));
        rows.add(row("3", "plain"));
        new DataToCSVWriter(path).writeCSV(rows, row("ID", "NAME"));

        CSVFileDealer dealer = new CSVFileDealer(path);
        dealer.init();
        assertEquals(3, dealer.getTotalNum());
        assertEquals(Arrays.<Object>asList("ID", "NAME"), dealer.getTitleRow());
        assertEquals(Arrays.<Object>asList("1", "a,b"), dealer.getDateElements().get(0));
        assertEquals(Arrays.<Object>asList("2", "say \"hi\"\nbye"), dealer.getDateElements().get(1));

        // Asks for records 2 to 3: the page holds two rows and its second is record "3", while the
        // total stays 3.
        dealer.init(2, 3);
        assertEquals(2, dealer.getDateElements().size());
        assertEquals("3", dealer.getDateElements().get(1).get(0));
        assertEquals(3, dealer.getTotalNum());
    }
}
