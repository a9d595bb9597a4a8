/*
 * Runs the ad-block engine inside a bound service and exposes it to clients through the
 * IAdBlockService binder. onCreate initialises the AdBlockEngine singleton, and each binder call
 * forwards to that singleton. Null input or a thrown error is turned into a harmless default
 * value.
 */
package com.velvotro.browser.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.adblock.AdBlockEngine;
import com.velvotro.browser.jni.NativeManager;
import com.velvotro.browser.utils.Logger;

public class AdBlockService extends Service {
	static {
		NativeManager.loadNativeLibrary();
	}
	private Context context;
	private void initAdBlockEngine() {
		AdBlockEngine rawAdblockEngine = AdBlockEngine.getInstance();
		rawAdblockEngine.init();
	}
	@Override
	public IBinder onBind(Intent arg0) {
		Logger.logError("AdBlockService","onBind");
		return binder;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		this.context = JuziApp.getAppContext();
		initAdBlockEngine();
	}
	@Override
	public void onDestroy() {
		Logger.logError("AdBlockService","onDestroy");
		super.onDestroy();
	}
	/**
	 * Created with each service instance and returned from every onBind.
	 */
	private IAdBlockService.AdBlockServiceStub binder = new IAdBlockService.AdBlockServiceStub() {
		@Override
		public boolean isUrlBlocked(String url, String refer) {
			// A missing url or referrer is answered as not blocked, and so is any error thrown by
			// the engine.
			if (refer == null || url == null) {
				return false;
			}
			try {

				return AdBlockEngine.getInstance().isUrlBlocked(url, refer);
			} catch (Throwable e) {
				Logger.logWarning("AdBlockService", e.toString());
			}
			return false;
		}
		@Override
		public void updateFilterList(String lstType) throws RemoteException {
			if (!TextUtils.isEmpty(lstType)) {
				// File names are matched case-insensitively to list numbers 1 and 2; any other
				// name, or an empty one, is ignored.
				if (lstType.equalsIgnoreCase("rawAdblock.dat")) {
					AdBlockEngine.getInstance().reloadFilterList(1);
				} else if (lstType.equalsIgnoreCase("winAdblock.dat")) {
					AdBlockEngine.getInstance().reloadFilterList(2);
				}
			}
		}
		@Override
		public void killProcess() {
			try {
				// Ends the process that hosts this service.
				android.os.Process.killProcess(android.os.Process.myPid());
			    System.exit(1);
			} catch (Exception e) {
			}
		}
		@Override
		public String filterContent(String content) {
			// Null input and engine failures both return an empty string rather than null.
			if (content == null) {
				return "";
			}
			try {
				String newContent = AdBlockEngine.getInstance().filterContent(content);
				return newContent;
			} catch (Throwable e) {
			}
			return "";
		}
	};
}
