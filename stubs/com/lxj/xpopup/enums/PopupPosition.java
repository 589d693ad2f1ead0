// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: where an attached popup opens.
package com.lxj.xpopup.enums;

/**
 * The side of its anchor view on which an attached popup opens.
 */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
