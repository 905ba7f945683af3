/*
 * Checks three things. A clone keeps its own column headers. A format with zero columns is refused
 * with COL_NUM_MUST_MORE_THAN_ZERO. Every error type in the export, print and import ranges yields
 * a non-empty message.
 */
package com.talletia.ums.uep.util.print.exporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.talletia.ums.uep.util.print.importer.ImportException;
import com.talletia.ums.uep.util.print.printer.PrintException;

import org.junit.Test;

/**
 * The export format model keeps a clone's columns apart from the original, refuses a format
 * without columns, and every print, export and import error has its message in
 * uep-print-i18n.xml.
 */
public class ExportFormatTest {

    @Test
    public void formatModelAndErrorMessages() throws Exception {
        ExportFormat format = new ExportFormat(2);
        format.setColHeader(0, "Name");
        // Column 1 is given width 0, yet the clone reports 1, so a zero width is read back as 1.
        format.setColWidth(1, 0);
        ExportFormat copy = (ExportFormat) format.clone();
        copy.setColHeader(0, "Other");
        assertEquals("Name", format.getColHeader(0));
        assertEquals(1f, copy.getColWidth(1), 0f);

        try {
            new ExportFormat(0);
            fail("a format needs columns");
        } catch (ExportException e) {
            assertEquals(ExportException.COL_NUM_MUST_MORE_THAN_ZERO, e.getErrorType());
        }

        // Each loop builds an exception for every integer from the first constant to the last. The
        // loops rely on the types being numbered without gaps.
        for (int type = ExportException.EXCEED_EXCEL_ROW_LIMIT; type <= ExportException.TEMPLATE_ERROR; type++) {
            assertFalse("export error " + type, new ExportException(type).getMessage().isEmpty());
        }
        for (int type = PrintException.PRINT_HEIGHT_ERROR; type <= PrintException.SET_PAGE_NUM_MUST_LESS_THAN_ACTURAL_NUM; type++) {
            assertFalse("print error " + type, new PrintException(type).getMessage().isEmpty());
        }
        for (int type = ImportException.UNSUPPORT_EXCEL_FORMAT; type <= ImportException.NO_SUCH_SHEET; type++) {
            assertFalse("import error " + type, new ImportException(type).getMessage().isEmpty());
        }
    }
}
