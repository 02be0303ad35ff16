/*
 * Holds one drawable resource id constant in a non-instantiable abstract class.
 */
package app.res.drawable;

public abstract class DrawableIds {
	public static final int drawableId = 2130968615;
}
