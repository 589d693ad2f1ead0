/*
 * Builds the drawing for one chart frame. layout() first feeds each chart node's series, points
 * and labels into its category and value axis ranges, then measures and arranges the plot through
 * PlotLayout, and with floating settings may shrink currentBounds so axis labels fit. It keeps one
 * LayoutEntry per layoutKey in entriesById and takes the largest margins over the visible entries;
 * getBounds turns those margins into the content area. It then paints the background with a
 * palette cached on the shared resources, draws each entry with its data labels and leader lines,
 * and flushes the render context's layers. Every push onto the render context is matched by a pop,
 * so the stack is left as it was found.
 */
package app.document;

import app.core.ByteUtil;
import app.core.GroupElement;
import app.core.GradientMapper;
import app.core.LabelAnchor;
import app.core.MathUtil;
import app.core.PathIterable;
import app.core.GeomUtil;
import app.core.FloatRect;
import app.core.PathShape;
import app.core.BitPacker;
import java.util.HashMap;
import java.util.Map;

public final class FrameLayout2 {

	public NodeOwner owner;
	public SettingsModel settings;
	/**
	 * Entries keyed by layoutKey, so chart nodes with the same category and value axis ids share
	 * one entry, and every non-chart node maps to key 0.
	 */
	public HashMap<Long, LayoutEntry> entriesById = new HashMap<Long, LayoutEntry>();
	public FloatRect pageBounds;

	/**
	 * The page bounds inset by the settings' padding.
	 */
	public FloatRect currentBounds;

	public RenderContext renderContext;
	/**
	 * Largest margins over all visible entries, set in layout() and read by getBounds:
	 * contentWidth holds the left margin, contentHeight the right, contentDepth the top and
	 * contentSpan the bottom.
	 */
	public float contentWidth, contentHeight, contentDepth, contentSpan;

	public FrameLayout2(NodeOwner owner, RenderContext rc, FloatRect bounds) {
		this.owner = owner;
		this.settings = owner.settings;
		this.pageBounds = bounds;
		// currentBounds is set here, before layout() runs, because the node loops and nodeFor read
		// it.
		this.currentBounds = LayoutHelper.inset(pageBounds, settings.padding, rc);
		this.renderContext = rc;
	}

