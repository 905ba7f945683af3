/*
 * Routes text output and error messages through two replaceable static streams that start as
 * System.out and System.err. put and err append a newline, encode in the platform's default
 * charset, then write and flush; failures are reported on System.out instead of being thrown.
 */
package com.talletia.ums.uep.protocol.snmp.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Output {
	private static OutputStream output_stream = System.out;

	private static OutputStream error_stream = System.err;

	/**
	 * While the defaults are still in place, this closes System.out and System.err themselves.
	 */
	public static void close() {
		try {
			output_stream.close();
		}
		catch (IOException e) {
			System.out.println(SnmpUtils.getString("Error in writing to Stream :") + " " + e.toString());
		}
		try {
			error_stream.close();
		}
		catch (IOException e) {
			System.out.println(SnmpUtils.getString("Error in writing to Stream :") + " " + e.toString());
		}
	}

	public static void closeErrorStream() {
		try {
			Output.error_stream.close();
		}
		catch (IOException f) {
			System.out.println(SnmpUtils.getString("Error in closing error Stream :") + " " + f.toString());
		}
	}

	public static void closeOutputStream() {
		try {
			Output.output_stream.close();
		}
		catch (IOException f) {
			System.out.println(SnmpUtils.getString("Error in closing output Stream :") + " " + f.toString());
		}
	}

	public static void err(String s) {
		// Null messages are dropped silently.
		if (s == null) return;
		String d = s + "\n";
		byte[] b = d.getBytes();
		try {
			error_stream.write(b);
			error_stream.flush();
		}
		catch (Exception e) {
			System.out.println(SnmpUtils.getString("Error in writing to error Stream :") + " " + e.toString());
		}
	}

	public static void put(String s) {
		if (s == null) return;
		String d = s + "\n";
		byte[] b = d.getBytes();
		try {
			output_stream.write(b);
			output_stream.flush();
		}
		catch (Exception e) {
			System.out.println(SnmpUtils.getString("Error in writing to output Stream :") + " " + e.toString());
		}
	}

	/**
	 * Opens the file, replacing its contents, and makes it the error stream; an open failure is
	 * rethrown and the current stream is kept.
	 */
	public static void setErrorFile(String s) throws IOException {
		try {
			FileOutputStream f = new FileOutputStream(s);
			error_stream = f;
		}
		catch (IOException e) {
			throw e;
		}
	}

	public static void setErrorStream(OutputStream o) {
		error_stream = o;
	}

	/**
	 * Same as setErrorFile, but for the output stream.
	 */
	public static void setOutputFile(String s) throws IOException {
		try {
			FileOutputStream f = new FileOutputStream(s);
			output_stream = f;
		}
		catch (IOException e) {
			throw e;
		}

	}

	public static void setOutputStream(OutputStream o) {
		output_stream = o;
	}

}
