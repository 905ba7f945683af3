package com.talletia.ums.uep.protocol.snmp.mibs;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Resolves the nodes and textual conventions that loaded modules import from each other.
 * MibOperations.globalImports maps each imported module's name to the modules still waiting on
 * it; a module whose imports are all resolved registers itself (MibModule.performResolution).
 */
class ImportResolver
{
    MibOperations mibOps;

    ImportResolver(MibOperations mibOps)
    {
        this.mibOps = mibOps;
    }

    /**
     * Resolves, in every module waiting on it, what is imported from the given module.
     */
    void performResolution(MibModule imported) throws MibException
    {
        if (imported == null || mibOps.globalImports == null)
            return;
        Vector waiting = (Vector) mibOps.globalImports.get(imported.getName());
        if (waiting == null)
            return;
        // performResolution removes a module from the list once it is resolved
        Vector copy = (Vector) waiting.clone();
        for (int i = 0; i < copy.size(); i++)
        {
            MibModule module = (MibModule) copy.elementAt(i);
            // The imported module itself is skipped only once it is resolved.
            if (module != imported || module.isResolved() == false)
                module.performResolution(imported);
            // A resolution can set globalImports to null; nothing is left to resolve then, and the
            // copied list is stale.
            if (mibOps.globalImports == null)
                return;
        }
    }

    /**
     * Resolves every pending import whose module is known, until nothing more resolves.
     */
    void performResolution() throws MibException
    {
        // Repeats because registering one module can let the modules waiting on it resolve in
        // turn. A pass that leaves the count of waiting entries unchanged ends the loop, so
        // modules that wait on each other do not loop forever.
        boolean progress = true;
        while (progress && mibOps.globalImports != null && !mibOps.globalImports.isEmpty())
        {
            progress = false;
            int before = pending();
            // The keys are copied first because resolution changes globalImports while it is
            // walked.
            Vector names = new Vector();
            for (Enumeration e = mibOps.globalImports.keys(); e.hasMoreElements();)
                names.addElement(e.nextElement());
            for (int i = 0; i < names.size(); i++)
            {
                String name = (String) names.elementAt(i);
                MibModule imported = (MibModule) mibOps.modules.get(name);
                if (imported == null)
                    imported = mibOps.getModuleFromGlobalImports(name);
                if (imported != null)
                    performResolution(imported);
                if (mibOps.globalImports == null)
                    return;
            }
            progress = pending() < before;
        }
    }

    /**
     * Sums the waiting lists of all imported modules. It is called only while globalImports is
     * non-null.
     */
    private int pending()
    {
        int n = 0;
        for (Enumeration e = mibOps.globalImports.elements(); e.hasMoreElements();)
            n += ((Vector) e.nextElement()).size();
        return n;
    }
}
