// Stand-in for gdx-pay's Android billing hook (not the real library): PurchaseSystem calls setup()
// by reflection on Android, and the purchase manager it registers answers unpaid: nothing is
// owned, and every purchase is cancelled. Only a test's own PurchaseSystem.setManager(..) can
// answer paid.
package com.badlogic.gdx.pay.android;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;

public final class IAP {

	private IAP() {
	}

	public static void setup() {
		PurchaseSystem.setManager(new UnpaidPurchaseManager());
	}

	private static final class UnpaidPurchaseManager implements PurchaseManager {
		private PurchaseObserver observer;

		@Override
		public String storeName() {
			return "stand-in (unpaid)";
		}

		@Override
		public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
			this.observer = observer;
			observer.handleInstall();
		}

		@Override
		public boolean installed() {
			return observer != null;
		}

		@Override
		public void dispose() {
			observer = null;
		}

		@Override
		public void purchase(String identifier) {
			observer.handlePurchaseCanceled();
		}

		@Override
		public void purchaseRestore() {
			observer.handleRestore(new Transaction[0]);
		}

		@Override
		public Information getInformation(String identifier) {
			return Information.UNAVAILABLE;
		}
	}
}