	/**
	 * The stages run in a fixed order: axis ranges, plot measuring, floating shape fitting, margin
	 * alignment, background, per-node text and labels, then layers. Each later stage reads state
	 * that the earlier ones leave in entriesById, currentBounds and the content fields.
	 */
	public final GroupElement layout() {
		GroupElement r = new GroupElement();
		// The group is added to the canvas and then pushed, so everything drawn below goes inside
		// it until the matching pop before the return.
		renderContext.currentCanvas().add(r);
		renderContext.push(r);

		FloatRect b = currentBounds;
		// A floating top-level frame keeps the padded x, y and width but takes the full page
		// height.
		if (settings.isFloating() && owner.parent == null) {
			FloatRect padding = this.currentBounds;
			b = new FloatRect(padding.x, padding.y, padding.width, pageBounds.height);
		} else if (settings.isCompact()) {
			FloatRect padding = currentBounds;
			b = FloatRect.inflate(padding, 0, -MarkerLayout
					.offsetFor(padding.width, padding.height));
		}

		PlotLayout sd = new PlotLayout(b, renderContext);
		sd.prepare();
		// Plot bounds are computed once and shared by every later value axis; they stay empty if
		// no chart node exists.
		FloatRect ih = FloatRect.empty;
		// Zero means that no node has fixed the category count yet.
		int categoriesResult = 0;
		boolean mayPlacePoints = false;

		// Only chart nodes, cast to AxisGroup, take part; both axes are attached to the node
		// before any range is read.
		for (Node2 node : sd.settings().nodes) {
			if (!node.isChart())
				continue;
			AxisGroup ds = (AxisGroup) node;
			ds.categoryAxis().attach(node);
			ds.valueAxis().attach(node);

			// The plot bounds come from the first chart node, using the secondary flag of that
			// node's value axis.
			if (ih.isEmpty())
				ih = sd.settings().plotBounds(node, (FloatRect) sd.bounds, (RenderContext) sd.context,
						ds.valueAxis().isSecondary());
			ds.valueAxis().plotBounds = ih;

			/*
			 * Series.
			 */
			int maxCategories = 0;

			for (ChildNode point : node.getChildren()) {
				// For example, a key range of length 4 and a value range of length 6 give mp =
				// min(4, 6) + 1 = 5, whatever count() returns.
				int mp = point.count();

				// When both data sets are ranges, the shorter range bounds the count.
				if (point.keyData().isNumeric() && !point.keyData().isEmpty()
						&& point.keyData().reference().isRange()
						&& !point.valueData().isEmpty()
						&& point.valueData().reference().isRange())
					mp = Math.min(point.keyData().reference().length,
							point.valueData().reference().length) + 1;
				maxCategories = Math.max(maxCategories, mp);
			}

			// The first series fixes the category count.
			if (categoriesResult == 0)
				categoriesResult = maxCategories;

			// A primary, clustered, non-category axis enables the flag.
			if (!mayPlacePoints && !ds.categoryAxis().isSecondary() && !ds.categoryAxis().isCategory()
					&& ds.categoryAxis().isClustered()) {
				mayPlacePoints = true;
			}
			/*
			 * Points.
			 */
			for (ChildNode point : node.getChildren()) {
				// Hidden points add nothing to either range.
				if (!point.isVisible())
					continue;
				int mp;

				// Points that have key data, or any point when the category range is not fixed,
				// widen the category range. Otherwise mp falls back to the frame's category count.
				if (!point.keyData().isEmpty()
						|| !ds.categoryAxis().range().isFixed()) {

					// Register the point's data with the category axis.
					PlotLayout.register(point.categoryData(), ds.categoryAxis());
					PlotLayout.register(point.keyData(), ds.categoryAxis());

					// On a category axis the count is the frame's fixed count; while none is fixed
					// it is the last value index plus one, so a last index of 9 gives 10. Other
					// axes use this node's series maximum.
					if (ds.categoryAxis().isCategory()) {
						if (categoriesResult == 0)
							mp = point.valueData().values().lastIndex() + 1;
						else
							mp = categoriesResult;
					} else
						mp = maxCategories;
					// Clustered axes with a free range and one-dimensional text keys get new
					// overlap state. The gap width and overlap amount are each floored at 1 before
					// they are stored, so the non-negative checks pass.
					if (ds.categoryAxis().isClustered() && !ds.categoryAxis().range().isFixed()
							&& !point.keyData().isEmpty() && !point.keyData().isNumeric()
							&& point.keyData().dimensions() == 1) {
						ds.categoryAxis().overlap = new OverlapState(ds.categoryAxis());
						ChartAxis axis = ds.categoryAxis();
						int gap = Math.max(1, (int) ds.categoryAxis().gapWidth());
						BitPacker.checkNonNegative(gap, "value");
						axis.properties.put(25, gap);
						axis.properties.put(26, Boolean.FALSE);
						ChartAxis overlapAxis = ds.categoryAxis();
						int overlapValue = Math.max(1, (int) ds.categoryAxis().overlapAmount());
						BitPacker.checkNonNegative(overlapValue, "value");
						overlapAxis.properties.put(28, overlapValue);
					}

					// The category range grows when it is free, for series 0, or when the point
					// has its own categories.
					if (!ds.categoryAxis().range().isFixed() || point.seriesIndex == 0 || point.hasOwnCategories()) {
						ds.categoryAxis().range().include(point.categoryData(),
								point.categoryFormat, mp);
					}
				} else
					mp = categoriesResult;
				// When there is not exactly one visible node, or the point keeps its own count,
				// the value range is sized by the point's count.
				if (node.chartSettings.visibleNodes().size() != 1
						|| point.ownCount)
					mp = point.count();

				ds.valueAxis().range().include(point.valueData(), point.valueFormat,
						mp);

				// Pass the axis format on to each value cell.
				if (ds.valueAxis().getNumberFormatSettings().isSourceLinked()) {
					for (int c = 0; c < point.count(); c++) {
						Cell cell = point.valueData().values().get(c);
						// Cells that are not ValueTick become null here, which leaves
						// Cell.isMissing to decide whether they are skipped.
						if (!(cell instanceof ValueTick))
							cell = null;
						ValueTick vc = (ValueTick) cell;
						if (!Cell.isMissing(vc))
							vc.format = ds.valueAxis().getNumberFormatSettings().formatCode;
					}
				}
				/*
				 * Labels.
				 */
				for (ChildRef label : point.labels) {

					// Each enabled label widens the category range by its source's value count and
					// the value range by its cached data's count.
					if (!label.isEnabled())
						continue;
					// Account for label count.
					ds.categoryAxis().range().include(label.source(),
							null, label.source().values().size());

					AxisRange valueRange = ds.valueAxis().range();
					// The cached data is filled on demand by resolve() before its values are
					// counted.
					if (label.cached == null)
						label.resolve();
					DataSource cached = label.cached;
					if (cached == null)
						label.resolve();
					valueRange.include(cached, null, label.cached.values().size());
				}
			}
			// Normalized nodes drop the ranges collected for both axes.
			if (node.isNormalized()) {
				ds.categoryAxis().range().reset();
				ds.valueAxis().range().reset();
			}
			ds.valueAxis().reversed = node.isReversed();
			// Crossing holds only on an axis that is not reversed. The lines and markers flags
			// accumulate by OR over all nodes that share the axis.
			ds.valueAxis().crossing = node.isCrossing()
					&& !node.isReversed();
			ds.valueAxis().hasLines = ds.valueAxis().hasLines | node.isTable();
			ds.valueAxis().hasMarkers = ds.valueAxis().hasMarkers | node.isKindFifteen();
		}

		// measure and arrange run with the measuring flag set; arrange receives the point flag and
		// the shared plot bounds gathered above.
		sd.setMeasuring(true);
		sd.measure();
		sd.arrange(mayPlacePoints, ih);
		sd.setMeasuring(false);

		/*
		 * Shapes.
		 */
		if (settings.isFloating()) {
			// Loops over all nodes, not only visible ones. Only nodes that nodeFor would build as
			// ShapeLayout are fitted here.
			for (Node2 node : settings.nodes) {
				if (node.isTable()
						|| node.isInlineKind() || node.isKindFive() || node.isKindFifteen()
						|| node.isScatter())
					continue;
				// A ShapeLayout is measured and laid out to learn its label and axis sizes before
				// deciding whether the frame must shrink.
				ShapeLayout ng = new ShapeLayout(owner,
						node, renderContext, currentBounds,
						settings.isFloating());
				ng.measure();
				ng.layoutContent();
				FloatRect p;
				// Only charts without a manual layout are fitted; otherwise p stays empty.
				if (ng.chart.settings.manualLayout == null) {
					double angle = ng.axis.labelStyle().text().body().rotation();
					// Each measured size is a float whose bits sit in the low 32 bits of the long,
					// and Float.intBitsToFloat((int) ...) reads it back.
					long packedLabels = ng.labelMetrics.measure(true, ng.labelFont);
					long packedOther = ng.labelMetrics.measure(false, ng.labelFont);
					float minLeft = ng.labelMetrics.minExtent(Float.intBitsToFloat((int) packedLabels));
					float labelWidth = Float.intBitsToFloat((int) packedLabels);
					boolean crossLabels = ng.crossAxis.isSecondary() && ng.crossAxis.hasTickLabels()
							&& ng.crossAxis.crossMode() == 1;
					// For a non-category cross axis, the left space is a fixed gap plus, when a
					// secondary cross axis shows tick labels in cross mode 1, its tick label size
					// and tick length. A category cross axis needs no left space.
					float axisGap = !ng.crossAxis.isCategory()
							? (crossLabels ? Float.intBitsToFloat((int) ng.tickLabelSize()) + ng.crossAxis.tickLength()
									: 0.0F) + 17145.0F
							: 0.0F;
					boolean vertical = ng.axis.isVertical();
					float scale = 1.0F;
					float labelSpace;
					// Labels that are not at a negative angle count at half their width. On a
					// vertical axis half the label height is also taken off and the result floored
					// at 0; for example, width 40, height 10 and angle 0 give max(0, 20 - 5) = 15.
					if (vertical) {
						if (!(angle < 0.0))
							scale = 0.5F;
						labelSpace = Math.max(0.0F, labelWidth * scale - ng.labelHeight() / 2.0F);
					} else {
						if (!(angle < 0.0))
							scale = 0.5F;
						labelSpace = labelWidth * scale;
					}
					float left = Math.max(axisGap, labelSpace);
					boolean sharedAxes = ng.chart.settings.axes.size() > 1 && ng.crossAxis.crossMode() == 2;
					float rightMargin;
					// Without shared axes, category and date axes need no right margin.
					if (!sharedAxes && (ng.axis.isCategory() || ng.axis.isDate())) {
						rightMargin = 0.0F;
					} else {
						float otherWidth = Float.intBitsToFloat((int) packedOther);
						if (ng.axis.isVertical()) {
							// On a vertical axis, labels at ±90 degrees need no margin. When every
							// slot is used the overhang is estimated from the slot width and the
							// label size; otherwise sideMargin decides.
							if (!MathUtil.equal(Math.abs(angle), 90.0)) {
								if (ng.axis.range().usedSlots() == ng.axis.range().slots().length) {
									float overhang;
									float base;
									// For tilted, wrapped labels, the width per division, capped
									// so the shape ends inside the frame's packed size, minus the
									// other labels' width, is scaled by a negative factor and
									// offset by a constant. The result is floored at 0.
									if (MathUtil.isTilted(angle) && ng.labelMetrics.isWrapped()) {
										float x = Math.max(ng.bounds.x, left);
										overhang = ((ng.bounds.width + x > Float.intBitsToFloat((int) ng.frame.packedSize)
												? Float.intBitsToFloat((int) ng.frame.packedSize) - x : ng.bounds.width)
												/ ng.axis.range().divisions() - otherWidth) * -0.4818F;
										base = 54700.0F;
										rightMargin = Math.max(0.0F, overhang + base);
									} else if (!(angle < 0.0)) {
										rightMargin = 0.0F;
									} else {
										// At negative angles the margin is the label extent times
										// the cosine of the normalized angle (degrees converted to
										// radians) times 1.5, minus half a slot width, plus a
										// constant, floored at 0.
										float slotWidth = Float.intBitsToFloat((int) ng.frame.packedSize)
												/ ng.axis.range().usedSlots();
										float cos = (float) Math.cos(MathUtil.normalize(angle) * 0.017453292519943295);
										overhang = LayoutHelper.labelExtent(ng.axis.labelStyle(), ng.frame) * cos * 1.5F
												- slotWidth * 0.5F;
										base = 50800.0F;
										rightMargin = Math.max(0.0F, overhang + base);
									}
								} else {
									rightMargin = ShapeLayout.sideMargin(otherWidth, angle);
								}
							} else {
								rightMargin = 0.0F;
							}
						} else {
							rightMargin = ShapeLayout.sideMargin(otherWidth, angle);
						}
						// A non-category cross axis in cross mode 2 that shows tick labels raises
						// the right margin to at least its tick length plus the tick label size
						// and a gap.
						if (!ng.crossAxis.isCategory() && ng.crossAxis.crossMode() == 2 && ng.crossAxis.hasTickLabels()) {
							float tickSpace = Float.intBitsToFloat((int) ng.tickLabelSize()) + 17145.0F;
							rightMargin = Math.max(rightMargin, ng.crossAxis.tickLength() + tickSpace);
						}
					}
					FloatRect shapeBounds = ng.bounds;
					// The shape is refitted unless it already starts right of left and, with its
					// right margin, ends inside the frame's packed width.
					if (!(left < shapeBounds.x)
							|| !(shapeBounds.getRight() + rightMargin < Float.intBitsToFloat((int) ng.frame.packedSize))) {
						float x;
						// With shared axes x is kept. Otherwise the shape moves left until its
						// right edge plus margin fits, but never right of its current x.
						if (sharedAxes) {
							x = ng.bounds.x;
						} else {
							float available = Float.intBitsToFloat((int) ng.frame.packedSize) - rightMargin;
							FloatRect current = ng.bounds;
							x = Math.min(available - current.width, current.x);
						}
						// x is then raised to at least minLeft and left, and the width is cut to
						// fit before the margin. For example, packed width 1000, margin 50, width
						// 900 and newX 100 give 900 + 100 + 50 > 1000, so the width becomes 850.
						float newX = Math.max(Math.max(x, minLeft), left);
						float width = ng.bounds.width + newX + rightMargin > Float.intBitsToFloat((int) ng.frame.packedSize)
								? Float.intBitsToFloat((int) ng.frame.packedSize) - rightMargin - newX
								: ng.bounds.width;
						FloatRect current = ng.bounds;
						p = new FloatRect(newX, current.y, width, current.height);
					} else {
						p = FloatRect.empty;
					}
				} else {
					p = FloatRect.empty;
				}
				// A refitted rectangle replaces currentBounds and clears every entry stored so
				// far. An unfitted shape is stored under its axis key, where nodeFor can find it.
				if (!p.isEmpty()) {
					entriesById.clear();
					currentBounds = p;
				} else {
					long key = layoutKey(node);
					entriesById.put(key, ng);
				}
			}
		}

		// Normalize legend alignment.
		for (Node2 node : settings.visibleNodes()) {
			// nodeFor reuses a stored entry or creates one, so every visible node has an entry
			// before the margins are taken.
			LayoutEntry entry = nodeFor(node);
			contentWidth = Math.max(contentWidth,
					entry.left());

			contentHeight = Math.max(contentHeight,
					entry.right());

			contentDepth = Math.max(contentDepth,
					entry.top());
			contentSpan = Math.max(contentSpan,
					entry.bottom());
		}

		// Every stored entry, including those kept during fitting, is aligned to the same four
		// margins so their plot areas line up.
		for (Map.Entry<Long, LayoutEntry> ent : entriesById
				.entrySet()) {
			ent.getValue().align(contentWidth,
					contentHeight, contentDepth,
					contentSpan);
		}

		// Get the bounds
		FloatRect bounds = getBounds();

		/*
		 * Palette.
		 */
		PaletteBase innerLayout;
		// A lone inline-kind node gets the single-series palette, a nested frame the mono nested
		// one, and anything else the default. Each palette is created on first use and cached on
		// the shared resources, so frames in the same context reuse it.
		if (settings.nodes.size() == 1
				&& settings.firstNode()
				.isInlineKind()) {
			SharedResources resources = renderContext.resources;
			if (resources.singleSeriesPalette == null)
				resources.singleSeriesPalette = new PaletteScale(resources.context);
			innerLayout = resources.singleSeriesPalette;
		} else if (owner.parent != null) {
			SharedResources resources = renderContext.resources;
			if (resources.nestedPalette == null)
				resources.nestedPalette = new PaletteScale(resources.context, true);
			innerLayout = resources.nestedPalette;
		} else {
			SharedResources resources = renderContext.resources;
			if (resources.defaultPalette == null)
				resources.defaultPalette = new PaletteScale(resources.context, false);
			innerLayout = resources.defaultPalette;
		}
		// The background covers the content area and is added before any entry draws, so it lies
		// beneath them.
		PathShape abs = PathShape.rectangle(bounds);
		LayoutHelper
				.paint(abs, settings.style(),
						null, innerLayout, 1);
		renderContext.currentCanvas().add(abs);

		/*
		 * Text.
		 */
		if (settings.visibleNodes().size() > 0) {
			for (Node2 node : settings.visibleNodes()) {
				LayoutEntry entry = nodeFor(node);
				// Each entry is laid out and placed before its bounds or text style are read.
				entry.layout();
				entry.place();
				// Record first drawn component's bounds.
				if (renderContext.firstBounds.isEmpty()) {
					FloatRect drawn = entry.bounds();
					if (renderContext.firstBounds.isEmpty())
						renderContext.firstBounds = drawn;
				}

				// Labels get a tokenizer bound to the entry's text style and are laid out inside
				// layer 15, which is pushed only for that call.
				if (!node.hidesLabels()) {
					LabelSet labels = node.labels;
					labels.context = new Tokenizer(renderContext, labels.node, entry.textStyle());
					GroupElement labelLayer = renderContext.layer(15);
					renderContext.push(labelLayer);
					labels.layout(entry, renderContext);
					renderContext.pop();
					LabelSet placed = node.labels;

					/*
					 * Leader lines for labels.
					 */
					for (LabelItem item : placed.items) {
						// A line is drawn only when flag 13 is set, the label shows some content
						// (or a legend key at placement 15), and leader lines are on or the label
						// was moved manually.
						if (!(Boolean) item.options.flags.get(13)
								|| !item.options.showValue() && !item.options.showCategory()
										&& !item.options.showSeries() && !item.options.showPercent()
										&& !item.options.showBubbleSize()
										&& (item.placement != 15 || !item.options.showLegendKey())
								|| !item.options.showLeaderLines() && (!item.isMoved() || !item.manual)) {
							continue;
						}
						// The hit tolerance widens the anchor bounds on every side for the overlap
						// test.
						float tolerance = ((RenderContext) item.context.value).resources.hitTolerance;
						FloatRect box = item.bounds;
						float top = box.y;
						float bottom = box.getBottom();
						FloatRect edges = item.bounds;
						float left = edges.x;
						float right = edges.getRight();
						// Without edges, test against the label's center.
						if (!((Node2) item.context.context).usesEdges()) {
							FloatRect center = item.bounds;
							top += center.height / 2.0F;
							left += center.width / 2.0F;
							bottom = top;
							right = left;
						}
						FloatRect anchorBox;
						// A label that still overlaps its anchor within tolerance and was not
						// moved needs no line.
						boolean overlaps = item.anchorBounds.getBottom() + tolerance > top
								&& (anchorBox = item.anchorBounds).y - tolerance < bottom
								&& anchorBox.getRight() + tolerance > left
								&& item.anchorBounds.x - tolerance < right;
						if (overlaps && !item.isMoved()) {
							continue;
						}
						item.update();
						int placement = item.placement;
						// Placements other than 7, 8, 9 and 12 route from the item's anchor and
						// draw with no further checks.
						if (placement != 7 && placement != 8 && placement != 9 && placement != 12) {
							LeaderLines.draw(item, LeaderLines.route(item.anchor, item));
							continue;
						}
						// For placement 9 the label box shrinks by half the start-to-end distance,
						// and the line is dropped if HitTest.intersects reports a hit for any of
						// the four anchor corners.
						boolean centered = placement == 9;
						float radius = GeomUtil.distance(item.start, item.end) / 2.0F;
						FloatRect lineBox;
						if (centered) {
							FloatRect itemBounds = item.bounds;
							float shrink = -radius;
							lineBox = FloatRect.inflate(itemBounds, shrink, shrink);
						} else {
							lineBox = item.bounds;
						}
						LabelAnchor anchor = new LabelAnchor(lineBox, 0.0, item.rotation());
						long origin = anchor.origin();
						long[] path = LeaderLines.route(origin, item);
						if (centered) {
							float distance = GeomUtil.distance(anchor.target(), item.start);
							long[] corners = GeomUtil.corners(item.anchorBounds);
							long middle = GeomUtil.center(item.bounds);
							FloatRect itemBounds = item.bounds;
							float halfWidth = itemBounds.width / 2.0F;
							float halfHeight = itemBounds.height / 2.0F;
							if (HitTest.intersects(corners[0], middle, item.offsetX, item.offsetY, halfWidth, halfHeight,
									distance)
									|| HitTest.intersects(corners[1], middle, item.offsetX, item.offsetY, halfWidth,
											halfHeight, distance)
									|| HitTest.intersects(corners[2], middle, item.offsetX, item.offsetY, halfWidth,
											halfHeight, distance)
									|| HitTest.intersects(corners[3], middle, item.offsetX, item.offsetY, halfWidth,
											halfHeight, distance)) {
								continue;
							}
						} else {
							// Otherwise the direction from origin to target is compared in degrees
							// with the direction from bend to origin. Points keep x as float bits
							// in the low word, and BitPacker.unpackY reads y.
							long bend = path[1];
							double dy = BitPacker.unpackY(anchor.target()) - BitPacker.unpackY(origin);
							float targetX = Float.intBitsToFloat((int) anchor.target());
							int originBits = (int) origin;
							// Skip lines that turn back by more than 90 degrees.
							if (Math.abs(Math.atan2(dy, targetX - Float.intBitsToFloat(originBits))
									- Math.atan2(BitPacker.unpackY(origin) - BitPacker.unpackY(bend),
											Float.intBitsToFloat(originBits) - Float.intBitsToFloat((int) bend)))
									* 57.29577951308232 > 90.0) {
								continue;
							}
						}
						LeaderLines.draw(item, path);
					}
					// After routing, each item's leader, when present, moves into layer 21 of its
					// own render context.
					for (LabelItem item : placed.items) {
						item.update();
						GroupElement group = ((RenderContext) item.context.value).layer(21);
						GroupElement leader = item.leader;
						if (leader != null && group != null) {
							group.add(leader);
						}
					}
				}
				entry.finish();
			}
		}

		/*
		 * Layers. Some of them are clipped to the first drawn bounds.
		 */
		GroupElement c = new GroupElement();
		renderContext.currentCanvas().add(c);
		renderContext.push(c);
		for (int i = 0; i < renderContext.layers.length; i++) {
			GroupElement c2 = renderContext.layers[i];
			if (c2 == null || c2.childCount() <= 0)
				continue;

			// Indexes 1, 2, 4 to 8, 14, 17 to 19 and 24 are clipped to the first drawn bounds, if
			// any were recorded.
			boolean routeToPrevious = i == 1 || i == 2 || i == 14
					|| i == 24 || (i >= 4 && i <= 8) || (i >= 17 && i <= 19);

			if (routeToPrevious) {
				if (!renderContext.firstBounds
						.isEmpty())
					c2.clip = PathIterable
							.fromRectangle(renderContext.firstBounds);
			}
			renderContext.currentCanvas().add(c2);
		}
		renderContext.pop();

		// Setup gradient helper.
		GradientMapper gh = new GradientMapper();
		// The transform moves the whole group to the top-left of the final currentBounds, which
		// the floating fit may have changed.
		r.transform = gh;
		gh.translate(currentBounds.x,
				currentBounds.y);
		renderContext.pop();
		return r;
	}

