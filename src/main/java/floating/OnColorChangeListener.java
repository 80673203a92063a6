/*
 * One method taking the colour as an int, so a lambda fits.
 */
package floating;

/** Told the colour that the user picks on a colour bar. */
public interface OnColorChangeListener {
    void onColorChange(int color);
}
