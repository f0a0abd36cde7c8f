/*
 * Runs ActionTimer and AssetExtractor inside the live game from GameHarness, which is started once
 * for the class and stopped after it. The timer test schedules work on the GL thread through onGl,
 * then reads counters from the test thread with waitUntil and fixed sleeps. The unzip test writes
 * a one-entry archive to disk and reads the extracted file back.
 */
package com.a.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.game.test.GameHarness;

/**
 * ActionTimer in the running game, used as the gameplay screen uses it: the countdown on a timer of its own, the
 * bonus-tile toggles on the shared one; and AssetExtractor's unzip of an image pack.
 */
public class ActionTimerTest {
	static GameHarness h;

	@BeforeClass
	public static void startGame() throws Exception {
		h = GameHarness.start();
	}

	@AfterClass
	public static void stopGame() throws Exception {
		h.stop();
	}

	/**
	 * Counts its runs in an atomic counter, because run executes on the GL thread while the
	 * assertions read the count on the test thread.
	 */
	static class Runs extends ActionTimer.RepeatingTask {
		final AtomicInteger count = new AtomicInteger();

		@Override
		public void run() {
			count.incrementAndGet();
		}
	}

	@Test
	public void aTimerPausesAndCancelsOnlyItsOwnTasksAndARepeatCountCountsTheRunsAfterTheFirst() throws Exception {
		Runs tick = new Runs(), toggle = new Runs(), tile = new Runs();
		ActionTimer countdown = h.onGl(() -> {
			ActionTimer timer = new ActionTimer();
			timer.schedule(tick, 0f, 0.05f);
			// A repeat count of 3 means one first run plus three repeats, at 0, 0.05, 0.10 and
			// 0.15 s, so four runs in all, which is what the wait below expects.
			ActionTimer.current().schedule(toggle, 0f, 0.05f, 3);
			return timer;
		});
		h.waitUntil(() -> toggle.count.get() == 4, 10);
		// The extra 300 ms spans six more intervals, so any run beyond the fourth would show up in
		// the count.
		Thread.sleep(300);
		assertEquals(4, toggle.count.get());
		assertFalse(toggle.isScheduled());

		h.onGl(() -> {
			// Pausing the countdown's own timer must leave the shared timer running, so tile keeps
			// counting while tick stands still through the 400 ms window.
			countdown.pause();
			ActionTimer.current().schedule(tile, 0f, 0.05f, 1000);
		});
		Thread.sleep(200);
		int ticks = tick.count.get(), tiles = tile.count.get();
		Thread.sleep(400);
		assertEquals(ticks, tick.count.get());
		assertTrue(tile.count.get() > tiles);

		h.onGl(countdown::resume);
		h.waitUntil(() -> tick.count.get() > ticks, 10);
		// Cancelling the countdown removes only its own task; tile, with 1000 repeats, stays on
		// the shared timer until that timer is cancelled too.
		h.onGl(countdown::cancel);
		assertFalse(tick.isScheduled());
		assertTrue(tile.isScheduled());
		h.onGl(() -> ActionTimer.current().cancel());
		assertFalse(tile.isScheduled());
	}

	@Test
	public void unzipWritesAFileWhoseFolderHasNoEntryOfItsOwn() throws Exception {
		File zip = File.createTempFile("pack", ".zip"), dest = Files.createTempDirectory("unpacked").toFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// Only the file entry is written, with no "pack/" directory entry, so unzip has to
			// create the parent folder itself.
			out.putNextEntry(new ZipEntry("pack/cat.jpg"));
			out.write("cat".getBytes());
		}
		AssetExtractor.unzip(zip.getAbsolutePath(), dest.getAbsolutePath());
		assertEquals("cat", new String(Files.readAllBytes(new File(dest, "pack/cat.jpg").toPath())));
	}
}
