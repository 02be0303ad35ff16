/*
 * Point2 carrying its source detection and a counter that starts at zero; equality still compares
 * only x and y.
 */
package app.barcode;

final class TrackedPoint extends Point2
{
	private final Detection group;
	private int count;

	TrackedPoint(int x, int y, Detection group)
	{
		super(x, y);
		this.group = group;
	}

	int getCount()
	{
		return count;
	}

	Detection getGroup()
	{
		return group;
	}

	void increment()
	{
		count++;
	}
}
