/*
 * Holds the SSH settings, the known servers with their local port forwards, the open sessions and
 * the key identities that sessions are built from. Settings come from a jsch.xml file or a given
 * path, are parsed with JDOM into the static config table, and fall back to built-in defaults when
 * the file is absent or a required element is missing. Instances are made only through the
 * synchronized getInstance methods, which keep one general and one SFTP singleton, and both read
 * and write the same static config. After the config is loaded, the constructors add private-key
 * identities and a known-hosts repository. Sessions registered in the pool are keyed by host and
 * port, and reconnect swaps a broken pooled session for a new one and re-adds its configured
 * forwards.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.SystemAccess;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * 加载SSH服务端配置
 */
public class JSch {
	private static Logger log=Logger.getLogger(JSch.class.getName());
	/**
	 * Static, so the general and SFTP singletons and every setConfig caller share one table; keys
	 * are algorithm names mapped to implementation class names, plus option strings that callers
	 * parse themselves.
	 */
	static Hashtable config = new Hashtable(); // 存放配置，线程共享资源

	/**
	 * Keyed by SSHServerInfo.getKey(); most methods that read or write it lock on the map itself.
	 */
	private Map<String, SSHServerInfo> SSHServer_pool = new HashMap<String, SSHServerInfo>(); // SSHServerInfo
	// 线程共享资源
	private Map<String, Session> pool = new HashMap<String, Session>(); // Session
	// 线程共享资源

	Vector identities = new Vector(); // List of
	// Identity.
	// Identity线程共享资源
	private HostKeyRepository known_hosts = null; // KnownHosts 线程共享资源