	/**
	 * Returns the area left inside the content margins, or the full size at the
	 * origin when the owner has a parent.
	 */
	public final FloatRect getBounds() {
		if (owner.parent != null) {
			FloatRect padding = currentBounds;
			return new FloatRect(0, 0, padding.width,
					padding.height);
		}
		// For example, width 500 with margins 40 left and 20 right gives x = 40 and width 440.
		// Margins larger than the size give 0, not a negative width.
		return new FloatRect(contentWidth, contentDepth,
				Math.max(currentBounds.width - (contentHeight + contentWidth), 0),
				Math.max(currentBounds.height - (contentDepth + contentSpan), 0));
	}

	public static long layoutKey(Node2 node) {
		if (!node.isChart())
			return 0;
		AxisGroup ds = (AxisGroup) node;
		// Packs the category axis id into the high 32 bits and adds the value axis id; ids 3 and 5
		// give (3 << 32) + 5.
		return ((long) ds.categoryAxis().id() << 32)
				+ ds.valueAxis().id();
	}

	/**
	 * On a miss it builds the type for the node's kind, with the first matching test winning, then
	 * calls init and stores the entry under layoutKey, so later calls with the same key can get it
	 * back.
	 */
	public final LayoutEntry nodeFor(Node2 node) {
		// Create keys, for mapping series and axes to layout buckets.
		long key = layoutKey(node);
		LayoutEntry entry = ByteUtil.lookup(entriesById, key);
		if (entry != null)
			return entry;
		// Create a new layout.
		if (node.isInlineKind())
			entry = new TitleLayout(owner, renderContext,
					currentBounds, settings.isFloating());
		else if (node.isKindFive()) {
			entry = new TextLayout((AxisGroup) node,
					renderContext, currentBounds,
					settings.isFloating());
		} else if (node.isKindFifteen() || node.isScatter())
			entry = new MarkerLayout(owner, node,
					renderContext, currentBounds,
					settings.isFloating());
		else if (node.isTable())
			entry = new LineChartLayout(owner, node,
					renderContext, currentBounds,
					settings.isFloating());
		else
			entry = new ShapeLayout(owner, node,
					renderContext, currentBounds,
					settings.isFloating());
		entry.init();
		entriesById.put(key, entry);
		return entry;
	}
}
