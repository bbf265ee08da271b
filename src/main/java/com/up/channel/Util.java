/*
 * Reflection checks for whether the two analysis SDK classes are on the classpath, plus helpers
 * that describe the device's network. UpAnalysis uses analysisSdkExists and analysisCoreSdkExists
 * to pick which SDK it calls. getNetworkSubType reads ConnectivityManager and maps the connection
 * to one of the TYPE_ codes, which getNetworkSubTypeName turns into a label. isNetworkAvailable
 * checks the active network separately and needs a full connection.
 */
package com.up.channel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Util
{
	/**
	 * Fully qualified class names probed with Class.forName; finding one means that SDK is linked
	 * into the app.
	 */
	private static final String ANALYSIS_SDK_CLASS = "com.hola.sdk.HolaAnalysis";
	private static final String ANALYSIS_SDK_CORE_CLASS = "com.aly.analysis.sdk.api.ALYAnalysisApi";
	/**
	 * Only positive results are cached: once a class is found, the check returns true without
	 * reflection, but a miss is retried on every call.
	 */
	private static boolean isExistOuterSdk = false;
	private static boolean isExistCoreSdk = false;

	/**
	 * 判断当前是否引入了外部的统计包，如果引入，就用外部的那个
	 */
	public static boolean analysisSdkExists()
	{
		try
		{
			if (isExistOuterSdk) return true;
			Class.forName(ANALYSIS_SDK_CLASS);
			isExistOuterSdk = true;
			return true;
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
	}

	public static boolean analysisCoreSdkExists()
	{
		try
		{
			if (isExistCoreSdk) return true;
			Class.forName(ANALYSIS_SDK_CORE_CLASS);
			isExistCoreSdk = true;
			return true;
		}
		catch (ClassNotFoundException e)
		{
			return false;
		}
	}

	/**
	 * Codes returned by getNetworkSubType; -1 means no usable network, and 0 means a mobile
	 * connection whose generation is not recognised.
	 */
	public static final int TYPE_NONE = -1;
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_2G = 2;
	public static final int TYPE_3G = 3;
	public static final int TYPE_4G = 4;
	/**
	 * Extra mobile subtype numbers not covered by the TelephonyManager constants used here;
	 * getNetworkSubType counts both as 3G.
	 */
	public static final int NETWORK_TD_SCDMA = 17;
	public static final int NETWORK_HUAWEI_TDS_HSDPA = 18;

	public static String getNetworkSubTypeName(Context _context)
	{
		return getNetworkSubTypeName(_context, "NA");
	}

	public static String getNetworkSubTypeName(Context _context, String _default)
	{
		return getNetworkSubTypeName(getNetworkSubType(_context), _default);
	}

	public static String getNetworkSubTypeName(int _subtype)
	{
		return getNetworkSubTypeName(_subtype, "NA");
	}

	/**
	 * Returns the subtype code rather than a ConnectivityManager type, so the result is always one
	 * of the TYPE_ codes.
	 */
	public static int getNetworkType(Context _context)
	{
		return getNetworkSubType(_context);
	}

	/**
	 * TYPE_UNKNOWN gives "NA", and any unlisted value gives _default; for example, 7 passed to the
	 * one-argument form gives "NA".
	 */
	public static String getNetworkSubTypeName(int _subtype, String _default)
	{
		switch (_subtype)
		{
		case TYPE_WIFI:
			return "WIFI";
		case TYPE_NONE:
			return "NONE";
		case TYPE_UNKNOWN:
			return "NA";
		case TYPE_2G:
			return "2G";
		case TYPE_3G:
			return "3G";
		case TYPE_4G:
			return "4G";
		default:
			return _default;
		}
	}

	public static int getNetworkSubType(Context _context)
	{
		ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Wi-Fi is checked first, so a device with both Wi-Fi and mobile up reports TYPE_WIFI.
		if (null != networkInfo && networkInfo.isConnectedOrConnecting())
		{
			return TYPE_WIFI;
		}
		networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Mobile must be available and connected or connecting; if it is not, and Wi-Fi is also
		// down, the result is TYPE_NONE.
		if (null != networkInfo && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting())
		{
			int subType = networkInfo.getSubtype();
			switch (subType)
			{
			case TelephonyManager.NETWORK_TYPE_LTE:
				return TYPE_4G;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case NETWORK_TD_SCDMA:
			case NETWORK_HUAWEI_TDS_HSDPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return TYPE_3G;
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return TYPE_2G;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				return TYPE_UNKNOWN;
			// Any subtype not listed above maps to TYPE_UNKNOWN rather than to a generation.
			default:
				return TYPE_UNKNOWN;
			}
		}
		return TYPE_NONE;
	}


	public static boolean isNetworkAvailable(Context _context)
	{
		NetworkInfo info = getActiveNetworkInfo(_context);
		return isNetworkAvailable(info);
	}

	public static boolean isNetworkAvailable(NetworkInfo _info)
	{
		// Needs a full connection, unlike getNetworkSubType: a network that is only connecting
		// counts as unavailable, and so does null.
		return _info != null && _info.isConnected();
	}

	public static NetworkInfo getActiveNetworkInfo(Context _context)
	{
		try
		{
			// Any failure, such as a null service, yields null, which isNetworkAvailable treats as
			// no network.
			ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
			//noinspection ConstantConditions
			return cm.getActiveNetworkInfo();
		}
		catch (Throwable e)
		{
			return null;
		}
	}
}
