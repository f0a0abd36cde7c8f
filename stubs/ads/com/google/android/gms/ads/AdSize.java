// Stand-in for Google Mobile Ads' AdSize (not the real library): the banner size that the launcher asks for.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();
}
