package com.talletia.ums.uep.protocol.snmp.snmp2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

/**
 * HTTP exchange with the SNMP gateway servlet that SASClient uses in HTTP mode: a GET that
 * returns the servlet's answer, or a POST of form fields.
 */
class ServletCommunication {

	URL servlet;

	ServletCommunication(URL servlet) {
		this.servlet = servlet;
	}

	/**
	 * Caching is off so every call fetches a fresh answer from the servlet.
	 */
	InputStream sendGetMessage() throws IOException {
		URLConnection con = servlet.openConnection();
		con.setUseCaches(false);
		return con.getInputStream();
	}

	/**
	 * Posts the properties as an application/x-www-form-urlencoded body and returns the
	 * answer.
	 */
	InputStream sendPostMessage(Properties args) throws IOException {
		StringBuffer body = new StringBuffer();
		// propertyNames also yields the defaults of args, and the pair order follows the
		// Properties enumeration, not the order of insertion.
		for (Enumeration e = args.propertyNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			// '&' goes only between pairs, so an empty args posts an empty body.
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(args.getProperty(name), "UTF-8"));
		}
		URLConnection con = servlet.openConnection();
		// A non-HTTP connection keeps its own method; setDoOutput still lets the body be written.
		if (con instanceof HttpURLConnection)
			((HttpURLConnection) con).setRequestMethod("POST");
		con.setDoOutput(true);
		con.setUseCaches(false);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// Every request setting must be made before getOutputStream, which connects.
		OutputStream out = con.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.flush();
		out.close();
		return con.getInputStream();
	}
}
