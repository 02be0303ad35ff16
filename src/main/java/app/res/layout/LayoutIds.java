/*
 * Holds one layout resource id constant in a non-instantiable abstract class.
 */
package app.res.layout;

public abstract class LayoutIds {
	public static final int layoutId = 2130968938;
}
