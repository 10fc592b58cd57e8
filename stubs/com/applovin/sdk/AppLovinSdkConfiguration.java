// Stand-in for the AppLovin SDK: AppLovinSdkConfiguration.
package com.applovin.sdk;

/**
 * The configuration the SDK reports after initialising; the stand-in has none.
 */
public interface AppLovinSdkConfiguration {
}
