package misc;

import app.common.BooleanHolder;

/**
 * A boolean passed by reference, as app.common.BooleanHolder, under the name layout code uses.
 */
public class BoolHolder extends BooleanHolder {
}
