/*
 * With the outer SDK on the class path, checks that ids are answered by the outer SDK while logged
 * events still reach the core SDK's list.
 */
package com.up.channel;

import android.content.Context;

import com.aly.analysis.sdk.api.ALYAnalysisApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs only in the surefire execution that puts the outer SDK's stand-in on the class path.
 */
@RunWith(RobolectricTestRunner.class)
public class OuterAnalysisTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void idsComeFromTheOuterSdkAndEventsStayWithTheCore()
	{
		assertTrue(Util.analysisSdkExists());
		UpAnalysis.setCustomerId("customer-1");
		// Init with an empty channel id is not passed on: the product id stays null until the
		// second init, which has a real channel.
		UpAnalysis.init(context, "product-1", "");
		assertNull(UpAnalysis.getProductId(context));
		UpAnalysis.init(context, "product-1", "channel-1");

		// customer-1 was set before either init and is still reported.
		assertEquals("customer-1", UpAnalysis.getCustomerId());
		assertEquals("product-1", UpAnalysis.getProductId(context));
		assertNotNull(UpAnalysis.getUserId());
		String openId = UpAnalysis.getOpenId(context);
		assertFalse(openId.isEmpty());
		// The core SDK saw none of these ids, and its own open id differs from the outer one.
		assertNotEquals(ALYAnalysisApi.getOpenId(context), openId);
		assertNull(ALYAnalysisApi.getCustomerId());
		assertNull(ALYAnalysisApi.getProductId());
		assertNull(ALYAnalysisApi.getUserId());

		UpAnalysis.log(context, "stage", "level-1");
		UpAnalysis.count(context, "open");
		// The whole list is compared, so this depends on nothing else in this test run having
		// logged to it.
		assertEquals("[stage level-1, open]", ALYAnalysisApi.events.toString());
	}
}
