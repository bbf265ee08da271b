/*
 * Holds a single constant, which UpAnalysisTest checks the core SDK receives.
 */
package com.up.channel;

public class AnalysisConfig
{
	/**
	 * Handed to the core analysis SDK's init.
	 */
	public static final String INIT_PARAM = "up_channel";
}
