import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;

/**************************************************************************************
 ** The NetworkInterface stores all necessary information to control the socket
 ** connection to the server. This includes the server IP address, the port and the
 ** socket which is used for the transmission of data.
 *************************************************************************************/

public class NetworkInterface
{
	private String serverIP;
	private int port;
	/**
	 * The socket stays null until createSocket succeeds, and readSocket and writeOnSocket
	 * dereference it.
	 */
	public Socket socket;
	SystemData system;

	/**
	 * Constructs a NetworkInterface object.
	 * @param serverIP A string object containing the server IP address
	 * @param port An integer value which contains the socket port number
	 * @param system A SystemData object which contains the definitions and constants as well as waiting process information which define the state of the currently running process
	 */
	NetworkInterface(String serverIP, int port, SystemData system)
	{
		this.serverIP = serverIP;
		this.port = port;
		this.system = system;
	}

	/**
	 * Method which creates a socket connection.
	 * @return The socket connection itself, used for further operations on stream objects etc.
	 */
	public Socket createSocket()
	{
		try
		{
			// Both exceptions are swallowed, so a failed connection leaves socket unchanged. On
			// the first failure that means null, which the caller's retry loop checks.
			socket = new Socket(serverIP, port);
		}
		catch(UnknownHostException e)
		{}
		catch(IOException e)
		{}
		return socket;
	}

	/**
	 * Write a byte array in output stream of the socket.
	 * @param messageByteArray Array which contains the message which shall be send over the socket.
	 */
	public void writeOnSocket(byte[] messageByteArray)
	{
		try
		{
			// open output stream in socket and write a message to the server
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			// A new DataOutputStream wraps the same socket stream on each call. Nothing is
			// buffered, so write sends the bytes directly.
			System.out.println("Sending byte array...");

			// write byte array to output stream
			out.write(messageByteArray);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Entry method which waits for the whole awaited message and returns it, or null if the connection fails.
	 * @return A byte array which is the received message in normal cases or null in case of a failed connection, which also ends the process.
	 */
	public byte[] readSocket()
	{
		// set length of next receptioning array
		setArrayLength();

		// The length must be set before allocation, because it follows from the type announced by
		// the previous message.
		InputStream stream;

		try
		{
			stream = socket.getInputStream();

			// allocate array with the length of the awaited message
			byte[] receivedData = new byte[system.nextArrayLength];

			// A closed or broken connection ends the process and returns null, which checkMessage
			// treats as no message.
			try
			{
				// wait until all receivedData.length bytes have arrived, a closed stream throws
				new DataInputStream(stream).readFully(receivedData);

				// receive sensor messure data
				return receivedData;
			}
			catch(IOException e)
			{
				e.printStackTrace();
				system.endOfProcess = true;
				return null;
			}
		}
		catch(IOException e)
		{
			e.printStackTrace();
			system.endOfProcess = true;
			return null;
		}
	}

	/**
	 * Method which sets the size for the next to receive byte array.
	 */
	public void setArrayLength()
	{
		// array length known before because of known situation after every message is analysed
		if(system.nextArrayType == system.typeTypeInformation)
			system.nextArrayLength = system.arrayLengthTypeInformation;
		else if(system.nextArrayType == system.typeUltrasonic)
			system.nextArrayLength = system.arrayLengthUltrasonic;
		else if(system.nextArrayType == system.typeSpeed)
			system.nextArrayLength = system.arrayLengthSpeed;
		else if(system.nextArrayType == system.typeOrientation)
			system.nextArrayLength = system.arrayLengthOrientation;
	}
}