	/**
	 * Writes a value for every key the file loader handles, so a fallback after a partial load
	 * overwrites all of them. Unlike the file path, it does not call the PortPwdL range setters,
	 * so those keep whatever they last held.
	 */
	private void initDefaultConf() {
		config.put("kex", "diffie-hellman-group1-sha1,diffie-hellman-group-exchange-sha1");
		config.put("server_host_key", "ssh-rsa,ssh-dss");
		config.put("cipher.s2c", "aes128-ctr,aes128-cbc,blowfish-cbc,3des-cbc");
		config.put("cipher.c2s", "aes128-ctr,aes128-cbc,blowfish-cbc,3des-cbc");
		config.put("mac.s2c", "hmac-md5,hmac-sha1,hmac-sha1-96,hmac-md5-96");
		config.put("mac.c2s", "hmac-md5,hmac-sha1,hmac-sha1-96,hmac-md5-96");
		config.put("compression.s2c", "none");
		config.put("compression.c2s", "none");
		config.put("lang.s2c", "");
		config.put("lang.c2s", "");

		config.put("compression_level", "6");

		// The names listed under kex, cipher and mac keys are looked up again in this same table
		// to get the implementing class name.
		config.put("diffie-hellman-group-exchange-sha1", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.DHGEX");
		config.put("diffie-hellman-group1-sha1", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.DHG1");

		config.put("dh", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.DH");
		config.put("3des-cbc", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.TripleDESCBC");
		config.put("blowfish-cbc", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.BlowfishCBC");
		config.put("hmac-sha1", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.HMACSHA1");
		config.put("hmac-sha1-96", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.HMACSHA196");
		config.put("hmac-md5", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.HMACMD5");
		config.put("hmac-md5-96", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.HMACMD596");
		config.put("sha-1", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.SHA1");
		config.put("md5", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.MD5");
		config.put("signature.dss", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.SignatureDSA");
		config.put("signature.rsa", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.SignatureRSA");
		config.put("keypairgen.dsa", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.KeyPairGenDSA");
		config.put("keypairgen.rsa", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.KeyPairGenRSA");
		config.put("random", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.Random");
		config.put("none", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.CipherNone");
		config.put("aes128-cbc", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.AES128CBC");
		config.put("aes192-cbc", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.AES192CBC");
		config.put("aes256-cbc", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.AES256CBC");
		config.put("aes128-ctr", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.AES128CTR");
		config.put("aes192-ctr", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.AES192CTR");
		config.put("aes256-ctr", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jce.AES256CTR");
		config.put("zlib@openssh.com", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jcraft.Compression");
		config.put("StrictHostKeyChecking", "no");
		config.put("PortFwdL-ServerSocket-Port", "22005");
		// The port range in following values should not conflict with each
		// other.
		config.put("min-static-fwd-port", "9001");
		config.put("max-static-fwd-port", "10000");
		config.put("min-dynamic-fwd-port", "10001");
		config.put("max-dynamic-fwd-port", "11000");

		config.put("IdentityFile", "host_rsa_key");
		config.put("KnownHostsFile", "authorized_keys");
		config.put("AllowHostKeyChange", "no");

		// Read by reconnect: any value other than "yes" lets a broken session be rebuilt.
		config.put("session-error-exit", "no");
		config.put("session-monitor-interval", "100000");
		config.put("IdentityFileMaxLength", "4096");

		config.put("PortFwdL-ServerSocket-startPort", "55000");
		config.put("PortFwdL-ServerSocket-maxCount", "200");
	}

	/**
	 * A null path or a missing file gives the defaults. Each required element that is absent
	 * throws JDOMException, which the catch at the bottom turns into a logged fallback to
	 * defaults. Optional elements keep or set a default.
	 */
	private void loadJschConfigForPath(String ConfigFilePath) throws IOException, JDOMException {
		if (ConfigFilePath == null) {
			initDefaultConf();
			return;
		}
		try {
			// A false argument builds a non-validating parser, so the file needs no DTD or schema.
			SAXBuilder builder = new SAXBuilder(false);
			File jschxmlfile = new File(ConfigFilePath);
			if (jschxmlfile == null || !jschxmlfile.exists()) {
				log.info("Can not find file:" + ConfigFilePath + ". To initDefaultConf ");
				initDefaultConf();
				return;
			}
			log.info("load conf file:" + jschxmlfile.getPath());
			Document doc = builder.build(jschxmlfile);

			Element root = doc.getRootElement();
			// Elements from kex through hmac-sha1-96 are required; losing any one of them sends
			// the whole load to the fallback.
			Element element = root.getChild("kex");
			if (element == null) {
				throw new JDOMException("kex is null");
			}
			config.put("kex", element.getText());

			element = root.getChild("server_host_key");
			if (element == null) {
				throw new JDOMException("server_host_key is null");
			}
			config.put("server_host_key", element.getText());

			element = root.getChild("cipher.s2c");
			if (element == null) {
				throw new JDOMException("cipher.s2c is null");
			}
			config.put("cipher.s2c", element.getText());

			element = root.getChild("cipher.c2s");
			if (element == null) {
				throw new JDOMException("cipher.c2s is null");
			}
			config.put("cipher.c2s", element.getText());

			element = root.getChild("mac.s2c");
			if (element == null) {
				throw new JDOMException("mac.s2c is null");
			}
			config.put("mac.s2c", element.getText());

			element = root.getChild("mac.c2s");
			if (element == null) {
				throw new JDOMException("mac.c2s is null");
			}
			config.put("mac.c2s", element.getText());

			element = root.getChild("compression.s2c");
			if (element == null) {
				throw new JDOMException("mac.c2s is null");
			}
			config.put("compression.s2c", element.getText());

			element = root.getChild("compression.c2s");
			if (element == null) {
				throw new JDOMException("compression.c2s is null");
			}
			config.put("compression.c2s", element.getText());

			// The lang keys are optional and become an empty string when absent.
			element = root.getChild("lang.s2c");
			if (element != null) {
				config.put("lang.s2c", element.getText());
			} else {
				config.put("lang.s2c", "");
			}

			element = root.getChild("lang.c2s");
			if (element != null) {
				config.put("lang.c2s", element.getText());
			} else {
				config.put("lang.c2s", "");
			}

			element = root.getChild("compression_level");
			if (element == null) {
				throw new JDOMException("compression_level is null");
			}
			config.put("compression_level", element.getText());

			element = root.getChild("diffie-hellman-group-exchange-sha1");
			if (element == null) {
				throw new JDOMException("diffie-hellman-group-exchange-sha1 is null");
			}
			config.put("diffie-hellman-group-exchange-sha1", element.getText());

			element = root.getChild("diffie-hellman-group1-sha1");
			if (element == null) {
				throw new JDOMException("diffie-hellman-group1-sha1 is null");
			}
			config.put("diffie-hellman-group1-sha1", element.getText());

			element = root.getChild("dh");
			if (element == null) {
				throw new JDOMException("dh is null");
			}
			config.put("dh", element.getText());

			// The element named des-cbc is read into the config key 3des-cbc.
			element = root.getChild("des-cbc");
			if (element == null) {
				throw new JDOMException("des-cbc is null");
			}
			config.put("3des-cbc", element.getText());

			element = root.getChild("blowfish-cbc");
			if (element == null) {
				throw new JDOMException("blowfish-cbc is null");
			}
			config.put("blowfish-cbc", element.getText());

			element = root.getChild("hmac-sha1");
			if (element == null) {
				throw new JDOMException("hmac-sha1 is null");
			}
			config.put("hmac-sha1", element.getText());

			element = root.getChild("hmac-sha1-96");
			if (element == null) {
				throw new JDOMException("hmac-sha1-96 is null");
			}
			config.put("hmac-sha1-96", element.getText());

			// From here the class-name overrides are optional. When one is absent, its key keeps
			// whatever the table already holds, which on a first load with no earlier defaults
			// means the key stays unset.
			element = root.getChild("hmac-md5");
			if (element != null) {
				config.put("hmac-md5", element.getText());
			}

			element = root.getChild("hmac-md5-96");
			if (element != null) {
				config.put("hmac-md5-96", element.getText());
			}

			element = root.getChild("sha-1");
			if (element != null) {
				config.put("sha-1", element.getText());
			}

			element = root.getChild("md5");
			if (element != null) {
				config.put("md5", element.getText());
			}

			element = root.getChild("signature.dss");
			if (element != null) {
				config.put("signature.dss", element.getText());
			}

			element = root.getChild("signature.rsa");
			if (element != null) {
				config.put("signature.rsa", element.getText());
			}

			element = root.getChild("keypairgen.dsa");
			if (element != null) {
				config.put("keypairgen.dsa", element.getText());
			}

			element = root.getChild("keypairgen.rsa");
			if (element != null) {
				config.put("keypairgen.rsa", element.getText());
			}

			element = root.getChild("random");
			if (element != null) {
				config.put("random", element.getText());
			}

			element = root.getChild("none");
			if (element != null) {
				config.put("none", element.getText());
			}

			element = root.getChild("aes128-cbc");
			if (element != null) {
				config.put("aes128-cbc", element.getText());
			}

			element = root.getChild("aes192-cbc");
			if (element != null) {
				config.put("aes192-cbc", element.getText());
			}

			element = root.getChild("aes256-cbc");
			if (element != null) {
				config.put("aes256-cbc", element.getText());
			}

			element = root.getChild("aes128-ctr");
			if (element != null) {
				config.put("aes128-ctr", element.getText());
			}

			element = root.getChild("aes192-ctr");
			if (element != null) {
				config.put("aes192-ctr", element.getText());
			}

			element = root.getChild("aes256-ctr");
			if (element != null) {
				config.put("aes256-ctr", element.getText());
			}

			element = root.getChild("zlib");
			if (element != null) {
				config.put("zlib@openssh.com", element.getText());
			} else {
				config.put("zlib@openssh.com", "com.talletia.ums.uep.psl.jsch.jcraft.jsch.jcraft.Compression");
			}

			element = root.getChild("StrictHostKeyChecking");
			if (element != null) {
				config.put("StrictHostKeyChecking", element.getText());
			} else {
				config.put("StrictHostKeyChecking", "no");
			}

			// When the file omits this element the value becomes 5000, while initDefaultConf uses
			// 22005.
			Element jsch_socket_e = root.getChild("PortFwdL-ServerSocket-Port");
			if (jsch_socket_e != null) {
				config.put("PortFwdL-ServerSocket-Port", jsch_socket_e.getText());
			} else {
				config.put("PortFwdL-ServerSocket-Port", "5000");
			}

			Element jsch_min_staticport_e = root.getChild("min-static-fwd-port");
			if (jsch_min_staticport_e != null) {
				config.put("min-static-fwd-port", jsch_min_staticport_e.getText());
			} else {
				config.put("min-static-fwd-port", "9001");
			}

			// Each port bound is parsed and pushed into PortPwdL as soon as it is read. A
			// non-numeric value throws NumberFormatException and sends the load to the fallback,
			// but the setters already called keep their values.
			PortPwdL.set_MIN_Handcraft_Port(Integer.parseInt((String) (config.get("min-static-fwd-port"))));

			Element jsch_max_staticport_e = root.getChild("max-static-fwd-port");
			if (jsch_max_staticport_e != null) {
				config.put("max-static-fwd-port", jsch_max_staticport_e.getText());
			} else {
				config.put("max-static-fwd-port", "10000");
			}

			PortPwdL.set_MAX_Handcraft_Port(Integer.parseInt((String) (config.get("max-static-fwd-port"))));

			Element jsch_min_dynamicport_e = root.getChild("min-dynamic-fwd-port");
			if (jsch_min_dynamicport_e != null) {
				config.put("min-dynamic-fwd-port", jsch_min_dynamicport_e.getText());
			} else {
				config.put("min-dynamic-fwd-port", "10001");
			}

			PortPwdL.set_MIN_Automatism_Port(Integer.parseInt((String) (config.get("min-dynamic-fwd-port"))));

			Element jsch_max_dynamicport_e = root.getChild("max-dynamic-fwd-port");
			if (jsch_max_dynamicport_e != null) {
				config.put("max-dynamic-fwd-port", jsch_max_dynamicport_e.getText());
			} else {
				config.put("max-dynamic-fwd-port", "11000");
			}

			PortPwdL.set_MAX_Automatism_Port(Integer.parseInt((String) (config.get("max-dynamic-fwd-port"))));

			// An absent IdentityFile or KnownHostsFile element becomes an empty string here, not
			// the file names that initDefaultConf uses.
			element = root.getChild("IdentityFile");
			if (element != null) {
				config.put("IdentityFile", element.getText());
			} else {
				config.put("IdentityFile", "");
			}

			element = root.getChild("KnownHostsFile");
			if (element != null) {
				config.put("KnownHostsFile", element.getText());
			} else {
				config.put("KnownHostsFile", "");
			}

			element = root.getChild("AllowHostKeyChange");
			if (element != null) {
				config.put("AllowHostKeyChange", element.getText());
			} else {
				config.put("AllowHostKeyChange", "no");
			}

			Element jsch_session_mon_e = root.getChild("session-error-exit");
			if (jsch_session_mon_e != null) {
				config.put("session-error-exit", jsch_session_mon_e.getText());
			} else {
				config.put("session-error-exit", "no");
			}

			Element jsch_sessionmon_interval_e = root.getChild("session-monitor-interval");
			if (jsch_sessionmon_interval_e != null) {
				config.put("session-monitor-interval", jsch_sessionmon_interval_e.getText());
			} else {
				// The fallback here is 3000000, while initDefaultConf uses 100000.
				config.put("session-monitor-interval", "3000000");
			}

			Element jsch_IdentityFileMaxLength_e = root.getChild("IdentityFileMaxLength");
			if (jsch_IdentityFileMaxLength_e != null) {
				config.put("IdentityFileMaxLength", jsch_IdentityFileMaxLength_e.getText());
			} else {
				config.put("IdentityFileMaxLength", "4096");
			}
			
			Element jschPortFwdLServerSocketStartPort = root.getChild("PortFwdL-ServerSocket-startPort");
			if (jschPortFwdLServerSocketStartPort != null) {
				config.put("PortFwdL-ServerSocket-startPort", jschPortFwdLServerSocketStartPort.getText());
			} else {
				config.put("PortFwdL-ServerSocket-startPort", "55000");
			}
			
			Element jschPortFwdLServerSocketMaxCount = root.getChild("PortFwdL-ServerSocket-maxCount");
			if (jschPortFwdLServerSocketMaxCount != null) {
				config.put("PortFwdL-ServerSocket-maxCount", jschPortFwdLServerSocketMaxCount.getText());
			} else {
				config.put("PortFwdL-ServerSocket-maxCount", "200");
			}
			
			// Host entries are parsed only when the system property ums.useSSH is set to something
			// other than "false" in any case; with the property unset, the load stops after the
			// settings.
			if ("false".equalsIgnoreCase(System.getProperty("ums.useSSH", "false"))) {
				log.info("loadJschConfig success!");
				return;
			}

			List host_list = root.getChildren("host");
			if (host_list != null) {
				Iterator it = host_list.iterator();
				while (it.hasNext()) {
					Element host_e = (Element) (it.next());
					SSHServerInfo serInfo = new SSHServerInfo();

					Element destip_e = host_e.getChild("dest_ip");
					// dest_ip is kept only when it has non-blank text.
					if (destip_e != null && destip_e.getText().trim().length() > 0) {
						serInfo.setDestIP(destip_e.getText());
					}

					Element IPAddress_e = host_e.getChild("IPAddress");
					if (IPAddress_e != null) {
						serInfo.setIPAddress(IPAddress_e.getText());
					}

					Element username_e = host_e.getChild("username");
					if (username_e != null) {
						serInfo.setUsername(username_e.getText());
					}

					Element passwd_e = host_e.getChild("passwd");
					if (passwd_e != null) {
						serInfo.setPassword(passwd_e.getText());
					}

					// ServerPort defaults to 22. A non-numeric value throws NumberFormatException,
					// which abandons the rest of the load.
					Element port_e = host_e.getChild("ServerPort");
					if (port_e != null) {
						serInfo.setServerPort(Integer.parseInt(port_e.getText()));
					} else {
						serInfo.setServerPort(22);
					}
					Element identityFile = host_e.getChild("identityFile");
					if (identityFile != null) {
						serInfo.setIdentityFile(identityFile.getText());
					}
					Element passphrase = host_e.getChild("passphrase");
					if (passphrase != null) {
						serInfo.setPassphrase(passphrase.getText());
					}

					List portfwdL_list = host_e.getChildren("PortForwardingL");
					if (portfwdL_list == null) {
						continue;
					}
					Iterator it_portfwdL_list = portfwdL_list.iterator();
					while (it_portfwdL_list.hasNext()) {
						Element portfwdL_e = (Element) (it_portfwdL_list.next());
						PortPwdL portpwdL = new PortPwdL();
						Element lport_e = portfwdL_e.getChild("lport");
						if (lport_e != null) {
							portpwdL.lport = Integer.parseInt(lport_e.getText());
						}

						Element rport_e = portfwdL_e.getChild("rport");
						if (rport_e != null) {
							portpwdL.rport = Integer.parseInt(rport_e.getText());
						}

						// A forward without rhost targets the host's own IPAddress text, so rhost
						// is read from the IPAddress element.
						Element rhost_e = portfwdL_e.getChild("rhost");
						if (rhost_e != null) {
							portpwdL.rhost = rhost_e.getText();
						} else {
							portpwdL.rhost = IPAddress_e.getText();
						}
						// A forward that fails checkValid is logged and dropped, and the host
						// itself is still checked and can still be added.
						if (portpwdL.checkValid()) {
							serInfo.getportpwdL_pool().addElement(portpwdL);
						} else {
							log.warn("The config of (" + portpwdL.lport + ")->(" + portpwdL.rhost + ","
									+ portpwdL.rport + ")  is incorrect,please check it.");

						}
					}

					// Only hosts that pass checkValid are added, and a later host with the same
					// key replaces an earlier one.
					if (serInfo.checkValid()) {
						log.info("conf SSHServer:" + serInfo.getDetail());
						addSSHServerInfo(serInfo);
					}
				}

				log.info("loadJschConfig success");
			}
		} catch (NumberFormatException e) {
			log.warn("load conf file fail", e);
			initDefaultConf();
		} catch (IOException e) {
			log.warn("load conf file fail", e);
			initDefaultConf();
		} catch (JDOMException e) {
			log.warn("load conf file fail", e);
			initDefaultConf();
		}
	}

	/**
	 * Resolves the name through the context class loader and uses the URL path as a file path.
	 * When the resource is not a plain file on disk, File.exists is false and the defaults are
	 * used.
	 */
	private void loadJschConfig(String ConfigFileName) throws IOException, JDOMException {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		URL url = cl.getResource(ConfigFileName);
		if (url == null) {
			initDefaultConf();
			return;
		}

		File file = new File(url.getPath());
		if (!file.exists()) {
			initDefaultConf();
			return;
		}

		loadJschConfigForPath(url.getPath());
	}

	//
	// 单例模式，配置为共享资源
	//
	private static JSch INSTANCE = null;
	/**
	 * A second singleton built by the SFTP constructor; it still shares the static config with
	 * INSTANCE.
	 */
	private static JSch INSTANCE_SFTP = null;

	/**
	 * The first caller's arguments win. Later calls return the existing instance and ignore
	 * loadfile.
	 */
	public static synchronized JSch getInstance(boolean loadfile) {
		if (INSTANCE == null) {
			INSTANCE = new JSch(loadfile, (String) null);
		}
		return INSTANCE;
	}
	/**
	 * Once INSTANCE exists, configFilePath is ignored and no other file is loaded.
	 */
	public static synchronized JSch getInstance(boolean loadfile, String configFilePath) {
		if (INSTANCE == null) {
			INSTANCE = new JSch(loadfile, configFilePath);
		}
		return INSTANCE;
	}
	/**
	 * The whole method is synchronized, so the call to getInstance(loadfile) re-enters the same
	 * class lock without blocking.
	 */
	public static synchronized JSch getInstance(boolean loadfile, boolean isSftp) {
		if (!isSftp)
			return getInstance(loadfile);
		else {
			if (INSTANCE_SFTP == null) {
				INSTANCE_SFTP = new JSch(loadfile, isSftp);
			}
			return INSTANCE_SFTP;
		}
	}

	// 构造函数
	private JSch(boolean loadfile, String ConfigFilePath) {
		// The config must be loaded first because the identity and known-hosts steps read
		// IdentityFile from it and use the config path.
		try {
			if (ConfigFilePath != null) {
				loadJschConfigForPath(ConfigFilePath);
			} else {
				loadJschConfig("jsch.xml");
			}
			
			// Config file, need be loaded.
			if (config != null && loadfile) {
				// 配置私钥文件
				String identityFile = getConfig("IdentityFile");
				// The configured identity is added only when the file exists, so a missing key
				// file is skipped rather than thrown.
				if (new File(identityFile).exists()) {
					addIdentity(getConfig("IdentityFile"));
				}
			}

			// 配置认证公钥文件
			if (loadfile && ConfigFilePath != null) {
				log.debug("load known_hosts");
				// 加载配置文件目录下 ../runtime/ssh/known_hosts 认证公钥文件
				File parent = new File(ConfigFilePath).getParentFile();
				// Known hosts sit beside the config directory: for /opt/app/conf/jsch.xml the file
				// is /opt/app/conf/../runtime/ssh/known_hosts.
				if (parent.exists()) {
					File known_hosts = new File(parent.getAbsolutePath() + "/../runtime/ssh/known_hosts");
					setKnownHosts(known_hosts.getAbsolutePath());
				} else {
					log.info(parent + " does not exists!");
				}
			} else {
				log.debug("does not load known_hosts.");
			}

			// use identity file to auth.
			loadIdentity();

		} catch (Exception e) {
			// Any failure is only logged, so the instance is still built with whatever config and
			// identities were loaded before it.
			log.error("load config error!", e);
		}
	}

	/**
	 * Builds the SFTP singleton. It always reads jsch.xml from the class path, expands a registry
	 * placeholder in KnownHostsFile, turns that value into an absolute canonical path and then
	 * loads identities and known hosts.
	 */
	private JSch(boolean loadfile, boolean isSftp) {
		// The registry must be set before preprocessConfigValue, which reads placeholder values
		// from it.
		if (registry == null) {
			registry = SystemAccess.getRegistryService();
		}
		try {
			loadJschConfig("jsch.xml");
			preprocessConfigValue("KnownHostsFile"); // 解析KnownHostsFile的值
			String value = config.get("KnownHostsFile").toString();
			File f = new File(value);
			// A relative value such as authorized_keys is resolved against the PPU base path plus
			// "../../" before it is made canonical.
			if (!f.isAbsolute()) {
				f = new File(SystemAccess.getContext().getPPUBasePath() + "../../", value);
			}
			// The resolved path is written back into the shared config, so a later setKnownHosts()
			// with no argument reads the same file.
			config.put("KnownHostsFile", f.getCanonicalPath());
		// Here the identity is added without an exists check. If addIdentity throws, the catch
		// skips setKnownHosts as well.
		if (config != null && loadfile) {
				addIdentity(getConfig("IdentityFile"));
			}
			setKnownHosts(getConfig("KnownHostsFile"));
		} catch (Exception ex) {
			log.info("Unable to read JSCH configuration. Reason: " + ex);
		}
		
		// Runs outside the try, so the jar-bundled identity is attempted even when the config load
		// failed.
		loadIdentity();
	}

	private RegistryService registry = null;

	/**
	 * Replaces one ${key} placeholder with its registry value, using the first "${" and the last
	 * "}". For example, "${base}/ssh/kh" with base=/data becomes "/data/ssh/kh", and the text
	 * before and after the braces is kept.
	 */
	private void preprocessConfigValue(String configKey) {
		try {
			String beforePreproc = getConfig(configKey);
			int offset = beforePreproc.indexOf("${");
			int end = beforePreproc.lastIndexOf("}");
			// With no "${", or no "}" after it, the value is left as it is.
			if (offset < 0 || end < offset)
				return;
			StringBuffer afterPreproc = new StringBuffer();
			String key = beforePreproc.substring(beforePreproc.indexOf("${") + "${".length(), beforePreproc.lastIndexOf("}"));
			String value = registry.getItem(key); // 获取属性值
			afterPreproc.append(beforePreproc.substring(0, beforePreproc.indexOf("${")));
			afterPreproc.append(value);
			afterPreproc.append(beforePreproc.substring(beforePreproc.lastIndexOf("}") + "}".length()));
			// Writes the result into the shared static table, so the other singleton sees the
			// expanded value too.
			config.put(configKey, afterPreproc.toString());
		} catch (Exception ex) {
			log.info("Error occured while preprocessing config value" + ex);
		}
	}

	/**
	 * Each call builds a new Session that is not pooled. A caller that wants it found later must
	 * call addSession.
	 */
	public Session getSession() throws JSchException {
		// 创建Session
		return new Session(this);
	}

	/**
	 * 获取Openssh方法
	 * 
	 * @return Session
	 * @throws JSchException
	 */
	public Session getOpensshSession() throws JSchException {
		// 创建Session
		return new OpensshSession(this);
	}

	/**
	 * Returns a snapshot taken under the pool lock, so callers can iterate it while sessions are
	 * added or removed.
	 */
	public List<Session> getCopySessionArray() {
		List<Session> copySessions = new ArrayList<Session>();
		synchronized (pool) {
			if (pool.values().size() > 0)
				copySessions.addAll(pool.values());
		}
		return copySessions;
	}

	private static String getSessionKey(UserInfo ui) {
		return ui == null ? null : (ui.getHost() + ":" + ui.getPort());
	}

	private static String getSessionKey(SSHServerInfo si) {
		return si == null ? null : (si.getIPAddress() + ":" + si.getServerPort());
	}

	private static String getSessionKey(Session session) {
		return session == null ? null : getSessionKey(session.getUserInfo());
	}

	/**
	 * The first session stored for a key stays, and later sessions with the same host and port are
	 * not stored.
	 */
	public void addSession(Session session) {
		if (session != null && session.getUserInfo() != null) {
			if (!pool.containsKey(getSessionKey(session)))
				synchronized (pool) {
					pool.put(getSessionKey(session), session);
				}
		}
	}

	public void removeSession(SSHServerInfo svrinfo) {
		if (svrinfo != null) {
			if (hasSession(svrinfo)) {
				synchronized (pool) {
					pool.remove(getSessionKey(svrinfo));
				}
			}
		}
	}
	
	/**
	 * Tests with the host:port key, while getSSHServerInfo and the add and remove methods use
	 * SSHServerInfo.getKey().
	 */
	public boolean hasServerInfo(SSHServerInfo svrinfo) {
		return svrinfo == null ? false : SSHServer_pool.containsKey(getSessionKey(svrinfo));
	}
	
	public boolean hasSession(UserInfo ui) {
		return ui == null ? false : pool.containsKey(getSessionKey(ui));
	}
	
	public boolean hasSession(SSHServerInfo si) {
		return si == null ? false : pool.containsKey(getSessionKey(si));
	}
	
	/**
	 * Looks up the session as a value with equals, not by its key.
	 */
	public boolean hasSession(Session session) {
		return session == null ? false : pool.containsValue(session);
	}
	
	/**
	 * The lookup runs only after hasServerInfo has matched on the host:port key, and it then reads
	 * the entry stored under svrinfo.getKey().
	 */
	public SSHServerInfo getSSHServerInfo(SSHServerInfo svrinfo) {
		SSHServerInfo result = null;
		if (hasServerInfo(svrinfo)) {
			synchronized (SSHServer_pool) {
				result = SSHServer_pool.get(svrinfo.getKey());
			}
		}
		return result;
	}

	public Session getSession(SSHServerInfo si) {
		Session result = null;
		if (hasSession(si)) {
			synchronized (pool) {
				result = pool.get(getSessionKey(si));
			}
		}
		return result;
	}

	public Session getSession(UserInfo ui) {
		Session result = null;
		if (hasSession(ui)) {
			synchronized (pool) {
				result = pool.get(getSessionKey(ui));
			}
		}
		return result;
	}

	public Session getSession(Session s) {
		Session result = null;
		if (hasSession(s)) {
			synchronized (pool) {
				result = pool.get(getSessionKey(s));
			}
		}
		return result;
	}

	/**
	 * Copies the servers under the map lock, so callers can iterate the copy while servers are
	 * added or removed.
	 */
	public  List<SSHServerInfo> getCopySSHServerInfoArray() {
		List<SSHServerInfo> copySSHServerInfoArray = new ArrayList<SSHServerInfo>();
		synchronized (SSHServer_pool) {
			if (SSHServer_pool.values().size() > 0)
				copySSHServerInfoArray.addAll(SSHServer_pool.values());
		}
		return copySSHServerInfoArray;
	}

	/**
	 * Returns true whether or not an entry was removed.
	 */
	public boolean removeSSHServerInfo(SSHServerInfo sshServerInfo) {
		synchronized (SSHServer_pool) {
			if (SSHServer_pool.containsKey(sshServerInfo.getKey()))
				SSHServer_pool.remove(sshServerInfo.getKey());
		}

		return true;
	}

	/**
	 * Stores the server under its getKey(), so a server with the same key is replaced by the
	 * newest one.
	 */
	public void addSSHServerInfo(SSHServerInfo sshServerInfo) {
		synchronized (SSHServer_pool) {
			// Make sure the newest value updated to the quene directly.
			if (SSHServer_pool.containsKey(sshServerInfo.getKey()))
				SSHServer_pool.remove(sshServerInfo);
			SSHServer_pool.put(sshServerInfo.getKey(), sshServerInfo);
		}
	}

	public boolean getConfigStatus() {
		if (config == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns true only when the session was found in the pool by value, and it is then removed
	 * under its host:port key.
	 */
	public boolean removeSession(Session session) {
		boolean result = false;
		if (session != null) {
			if (hasSession(session)) {
				synchronized (pool) {
					pool.remove(getSessionKey(session));
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Rebuilds a disconnected session unless session-error-exit is "yes". It drops the old session
	 * from the pool, creates and pools a new one with the same user info, hosts, forwarding flag
	 * and timeout, connects it, and re-adds the local forwards of the server whose IPAddress and
	 * port match the old session.
	 */
	public Session reconnect(Session session) {
		Session reconnSession = session;
		String reconnect = getConfig("session-error-exit");

		// A connected session, or "yes" for session-error-exit, returns the same object unchanged.
		if (reconnect.equals("yes") || session.isConnected()) {
			// Don't need to reconnect.
			return reconnSession;
		}
		// 1.remove the broken session from the pool
		removeSession(session);

		// 2.Create new session and connect.
		try {

			log.info("Begin reconnect to (" + session.getHost() + ":" + session.getPort() + ")");
			// The new session takes its settings from the old one before it connects, so it
			// reaches the same host under the same options.
			reconnSession = getSession();

			reconnSession.setUserInfo(session.getUserInfo());
			reconnSession.setReconnect(session.getReconnect());
			reconnSession.setRHost(session.getRHost());
			reconnSession.setDestHost(session.getDestHost());
			reconnSession.setUseForSshForward(session.isUseForSshForward());
			reconnSession.setTimeout(session.getTimeout());
			// Pooled before connect, so if connect fails the new session stays registered,
			// unconnected.
			addSession(reconnSession);
			// realy connect to service.
		   reconnSession.connect(30000,session.getTimeout());
		    // The name gets a "[fwdl]" prefix after connect succeeds.
		    reconnSession.setName("[fwdl]"+reconnSession.getName());
		    // 3.Reset port forwardingL info.
		    boolean find_session = false;
		    // Matches on the old session's host and port against a snapshot of the configured
		    // servers.
		    List<SSHServerInfo> svrinfos = getCopySSHServerInfoArray();
		    Iterator<SSHServerInfo> iterator = svrinfos.iterator();
		    SSHServerInfo item = null;
		    while(iterator.hasNext()) {
		      item = iterator.next();
		      if ((item.getIPAddress().equals(session.getHost())) && (item.getServerPort() == session.getPort())) {
		        find_session = true;
		        break;
		      }
		    }
		    // Each configured forward of the matched server is registered again on the new
		    // session; with no match, none are added.
		    if (find_session) {
		      Iterator it_portpwdL = item.getportpwdL_pool().iterator();
		      while (it_portpwdL.hasNext()) {
		        PortPwdL portpwdLInfo = (PortPwdL)it_portpwdL.next();
		        log.info("Reset PortForwardingL: (" + portpwdLInfo.lport + ")-->(" + 
		          portpwdLInfo.rhost + ":" + portpwdLInfo.rport + ")");
		        reconnSession.setPortForwardingL(portpwdLInfo.lport, portpwdLInfo.rhost, portpwdLInfo.rport);
		      }
		    }
	   return reconnSession;

		} catch (Exception e) {
			// An Exception is logged and the new, possibly unconnected session is returned, not
			// the old one.
			log.info("Reconnect to (" + session.getHost() + ":" + session.getPort() + ") failure.");
		} catch (Throwable e) {
			// Any other Throwable returns the new session without logging.
			return reconnSession;
		}
		return reconnSession;

	}

	/**
	 * With a repository that is not a KnownHosts, the setKnownHosts methods below load nothing
	 * into it.
	 */
	public void setHostKeyRepository(HostKeyRepository repository) {
		known_hosts = repository;
	}

	/**
	 * Sets the <code>known_hosts</code> file from the configured
	 * <code>KnownHostsFile</code>.
	 * 
	 * @see #setKnownHosts(String)
	 */
	public void setKnownHosts() throws JSchException {
		setKnownHosts(getConfig("KnownHostsFile"));
	}

	/**
	 * Sets the <code>known_hosts</code> file.
	 * 
	 * @param knownHostsFile
	 *            known_hosts file
	 * @see #setKnownHosts(InputStream)
	 */
	public void setKnownHosts(String knownHostsFile) throws JSchException {
		// A KnownHosts is created on first use, and loading locks on the repository object.
		if (known_hosts == null)
			known_hosts = new KnownHosts(this);
		if (known_hosts instanceof KnownHosts) {
			synchronized (known_hosts) {
				((KnownHosts) known_hosts).setKnownHosts(knownHostsFile);
			}
		}
	}

	/**
	 * Sets the <code>known_hosts</code> from a stream.
	 * 
	 * @param inputStream
	 *            known_hosts
	 * @see #setKnownHosts(String)
	 */
	public void setKnownHosts(InputStream inputStream) throws JSchException {
		if (known_hosts == null)
			known_hosts = new KnownHosts(this);
		if (known_hosts instanceof KnownHosts) {
			synchronized (known_hosts) {
				((KnownHosts) known_hosts).setKnownHosts(inputStream);
			}
		}
	}

	/**
	 * Never returns null, because a KnownHosts is created on the first call.
	 */
	public HostKeyRepository getHostKeyRepository() {
		if (known_hosts == null)
			known_hosts = new KnownHosts(this);
		return known_hosts;
	}

	/**
	 * Adds the configured <code>IdentityFile</code> as an identity to be used
	 * for publickey authentication.
	 * 
	 * @see #addIdentity(String, String)
	 */
	public void addIdentity() throws JSchException {
		addIdentity(getConfig("IdentityFile"));
	}

	/**
	 * Adds an identity to be used for publickey authentication.
	 * 
	 * @param identityFile
	 *            private key file
	 * @see #addIdentity(String, String)
	 */
	public void addIdentity(String identityFile) throws JSchException {
		addIdentity(identityFile, (String) null);
	}

	/**
	 * Adds an identity to be used for publickey authentication.
	 * 
	 * @param identityFile
	 *            private key file
	 * @param passphrase
	 *            passphrase for the private key
	 */
	public void addIdentity(String identityFile, String passphrase) throws JSchException {
		// IdentityFile reads the key file here, so a bad path throws JSchException. An identity
		// equal to one already held is not added again.
		Identity identity = new IdentityFile(identityFile, this);
		if (passphrase != null) {
			identity.setPassphrase(passphrase);
		}
		synchronized (identities) {
			if (!identities.contains(identity)) {
				identities.addElement(identity);
			}
		}
	}

	/**
	 * Returns null for an absent key, and any non-String value fails the cast.
	 */
	public String getConfig(String name) {
		return (String) config.get(name);
	}

	/**
	 * Pairs stored flat: the pattern bytes at even indexes, each followed by its Proxy or null.
	 */
	private Vector proxies;

	/**
	 * Proxies are appended in order, but a null proxy is put at the front so it is matched first.
	 * For example, setProxy("a,b", p) then setProxy("x", null) gives [x, null, a, p, b, p], and
	 * getProxy("x") returns null.
	 */
	void setProxy(String hosts, Proxy proxy) {
		String[] patterns = Util.split(hosts, ",");
		if (proxies == null)
			proxies = new Vector();
		synchronized (proxies) {
			for (int i = 0; i < patterns.length; i++) {
				if (proxy == null) {
					proxies.insertElementAt(null, 0);
					proxies.insertElementAt(patterns[i].getBytes(), 0);
				} else {
					proxies.addElement(patterns[i].getBytes());
					proxies.addElement(proxy);
				}
			}
		}
	}

	/**
	 * Returns the proxy of the first pattern that globs the host, in list order. A match on a null
	 * entry means no proxy, and no match also gives null.
	 */
	Proxy getProxy(String host) {
		if (proxies == null)
			return null;
		byte[] _host = host.getBytes();
		synchronized (proxies) {
			for (int i = 0; i < proxies.size(); i += 2) {
				if (Util.glob((byte[]) (proxies.elementAt(i)), _host))
					return (Proxy) (proxies.elementAt(i + 1));
			}
			return null;
		}
	}

	/**
	 * Drops every pattern at once, and the next setProxy starts a new list.
	 */
	void removeProxy() {
		proxies = null;
	}

	/**
	 * Sets configuration <code>key/value</code> pairs.
	 * 
	 * @param configs
	 *            A hash including <code>key/value</code> pairs.
	 */
	public static void setConfig(Hashtable configs) {
		// Copies every entry into the shared static table under its lock, so the change reaches
		// all instances. Existing keys are overwritten, and a non-String value fails the cast.
		synchronized (config) {
			for (Enumeration e = configs.keys(); e.hasMoreElements(); ) {
				String key = (String) (e.nextElement());
				config.put(key, (String) (configs.get(key)));
			}
		}
	}

	/**
	 * Returns null in every case.
	 */
	public Identity getIdentity() {
		return null;
	}

	/**
	 * The username is ignored, and the call is the same as getInstance(loadfile, isSftp).
	 */
	public static synchronized JSch getInstance(boolean loadfile, boolean isSftp, String username) {
		return getInstance(loadfile, isSftp);
	}
	
	
	// load the id_rsa identity bundled in the jar file
	public void loadIdentity() {
		// Loads an id_rsa entry from the jar returned by Util.getJarFile, sets a fixed passphrase
		// and adds the identity if no equal one is held. Failures are only logged.
		try {
			File jar = Util.getJarFile();
			// The jar must exist and be a readable regular file. Otherwise only a warning is
			// logged and no identity is added.
			if (jar != null && jar.exists() && jar.canRead() && jar.isFile()) {
				Identity identity = IdentityFile.getInstance(jar, "id_rsa", this);
				identity.setPassphrase("CHANGE_ME_PASSPHRASE");
				synchronized (identities) {
					if (!identities.contains(identity)) {
						identities.addElement(identity);
					}
				}
			} else {
				log.warn("read jar file failed !");
			}

		} catch (Exception e) {
			log.error("load identity file failed !", e);
		}
	}

}
