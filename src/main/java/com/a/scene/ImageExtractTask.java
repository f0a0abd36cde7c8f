/*
 * Runs on a background thread and unpacks bundled image ZIP archives into a storage folder through
 * AssetExtractor.unzip. The folder is libGDX's external storage path when
 * AssetExtractor.versionCheck is null, otherwise the path that object returns. When
 * game.checkPurchases() returns false both archives are unpacked, first then second; otherwise
 * only the first.
 */
package com.a.scene;

import com.game.core.MainGame;
import com.badlogic.gdx.Gdx;

/**
 * Target Class to extract the assets from zip files.
 */
final class ImageExtractTask implements Runnable {
	final MainGame game;

	ImageExtractTask(MainGame game) {
		this.game = game;

	}

	@Override
	public void run() {
		if (AssetExtractor.versionCheck == null) {
			if (!game.checkPurchases()) {

				AssetExtractor.unzip(Gdx.files.internal("images/game_images.zip").path(),
						Gdx.files.getExternalStoragePath());
				AssetExtractor.unzip(Gdx.files.internal("images/game_images_2.zip").path(),
						Gdx.files.getExternalStoragePath());
			} else {
				AssetExtractor.unzip(Gdx.files.internal("images/game_images.zip").path(),
						Gdx.files.getExternalStoragePath());
			}
		} else {
			if (!game.checkPurchases()) {

				AssetExtractor.unzip(Gdx.files.internal("images/game_images.zip").path(),
						AssetExtractor.versionCheck.getStoragePath());
				AssetExtractor.unzip(Gdx.files.internal("images/game_images_2.zip").path(),
						AssetExtractor.versionCheck.getStoragePath());
			} else {
				AssetExtractor.unzip(Gdx.files.internal("images/game_images.zip").path(),
						AssetExtractor.versionCheck.getStoragePath());
			}

		}

	}
}
