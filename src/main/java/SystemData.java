/** ************************************************************************************
 ** The SystemData stores the constants and the state of the currently running process:
 ** the server address and port, the message type IDs, the array lengths of the
 ** messages and the names of the log files.
 ** ************************************************************************************/
public class SystemData
{
	public String serverIP;	// the server ip adress for communication
	/**
	 * The client connects to this fixed port.
	 */
	public final int port = 19002;	// the port on the server address
	/**
	 * Type information is expected first after construction, so the first read is one byte long.
	 */
	public final byte typeTypeInformation = 1;	// type ID of type information
	public final byte typeUltrasonic = 2;	// type ID of ultrasonic information
	public final byte typeSpeed = 4;	// type ID of speed information
	public final byte typeOrientation = 6;	// type ID of orientation information
	/**
	 * The rotation ID has no length entry, because no value array follows it.
	 */
	public final byte typeRotation = 12;	// type ID of rotation information
	/**
	 * The start byte is sent once, after the connection is established.
	 */
	public final byte startSequence = 9;	// start message which starts the transmission
	public final byte processEnds = 8;	// messages which indicates end of communication
	public final int arrayLengthTypeInformation = 1;
	/**
	 * Each length counts 4 bytes per field, including the leading ID field: 5 × 4 = 20.
	 */
	public final int arrayLengthUltrasonic = 20;	// type field and four float values
	/**
	 * 3 fields × 4 bytes = 12.
	 */
	public final int arrayLengthSpeed = 12;	// type field and two float speed and time delta values
	public final int arrayLengthOrientation = 20;	// type field and four float values
	public boolean endOfProcess;	// end process if true
	/**
	 * Written by MessageAnalysis and read by NetworkInterface to size the next read. The two stay
	 * in step only if messages arrive in type/value pairs.
	 */
	public byte nextArrayType;	// defines which kind of array is awaited next and belongs to type (see above) information
	public int nextArrayLength;	// defines how long the next awaited array is
	public boolean rotationOver;	//defines if the speed is to set "zero" behause of rotation
	/**
	 * Holds a speed received one message earlier. A rotation message resets it to zero.
	 */
	public float lastSpeed;	//last received speed, logged with the next speed message
	public String commFileName;	// name of file which write of the values each step
	public String routeFileName;	// name of file which writed of the values each step
	public String mapFileName;	// name of file which writed of the values each step
	public String routeCoordinatesFileName;	// name of file which contains x and y coordinates of each drawable dot on the route
	public String mapCoordinatesFileName;	// name of file which contains x, y coordinate and distance for dot drawing of the map

	SystemData(String serverIP)
	{
		this.serverIP = serverIP;
		this.commFileName = "communication";	// name of file which writed of the values each step
		this.routeFileName = "route";	// name of file which writed of the values each step
		this.mapFileName = "map";	// name of file which writed of the values each step
		this.routeCoordinatesFileName = "routeCoordinates";	// name of file which contains x and y coordinates of each drawable dot on the route
		this.mapCoordinatesFileName = "mapCoordinates";	// name of file which contains x, y coordinate and distance for dot drawing of the map
		this.endOfProcess = false;
		this.rotationOver = false;
		// Starts the exchange expecting a one-byte type message.
		this.nextArrayType = typeTypeInformation;
	}

	/**
	 * Method which returns start sequence to send over the client socket
	 * @return A byte array which allways contains only one byte which is the byte which indacates the start of the system
	 */
	public byte[] getStartSequenceArray()
	{
		// byte array
		byte[] array = new byte[1];

		// set in byte array
		array[0] = startSequence;

		// A new array is built on each call, so a caller cannot change the constant through it.
		return array;
	}
}
