/*
 * Checks UpAnalysis when only the core SDK is present: init takes effect once, ids are read from
 * the core SDK, and events, the privacy switch and debug mode reach either the core SDK or the
 * log.
 */
package com.up.channel;

import android.content.Context;

import com.aly.analysis.sdk.api.ALYAnalysisApi;
import com.up.ads.tool.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpAnalysisTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void initOnceThenIdsComeFromTheCoreSdk()
	{
		// Set before init and still reported afterwards.
		UpAnalysis.setCustomerId("customer-1");
		UpAnalysis.init(context, "product-1", "channel-1");
		// Ignored: channel and product stay those of the first init.
		UpAnalysis.init(context, "product-2", "channel-2");

		assertEquals("channel-1", ALYAnalysisApi.channelId);
		// The facade passes AnalysisConfig.INIT_PARAM as the core SDK's fourth init argument.
		assertEquals(AnalysisConfig.INIT_PARAM, ALYAnalysisApi.initParam);
		assertEquals("product-1", UpAnalysis.getProductId(context));
		assertEquals("customer-1", UpAnalysis.getCustomerId());
		String openId = UpAnalysis.getOpenId(context);
		assertFalse(openId.isEmpty());
		assertEquals(openId, UpAnalysis.getOpenId(context));
		assertNotNull(UpAnalysis.getUserId(context));
	}

	@Test
	public void eventsReachTheCoreSdk()
	{
		// events is a static list shared with other tests, so only the entries added after this
		// point are checked.
		int before = ALYAnalysisApi.events.size();
		UpAnalysis.log(context, "purchase", Collections.singletonMap("sku", "gold"));
		UpAnalysis.log(context, "stage", "level-1");
		UpAnalysis.count(context, "open");

		List<String> logged = ALYAnalysisApi.events.subList(before, ALYAnalysisApi.events.size());
		assertEquals(Arrays.asList("purchase {sku=gold}", "stage level-1", "open"), logged);
	}

	@Test
	public void privacySwitchAndDebugLog()
	{
		UpAnalysis.disableAccessPrivacyInformation();
		assertTrue(ALYAnalysisApi.privacyAccessDisabled);

		// Each switch writes a line under LogUtil.TAG, and lastLog reads the newest one.
		UpAnalysis.enableDebugMode(true);
		assertTrue(lastLog().contains("开启debug模式"));
		UpAnalysis.enableDebugMode(false);
		assertTrue(lastLog().contains("关闭debug模式"));
	}

	private static String lastLog()
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogUtil.TAG);
		// Fails with IndexOutOfBoundsException if nothing was logged under the tag.
		return logs.get(logs.size() - 1).msg;
	}
}
