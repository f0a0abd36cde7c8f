// Stand-in for Google Mobile Ads' MobileAds (not the real library): hands out a rewarded video
// that loads at once and, when shown, reports opened, started, the reward and closed; nothing is
// drawn. A test may close the next video before its end: then closed comes with no reward.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {
	private static boolean closeNextVideoEarly;

	private MobileAds() {
	}

	/** The next video shown is closed by the user before its end, so no reward is reported. */
	public static void closeNextVideoEarly() {
		closeNextVideoEarly = true;
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new StandInRewardedVideoAd();
	}

	private static final class StandInRewardedVideoAd implements RewardedVideoAd {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private RewardedVideoAdListener listener;
		private boolean loaded;

		@Override
		public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
			this.listener = listener;
		}

		@Override
		public void loadAd(String adUnitId, AdRequest request) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					loaded = true;
					listener.onRewardedVideoAdLoaded();
				}
			});
		}

		@Override
		public boolean isLoaded() {
			return loaded;
		}

		@Override
		public void show() {
			if (!loaded) {
				return;
			}
			loaded = false;
			final boolean closedEarly = closeNextVideoEarly;
			closeNextVideoEarly = false;
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onRewardedVideoAdOpened();
					listener.onRewardedVideoStarted();
					if (!closedEarly) {
						listener.onRewarded(new RewardItem() {
						});
					}
					listener.onRewardedVideoAdClosed();
				}
			});
		}
	}
}
