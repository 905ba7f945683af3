/*
 * Lazily creates one shared factory and resolves IMoMngUIAdaptor implementations by MO type
 * through ExtensionAccess. In unit-test mode, each lookup first injects extension descriptor and
 * implementation XML files taken from a sibling ums-client directory. The lookup then resolves
 * against those injected bindings. The test flag is static, so a getInstance(boolean) call changes
 * it for the shared instance.
 */
package com.talletia.ums.n3common.api.momng.util;

import com.talletia.ums.n3common.api.momng.wsf.IMoMngUIAdaptor;
import com.talletia.ums.uep.api.ExtensionAccess;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.io.File;
import java.util.Date;

public class MmAdaptorFactoryImpl implements IMmAdaptorFactory {

	private static DebugPrn dMsg = new DebugPrn(MmAdaptorFactoryImpl.class.getName());

	private final static int ADAPTOR_TYPE_UI = 1;
	private final static int ADAPTOR_TYPE_SVR = 2;
	private static boolean isUnitTest = false;

    private static IMmAdaptorFactory instance = null;

    protected MmAdaptorFactoryImpl() {
    }

	/**
	 * @param isUnitTestVar boolean
	 */
	protected MmAdaptorFactoryImpl(boolean isUnitTestVar) {
		// The flag is static, so setting it here affects every instance, not only this one.
		isUnitTest = isUnitTestVar;
	}

	/**
     * @return com.talletia.ums.n3common.api.momng.util.IMmAdaptorFactory
     */
    public static IMmAdaptorFactory getInstance() {
        if (instance == null) {
            instance = new MmAdaptorFactoryImpl();
        }
        return instance;
    }

	/**
	 * @param isUnitTestVar boolean
	 * @return com.talletia.ums.n3common.api.momng.util.IMmAdaptorFactory
	 */
	public static IMmAdaptorFactory getInstance(boolean isUnitTestVar) {
		if (instance == null) {
			instance = new MmAdaptorFactoryImpl(isUnitTestVar);
		}else{
			// Unlike getInstance(), this overload updates the test flag even when the instance
			// already exists; getInstance() keeps whatever value was last set.
			isUnitTest = isUnitTestVar;
		}
		return instance;
	}

	/**
	 * prepareTestData
	 * @param adaptorType int
	 */
	private void prepareTestData(int adaptorType) {
		// Paths start from the working directory's parent: with user.dir /work/app the UI case
		// reads conf under /work/app/../ums-client/procs/ppus/n3common.ppu/..., with the
		// implementation file in conf's 4test subfolder.
		String fs = System.getProperties().getProperty("file.separator");
		String ud = System.getProperties().getProperty("user.dir");
		File descFile = null;
		File extensionImplFile = null;
		if(adaptorType == MmAdaptorFactoryImpl.ADAPTOR_TYPE_UI){
			String fp = ud +fs+".."+fs+"ums-client"+fs+"procs"+fs+"ppus"+fs
						+"n3common.ppu"+fs+ "n3common-support.pmu"
					+fs+"n3common-support-momng-wsf.par"+fs+"conf"+fs;

			descFile = new File(fp + "zxnm01-momng-ui-adaptor-extensiondesc.xml");
			extensionImplFile = new File(fp + "4test"+File.separator+"zxnm01-momng-ui-TestNEs-extensionimpl.xml");
		}else if (adaptorType == MmAdaptorFactoryImpl.ADAPTOR_TYPE_SVR){
			String fp = ud +fs+".."+fs+"ums-client"+fs+"procs"+fs+"ppus"+fs
						+"n3common.ppu"+fs+ "n3common-support.pmu"
					+fs+"n3common-support-momng-osf.par"+fs+"conf"+fs;

			descFile = new File(fp +  "zxnm01-momng-svr-adaptor-extensiondesc.xml");
			extensionImplFile = new File(fp + "4test"+File.separator+"zxnm01-momng-svr-TestNEs-extensionimpl.xml");
		}
		// If adaptorType matches neither constant, both files stay null and are passed on as null.
		ExtensionAccess.injectExtensionBinding(descFile, extensionImplFile);
	}

	/**
	 * @param moType String
	 * @return com.talletia.ums.n3common.api.momng.wsf.IMoMngUIAdaptor
	 */
	public IMoMngUIAdaptor getMoMngUIAdaptor(String moType) {
		IMoMngUIAdaptor moAdaptor;
		dMsg.info("getMoMngUIAdaptor moType= " + moType);
		Object obj = null;

		// While the flag is set, the test bindings are injected again on every call.
		if (isUnitTest) {
			prepareTestData(MmAdaptorFactoryImpl.ADAPTOR_TYPE_UI);
		}

		dMsg.info("<tIMEsTAMP> \u52a0\u8f7d\u5ba2\u6237\u7aef\u9002\u914d\u5668\uff08IMoMngUIAdaptor\uff09 S=" + new Date().toString() + "-"+ new Date().getTime());
		// The extension is looked up under the interface's class name with moType as the key; the
		// log lines around it record wall-clock time before and after the lookup.
		obj = ExtensionAccess.getExtension(IMoMngUIAdaptor.class.getName(), moType);
		dMsg.info("<tIMEsTAMP> \u52a0\u8f7d\u5ba2\u6237\u7aef\u9002\u914d\u5668\uff08IMoMngUIAdaptor\uff09 E=" + new Date().toString() + "-"+ new Date().getTime());

		// A null result is passed back as null; a non-null object of another type fails the cast
		// with ClassCastException.
		if (obj != null) {
			moAdaptor = (IMoMngUIAdaptor) obj;
			return moAdaptor;
		} else
			return null;
	}


}
