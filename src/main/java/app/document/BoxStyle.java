/*
 * Holds a margin and a padding for each of four sides and the style's rule set, parent and text.
 * getPaddingFor and getMarginFor turn a side name into one of those fields by its position in
 * SIDES. applyValue asks the rules to accept a value before checking it. Every side starts at
 * Integer.MIN_VALUE until assigned.
 */
package app.document;

import app.core.PatternList;
import app.core.StringUtils;

/**
 * Base class for styles that have a margin and a padding on each side.
 *
 */
public abstract class BoxStyle
{
	public static final PatternList SIDES = new PatternList( "top", "left", "bottom", "right" );

	public final int getPaddingFor( String side )
	{
		// The index follows the SIDES order: "left" gives 1 and so leftPadding. Any index other
		// than 0 to 3 throws IllegalStateException.
		switch( SIDES.indexOf( side ) )
		{
		case 0: return topPadding;
		case 1: return leftPadding;
		case 2: return bottomPadding;
		case 3: return rightPadding;
		default:
			throw new IllegalStateException( StringUtils.format( "Unexpected side value '{0}'", side ) );
		}
	}
	
	public final int getMarginFor( String side )
	{
		switch( SIDES.indexOf( side ) )
		{
		case 0: return topMargin;
		case 1: return leftMargin;
		case 2: return bottomMargin;
		case 3: return rightMargin;
		default:
			throw new IllegalStateException( StringUtils.format( "Unexpected side value '{0}'", side ) );
		}
	}
	
	public boolean applyValue( int type, Object value )
	{
		boolean y=true;
		
		// Once the rules accept it, the value must be a StyleValue or the cast below throws
		// ClassCastException.
		y &= rules.accepts(type, value);
		
		return (y? RuleSet.isValid((StyleValue)value):false); 
	}
	
	public int leftMargin  = Integer.MIN_VALUE,
	    rightMargin = Integer.MIN_VALUE,
	    topMargin   = Integer.MIN_VALUE,
	    bottomMargin= Integer.MIN_VALUE;
	
	public int topPadding    = Integer.MIN_VALUE,
		leftPadding   = Integer.MIN_VALUE,
		bottomPadding = Integer.MIN_VALUE,
		rightPadding  = Integer.MIN_VALUE;
	
	public String id;
	
	public StyleNode parentStyle;
	public RuleSet rules  = new RuleSet();
	public String className;
	public String text;
}
