/*
 * Checks two MapData computations: appending a route point from the latest speed, time delta and
 * angle, and placing four obstacle points around the latest route point relative to its heading.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MapDataTest
{
	MapData mapData = new MapData();

	@Test
	public void routePointFollowsLatestSpeedTimeAndAngle()
	{
		mapData.speed.add(20.f);
		mapData.timeDelta.add(1500.f);
		mapData.angle.add(90.f);
		// 20 times 1500 ms is 30 at 90°, which moves x by 30.
		mapData.calculateRouteCoordinates();
		mapData.speed.add(10.f);
		mapData.timeDelta.add(1000.f);
		mapData.angle.add(180.f);
		// 10 times 1000 ms is 10 at 180°, which moves y by -10, so the point after both calls is
		// (30, -10).
		mapData.calculateRouteCoordinates();

		assertEquals(30, mapData.routeX.get(2), 1e-6);
		assertEquals(-10, mapData.routeY.get(2), 1e-6);
		assertEquals(180.f, mapData.currentAngle.get(2), 0.f);
	}

	@Test
	public void obstaclesLieAt0And180And290And70DegreesFromTheHeading()
	{
		mapData.routeX.add(10.0);
		mapData.routeY.add(20.0);
		mapData.currentAngle.add(90.f);
		mapData.front.add(10.f);
		mapData.rear.add(20.f);
		mapData.left.add(30.f);
		mapData.right.add(40.f);
		mapData.calculateMapData();

		// front at 90°, rear at 270°, left at 380° = 20°, right at 160°
		double[] x = {20, -10, 10 + 30 * Math.sin(Math.toRadians(20)), 10 + 40 * Math.sin(Math.toRadians(160))};
		double[] y = {20, 20, 20 + 30 * Math.cos(Math.toRadians(20)), 20 + 40 * Math.cos(Math.toRadians(160))};
		// The four map points come in the order front, rear, left, right.
		for(int index = 0; index < 4; index++)
		{
			assertEquals(x[index], mapData.mapX.get(index), 1e-5);
			assertEquals(y[index], mapData.mapY.get(index), 1e-5);
		}
	}
}
