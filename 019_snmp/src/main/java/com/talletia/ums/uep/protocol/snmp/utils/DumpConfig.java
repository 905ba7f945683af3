/*
 * Writes a configuration as tagged text to a file: an optional version line, the screen properties
 * wrapped in a tag named by arr[0], then bean and connection entries wrapped in tags named by
 * arr[1] and arr[2]. The constructor does the work itself, either on a new thread or on the
 * caller's thread, so each instance writes once. Each entry renders itself through
 * ParseHolder.dump.
 */
package com.talletia.ums.uep.protocol.snmp.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DumpConfig implements Runnable {

    Hashtable screenProps; // hashtable of parseholder's.

    /**
     * Holds Hashtables of ParseHolder values; each Hashtable becomes one arr[1] block.
     */
    Vector beansHt;

    /**
     * Holds Vectors of Hashtables; each inner Hashtable becomes one arr[2] block, and a non-null
     * value also turns on the version line.
     */
    Vector connectionHt;

    String fileNameAbsPath; // filename to save.

    /**
     * Tag names: index 0 is always read, index 1 only when beans are given, index 2 only when
     * connections are given.
     */
    String[] arr;

    LogInterface Log = null;

    /**
     *
     *
     * @param screenProps
     * @param beansHt
     * @param connectionHt
     * @param fileName
     * @param arr
     * @param runInThread
     */
    public DumpConfig(Hashtable screenProps, Vector beansHt, Vector connectionHt, String fileName, String arr[], boolean runInThread) {
        this(screenProps, beansHt, connectionHt, fileName, arr, runInThread, null);
    }

    /**
     *
     * @param screenProps
     * @param beansHt
     * @param connectionHt
     * @param fileName
     * @param arr
     * @param runInThread
     * @param log
     */
    public DumpConfig(Hashtable screenProps, Vector beansHt, Vector connectionHt, String fileName, String arr[], boolean runInThread, LogInterface log) {

        this.Log = log;

        // Falls back to LogMessage so save can report failures without a null check.
        if (this.Log == null) {
            this.Log = new LogMessage();
        }

        this.fileNameAbsPath = fileName;
        this.arr = arr;
        this.screenProps = screenProps;
        this.beansHt = beansHt;
        this.connectionHt = connectionHt;

        // Every field is assigned above because run may start reading them at once.
        if (runInThread) {
            Thread t = new Thread(this);
            t.start();
        } else {
            run();
        }
    }

    private String dump() {
        StringBuffer sbf = new StringBuffer();

        if (connectionHt != null) {
            sbf.append("version=1.0\n");
        }

        sbf.append("<" + arr[0] + ">" + "\n");

        // Hashtable enumeration order is not fixed, so the order of entries in the file may differ
        // between runs.
        Enumeration e = screenProps.elements();

        while (e.hasMoreElements()) {
            ParseHolder ph = (ParseHolder) e.nextElement();

            ph.dump(sbf);
        }

        sbf.append("</" + arr[0] + ">" + "\n");

        if (beansHt != null) {
            dumpHtVector(sbf, beansHt, arr[1]);
        }

        if (connectionHt != null) {
            e = connectionHt.elements();
            while (e.hasMoreElements()) {
                Vector v = (Vector) e.nextElement();
                dumpHtVector(sbf, v, arr[2]);
            }
        }

        return sbf.toString();
    }

    /**
     * helper for dump
     * @param sbf
     * @param v
     * @param condition
     */
    private void dumpHtVector(StringBuffer sbf, Vector v, String condition) {

        Enumeration e = v.elements();
        while (e.hasMoreElements()) {

            // Example: condition b with two Hashtables gives <b>, entries, </b>, then <b>,
            // entries, </b>, each tag on its own line.
            sbf.append("<" + condition + ">" + "\n");
            Hashtable ht = (Hashtable) e.nextElement();
            Enumeration e3 = ht.elements();
            while (e3.hasMoreElements()) {
                ParseHolder ph = (ParseHolder) e3.nextElement();

                ph.dump(sbf);

            }
            sbf.append("</" + condition + ">" + "\n");
        }
    }

    public void run() {
        save(fileNameAbsPath);
    }

    /**
     *
     * @param sFileName
     */
    private void save(String sFileName) {
        DataOutputStream outputStream = null;

        StringBuffer sbf = new StringBuffer();

        // dump already ends with a newline, so this extra one leaves a blank line after the last
        // closing tag.
        sbf.append(this.dump() + "\n");

        File aFile = new File(sFileName);

        try {
            outputStream = new DataOutputStream(new FileOutputStream(aFile));

            // Written in the platform's encoding, which ParseConfig reads it with.
            outputStream.write(sbf.toString().getBytes()); 
        } catch (IOException e) {
            // Failures are only logged; the caller, possibly on another thread, gets no exception.
            this.Log.err("Problem in opening the file :" + sFileName);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // ignore it
                }
            }
        }
    }

}
