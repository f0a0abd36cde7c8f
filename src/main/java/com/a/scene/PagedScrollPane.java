/*
 * Lays out actors as pages in one Table inside the scroll pane and snaps to a page after scrolling
 * settles. act() watches for movement to stop, then calls the horizontal or vertical snap chosen
 * by snapOnStop. The snap picks a page, reports its index to the PageListener, and can restyle or
 * resize every page. It then centres the chosen page.
 */
package com.a.scene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * {@link ScrollPane} that snaps to a page once scrolling stops and reports the
 * selected page to a {@link PageListener}.
 */
public class PagedScrollPane extends ScrollPane {

	private Table content;
	public static int[] offsets = new int[5];
	private boolean snapEnabled = false;
	private float idleTime = 0;
	private boolean snapOnStop = true;
	private float lastPosition = -1;
	/**
	 * Set while the pane moves, or during the early time window in act(). It is cleared on the
	 * frame a snap runs, so one stop gives one snap.
	 */
	private boolean wasMoving = false;
	private float scrollRange = 1000;
	private boolean enabled = true;
	private PageListener listener = null;
	private float childHeight;
	private float childWidth;
	private Drawable selectedDrawable;
	private Drawable normalDrawable;
	private boolean alignItems = false;
	private static boolean sizeLocked = false;
	private static int anchorX = 0;
	private static int anchorY = 0;

	public interface PageListener {
		void onPageChanged(int page);

	}

	/**
	 * With align true, each snap calls layoutPage on every page, which sizes them to the size
	 * stored by addItemSized.
	 */
	public PagedScrollPane(PageListener listener, boolean align) {

		super(null);
		alignItems = align;
		this.listener = listener;
		content = new Table();
		content.defaults().space(50);
		setWidget(content);
	}

	public PagedScrollPane() {
		super(null);
		content = new Table();
		content.defaults().space(50);
		setWidget(content);
	}

	public Table getContent() {
		return content;
	}

	/**
	 * Builds a new content table, so earlier items and any spacing from setSpacing are dropped.
	 * Each element must be an Actor, or the cast throws ClassCastException.
	 */
	public void setItems(ArrayList items) {
		content = new Table();
		content.defaults().space(50);
		setWidget(content);
		for (int i = 0; i < items.size(); i++) {
			addItem((Actor) items.get(i));
		}

	}

	public void setSnapOnStop(boolean enable) {
		snapOnStop = enable;
	}

	public void addItem(Actor item) {
		content.add(item).expandY().fillY();
	}

	public void addItemHorizontal(Actor item) {
		content.add(item).expandX().fillX();
	}

	/**
	 * Every page is later resized to this width and height by layoutPage, so the last call's size
	 * applies to all pages.
	 */
	public void addItemSized(Actor item, float width, float height) {
		childHeight = height;
		childWidth = width;
		content.add(item).expandY().fillY();

	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// idleTime is never reset here. Between 0.1 and 2 seconds of total acted time the pane
		// counts as moving on every frame, so a snap runs each idle frame in that window even
		// without input.
		idleTime += delta;

		if (idleTime > 0.1 && idleTime < 2) {
			wasMoving = true;
		}

		// detect scroll end
		if (wasMoving && !isPanning() && !isDragging() && !isFlinging()) {

			wasMoving = false;
			if (snapOnStop) {
				snapToNearestX();
			} else {
				snapToNearestY();
			}
		} else if (isPanning() || isDragging() || isFlinging()) {
			wasMoving = true;
		}
	}

