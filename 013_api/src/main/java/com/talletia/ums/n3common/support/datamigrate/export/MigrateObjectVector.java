package com.talletia.ums.n3common.support.datamigrate.export;

import java.util.Vector;

/**
 * The objects read from an external (text) migration file, in file order.
 */
public class MigrateObjectVector extends Vector {
}
