package app.document;

import java.util.ArrayList;
import java.util.Objects;

/**
 * An entry of a table of authorities: the long citation of its TA fields, and the places it is
 * cited (variants), each once.
 */
public final class AuthorityEntry {
    /** The nodes of the long citation (the \l text of the first TA field). */
    public final RangeSpec text;
    /** The places the entry is cited, in the order found. */
    public final ArrayList<Variant> variants = new ArrayList<>();

    public AuthorityEntry(RangeSpec text) {
        this.text = text;
    }

    /** Adds a place at the sequence number sequence (Integer.MIN_VALUE without a sequence). */
    public void add(Variant variant, int sequence) {
        variant.sequence = sequence;
        merge(variant);
    }

    /** Adds a place, with the sequence number it has, unless the same place is there already. */
    public void merge(Variant variant) {
        if (!variants.contains(variant)) {
            variants.add(variant);
        }
    }

    /** A place an entry is cited: a page, shown bold and/or italic, and its sequence number. */
    public abstract static class Variant {
        public final boolean bold;
        public final boolean italic;
        public final int page;
        public int sequence = Integer.MIN_VALUE;

        protected Variant(boolean bold, boolean italic, int page) {
            this.bold = bold;
            this.italic = italic;
            this.page = page;
        }

        @Override
        public boolean equals(Object other) {
            if (other == null || other.getClass() != getClass()) {
                return false;
            }
            Variant variant = (Variant) other;
            return bold == variant.bold && italic == variant.italic && page == variant.page
                    && sequence == variant.sequence;
        }

        @Override
        public int hashCode() {
            return Objects.hash(getClass(), bold, italic, page, sequence);
        }
    }

    /** The page of the TA field itself. */
    public static final class SimpleVariant extends Variant {
        public SimpleVariant(boolean bold, boolean italic, int page) {
            super(bold, italic, page);
        }
    }

    /** The page of a TA field whose \r bookmark does not exist: an error is shown with it. */
    public static final class MissingVariant extends Variant {
        public MissingVariant(boolean bold, boolean italic, int page) {
            super(bold, italic, page);
        }
    }

    /** The pages of a \r bookmark that starts and ends on different pages. */
    public static final class MismatchVariant extends Variant {
        public final int endPage;

        public MismatchVariant(boolean bold, boolean italic, int page, int endPage) {
            super(bold, italic, page);
            this.endPage = endPage;
        }

        @Override
        public boolean equals(Object other) {
            return super.equals(other) && endPage == ((MismatchVariant) other).endPage;
        }

        @Override
        public int hashCode() {
            return super.hashCode() * 31 + endPage;
        }
    }
}
