/*
 * Ranks a list of group widths: for each group but the last and each width below its own, it adds
 * the binomial count of ways to fill the rest with the remaining total, minus tails excluded by
 * remaining and by preserveOrder.
 */
package app.barcode;

public abstract class CombinationCounter
{
	// Number of ways to choose k out of n, dividing while multiplying to keep the values small
	private static int binomial(int n, int k)
	{
		int minDenominator = n - k;

		// Swapping keeps the loop short: binomial(5,2) multiplies 5 then 4, divides by 1 then 2,
		// and returns 10.
		if (minDenominator > k)
		{
			int temp = minDenominator;
			minDenominator = k;
			k = temp;
		}

		int numerator;
		int denominator;

		for (numerator = 1, denominator = 1; n > k; --n)
		{
			numerator *= n;

			if (denominator <= minDenominator)
			{
				numerator /= denominator;
				++denominator;
			}
		}

		for (; denominator <= minDenominator; ++denominator)
			numerator /= denominator;

		return numerator;
	}

	// Rank of the given group widths among all combinations with the same total width
	public static int countCombinations(int[] counts, int remaining, boolean preserveOrder)
	{
		int size = counts.length;
		int count;

		int total;
		int index;
		int result = 0;
		int fixed = 0;

		for (total = 0, index = 0; index < counts.length; index++)
			total += counts[index];

		for (index = 0; index < size - 1; ++index)
		{
			int flag = 1 << index;
			fixed |= flag;

			// fixed keeps this group's bit only while its width is 1, because the loop update
			// clears it after the first trial. Counts {2,1} with a large remaining add
			// binomial(1,0) = 1 once, so they rank 1, against 0 for {1,2}.
			for (count = 1; count < counts[index]; ++count, fixed &= ~flag)
			{
				int possible_combinations = total - count;
				int remaining_groups = size - index;

				int combinations = binomial(possible_combinations - 1, remaining_groups - 2);

				if (preserveOrder && fixed == 0 && possible_combinations - (remaining_groups - 1) >= remaining_groups - 1)
					combinations -= binomial(possible_combinations - remaining_groups, remaining_groups - 2);

				if (remaining_groups - 1 > 1)
				{
					int subCombinations = 0;

					for (int i = possible_combinations - (remaining_groups - 2); i > remaining; --i)
						subCombinations += binomial(possible_combinations - i - 1, remaining_groups - 3);

					combinations -= subCombinations * (size - 1 - index);
				}
				else if (possible_combinations > remaining)
					--combinations;

				result += combinations;
			}

			total -= count;
		}

		return result;
	}
}
