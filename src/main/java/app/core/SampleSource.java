/*
 * Base for sources whose untyped state field keeps whatever one constructor received; each
 * concrete helper casts it to a single expected type, so it only works on instances built with
 * that state. Rate helpers map a byte-masked index through a shared table to a glyph advance width
 * and scale it per em; formatRange lists these over an inclusive span.
 */
package app.core;

import android.content.Context;

import app.document.ConfigSource;
import app.document.NativeResource;

import java.util.ArrayList;

import app.info.InfoCreator;
import app.info.UpdateResult;

public abstract class SampleSource {
    public Object state;

    public abstract boolean isReady();
    public abstract SampleSource withConfig(ConfigSource config);

    public int toRate(int frequency) {
        // For example, frequency 3 at 4 units per em gives 750.0 before RateMath.round.
        return RateMath.round(1000.0 * frequency / ((RateState) state).unitsPerEm);
    }

    public int getIndex(int index) {
        // Only the low eight bits reach the table, so indices 256 and 0 share an entry.
        IndexTable table = TableHolder.table;
        int indexValue = table.lookup(index & 0xFF);
        // Unmapped entries fall back to index 63
        if (indexValue == Integer.MIN_VALUE) {
            indexValue = 63;
        }
        // Unsupported indices give width 0 rather than a glyph lookup.
        if (isSupported(indexValue)) {
            return ((RateState) state).glyphs.lookup(indexValue).advanceWidth;
        } else {
            return 0;
        }
    }

    public String formatRange(int start, int end) {
        final StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Both ends are inclusive and each value is followed by a space: start 0, end 1 gives "[a
        // b ]"; start above end gives "[]".
        for (int i = start; i <= end; i++)
            sb.append(toRate(getIndex(i))).append(" ");
        sb.append("]");
        return sb.toString();
    }

    public void releaseAll() {
        // A kind-3 instance leaves state null here, making the loop throw NullPointerException.
        final ArrayList<NativeResource> all = (ArrayList<NativeResource>) state;
        for (NativeResource r : all) {
            r.release();
        }
    }

    public abstract UpdateResult update(int version, UpdateResult result);

    public abstract InfoCreator createInfo();

    public abstract boolean isSupported(int index);
    public abstract void setValue(int index, int value);

    public abstract void attach(ShaderState gl);

    public abstract Object snapshot();

    public PayloadConfig getPayload() { return (PayloadConfig) ((SessionHolder) state).payload; }

    public IndentingXmlWriter getSettings() {
        return ((SvgWriter) state).writer;
    }

    public abstract void detach(ShaderState gl);

    public abstract GradientMapper getSummary();

    public abstract void fill(int start, int[] out);

    public SampleSource(Context state) { this.state = state; }
    public SampleSource(SvgWriter state) { this.state = state; }

    // Every kind except 3 starts with an empty list of releasables
    public SampleSource(int kind) {
        // With kind 3, state stays null until something assigns the public field.
        if (kind != 3) {
            state = new ArrayList<NativeResource>();
        }
    }

    public SampleSource(RateState state) { this.state = state; }
    public SampleSource(FunctionTable state) { this.state = state; }
    public SampleSource(SessionHolder state) { this.state = state; }
    public SampleSource(ConfigSource state) { this.state = state; }
}
