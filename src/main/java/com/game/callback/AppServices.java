/*
 * The launcher always answers needsExtraction with true and keeps files in its external files
 * folder.
 */
package com.game.callback;

/**
 * Install-time services: image extraction and where the extracted files go.
 */
public interface AppServices {

	public boolean needsExtraction();

	public void requestUpdate();

	public String getStoragePath();

}
