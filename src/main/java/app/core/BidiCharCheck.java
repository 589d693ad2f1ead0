package app.core;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;

/**
 * Tests on composed chars made during normalization.
 */
public final class BidiCharCheck {
    private BidiCharCheck() {
    }

    /** Whether c is excluded from composition: a composite that normalized text never uses. */
    public static boolean isExcluded(char c) {
        return UCharacter.hasBinaryProperty(c, UProperty.FULL_COMPOSITION_EXCLUSION);
    }
}
