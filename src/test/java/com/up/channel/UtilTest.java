/*
 * Checks Util's network helpers against states set on Robolectric's ShadowConnectivityManager, and
 * checks which analysis SDKs Util finds on the class path. Every connect call sets both the Wi-Fi
 * and the mobile entry, so each case states both interfaces in full instead of keeping the
 * previous one.
 */
package com.up.channel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowConnectivityManager connectivity =
			shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

	/**
	 * The detailed state and the state both follow connected, and availability is always true, so
	 * connected is the only thing that varies.
	 */
	private static NetworkInfo network(int type, int subType, boolean connected)
	{
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, subType, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	/**
	 * Wi-Fi subtypes are always 0 in these tests; only the mobile subtype matters.
	 */
	private void connect(int wifiSubType, boolean wifi, int mobileSubType, boolean mobile)
	{
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifiSubType, wifi));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, mobileSubType, mobile));
	}

	@Test
	public void subTypeFollowsTheConnection()
	{
		// With both connected, Wi-Fi wins: the type is TYPE_WIFI and the name WIFI, even though
		// LTE is also up.
		connect(0, true, TelephonyManager.NETWORK_TYPE_LTE, true);
		assertEquals(Util.TYPE_WIFI, Util.getNetworkType(context));
		assertEquals("WIFI", Util.getNetworkSubTypeName(context));

		// With Wi-Fi down, the mobile subtype is named by generation: LTE as 4G, Util's own
		// TD-SCDMA code as 3G, and EDGE as 2G.
		connect(0, false, TelephonyManager.NETWORK_TYPE_LTE, true);
		assertEquals("4G", Util.getNetworkSubTypeName(context));
		connect(0, false, Util.NETWORK_TD_SCDMA, true);
		assertEquals(Util.TYPE_3G, Util.getNetworkSubType(context));
		connect(0, false, TelephonyManager.NETWORK_TYPE_EDGE, true);
		assertEquals("2G", Util.getNetworkSubTypeName(context));
		// NR is connected but not sorted by Util, so the name is NA and the given default is not
		// used.
		connect(0, false, TelephonyManager.NETWORK_TYPE_NR, true);
		assertEquals("NA", Util.getNetworkSubTypeName(context, "default"));

		// With nothing connected, the results are TYPE_NONE and NONE.
		connect(0, false, TelephonyManager.NETWORK_TYPE_LTE, false);
		assertEquals(Util.TYPE_NONE, Util.getNetworkSubType(context));
		assertEquals("NONE", Util.getNetworkSubTypeName(context));
		// The int overload returns the default for a value outside Util's types, such as 99.
		assertEquals("default", Util.getNetworkSubTypeName(99, "default"));
	}

	@Test
	public void availabilityNeedsACompletedConnection()
	{
		connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0, true));
		assertTrue(Util.isNetworkAvailable(context));
		// CONNECTING is not enough: only a CONNECTED active network counts, and having no active
		// network gives false.
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertFalse(Util.isNetworkAvailable(context));
		connectivity.setActiveNetworkInfo(null);
		assertFalse(Util.isNetworkAvailable(context));
	}

	@Test
	public void onlyTheCoreAnalysisSdkIsPresent()
	{
		// In this default run only the core SDK is on the class path; OuterAnalysisTest covers the
		// other case.
		assertTrue(Util.analysisCoreSdkExists());
		assertFalse(Util.analysisSdkExists());
	}
}
