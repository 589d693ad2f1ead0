/*
 * Pairs a stream created from the context with a text writer over it and an empty StringBuilder;
 * getName returns the stream dictionary's name.
 */
package app.core;

public final class TextStream {
	public StreamObject stream;

	public StreamTextWriter writer;

	public StringBuilder buffer;

	public final String getName() {
		return this.stream.dictionary.name;
	}

	public TextStream(RateState ctx) {
		this.buffer = new StringBuilder();

		this.stream = ctx.createStream(false, true, false);

		this.writer = new StreamTextWriter(this.stream);

		// The mode is set after the writer has been created over the stream.
		this.stream.setMode(32);
	}
}
