/**
 * Turns each received message into state changes in SystemData, log lines and MapData entries. A
 * one-byte message announces what comes next, and the following longer message carries that type's
 * values.
 */
public class MessageAnalysis
{
	SystemData system;
	LogFile commLog;
	LogFile routeLog;
	LogFile mapLog;
	MapData mapData;

	/**
	 * Constructs a MessageAnalysis object.
	 * @param system A SystemData object which contains the definitions and constants as well as waiting process information which define the state of the currently running process
	 * @param commLog A LogFile object witch manages the logfile for all received messages and values
	 * @param routeLog A LogFile object witch manages the logfile for information which is needed to print the route
	 * @param mapLog A LogFile object witch manages the logfile for information which is needed to print the map
	 * @param mapData A MapData object witch handles the storage and calculation of all map and route data
	 */
	MessageAnalysis(SystemData system, LogFile commLog, LogFile routeLog, LogFile mapLog, MapData mapData)
	{
		this.system = system;
		this.commLog = commLog;
		this.routeLog = routeLog;
		this.mapLog = mapLog;
		this.mapData = mapData;
	}

	/**
	 * Executes the calls of the message analysis methods and control the order of the process flow.
	 * @param receivedArray The message which discribes the following arrays size and contents in case of no errors.
	 */
	public void checkMessage(byte[] receivedArray)
	{
		// null when the connection failed
		if(receivedArray != null)
		{
			// if just a single byte array arrives
			if(receivedArray.length == system.arrayLengthTypeInformation)
			{
				// A single byte is always a type or control message, because the type-information
				// length is one byte.
				analyseMessage(receivedArray);
			}
			// if array with values comes
			else
			{
				// read received byte array
				buildValueArray(receivedArray);
				// After a value array, the next read expects a one-byte type message again. This
				// keeps the reads alternating between type and values.
				system.nextArrayType = system.typeTypeInformation;
			}
			// after this the loop in the process control checks for a new arriving message
		}
	}

	/**
	 * Analyses the one byte arrays sent from the server and check the classifiing information contained thereby
	 * @param receivedMessage A one byte array sent from the server which contains a constant/value which represents a specific type of message
	 */
	public void analyseMessage(byte[] receivedMessage)
	{
		// look for the end of process message
		if(receivedMessage[0] == system.processEnds)
		{
			// This stops the main loop in ProcessControl after the current iteration.
			system.endOfProcess = true;	// the end of data transmission
			commLog.editLogFile("Message: " + receivedMessage[0] + " Process ends.");	// say good bye
		}
		else if(receivedMessage[0] == system.typeUltrasonic)
		{
			// The reader allocates 20 bytes for the next read: an ID field and four floats.
			system.nextArrayType = system.typeUltrasonic;	// ultrasonic values follow
		}
		else if(receivedMessage[0] == system.typeSpeed)
		{
			// The reader allocates 12 bytes for the next read: an ID field, the speed and the time
			// delta.
			system.nextArrayType = system.typeSpeed;	// speed values follow
		}
		else if(receivedMessage[0] == system.typeOrientation)
		{
			// The reader allocates 20 bytes for the next read: an ID field and three used angle
			// floats.
			system.nextArrayType = system.typeOrientation;	// orientation values follow
		}
		else if(receivedMessage[0] == system.typeRotation)
		{
			// No value array follows a rotation message, so nextArrayType keeps its current value.
			// Zeroing lastSpeed makes the next speed entry record zero for the interval of the
			// rotation.
			system.rotationOver = true;	// set boolean that the rotation is over
			system.lastSpeed = 0.f;
			commLog.editLogFile("Message:" + receivedMessage[0] + " Rotation over. Set last speed to zero.");
		}
	}

