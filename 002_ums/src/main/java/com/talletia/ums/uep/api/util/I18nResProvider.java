/*
 * Loads localized label text for one locale from XML resource files and answers lookups keyed by a
 * source file plus a label key. getInstance keeps one provider per locale. The private constructor
 * gets the resource directory from the system local service, scans it for "*_i18n_text.xml" files,
 * parses each one with parse and merges the pairs into resmap. Both getValue overloads rebuild the
 * same "path~key" form that parse stores. A lookup therefore finds an entry only when its path
 * string matches the stored path exactly.
 */
package com.talletia.ums.uep.api.util;

import com.talletia.ums.api.usf.bsf.system.SystemLocalService;
import com.talletia.ums.uep.api.ServiceAccess;
import com.talletia.ums.uep.api.util.filescanner.FileScanner;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class I18nResProvider implements Serializable
	{
	    private static final long serialVersionUID = 3406586521278075593L;
	
	    /**
	     * Separator between the resolved file path and the label key in resmap keys, for example
	     * "/opt/ums/conf/a.xml~title".
	     */
	    private static final String SPLITTER = "~";
	
	    private static final Logger logger = Logger.getLogger(I18nResProvider.class);
	
	    /**
	     * Providers cached by locale; getInstance is also synchronized, so its check-then-put runs
	     * as one step.
	     */
	    private static Map<Locale, I18nResProvider> instances = Collections
        .synchronizedMap(new LinkedHashMap<Locale, I18nResProvider>());
	
	    private Locale locale = null;
	
	    /**
	     * Merged entries from all parsed files, keyed "path~labelKey"; filled only in the private
	     * constructor and only read afterward.
	     */
	    private Map<String, String> resmap = Collections.synchronizedMap(new LinkedHashMap<String, String>());
	
	    /**
	     * Returns the cached provider for the locale, or builds and stores a new one when none
	     * exists or the stored one reports a different locale. The constructor swallows service
	     * failures, so a provider with an empty map can be cached and then reused for that locale.
	     */
	    protected static synchronized I18nResProvider getInstance(Locale aLocale)
	        {
	            I18nResProvider instance = instances.get(aLocale);
	        
	            if (instance == null || !aLocale.equals(instance.getLocale()))
	                {
	                    instance = new I18nResProvider(aLocale);
	                
	                    instances.put(aLocale, instance);
	                }
	        
	            return instance;
	        }
	
	    /**
	     * Leaves locale null and resmap empty; such an instance is not put in the cache, and every
	     * getValue call on it returns null.
	     */
	    public I18nResProvider()
	        {
	    
	        }
	
	    /**
	     * Fills the map eagerly. A failure to reach the service, a null path or a file that fails
	     * to parse leaves fewer or no entries instead of throwing.
	     */
	    private I18nResProvider(Locale aLocale)
	        {
	            locale = aLocale;
	        
	            SystemLocalService localService = null;
	        
	            // An exception while obtaining the service is dropped, so control falls through to
	            // the null-service branch, which logs it.
	            try
	                {
	                    localService = ServiceAccess.getSystemLocalService();
	                }
	            catch (Exception ignore)
	                {
	                }
	        
	            if (localService != null)
	                {
	                    String resPath = localService.getResPath();
	                    String installPath = localService.getInstallRootPath();
	                
	                    // installPath is needed to resolve each entry's original-file, so both
	                    // paths must be present.
	                    if (resPath != null && installPath != null)
	                        {
	                            String searchPath = getSearchPath(localService, resPath);
	                        
	                            FileScanner fs = new FileScanner(false, new String[] {searchPath});
	                        
	                            File[] files = fs.getFiles("*_i18n_text.xml");
	                        
	                            // Files are merged in the order the scanner returns them; when a
	                            // key appears in two files, the later file's value replaces the
	                            // earlier one.
	                            for (File f : files)
	                                {
	                                    Map<String, String> map = parse(f, aLocale, installPath);
	                                
	                                    resmap.putAll(map);
	                                }
	                        }
	                    else
	                        {
	                            logger.info("resPath or installPath is null, ignore: [resPath=" + resPath + ", "
	                                + "installPath=" + installPath + "]");
	                        }
	                }
	            else
	                {
	                    logger.info("SystemLocalService is null, ignore.");
	                }
	        }
	
	    /**
	     * Chooses the directory to scan from the "ums.type" property, trimmed and compared without
	     * case. "server" gives resPath/ums-server, "client" gives resPath/ums-client, and a
	     * missing or other value scans resPath itself. For example, " Server " with resPath "/res"
	     * yields "/res/ums-server", made absolute.
	     */
	    private String getSearchPath(SystemLocalService localService, String resPath)
	        {
	            String searchPath = null;
	        
	            String umsType = localService.getProperty("ums.type");
	        
	            if (umsType == null)
	                {
	                    searchPath = resPath;
	                }
	            else if (umsType.trim().equalsIgnoreCase("server"))
	                {
	                    searchPath = new File(resPath, "ums-server").getAbsolutePath();
	                }
	            else if (umsType.trim().equalsIgnoreCase("client"))
	                {
	                    searchPath = new File(resPath, "ums-client").getAbsolutePath();
	                }
	            else
	                {
	                    searchPath = resPath;
	                }
	        
	            return searchPath;
	        }
	
	    /**
	     * Reads one XML file and returns its label pairs for the locale as "path~label-key" mapped
	     * to label-value. The pairs come from the children of the element that
	     * I18n.getLocaleElement returns. A null element gives an empty map, and a parse error or
	     * other exception gives an empty or partial map plus a warning.
	     */
	    private Map<String, String> parse(File f, Locale locale, String installPath)
	        {
	            Map<String, String> map = new LinkedHashMap<String, String>();
	        
	            try
	                {
	                    SAXBuilder builder = new SAXBuilder();
	                
	                    Document document = builder.build(f);
	                
	                    Element rootElem = document.getRootElement();
	                
	                    Element localeElem = I18n.getLocaleElement(rootElem, locale);
	                
	                    if (localeElem != null)
	                        {
	                            for (Iterator it = localeElem.getChildren().iterator(); it.hasNext();)
	                                {
	                                    Element pairElem = (Element) it.next();
	                                
	                                    String originalFile = I18n.getAttributeValue(pairElem, "original-file");
	                                    String labelKey = I18n.getAttributeValue(pairElem, "label-key");
	                                    String labelValue = I18n.getAttributeValue(pairElem, "label-value");
	                                
	                                    // All three attributes are required; a pair missing any of
	                                    // them is logged and skipped.
	                                    if (originalFile != null && labelKey != null && labelValue != null)
	                                        {
	                                            String path = null;
	                                        
	                                            try
	                                                {
	                                                    // The original file is resolved against installPath
	                                                    // and canonicalized so that getValue(File) can
	                                                    // rebuild an identical key. For example, installPath
	                                                    // "/opt/ums" with original-file "conf/../conf/a.xml"
	                                                    // gives "/opt/ums/conf/a.xml".
	                                                    path = new File(installPath, originalFile).getCanonicalPath();
	                                                }
	                                            catch (IOException e)
	                                                {
	                                                    logger
	                                                        .info("Unable to getCanonicalPath for file: "
	                                                            + originalFile
	                                                            + ". Use getAbsolutePath instead.");
	                                                
	                                                    // The fallback keeps the entry, but an absolute path
	                                                    // can still contain ".." segments and then differ
	                                                    // from the key that a canonical lookup builds.
	                                                    path = new File(installPath, originalFile)
	                                                        .getAbsolutePath();
	                                                }
	                                        
	                                            String key = path + SPLITTER + labelKey;
	                                        
	                                            map.put(key, labelValue);
	                                        }
	                                    else
	                                        {
	                                            logger.info("One or more attributes are null, ignore: "
	                                                + "[original-file=" + originalFile + ", " + "label-key="
	                                                + labelKey + ", " + "label-value=" + labelValue + "]");
	                                        }
	                                }
	                        }
	                }
	            catch (Exception e)
	                {
	                    logger.warn("Failed to parse " + f + ", ignore!", e);
	                }
	        
	            return map;
	        }
	
	    protected Locale getLocale()
	        {
	            return locale;
	        }
	
	    /**
	     * Canonicalizes the given file the same way parse does, then appends "~" and the key to
	     * form the lookup key; returns null when no entry matches.
	     */
	    protected String getValue(File i18nFile, String key)
	        {
	            String path = null;
	        
	            try
	                {
	                    path = i18nFile.getCanonicalPath();
	                }
	            catch (IOException e)
	                {
	                    logger.info("Unable to getCanonicalPath for file: " + i18nFile + " while getting value of '"
	                        + key + "'. Use getAbsolutePath instead.");
	                
	                    path = i18nFile.getAbsolutePath();
	                }
	        
	            String realkey = path + SPLITTER + key;
	        
	            return resmap.get(realkey);
	        }
	
	    /**
	     * Uses the URL's file part (its path plus any query) as it stands, with no canonicalizing
	     * or decoding, so the lookup matches only when that string equals a stored path. For
	     * example, file part "/opt/ums/conf/a.xml" with key "title" looks up
	     * "/opt/ums/conf/a.xml~title".
	     */
	    protected String getValue(URL i18nUrl, String key)
	        {
	    
	            String path = i18nUrl.getFile();
	        
	            String realkey = path + SPLITTER + key;
	        
	            return resmap.get(realkey);
	        }
	}
