/*
 * Draws one combining accent glyph. The constructor picks a placement mode from the character.
 * layout builds a filled glyph node from the host font and fits its width to the width field
 * according to that mode. It then shifts the node so its bounds start at the origin. Every mode
 * except the no-placement one reads width, so width must be set before layout runs.
 */
package app.document;

import app.core.BoundsCalculator;
import app.core.SolidPaint;
import app.core.GlyphData;
import app.core.GlyphFactory;
import app.core.GlyphNode;
import app.core.GradientMapper;
import app.core.IntMap;
import core.MathUtils;
import app.core.FloatRect;

public final class CombiningAccent extends GlyphShape {
	public char character;
	public float width;
	public int position;
	
	public CombiningAccent(UpdateHandler f, char chr, ConfigSource d) {
		super(f, Character.toString(chr), d);
		this.character = chr;

		// Each listed character gets a fixed mode: half width, stretched, or left unscaled. Any
		// other character is scaled to the full width.
		switch (chr) {
		case 0x030C:
		case 0x0302:
		case 0x0303:
		case 0x0306:
			this.position = POSITION_HALF_WIDTH;
			return;
		case 0x20E1:
		case 0x20D0:
		case 0x20D1:
		case 0x20D6:
		case 0x20D7:
			this.position = POSITION_STRETCH;
			return;
		case 0x20DB:
		case 0x20DC:
		case 0x0300:
		case 0x0301:
		case 0x0307:
		case 0x0308:
			this.position = POSITION_NONE;
			return;
		default:
			this.position = POSITION_FULL_WIDTH;
			return;
		}
	}

	@Override
	public final void layout() {
		int glyph = getFont().getGlyphIndex(character);

		IntMap<GlyphData> arg0 = getFont().getGlyphs(
			new FontRequest(((DocumentPart) host.node).fontKey, 0));

		final GlyphNode context =
			new GlyphNode(GlyphFactory.create(arg0.get(glyph), getFontInfo().size));
		context.fill = new SolidPaint(getColor());
		target.addNode(context);
		
		switch (position) {
		// A stretch transform is inserted only when the measured glyph width is not already close
		// to width.
		case POSITION_STRETCH: {
			float newLayoutWidth = width;

			final BoundsCalculator arg0_ = new BoundsCalculator(false, false);

			FloatRect seqBounds_ = arg0_.getBounds(context);
			
			if (!MathUtils.isClose(seqBounds_.width, newLayoutWidth)) {
				StretchTransform arg0_2 = new StretchTransform(newLayoutWidth, seqBounds_);
				context.effects.insert(arg0_2);
			}
			break;
		}
		case POSITION_FULL_WIDTH: {
			scaleToWidth(width, context);
			break;
		}
		case POSITION_HALF_WIDTH: {
			scaleToWidth(width / 2, context);
			break;
		}
		default:
			break;
		}
		final FloatRect srcRect = 
			host.getRenderer().getBounds(context);
		
		// Translating by the negated bounds origin moves the drawn glyph to (0,0), matching the
		// bounds stored below.
		GradientMapper offset = new GradientMapper();
		offset.translate(-srcRect.x, -srcRect.y);
		context.effects.append(offset);
		this.bounds = new FloatRect(0.0F, 0.0F, srcRect.width, srcRect.height);
	}

	/**
	 * Scales the glyph horizontally to the given width.
	 */
	public final void scaleToWidth(float width, GlyphNode context) {
		// The glyph is scaled only horizontally, by target width over current width. For example,
		// a glyph 10 wide with a target of 5 gets scale 0.5. Nothing is appended when the widths
		// are already close.
		final FloatRect seqBounds = host.getRenderer().getBounds(context);
		if (MathUtils.isClose(seqBounds.width, width))
			return;
		float scale = width / seqBounds.width;
		GradientMapper scaling = new GradientMapper();
		scaling.scale(scale, 1.0F);
		context.effects.append(scaling);
	}
	
	private static final int POSITION_NONE = 0;
	private static final int POSITION_FULL_WIDTH = 1;
	private static final int POSITION_HALF_WIDTH = 2;
	private static final int POSITION_STRETCH = 3;
	
}
