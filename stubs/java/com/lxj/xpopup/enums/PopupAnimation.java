// Stand-in for XPopup's com.lxj.xpopup.enums.PopupAnimation (the popup show animations).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
