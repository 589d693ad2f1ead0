/*
 * Represents a reference made of a prefix, an optional value and a suffix. getContent renders it
 * raw, and format renders it bracketed, with the prefix resolved through the owner.
 */
package app.document;

import app.core.PatternUtils;
import app.core.StringUtils;
import app.core.Strings;

public abstract class NamedReference extends ReferenceBase {
  public static Version defaultVersion = new Version(0, 1, 0);
  public String prefix;
  public String value;
  public String suffix;
  public Owner owner;

  public NamedReference(Owner owner, String prefix, String value, String suffix) {
    PatternUtils.validate(prefix);
    this.owner = owner;
    this.prefix = prefix;
    this.value = value;
    this.suffix = suffix;
  }

  @Override
  public final String getContent() {
    if (PatternUtils.isNotEmpty(value)) {
      return prefix + value + suffix;
    } else {
      return prefix;
    }
  }

  @Override
  public final String format() {
    String header = StringUtils.normalize(prefix);
    // The normalized prefix is looked up in the owner with "" as the default; in the valued form,
    // the suffix is also quoted with a double quote.
    String name = owner.lookup(header, "");
    if (PatternUtils.isNotEmpty(value)) {
      String footer = StringUtils.quote(suffix, '"');

      return Strings.concat("[" + name, value, "", footer, "]");
    } else {
      return Strings.concat("[", name, "]");
    }
  }

  @Override
  public final Version getKind() {
    return defaultVersion;
  }
}
