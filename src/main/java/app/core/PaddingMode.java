/*
 * Eight padding modes, each mapped one-to-one to the PaddingScheme constant of the same name and
 * exposed through paddingType.
 */
package app.core;

public enum PaddingMode {
  PKCS7(PaddingScheme.PKCS7),

  ISO10126_2(PaddingScheme.ISO10126_2),

  X923(PaddingScheme.X923),

  ISO7816_4(PaddingScheme.ISO7816_4),

  TBC(PaddingScheme.TBC),
  CS1(PaddingScheme.CS1),
  CS2(PaddingScheme.CS2),
  CS3(PaddingScheme.CS3);

  public final PaddingScheme paddingType;

  PaddingMode(PaddingScheme pad) {
    this.paddingType = pad;
  }
}
