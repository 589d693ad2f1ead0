/*
 * Frame style subtype that adds nothing beyond its base constructor.
 */
package app.document;

public final class StyleContainer extends FrameStyle
{
    public StyleContainer(ChartModel chartModel) {
        super(chartModel);
    }
}
