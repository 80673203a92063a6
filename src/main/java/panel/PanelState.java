/*
 * Names the three positions the control-center panel moves through.
 */
package panel;

/**
 * States of the control-center panel (CustomPanelLayout): EXPANDED while it is on screen, DRAGGING
 * while the finger moves it, COLLAPSED once it has slid away.
 */
public enum PanelState {
    EXPANDED,
    COLLAPSED,
    DRAGGING
}