	/**
	 * Method which reads the received array and build the values
	 * @param receivedByteArray A byte array which contains a message recieved by the network interface
	 */
	public void buildValueArray(byte[] receivedByteArray)
	{
		// The array is split into 4-byte words, and any trailing bytes beyond a multiple of four
		// are dropped. For example, 12 bytes give 3 values and 20 bytes give 5.
		int[] valueArray = new int[receivedByteArray.length / 4];		// maximum length of the float values array
		float[] floatValueArray = new float[valueArray.length];			// array of the values handed to the logs

		// rearrange byte array into integer array
		for(int index = 0; index < receivedByteArray.length / 4; index++)
		{
			// The bytes are assembled little-endian. For word 1 the value is b7<<24 | b6<<16 |
			// b5<<8 | b4, and each byte is masked with 0xFF so its sign is not extended.
			valueArray[index] = ((receivedByteArray[(4 * index) + 3] & 0xFF) << 24) | ((receivedByteArray[(4 * index) + 2] & 0xFF) << 16) |
			                    ((receivedByteArray[(4 * index) + 1] & 0xFF) << 8) | (receivedByteArray[4 * index] & 0xFF);

			// if first element in array, this id is printed, no float
			if(index == 0)
				floatValueArray[index] = receivedByteArray[index] & 0xFF;
			else
				floatValueArray[index] = Float.intBitsToFloat(valueArray[index]);	// is a float
		}

		// append values to the logfiles
		logMessagesAndValues(floatValueArray);

		// a speed array adds the next route point, an ultrasonic array the four obstacle points
		// around the latest route point
		if(system.nextArrayType == system.typeSpeed)
			mapData.calculateRouteCoordinates();
		else if(system.nextArrayType == system.typeUltrasonic)
			mapData.calculateMapData();
	}

	/**
	 * Logs the values which are needed for the map, route and to show the flowing data and verification
	 * @param valueArray The array which contains all builded float values
	 */
	public void logMessagesAndValues(float[] valueArray)
	{
		// The branch depends on nextArrayType, which must still hold the announced type here.
		// checkMessage resets it only after this method returns.
		if(system.nextArrayType == system.typeSpeed)
		{
			// Element 0 is the unsigned value of the first byte, not a float. Indices 1 and 2
			// assume a 12-byte speed array.
			commLog.editLogFile("Message ID: " + valueArray[0] + " Speed: " + system.lastSpeed + " Time delta: " + valueArray[2]);
			routeLog.editLogFile(system.lastSpeed + ";" + valueArray[2]);
			// store necessary information in MapData object
			mapData.speed.add(system.lastSpeed);
			mapData.timeDelta.add(valueArray[2]);
			// The stored speed is the previous message's speed, paired with the current time
			// delta, and the new speed is kept for the next message. After a rotation message the
			// first pair therefore uses zero.
			system.lastSpeed = valueArray[1];	// NOT A BUG
		}
		else if(system.nextArrayType == system.typeOrientation)
		{
			// Element 3 is read even though only the main angle is stored. This needs at least
			// four values, which the 20-byte orientation length supplies.
			commLog.editLogFile("Message ID: " + valueArray[0] + "                          Main angle: " + valueArray[1] + " Pitch: " + valueArray[2] + " Role: " + valueArray[3]);
			routeLog.editLogFile(valueArray[1] + "");	// force string output
			// store necessary information in MapData object
			mapData.angle.add(valueArray[1]);
		}
		else if(system.nextArrayType == system.typeUltrasonic)
		{
			// This reads indices 1 to 4 and needs the 20-byte ultrasonic length; a shorter array
			// would throw ArrayIndexOutOfBoundsException.
			commLog.editLogFile("Message ID: " + valueArray[0] + "                                                                    Front: " + valueArray[1] + " Rear: " + valueArray[2] + " Left: " + valueArray[3] + " Right: " + valueArray[4]);
			mapLog.editLogFile(valueArray[1] + ";" + valueArray[2] + ";" + valueArray[3] + ";" + valueArray[4]);
			// store necessary information in MapData object
			mapData.front.add(valueArray[1]);
			mapData.rear.add(valueArray[2]);
			mapData.left.add(valueArray[3]);
			// The four distance lists grow together, one entry each per ultrasonic message.
			mapData.right.add(valueArray[4]);
		}
	}
}
