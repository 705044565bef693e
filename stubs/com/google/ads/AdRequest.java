/*
 * Plain stand-in for the old AdMob SDK's ad request: the ad service is not rebuilt.
 */
package com.google.ads;

public class AdRequest {
}
