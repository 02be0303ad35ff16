/*
 * Immutable integer point that is equal by both coordinates; the hash XORs them, so (1, 2) and (2,
 * 1) share a hash, and toString prints (3, 4) as 3(4).
 */
package app.barcode;

public class Point2
{
	private final int x;
	private final int y;

	public Point2(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public final int getY()
	{
		return y;
	}

	public final int getX()
	{
		return x;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (!(other instanceof Point2))
			return false;

		Point2 otherPoint = (Point2) other;

		return x == otherPoint.x && y == otherPoint.y;
	}

	@Override
	public final int hashCode()
	{
		return x ^ y;
	}

	@Override
	public final String toString()
	{
		return x + "(" + y + ")";
	}
}
