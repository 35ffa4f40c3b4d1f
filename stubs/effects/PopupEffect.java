// Stand-in for XPopup's PopupAnimation: the animations a popup may open with.
package effects;

public enum PopupEffect {
    ScaleAlphaFromCenter
}
