/*
 * Feeds MessageAnalysis byte arrays as the network would deliver them, a one-byte type and then a
 * little-endian value array headed by an ID field, and checks what lands in MapData, SystemData
 * and the communication log. Each test gets fresh objects from setUp, and the analysis shares the
 * SystemData and MapData instances so their state can be read back. The NetworkInterface opens no
 * socket here; it is only asked which array length the last message implies.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MessageAnalysisTest
{
	SystemData system;
	LogFile commLog;
	MapData mapData;
	NetworkInterface network;
	MessageAnalysis analysis;

	@Before
	public void setUp()
	{
		system = new SystemData("127.0.0.1");
		commLog = new LogFile("testCommunication");
		mapData = new MapData();
		network = new NetworkInterface(system.serverIP, system.port, system);
		analysis = new MessageAnalysis(system, commLog, new LogFile("testRoute"), new LogFile("testMap"), mapData);
	}

	/**
	 * Builds a value array as the robot sends it: the ID field, then the floats, 4-byte little-endian.
	 */
	static byte[] valueArray(int id, float... values)
	{
		// Four bytes for the ID field plus four per float; the byte order has to be set before the
		// puts, since a ByteBuffer starts out big-endian.
		ByteBuffer buffer = ByteBuffer.allocate(4 + 4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
		buffer.putInt(id);
		for(float value : values)
			buffer.putFloat(value);
		return buffer.array();
	}

	// the type byte, then its value array
	private void receive(byte type, float... values)
	{
		// The type byte goes first so the analysis knows how to read the array that follows.
		analysis.checkMessage(new byte[] {type});
		analysis.checkMessage(valueArray(type, values));
	}

	private String lastCommLine() throws Exception
	{
		// The whole log file is read, and its last line is the entry just written.
		List<String> lines = Files.readAllLines(Paths.get(commLog.getCompleteFileName()));
		return lines.get(lines.size() - 1);
	}

	@Test
	public void decodesLittleEndianFloatsAndTheIdField() throws Exception
	{
		receive(system.typeOrientation, 123.25f, -4.5f, 2.f, 0.f);

		assertEquals(Arrays.asList(123.25f), mapData.angle);
		// The ID field 6 is logged as 6.0, and the fourth float is not logged.
		assertEquals("Message ID: 6.0                          Main angle: 123.25 Pitch: -4.5 Role: 2.0", lastCommLine());
	}

	@Test
	public void speedIsPairedWithThePreviousSpeedAndRotationZeroesIt()
	{
		// Each speed entry takes the previous speed, not its own, while the time delta is the
		// message's own.
		receive(system.typeSpeed, 100.f, 1000.f);
		receive(system.typeSpeed, 80.f, 500.f);
		// A rotation sets the previous speed to zero, so the third entry is 0 instead of 80, and
		// lastSpeed ends as 60.
		analysis.checkMessage(new byte[] {system.typeRotation});
		receive(system.typeSpeed, 60.f, 2000.f);

		assertEquals(Arrays.asList(0.f, 100.f, 0.f), mapData.speed);
		assertEquals(Arrays.asList(1000.f, 500.f, 2000.f), mapData.timeDelta);
		assertEquals(60.f, system.lastSpeed, 0.f);
	}

	@Test
	public void endByteEndsTheProcess() throws Exception
	{
		// A null message leaves endOfProcess unchanged.
		analysis.checkMessage(null);
		assertFalse(system.endOfProcess);

		analysis.checkMessage(new byte[] {system.processEnds});
		assertTrue(system.endOfProcess);
		assertEquals("Message: 8 Process ends.", lastCommLine());
	}

	@Test
	public void typeByteSizesTheNextRead()
	{
		byte[] types = {system.typeUltrasonic, system.typeSpeed, system.typeOrientation};
		// Ultrasonic and orientation arrays hold the ID field and four floats (20 bytes), speed
		// the ID field and two floats (12 bytes).
		int[] lengths = {20, 12, 20};
		for(int index = 0; index < types.length; index++)
		{
			analysis.checkMessage(new byte[] {types[index]});
			network.setArrayLength();
			assertEquals(lengths[index], system.nextArrayLength);

			// after the value array a type byte is awaited again
			analysis.checkMessage(valueArray(types[index], new float[lengths[index] / 4 - 1]));
			network.setArrayLength();
			assertEquals(1, system.nextArrayLength);
		}

		// no value array follows a rotation
		analysis.checkMessage(new byte[] {system.typeRotation});
		network.setArrayLength();
		assertEquals(1, system.nextArrayLength);
	}

	@Test
	public void routePointsOnlyFromSpeedAndMapPointsOnlyFromUltrasonic()
	{
		// Route: the first speed pairs with speed 0 and stays at (0,0), the second moves 100 up to
		// (0,100), and the third, after the turn to 90°, moves 100 right to (100,100).
		receive(system.typeOrientation, 0.f, 0.f, 0.f, 0.f);
		receive(system.typeSpeed, 100.f, 1000.f);
		receive(system.typeUltrasonic, 50.f, 60.f, 30.f, 40.f);
		receive(system.typeSpeed, 100.f, 1000.f);
		receive(system.typeUltrasonic, 50.f, 60.f, 30.f, 40.f);
		receive(system.typeOrientation, 90.f, 0.f, 0.f, 0.f);
		receive(system.typeSpeed, 100.f, 1000.f);
		receive(system.typeUltrasonic, 50.f, 60.f, 30.f, 40.f);
		analysis.checkMessage(new byte[] {system.processEnds});

		assertArrayEquals(new double[] {0, 0, 0, 100}, mapData.routeX.stream().mapToDouble(Double::doubleValue).toArray(), 1e-6);
		assertArrayEquals(new double[] {0, 0, 100, 100}, mapData.routeY.stream().mapToDouble(Double::doubleValue).toArray(), 1e-6);

		// three groups of four points; the front point of each lies ahead of where its readings arrived
		assertEquals(12, mapData.mapX.size());
		// Front 50 ahead of (0,0) and (0,100) heading 0°, then of (100,100) heading 90°.
		double[] frontX = {0, 0, 150};
		double[] frontY = {50, 150, 100};
		for(int group = 0; group < 3; group++)
		{
			assertEquals(frontX[group], mapData.mapX.get(4 * group), 1e-6);
			assertEquals(frontY[group], mapData.mapY.get(4 * group), 1e-6);
		}
	}
}
