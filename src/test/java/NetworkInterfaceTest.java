/*
 * Runs readSocket against a loopback ServerSocket that plays the robot, checking that a value
 * array written in two parts comes back whole and that a closed peer ends the process. setUp
 * connects the interface and accepts the connection before each test, and tearDown closes all
 * three sockets.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Reading from the socket, against a robot played by the test.
 */
public class NetworkInterfaceTest
{
	SystemData system;
	ServerSocket server;
	NetworkInterface network;
	Socket robot;

	@Before
	public void setUp() throws Exception
	{
		system = new SystemData("127.0.0.1");
		// Port 0 lets the system pick a free port, which is then handed to the interface.
		server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		network = new NetworkInterface(system.serverIP, server.getLocalPort(), system);
		network.createSocket();
		// The connection is accepted after createSocket has connected.
		robot = server.accept();
	}

	@After
	public void tearDown() throws Exception
	{
		network.socket.close();
		robot.close();
		server.close();
	}

	@Test(timeout = 10000)
	public void waitsForAValueArrayThatArrivesInTwoParts() throws Exception
	{
		byte[] speed = MessageAnalysisTest.valueArray(4, 100.f, 1000.f);
		// The read is set up for a speed value array of 12 bytes.
		system.nextArrayType = system.typeSpeed;
		// readSocket blocks until data arrives, so it runs on its own thread while the test
		// writes.
		FutureTask<byte[]> read = new FutureTask<>(network::readSocket);
		new Thread(read).start();

		OutputStream out = robot.getOutputStream();
		out.write(speed, 0, 6);
		// The pause makes the first 6 bytes arrive on their own.
		Thread.sleep(300);
		out.write(speed, 6, 6);

		assertArrayEquals(speed, read.get());
		assertFalse(system.endOfProcess);
	}

	@Test(timeout = 10000)
	public void aClosedConnectionEndsTheProcess() throws Exception
	{
		robot.close();
		// Reading from a closed connection returns null.
		assertNull(network.readSocket());
		assertTrue(system.endOfProcess);
	}
}
