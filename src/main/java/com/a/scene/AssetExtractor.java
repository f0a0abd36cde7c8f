package com.a.scene;

import com.game.callback.AppServices;
import com.game.core.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AssetExtractor {

	/**
	 * Static so ImageExtractTask can read it. A null value sends the extracted files to Gdx
	 * external storage.
	 */
	static AppServices versionCheck = null;

	public AssetExtractor(AppServices versionCheck, MainGame game) {
		AssetExtractor.versionCheck = versionCheck;
		// With no AppServices, extraction always runs.
		if (versionCheck == null) {
			startExtraction(game);
		} else {
			if (versionCheck.needsExtraction()) {
				startExtraction(game);
			} else {
				// When no extraction is needed, only requestUpdate is called and nothing is
				// unzipped.
				versionCheck.requestUpdate();
			}
		}

	}

	/**
	 * Starts the asset extraction process in a background thread.
	 * 
	 * <p>
	 * <b>What it does:</b>
	 * </p>
	 * 
	 * <ol>
	 * <li>Creates a new {@link ImageExtractTask} to handle the background
	 * extraction.</li>
	 * <li>Starts it in a separate thread.</li>
	 * </ol>
	 *
	 * @param game The main game instance, needed for the purchase check.
	 */
	private static void startExtraction(MainGame game) {
		// Each call starts a new thread, so callers return before extraction finishes.
		new Thread(new ImageExtractTask(game)).start();
	}

	/**
	 * Extracts the contents of a ZIP file to a specified destination directory.
	 * 
	 * <p>
	 * <b>What it does:</b>
	 * </p>
	 * 
	 * <ol>
	 * <li>Opens a ZIP archive from assets.</li>
	 * <li>Creates the destination folder if it doesn't exist.</li>
	 * <li>Iterates over each entry in the ZIP.</li>
	 * <li>Creates directories or writes files to the destination path.</li>
	 * <li>Closes the stream and the ZIP file when finished.</li>
	 * </ol>
	 * 
	 * @param zipFilePath The assets-relative path to the ZIP file.
	 * @param destDir     The absolute path to the destination folder.
	 */
	static void unzip(String zipFilePath, String destDir) {
		FileOutputStream fos = null;

		// Prepare destination folder
		File dir = new File(destDir);
		// mkdirs also creates any missing parent folders.
		if (!dir.exists())
			dir.mkdirs();

		// The archive is read from internal assets, so zipFilePath is relative to the assets
		// folder.
		FileHandle zipReference = Gdx.files.internal(zipFilePath);

		InputStream inputStream;
		ZipInputStream zis = null;
		try {
			inputStream = zipReference.read();

			ZipEntry ze = null;
			zis = new ZipInputStream(inputStream);

			// Iterate over all entries
			while ((ze = zis.getNextEntry()) != null) {
				// Backslashes become slashes so the trailing-slash folder test works and nested
				// paths form subfolders.
				String fileName = ze.getName().replace("\\", "/");
				File destFile = new File(destDir);

				// The part file name
				File newFile = new File(destDir + File.separator + fileName);

				// Check if it needs to create a folder
				if (!fileName.endsWith("/")) {
					// A file can come before, or without, the entry of its folder.
					newFile.getParentFile().mkdirs();

					// Open the output file, retrying on failure
					try {
						fos = new FileOutputStream(newFile);
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
						try {
							newFile = new File(destDir + File.separator + fileName);
							fos = new FileOutputStream(newFile);
						} catch (FileNotFoundException e2) {
							e2.printStackTrace();
							try {
								newFile = new File(destDir + File.separator + fileName);
								fos = new FileOutputStream(newFile);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								fos = null;
							}
						}
					}

					// Extract file content
					int len;
					// Copies in 1 KB chunks until read signals the end of the current entry.
					byte[] buffer = new byte[1024];
					while ((len = zis.read(buffer)) > 0) {
						fos.write(buffer, 0, len);
					}

					// Cleanup
					fos.close();
				} else {

					// Extract folder
					File folder = new File(newFile.getAbsolutePath());
					// Folder entries only create directories. No stream is opened for them.
					folder.mkdirs();
				}

				// Finish entry
				zis.closeEntry();
			}
			zis.closeEntry();
			zis.close();

		} catch (IOException e) {
			// One IOException ends the whole extraction and is only printed. Entries written
			// before it stay on disk.
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(fos);
			StreamUtils.closeQuietly(zis);
		}
	}

	/**
	 * Public method to trigger asset extraction.
	 * 
	 * <p>
	 * <b>What it does:</b>
	 * </p>
	 * 
	 * <ol>
	 * <li>Starts the extraction process through {@code startExtraction()}.</li>
	 * </ol>
	 *
	 * @param game The main game instance
	 */
	public static void extractAssets(MainGame game) {
		startExtraction(game);
	}

}
