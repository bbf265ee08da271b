// Stand-in for Vungle's play settings.
package com.vungle.warren;

/**
 * Empty in this stub, unlike Vungle's AdConfig, which carries play settings such as muting.
 */
public class AdConfig {
}