	/**
	 * Forces every cell to the pane's width, so each page fills the visible area horizontally.
	 */
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		if (content != null) {
			for (Cell cell : content.getCells()) {
				cell.width(width);
			}
			content.invalidate();
		}
	}

	public void setSpacing(float spacing) {
		if (content != null) {
			content.defaults().space(spacing);
			for (Cell cell : content.getCells()) {
				cell.space(spacing);

			}
			content.invalidate();
		}
	}

	/**
	 * At either scroll edge it reports page 0, or the last page when at the end with a nonzero
	 * maxScrollX, and leaves the scroll unchanged. A page set that fits without scrolling
	 * (maxScrollX 0) therefore reports 0.
	 */
	public void snapToNearestX() {

		float panelWidth = getWidth();
		float currentScrollX = getScrollX();
		float maxScrollX = getMaxX();

		if (currentScrollX >= maxScrollX || currentScrollX <= 0) {
			Array items = content.getChildren();
			int currentPage = 0;
			if (currentScrollX >= maxScrollX && maxScrollX != 0) {
				currentPage = items.size - 1;
			}
			if (listener != null) {
				listener.onPageChanged(currentPage);
			}
			for (int i = 0; i < items.size; i++) {

				if (snapEnabled) {
					applyPageDrawable(items, i, currentPage);
				}
				if (alignItems) {
					layoutPage(items, i, currentPage); // resize selected page
				}
			}
		} else {
			Array items = content.getChildren();
			float snappedX = 0f;
			if (items.size > 0) {
				float width = 0f;
				int currentPage = 0;

				for (int i = 0; i < items.size; i++) {
					Actor cell = (Actor) items.get(i);
					float cellX = cell.getX();
					snappedX = cellX;
					width = cell.getWidth();

					// choose the first page that starts near the scroll position;
					// if none does, page 0 is reported and the last page's position is used
					if (currentScrollX < cellX + width * 0.07) {
						currentPage = i;
						break;
					}
				}

				if (listener != null)
					listener.onPageChanged(currentPage);

				// layout each page
				for (int k = 0; k < items.size; k++) {

					if (snapEnabled) {
						applyPageDrawable(items, k, currentPage);
					}
					if (alignItems) {
						layoutPage(items, k, currentPage); // resize selected page
					}
				}
				// Centres the page. With a panel 600 wide, the example gives 450 - (600 - 400) / 2
				// = 350, clamped to 0..maxScrollX.
				setScrollX(MathUtils.clamp(snappedX - (panelWidth - width) / 2, 0, maxScrollX));
			}

		}

	}

	public void snapToNearestY() {

		float panelHeight = getHeight();
		float currentScrollY = getScrollY();
		float maxScrollY = getMaxY();

		if (currentScrollY >= maxScrollY || currentScrollY <= 0) {
			Array items = content.getChildren();
			int currentPage = 0;
			if (currentScrollY >= maxScrollY && maxScrollY != 0) {
				currentPage = items.size - 1;
			}
			if (listener != null) {
				listener.onPageChanged(currentPage);
			}
			for (int i = 0; i < items.size; i++) {

				if (snapEnabled) {
					applyPageDrawable(items, i, currentPage);
				}
				if (alignItems) {
					layoutPage(items, i, currentPage); // resize selected page
				}
			}
		} else {
			Array items = content.getChildren();
			float snappedY = 0f;
			if (items.size > 0) {
				float height = 0f;
				int currentPage = 0;

				for (int i = 0; i < items.size; i++) {
					// Walks children from last to first, so the reported index counts from the
					// last child. The drawable and layout loops below treat it as a child index.
					Actor cell = (Actor) items.get(items.size - 1 - i);
					float cellY = cell.getY();
					snappedY = cellY;
					height = cell.getHeight();
					// A page shorter than maxScrollY divided by the page count is never chosen.
					// For example, with maxScrollY 900 and 3 pages, any page under 300 tall is
					// skipped.
					boolean validity =
							height < maxScrollY / items.size ? false : true;

					// choose nearest page (center-based), only if its height is at least maxScrollY/(total items)
					if (currentScrollY < cellY + height * 0.5 && validity) {
						currentPage = i;
						break;
					}
				}

				if (listener != null) {
					listener.onPageChanged(currentPage);
				}
				// layout each page
				for (int k = 0; k < items.size; k++) {

					if (snapEnabled) {
						applyPageDrawable(items, k, currentPage);
					}
					if (alignItems) {
						layoutPage(items, k, currentPage); // resize selected page
					}
				}
				setScrollY(MathUtils.clamp(snappedY - (panelHeight - height) / 2, 0, maxScrollY));
			}

		}

	}

	/**
	 * Each child must be a Table whose first child is a Button, whose first child is a Stack with
	 * an Image first. Any other shape throws on the casts.
	 */
	private void applyPageDrawable(Array items, int i, int currentPage) {

		Stack shadowStack = (Stack) ((Button) ((Table) items.get(i)).getChildren().get(0)).getChildren().get(0);
		Image image = (Image) shadowStack.getChildren().get(0);
		if (currentPage == i) {
			image.setDrawable(selectedDrawable);
		} else {
			image.setDrawable(normalDrawable);
		}
	}

	/**
	 * The selected page's image fills the cell. Others lose 20% of their height and are centred
	 * vertically: for a 500-tall cell the image is 400 tall at y 50.
	 */
	public void layoutPage(Array items, int i, int currentPage) {
		Actor cell = (Actor) items.get(i);
		cell.setSize(childWidth, childHeight);
		Stack shadowStack = (Stack) ((Button) ((Table) cell).getChildren().get(0)).getChildren().get(0);
		Image image = (Image) shadowStack.getChildren().get(0);
		if (currentPage == i) {
			image.setSize(cell.getWidth(), cell.getHeight());
			image.setY(0);
		} else {

			image.setSize(cell.getWidth(), cell.getHeight() - (0.2f) * cell.getHeight());
			image.setY((cell.getHeight() * 0.2f) / 2);
			image.setAlign(Align.center);
		}

	}

	/**
	 * Centres the actor horizontally from its laid-out x without clamping, so it only works after
	 * layout has placed the actor.
	 */
	public void scrollToActor(Actor actor) {

		float actorX = actor.getX();
		float width = actor.getWidth();
		setScrollX(actorX - (getWidth() - width) / 2);

	}

	/**
	 * Adds an empty cell whose minimum width pads the row without adding a child, so snapping
	 * never considers it a page.
	 */
	public void addSpacer(float width) {
		content.add().minWidth(width);
	}

}
