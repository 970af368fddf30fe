import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * The whole run against a robot played by the test; the only test that draws.
 */
public class ProcessControlTest
{
	// the type byte and its value array
	private static void send(OutputStream out, int type, float... values) throws Exception
	{
		out.write(type);
		out.write(MessageAnalysisTest.valueArray(type, values));
	}

	// the non-blank lines after the last line equal to marker; logs of the same minute share a file
	private static List<String> linesAfter(LogFile log, String marker) throws Exception
	{
		List<String> lines = Files.readAllLines(Paths.get(log.getCompleteFileName()));
		return lines.subList(lines.lastIndexOf(marker) + 1, lines.size()).stream().filter(line -> !line.isEmpty()).collect(Collectors.toList());
	}

	@Test(timeout = 300000)
	public void runConnectsReadsLogsAndDraws() throws Exception
	{
		// A second earlier, as some file systems keep modification times only to whole seconds.
		long start = System.currentTimeMillis() - 1000;
		// Fixed port, since ProcessControl gets only the address and connects to 19002 itself.
		ServerSocket server = new ServerSocket(19002, 1, InetAddress.getByName("127.0.0.1"));
		FutureTask<Integer> robot = new FutureTask<>(() -> {
			try(Socket client = server.accept())
			{
				int startByte = client.getInputStream().read();
				OutputStream out = client.getOutputStream();
				send(out, 6, 0.f, 0.f, 0.f, 0.f);
				send(out, 4, 100.f, 1000.f);
				send(out, 2, 50.f, 60.f, 30.f, 40.f);
				send(out, 4, 100.f, 1000.f);
				// A rotation is a type byte with no array.
				out.write(12);
				send(out, 6, 90.f, 0.f, 0.f, 0.f);
				// Logged and routed with speed 0, as the rotation reset it; this point repeats
				// (0,100).
				send(out, 4, 100.f, 1000.f);
				send(out, 4, 100.f, 1000.f);
				out.write(8);
				return startByte;
			}
		});
		new Thread(robot).start();

		ProcessControl control = new ProcessControl("127.0.0.1");
		control.processControl();
		server.close();

		// The first byte ProcessControl sends must be 9.
		assertEquals(9, (int)robot.get());
		List<String> comm = linesAfter(control.commLog, "communication-LogFile");
		// One line per message: nine messages, counting the rotation and the end byte.
		assertEquals(9, comm.size());
		assertEquals("Message ID: 4.0 Speed: 0.0 Time delta: 1000.0", comm.get(1));
		assertEquals("Message ID: 4.0 Speed: 100.0 Time delta: 1000.0", comm.get(3));
		assertEquals("Message:12 Rotation over. Set last speed to zero.", comm.get(4));
		assertEquals("Message: 8 Process ends.", comm.get(8));

		// route (0,0) (0,0) (0,100) (0,100) (100,100), scaled so that 100 is 6818 pixels
		assertEquals(Arrays.asList("0;0", "0;0", "0;6818", "0;6818", "6818;6818"), linesAfter(control.routeCoordinates, "X;Y"));
		// front 50, rear 60, left 30 and right 40 around (0,0) heading up, scaled so that 60 is 6818 pixels
		assertEquals(Arrays.asList("0;5682", "0;-6818", "-3203;1166", "4271;1555"), linesAfter(control.mapCoordinates, "X;Y"));
		assertTrue(new File("Route.png").lastModified() >= start);
		assertTrue(new File("Map.png").lastModified() >= start);
	}
}
