/*
 * Routes analytics calls to one of two SDKs, using the class checks in Util: the outer SDK when
 * its class is on the classpath, otherwise the core SDK. init starts the chosen SDK once, and only
 * when both ids are non-empty. Before starting it, init hands over any customer id that
 * setCustomerId had to hold because neither SDK class was found. The getters return an empty
 * string when no SDK is found or the call throws, and event logging and counting go only to the
 * core SDK.
 */
package com.up.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.up.ads.tool.LogUtil;
import com.up.ads.tool.analysis.CoreAnalysisSdk;
import com.up.ads.tool.analysis.OuterAnalysisSdk;

import java.util.Map;

public class UpAnalysis
{
	/**
	 * Set after the first successful init, so later init calls with valid ids do nothing and the
	 * SDK is started at most once per process.
	 */
	private static boolean sChannelInited = false;
	/**
	 * Customer id held when setCustomerId finds neither SDK class; init passes it to the SDK it
	 * starts and then resets it to null.
	 */
	private static String sTempCustomerId = null;

	public static void init(Context applicationContext, String productId, String channelId)
	{
		// The application context outlives any Activity that may be passed in, so that is the
		// context the SDK receives.
		Context context = applicationContext.getApplicationContext();
		Log.i(LogUtil.TAG, "productId:" + productId);
		Log.i(LogUtil.TAG, "channelId:" + channelId);
		Log.i(LogUtil.TAG, "customerId:" + sTempCustomerId);

		if (Util.analysisSdkExists())
		{
			Log.i(LogUtil.TAG, "will init the outer analysis SDK");
			// A null or empty product or channel id skips init without setting the flag, so a
			// later call with both ids can still start the SDK.
			if (!sChannelInited && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(channelId))
			{
				// The held id is applied before init and then cleared, so it is handed over only
				// once.
				if (null != sTempCustomerId)
				{
					OuterAnalysisSdk.setCustomerId(sTempCustomerId);
					sTempCustomerId = null;
				}
				OuterAnalysisSdk.init(context, productId, channelId);
				sChannelInited = true;
				Log.i(LogUtil.TAG, "outer sdk inited:" + sChannelInited);
			}
		}
		else
		{
			Log.i(LogUtil.TAG, "no outer analysis SDK, will use the inner one.");
			if (!sChannelInited && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty(channelId))
			{
				if (null != sTempCustomerId)
				{
					CoreAnalysisSdk.setCustomerId(sTempCustomerId);
					sTempCustomerId = null;
				}
				CoreAnalysisSdk.init(context, productId, channelId, AnalysisConfig.INIT_PARAM);
				sChannelInited = true;
			}
			Log.i(LogUtil.TAG, "finish to init analysis SDK：" + sChannelInited);
		}
	}

	/**
	 * 仅输出内置统计包debug模式开关的日志
	 */
	public static void enableDebugMode(boolean _enable)
	{
		// Only writes a log line, and no SDK setting changes: debug reads as on only when no outer
		// SDK exists and the flag is true.
		if (!Util.analysisSdkExists() && _enable)
		{
			LogUtil.debug("聚合广告内置统计包，开启debug模式！！！");
		}
		else
		{
			LogUtil.debug("聚合广告内置统计包，关闭debug模式！！！");
		}
	}

	/**
	 * 禁止获取用户隐私
	 */
	public static void disableAccessPrivacyInformation()
	{
		try
		{
			// If neither SDK class exists nothing happens; any Throwable from an SDK call is
			// printed and swallowed.
			if (Util.analysisSdkExists())
			{
				OuterAnalysisSdk.disableAccessPrivacyInformation();
			}
			else if (Util.analysisCoreSdkExists())
			{
				CoreAnalysisSdk.disableAccessPrivacyInformation();
			}
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 设置customerid
	 *
	 * @param customerid
	 */
	public static void setCustomerId(String customerid)
	{
		// The outer SDK wins when both exist; with neither, the id waits in sTempCustomerId for
		// init. Exceptions here are not caught, unlike in the getters.
		if (Util.analysisSdkExists())
		{
			OuterAnalysisSdk.setCustomerId(customerid);
		}
		else if (Util.analysisCoreSdkExists())
		{
			CoreAnalysisSdk.setCustomerId(customerid);
		}
		else
		{
			sTempCustomerId = customerid;
		}
	}

	/**
	 * 获取customerid
	 */
	public static String getCustomerId()
	{
		// Stays empty when no SDK class is found or when the SDK call throws.
		String result = "";
		try
		{
			if (Util.analysisSdkExists())
			{
				result = OuterAnalysisSdk.getCustomerId();
			}
			else if (Util.analysisCoreSdkExists())
			{
				result = CoreAnalysisSdk.getCustomerId();
			}
		}
		catch (Throwable e)
		{
			Log.i(LogUtil.TAG, "Analysis getCustomerId exception:" + e);
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取账号
	 *
	 * @param _context
	 */
	public static String getOpenId(Context _context)
	{
		String result = "";
		try
		{
			if (Util.analysisSdkExists())
			{
				result = OuterAnalysisSdk.getOpenId(_context);
			}
			else if (Util.analysisCoreSdkExists())
			{
				result = CoreAnalysisSdk.getOpenId(_context);
			}
		}
		catch (Throwable e)
		{
			Log.i(LogUtil.TAG, "Analysis getOpenId exception:" + e);
			e.printStackTrace();
		}
		return result;
	}

	public static String getProductId(Context context)
	{
		try
		{
			if (Util.analysisSdkExists())
			{
				// The outer SDK takes the context and the core SDK does not, so the context is
				// unused on the core path.
				return OuterAnalysisSdk.getProductId(context);
			}
			if (Util.analysisCoreSdkExists())
			{
				return CoreAnalysisSdk.getProductId();
			}
		}
		catch (Throwable ignored)
		{
		}
		return "";
	}

	public static String getUserId(Context context)
	{
		// The context is not used, so both overloads give the same result.
		return getUserId();
	}

	public static String getUserId()
	{
		try
		{
			if (Util.analysisSdkExists())
			{
				return OuterAnalysisSdk.getUserId();
			}
			if (Util.analysisCoreSdkExists())
			{
				return CoreAnalysisSdk.getUserId();
			}
		}
		catch (Throwable ignored)
		{
		}
		return "";
	}

	/**
	 * 事件统计，带参数
	 *
	 * @param _context
	 * @param _eventId
	 * @param _params
	 */
	public static void log(final Context _context, String _eventId, Map<String, String> _params)
	{
		// Events go only to the core SDK, so when its class is absent the call does nothing, even
		// if the outer SDK is present; _context is unused.
		if (Util.analysisCoreSdkExists())
		{
			CoreAnalysisSdk.log(_eventId, _params);
		}
	}

	/**
	 * 过程统计
	 *
	 * @param _context
	 * @param _eventId
	 * @param _label
	 */
	public static void log(final Context _context, String _eventId, String _label)
	{
		// As with the map form, this needs the core SDK class and otherwise does nothing.
		if (Util.analysisCoreSdkExists())
		{
			CoreAnalysisSdk.log(_eventId, _label);
		}
	}

	public static void count(final Context _context, String _eventId)
	{
		if (Util.analysisCoreSdkExists())
		{
			CoreAnalysisSdk.count(_eventId);
		}
	}
}
