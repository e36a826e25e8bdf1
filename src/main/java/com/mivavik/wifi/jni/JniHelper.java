/*
 * Loads the native library wifi when the class is first initialized and exposes its four native
 * entry points through public wrappers. Each wrapper passes the Context from getContext, which
 * returns WMApplication.getInstance(), so the application object must exist before any call. If
 * the normal load fails, loadCopy looks for the library file on java.library.path and loads a
 * temporary copy of it. When no file is found or copying fails, it rethrows the original error.
 */
package com.mivavik.wifi.jni;

import android.content.Context;

import com.mivavik.wifi.WMApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class JniHelper {
	static {
		try {
			System.loadLibrary("wifi");
		} catch (UnsatisfiedLinkError e) {
			// loadCopy either loads a copy or rethrows this same error, so class initialization
			// still fails when no copy can be loaded.
			loadCopy(e);
		}
	}

	/**
	 * A JVM gives one library file to one class loader only. Where this class is loaded again by
	 * another loader (the host's test sandboxes), a copy of the file is loaded instead.
	 */
	private static void loadCopy(UnsatisfiedLinkError e) {
		// On Linux-style systems this gives libwifi.so, and each library path directory is checked
		// for that name in order.
		String name = System.mapLibraryName("wifi");
		for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
			File lib = new File(dir, name);
			if (lib.isFile()) {
				try {
					// The library name becomes the temp file's suffix, so the copy keeps its
					// ending but gets a new, unique path on each load.
					File copy = File.createTempFile("wifi", name);
					// The copy is removed only when the JVM exits normally.
					copy.deleteOnExit();
					Files.copy(lib.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
					System.load(copy.getAbsolutePath());
					return;
				} catch (IOException io) {
					// A failed copy stops the search instead of trying later directories.
					break;
				}
			}
		}
		throw e;
	}

	private native String nativeDecrypt(Context context, String input);

	private native String nativeToken(Context context, String arg1, String arg2);

	private native int nativeGetSignalValue(Context context, int tech);


	private native void nativeStartEnhance(Context context, EnhanceCallback callback);


	/**
	 * The meaning of tech and of the returned int is decided entirely by the native side.
	 */
	public int getSignalValue(int tech) {
		return nativeGetSignalValue(getContext(), tech);
	}

	public Context getContext() {
		return WMApplication.getInstance();
	}

	public String decrypt(String input) {
		return nativeDecrypt(getContext(), input);
	}

	/**
	 * Both strings go to native code unchanged; UrlBuilder.generateToken passes the device uuid
	 * and a millisecond timestamp.
	 */
	public String getToken(String guid, String ts) {
		return nativeToken(getContext(), guid, ts);
	}

	public void startEnhance(final EnhanceCallback callback) {
		nativeStartEnhance(getContext(), callback);
	}
}
