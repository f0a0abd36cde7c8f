/*
 * Wraps one libGDX Timer per instance behind schedule, pause, resume and cancel calls, and builds
 * the shared instance lazily. Callers pass RepeatingTask subclasses and then control the whole
 * group through this object.
 */
package com.a.scene;

import com.badlogic.gdx.utils.Timer;

/**
 * A timer with its own libGDX Timer, so pausing or cancelling it stops only the tasks scheduled
 * on it. current() is the one timer the screens share. Tasks run on the render thread; a repeat
 * count is, as in libGDX, the number of runs after the first.
 */
public class ActionTimer {

	/**
	 * Set by current() on its first call and kept for the life of the class.
	 */
	private static ActionTimer shared;

	/**
	 * Each ActionTimer owns its Timer, so cancel() and pause() here leave libGDX's static timer
	 * and every other ActionTimer untouched.
	 */
	private final Timer timer = new Timer();

	/** The shared timer, made on first use. **/
	public static ActionTimer current() {
		if (shared == null) {
			shared = new ActionTimer();
		}
		return shared;
	}

	/** Runs the task once after delay seconds. **/
	public void schedule(RepeatingTask task, float delay) {
		timer.scheduleTask(task, delay);
	}

	/** Runs the task after delay seconds, then every interval seconds until cancelled. **/
	public void schedule(RepeatingTask task, float delay, float interval) {
		timer.scheduleTask(task, delay, interval);
	}

	/** Runs the task after delay seconds, then repeatCount more times every interval seconds. **/
	public void schedule(RepeatingTask task, float delay, float interval, int repeatCount) {
		timer.scheduleTask(task, delay, interval, repeatCount);
	}

	/** Holds this timer's tasks; resume carries on from where they were. **/
	public void pause() {
		timer.stop();
	}

	public void resume() {
		timer.start();
	}

	/** Drops every task scheduled on this timer. **/
	public void cancel() {
		// libGDX clear() cancels each task, so the same task objects can be scheduled again later.
		timer.clear();
	}

	/** A task for an ActionTimer: subclasses put their work in run(). **/
	public static abstract class RepeatingTask extends Timer.Task {
	}
}
