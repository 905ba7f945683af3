/*
 * Maps vendor SQL error codes to uniform codes through the system-support service, which each test
 * binds in ServiceAccess. The binding that was there before is saved and then put back, or removed
 * if none existed, so other tests see the service map as it was. The one-argument call works
 * without a database type.
 */
package com.talletia.ums.uep.api.util;

import static org.junit.Assert.assertEquals;

import com.talletia.ums.api.FrameServiceAccess;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.psl.systemsupport.SystemSupportService;
import com.talletia.ums.usf.bsf.syswrapper.v3.SystemSupportServiceImpl;

import java.sql.SQLException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Vendor error codes map to the uniform codes of the shipped db-error-config.xml, which the
 * system-support service finds.
 */
public class SqlExceptionParserTest {

    /**
     * The binding in place before the test, or null if there was none.
     */
    private ServiceAccess.ServiceItem saved;

    @Before
    public void bindSystemSupport() {
        saved = ServiceAccess.serviceMap.get(SystemSupportService.ROLE);
        FrameServiceAccess.injectServiceBinding(SystemSupportService.ROLE, SystemSupportService.class,
                new SystemSupportServiceImpl());
    }

    @After
    public void unbind() {
        // Without a saved binding, the injected one is removed rather than left behind for later
        // tests.
        if (saved == null) {
            ServiceAccess.serviceMap.remove(SystemSupportService.ROLE);
        } else {
            ServiceAccess.serviceMap.put(SystemSupportService.ROLE, saved);
        }
    }

    @Test
    public void vendorCodesMapToUniformCodesByDatabaseType() {
        SQLException tableMissing = new SQLException("table or view does not exist", "42000", 942);
        // Oracle code 942 maps to 302; MySQL code 1062 maps to 301 below.
        assertEquals(302, SqlExceptionParser.toUniformErrorCode(tableMissing, SqlExceptionParser.ORA_TYPE));
        SQLException duplicate = new SQLException("Duplicate entry", "23000", 1062);
        assertEquals(301, SqlExceptionParser.toUniformErrorCode(duplicate, SqlExceptionParser.MYSQL_TYPE));
        // No type is given here, yet code 2627 still maps to the same 301 as the MySQL duplicate.
        assertEquals(301, SqlExceptionParser.toUniformErrorCode(new SQLException("MSSQL dup", "23000", 2627)));
        // a code the table of that database lacks, and a database of no known type
        assertEquals(SqlExceptionParser.UNKOWN_ERROR,
                SqlExceptionParser.toUniformErrorCode(tableMissing, SqlExceptionParser.MSSQL_TYPE));
        // An unrecognised type name gives UNKOWN_ERROR, just like a code missing from a known
        // type's table.
        assertEquals(SqlExceptionParser.UNKOWN_ERROR, SqlExceptionParser.toUniformErrorCode(tableMissing, "DB2"));
    }
}
