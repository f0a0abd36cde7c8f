/*
 * Plain holder of the values read from gamedata.json, exposed through getters. Only the
 * premium-clue and halve-it counts can change afterwards, and each change is written through to
 * CoinWallet so it survives a restart. Booster is one shared shape for every priced item, and
 * which of its fields mean something depends on the caller reading it.
 */
package com.game.core.model;

import com.game.core.data.CoinWallet;

/** Game data read from gamedata.json: booster prices and counts, rewards, texts and image lists. */
public class GameData {

    /** A booster, a pack or a price. Each item uses the members its callers read. */
    public static class Booster {
        /**
         * Only GameData's own count setters write here; every other field keeps the value the
         * object was built with, 0 by default.
         */
        private int seconds, cost, price, amount, count, balance, initialCount;

        public int getSeconds() {
            return seconds;
        }

        public int getCost() {
            return cost;
        }

        public int getPrice() {
            return price;
        }

        public int getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }

        public int getBalance() {
            return balance;
        }

        public int getInitialCount() {
            return initialCount;
        }
    }

    /**
     * The count setters dereference premiumClue and halveIt directly, so both must be present.
     */
    private Booster timeBoost, hintBoost, skipBoost, premiumClue, halveIt, popupClue, peekClue, wallet, dracoins;
    private int earnDracoinAmount, initialDracoins;
    private String levelName, headerTitle, levelClearText, levelFailText, splashText, trailerUrl, levelTheme;
    private String settingsImages, loadingScreenImages;

    /** First time-booster column: its seconds and cost. */
    public Booster getTimeBoost() {
        return timeBoost;
    }

    public Booster getHintBoost() {
        return hintBoost;
    }

    public Booster getSkipBoost() {
        return skipBoost;
    }

    public Booster getPremiumClue() {
        return premiumClue;
    }

    public Booster getHalveIt() {
        return halveIt;
    }

    public Booster getPopupClue() {
        return popupClue;
    }

    public Booster getPeekClue() {
        return peekClue;
    }

    /** Price of the line-form booster, in its balance. */
    public Booster getWallet() {
        return wallet;
    }

    /** Price of the auto-reveal booster, in its balance. */
    public Booster getDracoins() {
        return dracoins;
    }

    /** Sets the premium clue count and keeps it in the wallet, so it persists. */
    public void setPremiumClueCount(String count) {
        // A non-numeric string makes parseInt throw before anything changes. Otherwise the field
        // is updated first and then the same value is saved, so "3" gives count 3 in both places.
        premiumClue.count = Integer.parseInt(count);
        CoinWallet.getInstance().setPremiumClueValue(premiumClue.count);
    }

    /** Sets the halve-it count and keeps it in the wallet, so it persists. */
    public void setHalveItCount(String count) {
        // Same order as the premium clue: field first, then the wallet copy.
        halveIt.count = Integer.parseInt(count);
        CoinWallet.getInstance().setHalveItValue(halveIt.count);
    }

    /** Dracoins for one watched reward video. */
    public int getEarnDracoinAmount() {
        return earnDracoinAmount;
    }

    public int getInitialDracoins() {
        return initialDracoins;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getLevelClearText() {
        return levelClearText;
    }

    public String getLevelFailText() {
        return levelFailText;
    }

    /** Home title and subtitle separated by "##". */
    public String getSplashText() {
        return splashText;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    /**
     * The colour name LevelData looks up, in any letter case.
     */
    public String getLevelTheme() {
        return levelTheme;
    }

    /** Pipe list of images under Config/Settings/. */
    public String getSettingsImages() {
        return settingsImages;
    }

    /** Pipe list of images under Config/Loading Screen/. */
    public String getLoadingScreenImages() {
        return loadingScreenImages;
    }
}
