/*
 * Holds one resource id constant, stringId, in a non-instantiable abstract class.
 */
package app.res.layout;

public abstract class StringIds {
	public static final int stringId = 2132018338;
}
