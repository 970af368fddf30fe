import java.net.Socket;

/**
 * Owns all components and drives the run: connect, read and analyse until the end message, then
 * draw the route and the map.
 */
public class ProcessControl
{
	// all components of the system the control has to know
	SystemData system;
	NetworkInterface network;
	MessageAnalysis analysis;
	LogFile commLog;
	LogFile routeLog;
	LogFile mapLog;
	/**
	 * These two logs are only handed to the drawing step at the end.
	 */
	LogFile routeCoordinates;
	LogFile mapCoordinates;
	MapData mapData;
	DrawRoute drawRoute;
	DrawMap drawMap;

	/**
	 * Constructs a ProcessControl object to get an object which handle the server connection and evaluate the read packages.
	 * @param serverIP The IP address of the server to connect to
	 */
	ProcessControl(String serverIP)
	{
		// main datastorage interface
		system = new SystemData(serverIP);

		// create empty logfiles for communication with robot
		commLog = new LogFile(system.commFileName);
		routeLog = new LogFile(system.routeFileName);
		mapLog = new LogFile(system.mapFileName);
		routeCoordinates = new LogFile(system.routeCoordinatesFileName);
		mapCoordinates = new LogFile(system.mapCoordinatesFileName);

		// construct other "classes"
		mapData = new MapData();
		drawRoute = new DrawRoute();
		drawMap = new DrawMap();

		// The log files and MapData must exist first, because they are passed in here.
		analysis = new MessageAnalysis(system, commLog, routeLog, mapLog, mapData);	// constructed after data storage components
		// The port comes from the constant in SystemData; only the address is supplied by the
		// caller.
		network = new NetworkInterface(system.serverIP, system.port, system);
	}

	/**
	 * The method which controls the flow of the programm
	 */
	public void processControl()
	{
		// Must run before the loop, since readSocket needs the socket it sets up.
		processInitialisation();	// first which has to be executed, sets up system and connection

		// main network loop until the end of process message arrives
		while(system.endOfProcess != true)
		{
			// read information from socket
			analysis.checkMessage(network.readSocket());
		}

		// build the map of the route and the robot so the user can look at it
		System.out.println("\nBuilding route...");
		// Drawing happens only after the end message, so the picture covers all data received.
		drawRoute.buildMap(mapData.routeX, mapData.routeY, "Route", routeCoordinates);
		System.out.println("route.png created.\nBuilding map...");
		drawMap.buildMap(mapData.mapX, mapData.mapY, "Map", mapCoordinates);
		System.out.println("map.png created.\n");

		System.out.println("System ends.");
	}

	private void processInitialisation()
	{
		// reset the last received speed
		system.lastSpeed = 0.f;

		// get socket connection which is used for the full transmission
		Socket socket;

		// loop to establish server connection
		do
		{
			System.out.println("Try to establish connection...");	// debug

			// wait one second between trys to establish connection
			try
			{
				// The delay comes before each attempt, so even the first try waits one second.
				// Retries continue without limit.
				Thread.sleep(1000);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}

			// A failed attempt returns null, or the previous socket if one was already stored.
			socket = network.createSocket();	// try to create the client socket
		}
		while(socket == null);	// stay here until socket is created and assigned to "socket"
		System.out.println("Socket coennected.\n");

		// wait short time before starting to send and receive messages
		try
		{
			// A second pause separates connecting from sending the start message.
			Thread.sleep(1000);
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
		}

		// start transmission to server with single byte array
		network.writeOnSocket(system.getStartSequenceArray());
	}
}
