package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The input and output stream of one connection.
 */
public class IO {
	public InputStream in;

	public OutputStream out;

	public void setInputStream(InputStream in) {
		this.in = in;
	}

	public void setOutputStream(OutputStream out) {
		this.out = out;
	}

	public void close() {
		try {
			if (in != null)
				in.close();
			in = null;
		} catch (IOException e) {
		}
		try {
			if (out != null)
				out.close();
			out = null;
		} catch (IOException e) {
		}
	}
}
