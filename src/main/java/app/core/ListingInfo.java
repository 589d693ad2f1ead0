package app.core;

/**
 * What a decoder has found out about the listing it is reading (see DecoderState.listing).
 */
public class ListingInfo {
}
