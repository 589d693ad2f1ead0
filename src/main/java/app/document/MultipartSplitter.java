package app.document;

import app.core.MatchCollection;
import app.core.Regex;
import app.core.RegexMatch;
import app.core.StringUtils;

public final class MultipartSplitter
{
	public static Regex BOUNDARY_PATTERN = new Regex("^(?:multipart/[a-z0-9-]+|(?:text|image)(?:/[^/]*)?)?$", 0);
	public static void parseParts(String source, MimePart root)
	{
		// Splitting goes on when the parent type has parts, or when the parent kind is 4, or when
		// the parent may have parts and the root has embedded parts.
		if (!root.parent.mediaType.hasParts() && !root.parent.mediaType.hasEmbeddedParts())
		{
			MediaType topType = root.parent.mediaType;

			if (topType.kind != 4 && (!topType.mayHaveParts() || !root.mediaType.hasEmbeddedParts()))
				return;
		}

		String boundary = root.mediaType.boundary;

		// The boundary is escaped so that regex characters in it match literally.
		Regex delim = new Regex(StringUtils.format("^\r*(--{0})(--)?(?:\r?\n)?", Regex.escape(boundary)), 8);

		// Parse parts by splitting the text using delimiters.
		MatchCollection partDelims = Regex.matches(delim, source, root.offset);

		for (int p = 0; p < partDelims.getCount(); p++)
		{
			RegexMatch partDelim = partDelims.get(p);

			if (!partDelim.matched)
				continue;
			// A delimiter followed by "--" closes the part list.
			if (partDelim.getGroups().getGroup(2).success)
				break;

			// Offset and length of current part.
			int partOffset = partDelim.index();
			int partLength = partDelim.length();
			// Content starts after the delimiter line, including its optional line break.
			partOffset += partLength;

			// Offset and length of part content (after the delimiter line).
			int partContentOffset = partOffset;
			// Content runs to the next delimiter, or to the end of the source for the last one.
			// Example: delimiters at 10 and 50, the first 8 long, give offset 18 and length 32.
			int partContentLength = ((p < partDelims.getCount() - 1) ? partDelims.get(p + 1).index() : source.length()) - partOffset;

			MimePart child = null;

			// Create and insert part.
			MediaType parsed = MediaTypeParser.parse(source, partOffset, partContentLength, false);

			child = new MimePart(source, root, parsed, partContentOffset, partContentLength);

			root.parts.add(child);

			// Parse nested parts from the current part's content.
			if (parsed.isContainer && child.mediaType.kind != 0)
			{
				// Nested containers are split recursively from their own content offset.
				parseParts(source, child);
			}
		}
	}
}
