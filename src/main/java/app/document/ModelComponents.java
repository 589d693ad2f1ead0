/*
 * Holds the chart parts that belong to one chart model. Each getter creates its part against the
 * owner on the first call and returns the same instance afterwards, so parts are built only when
 * asked for. Fields without a getter stay null until assigned directly.
 */
package app.document;

import app.core.PrintUtils;

public final class ModelComponents
{
    /**
     * Passed to every part the getters create.
     */
    public ChartModel owner;
    public StyleContainer dataTablePart;
    public LegendEntryPart legendEntryPart;
    public MarkerPart markerPart;
    public LineRangePart lineRangePart;
    public PlotAreaPart plotAreaPart;
    public float defaultSpacing;
    public AreaPart areaPart;
    public TickPart tickPart;
    public LabelPart labelPart;
    public BarPart barPart;
    public SeriesPart seriesPart;
    public AxisPart axisPart;
    public FrameStyle frameStyle;
    public SizeTable errorBarPart;
    public LegendPart legendPart;
    public WallPart wallPart;
    public TitlePart titlePart;
    public ChartPart chartPart;
    public GridPart majorGridPart;
    public GridPart minorGridPart;
    public GridPart gridPart;
    
    public ModelComponents(final ChartModel owner) {
        // The default spacing is 5 points converted to EMU.
        this.defaultSpacing = PrintUtils.pointsToEmu(5);
        this.owner = owner;
    }
    
    public final WallPart getWallPart() {
        if (this.wallPart == null) {
            this.wallPart = new WallPart(this.owner);
        }
        return this.wallPart;
    }
    
    public final GridPart getMajorGridPart() {
        if (this.majorGridPart == null) {
            this.majorGridPart = new GridPart(this.owner);
        }
        return this.majorGridPart;
    }
    
    public final GridPart getMinorGridPart() {
        // Cached in gridPart and built with the false flag, unlike the one-argument construction
        // in getMajorGridPart.
        if (this.gridPart == null) {
            this.gridPart = new GridPart(this.owner, false);
        }
        return this.gridPart;
    }
    
    public final ChartPart getChartPart() {
        if (this.chartPart == null) {
            this.chartPart = new ChartPart(this.owner);
        }
        return this.chartPart;
    }

    public final LabelPart getLabelPart() {
        if (this.labelPart == null) {
            this.labelPart = new LabelPart(this.owner);
        }
        return this.labelPart;
    }

    public final TickPart getTickPart() {
        if (this.tickPart == null) {
            this.tickPart = new TickPart(this.owner);
        }
        return this.tickPart;
    }

    public final PlotAreaPart getPlotAreaPart() {
        if (this.plotAreaPart == null) {
            this.plotAreaPart = new PlotAreaPart(this.owner);
        }
        return this.plotAreaPart;
    }

    /**
     * FrameStyle is also the base type of StyleContainer, the type that the dataTablePart field
     * holds.
     */
    public final FrameStyle getFrameStyle() {
        if (this.frameStyle == null) {
            this.frameStyle = new FrameStyle(this.owner);
        }
        return this.frameStyle;
    }
}
