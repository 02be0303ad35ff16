/*
 * Base for ZXing one-dimensional readers with helpers for four-counter patterns: a ratio and
 * spread check, a first-match search in a pattern table, and nudging one count up or down by its
 * score. The getters hand subclasses the instance's scratch arrays themselves, so every caller
 * shares and changes the same storage.
 */
package app.barcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class PatternReader extends OneDReader
{
	private final int[] counts = new int[4];
	private final int[] patternCounts = new int[8];
	private final float[] weights = new float[4];
	private final float[] scores = new float[4];
	private final int[] leftCounts = new int[patternCounts.length / 2];
	private final int[] rightCounts = new int[patternCounts.length / 2];

	protected PatternReader()
	{
	}

	// Decrements the count whose score is the smallest
	protected static void decrementMin(int[] counts, float[] scores)
	{
		int leastCount = 0;
		float leastCost = scores[0];

		for (int i = 1; i < counts.length; i++)
		{
			float score = scores[i];

			// The comparison is strict, so a tie goes to the lowest index: scores {0.5, 0.2, 0.2,
			// 0.9} decrement counts[1].
			if (score < leastCost)
			{
				leastCost = score;
				leastCount = i;
			}
		}

		--counts[leastCount];
	}

	// Increments the count whose score is the largest
	protected static void incrementMax(int[] counts, float[] scores)
	{
		int largestCount = 0;
		float largestCost = scores[0];

		for (int i = 1; i < counts.length; i++)
		{
			float score = scores[i];

			if (score > largestCost)
			{
				largestCost = score;
				largestCount = i;
			}
		}

		++counts[largestCount];
	}

	// The first two counters must make up a fixed share of the total, and no counter may be ten times another
	protected static boolean isValidPattern(int[] counters)
	{
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;

		int whiteLength = counters[0] + counters[1];

		float whiteRatio = (float)whiteLength / (float)(whiteLength + counters[2] + counters[3]);

		// For {8, 8, 2, 2} the share is 16/20 = 0.8, inside the bounds, and max 8 is under 10 * 2,
		// so the pattern is valid.
		if (!(whiteRatio >= 0.7916667f && whiteRatio <= 0.89285713f))
			return false;

		for (int counter : counters)
		{
			if (counter > max) max = counter;
			if (counter < min) min = counter;
		}

		return (max < 10 * min);
	}

	protected static int findMatchingPattern(int[] counts, int[][] patterns) throws NotFoundException
	{
		for (int i = 0; i < patterns.length; i++)
		{
			int[] pattern = patterns[i];

			// The first pattern whose variance is under 0.2 wins, not the closest one, with 0.45
			// as the per-counter limit passed to ZXing's patternMatchVariance; if nothing matches,
			// NotFoundException is thrown.
			if (OneDReader.patternMatchVariance(counts, pattern, 0.45f) < 0.2f)
				return i;
		}

		throw NotFoundException.getNotFoundInstance();
	}

	protected final int[] getPatternCounts()
	{
		return patternCounts;
	}

	protected final int[] getCounts()
	{
		return counts;
	}

	protected final int[] getRightCounts()
	{
		return rightCounts;
	}

	protected final float[] getScores()
	{
		return scores;
	}

	protected final int[] getLeftCounts()
	{
		return leftCounts;
	}

	protected final float[] getWeights()
	{
		return weights;
	}
}
