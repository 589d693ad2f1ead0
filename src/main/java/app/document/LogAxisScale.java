/*
 * Builds the major and minor ticks of a logarithmic chart axis. createLogTicks must run first. It
 * sets minimum, maximum and interval, taking each from the axis where the flags say so and
 * otherwise from the first and last data cells. createMinorTicks then reuses those values.
 */
package app.document;

import app.core.DoubleUtils;
import core.MathUtils;
import java.util.ArrayList;

public final class LogAxisScale extends AxisScale
{
    public double maximum;
    public double interval;
    public boolean autoMinimum;
    public boolean autoMaximum;
    public boolean autoIntervals;
    public double minimum;
    
    @Override
    public final double getLogRange() {
        // Gives the span of the axis in powers of the base; a base 10 axis from 1 to 1000 gives 3.
        return Math.abs(MathUtils.log(this.maximum, this.getBase()) - MathUtils.log(this.minimum, this.getBase()));
    }
    
    public final double getBase() {
        return axis.getScaling().logBase;
    }
    
    @Override
    public final double getLowestScale() {
        // Returns 1 when the range straddles 1, else the bound nearest to it; a maximum of 0.5
        // gives 0.5.
        if (this.maximum < 1.0) {
            return this.maximum;
        }
        if (this.minimum > 1.0) {
            return this.minimum;
        }
        return 1.0;
    }
    
    public LogAxisScale(final ChartAxis hheaTable) {
        super(hheaTable);
    }
    
    @Override
    public final Cell[] createLogTicks(final Cell[] array) {
        // Each flag is true when the axis bound or unit is not automatic, and then the axis value
        // is used instead of the data.
        this.autoMinimum = !axis.getScaling().getMinimumBound().automatic;
        this.autoMaximum = !axis.getScaling().getMaximumBound().automatic;
        this.autoIntervals = !axis.isMajorUnitAuto();
        // The first and last cells are taken as the data minimum and maximum, so an empty array
        // would throw.
        this.minimum = (this.autoMinimum ? axis.getScaling().getMinimumBound().value : array[0].getNumber());
        this.maximum = (this.autoMaximum ? axis.getScaling().getMaximumBound().value : array[array.length - 1].getNumber());
        this.interval = (this.autoIntervals ? axis.getMajorUnit() : this.getBase());
        if (this.interval < this.getBase()) {
            this.interval = this.getBase();
        }
        // Widen the maximum up to the next power of the base.
        if (!this.autoMaximum) {
            // Example with base 10 and data maximum 350: whichever way the logarithm 2.54 rounds,
            // the loop stops at exponent 3, so the maximum becomes 1000.
            final double maximum = this.maximum;
            double exponent = MathUtils.roundToInt(MathUtils.log(maximum, this.getBase()));
            while (Math.pow(this.getBase(), exponent) < maximum) {
                ++exponent;
            }
            this.maximum = Math.pow(this.getBase(), exponent);
        }
        // Lower the minimum down to the previous power of the base.
        if (!this.autoMinimum) {
            final double minimum = this.minimum;
            // A data minimum of 0.5 with base 10 drops to 0.1; a minimum at or below 0, or equal
            // to 1, becomes 1.
            if (!DoubleUtils.lessOrEqual(minimum, 0.0) && !DoubleUtils.equal(minimum, 1.0)) {
                double exponent = MathUtils.roundToInt(MathUtils.log(minimum, this.getBase()));
                while (Math.pow(this.getBase(), exponent) > minimum) {
                    --exponent;
                }
                this.minimum = Math.pow(this.getBase(), exponent);
            }
            else {
                this.minimum = 1.0;
            }
        }
        if (DoubleUtils.lessOrEqual(this.minimum, 0.0)) {
            this.minimum = 1.0;
        }
        double exponent = MathUtils.log(this.minimum, this.interval);
        final ArrayList<Cell> list = new ArrayList<Cell>();
        // Starting pow at the lowest double makes the loop run at least once. Ticks step by whole
        // exponents of the interval, and a tick past the maximum is replaced by a NumberCell at
        // the maximum, which ends the loop. Minimum 1, maximum 1000 and interval 10 give ticks 1,
        // 10, 100 and 1000.
        double pow = -1.7976931348623157E308;
        int n = 0;
        while (pow < this.maximum && !DoubleUtils.equal(pow, this.maximum)) {
            pow = Math.pow(this.interval, exponent);
            Cell tick;
            if (pow > this.maximum && !DoubleUtils.equal(pow, this.maximum)) {
                tick = new NumberCell(n, this.maximum, false);
            }
            else {
                tick = new ValueTick(n, pow, axis.getNumberFormat(), axis.getNumberFormatSettings().isSourceLinked());
            }
            list.add(tick);
            list.size();
            ++n;
            ++exponent;
        }
        return list.toArray(new Cell[0]);
    }
    
    @Override
    public final Cell[] createMinorTicks() {
        final ArrayList<ValueTick> list = new ArrayList<ValueTick>();
        // The step is the unit divided by the base raised to one less than the truncated exponent;
        // with base 10 and unit 10 it is 10.
        final double unit = axis.isMinorUnitAuto() ? this.interval : axis.getMinorUnit();
        final double exponent = (int) MathUtils.log(unit, this.getBase());
        final double step = unit / Math.pow(this.getBase(), exponent - 1.0);
        // Each decade from the minimum upward is filled with its multiples 1 to base-1 that do not
        // exceed the maximum, and the first multiple past the maximum ends the outer loop. Minimum
        // 1, maximum 100 and base 10 give 1 to 9, 10 to 90 and 100: 19 ticks.
        double value = this.minimum / this.getBase() * step;
        int index = 0;
        while (DoubleUtils.lessOrEqual(value, this.maximum)) {
            int multiplier = 1;
            while (true) {
                final double factor = multiplier;
                if (factor < this.getBase()) {
                    final double tickValue = value * factor;
                    if (!(tickValue > this.maximum)) {
                        list.add(new ValueTick(index, tickValue, axis.getNumberFormat(), axis.getNumberFormatSettings().isSourceLinked()));
                        list.size();
                        ++index;
                        ++multiplier;
                        continue;
                    }
                    value = tickValue;
                }
                value *= step;
                break;
            }
        }
        return list.toArray(new Cell[0]);
    }
}
