/*
 * Applies one frame's left, top, right and bottom edges to the task's view when run.
 */
package com.welmevex.ui;

class FrameUpdater implements Runnable
{
	final DragAnimationTask task;
	private final Integer[] values;

	FrameUpdater(DragAnimationTask dragAnimationTask, Integer[] values)
	{
		this.task = dragAnimationTask;
		this.values = values;
	}

	@Override
	public void run()
	{
		task.view.setFrame(values[0], values[1], values[2], values[3]);
	}

}
