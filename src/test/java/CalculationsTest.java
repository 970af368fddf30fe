/*
 * Checks Calculations against hand-worked values for splitting a magnitude into x and y components
 * and for the distance driven.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalculationsTest
{
	Calculations calc = new Calculations();

	@Test
	public void splitsIntoComponentsInEachQuadrantAndOverAFullTurn()
	{
		// angle clockwise from the y-axis: x = magnitude * sin(angle), y = magnitude * cos(angle)
		float[] angles = {30, 120, 210, 300, 390};
		// At 120°, sin is 0.866 and cos is -0.5, so a magnitude of 10 gives 8.660254 and -5; 390°
		// gives the same as 30°.
		double[] x = {5, 8.660254, -5, -8.660254, 5};
		double[] y = {8.660254, -5, -8.660254, 5, 8.660254};
		for(int index = 0; index < angles.length; index++)
		{
			assertEquals("x at " + angles[index], x[index], calc.getCartesianX(10, angles[index]), 1e-5);
			assertEquals("y at " + angles[index], y[index], calc.getCartesianY(10, angles[index]), 1e-5);
		}
	}

	@Test
	public void drivenDistanceTakesTheTimeInMilliseconds()
	{
		// Speed 20 over 1500 ms gives 30, so the time is divided by 1000 before multiplying.
		assertEquals(30.f, calc.getDrivenDistance(20.f, 1500.f), 1e-5);
	}
}
