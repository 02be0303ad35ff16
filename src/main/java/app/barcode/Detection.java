/*
 * Holds a detection's bit array and id, with its start and end columns placed as two points on row
 * firstLine.
 */
package app.barcode;

import com.google.zxing.ResultPoint;

public final class Detection
{
	private final int id;
	private final int[] bits;
	private final ResultPoint[] points;

	public Detection(int id, int[] bits, int start, int end, int firstLine)
	{
		this.id = id;
		this.bits = bits;

		points = new ResultPoint[]
		{
			new ResultPoint(start, firstLine),
			new ResultPoint(end, firstLine)
		};
	}

	public ResultPoint[] getPoints()
	{
		return points;
	}

	public int[] getBits()
	{
		return bits;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * Equality and hashing use only the id, so two detections with the same id but different bits
	 * count as equal in sets and maps.
	 */
	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof Detection))
			return false;

		Detection otherGroup = (Detection) other;

		return id == otherGroup.id;
	}

	@Override
	public int hashCode()
	{
		return id;
	}
}
