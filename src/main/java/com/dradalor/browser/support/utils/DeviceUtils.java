/*
 * Derives a device identifier string. getUniqueId checks the phone-state permission through
 * PermissionManager.hasPermission and tries the telephony device ID first, falling back to the wlan0 hardware
 * address. Every return path passes either the chosen value plus the "acme_b" suffix, or the
 * suffix alone, to ApkUtils.md5. The remaining helpers read MAC addresses from WifiManager or a
 * sysfs file and return the fixed value 02:00:00:00:00:00 on several failure paths.
 */
package com.dradalor.browser.support.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {

	public DeviceUtils() {}

	/**
	 * Any exception from the telephony service, such as a denied permission, is swallowed and
	 * reported as null.
	 */
	public static String getDeviceId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch(Exception ex) {
			return null;
		}
	}

	public static String getUniqueId(Context context) {
		if(!app.permission.PermissionManager.hasPermission(context,"android.permission.READ_PHONE_STATE")){
			return com.dradalor.browser.support.update.ApkUtils.md5("acme_b");
		}
		String uuid_content = getDeviceId(context);
		// An ID that is empty or shorter than 15 characters is treated as unusable and replaced by
		// the wlan0 address.
		if(TextUtils.isEmpty(uuid_content) || uuid_content.length()<15) {
			uuid_content = getWlanMacAddress();
			// An empty string and the fixed value both mean no address was read, so the result
			// falls back to the suffix alone, as in the no-permission case.
			if(TextUtils.isEmpty(uuid_content) || "02:00:00:00:00:00".equalsIgnoreCase(uuid_content)) {
			    return com.dradalor.browser.support.update.ApkUtils.md5("acme_b");
			}
			return com.dradalor.browser.support.update.ApkUtils.md5(uuid_content + "acme_b");
		}
		return com.dradalor.browser.support.update.ApkUtils.md5(uuid_content + "acme_b");
	}

	/**
	 * Returns the fixed value when context or WifiManager is missing, but null when the connection
	 * info can't be read; an address that is read is upper-cased.
	 */
	private static String getWifiMacAddress(Context context) {
		if (null == context) {
			return "02:00:00:00:00:00";
		}
		final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return "02:00:00:00:00:00";
		}

		WifiInfo wifiInfo = null;
		try {
			wifiInfo = wifiManager.getConnectionInfo();
		} catch (final Exception e) {
		}

		if (wifiInfo == null) {
			return null;
		}

		String mac = wifiInfo.getMacAddress();
		if (!TextUtils.isEmpty(mac)) {
			mac = mac.toUpperCase(Locale.ENGLISH);
		}
		return mac;
	}

	/**
	 * Only the interface named wlan0 is used. Each byte becomes two unsigned hex digits plus a
	 * colon, and the trailing colon is dropped, so bytes {0x1A, -1} give "1A:FF". Returns "" when
	 * that interface has no hardware address, and the fixed value when the interface is absent or
	 * enumeration throws.
	 */
	private static String getWlanMacAddress() {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (!intf.getName().equalsIgnoreCase("wlan0")){
					continue;
				}

				byte[] mac = intf.getHardwareAddress();
				if (mac == null){
					return "";
				}

				StringBuilder buf = new StringBuilder();
				for (byte aMac : mac) {
					buf.append(String.format("%02X:", aMac));
				}
				if (buf.length() > 0){
					buf.deleteCharAt(buf.length() - 1);
				}
				return buf.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "02:00:00:00:00:00";
	}

	/**
	 * Returns the first line of the sysfs address file. It returns the fixed value if opening or
	 * reading fails, and null if the file is empty.
	 */
	private static String readWlanMacFromFile() {
		String macSerial = "02:00:00:00:00:00";
		File addressFile = new File("/sys/class/net/wlan0/address");
		BufferedReader in;
		try {
			in = new BufferedReader(new FileReader(addressFile));
			macSerial = in.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return macSerial;
	}

}
