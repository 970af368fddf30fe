/** ************************************************************************************
 ** Stand-in for the robot, which is a device and cannot be had here. It plays the
 ** robot's side of the protocol for one client: it listens on 127.0.0.1, port 19002,
 ** waits for the start byte 9 and then sends the messages of a scenario file, one line
 ** a message (blank lines and lines starting with # are skipped):
 **   speed <speed> <time delta in ms>
 **   orientation <main angle> <pitch> <roll>
 **   ultrasonic <front> <rear> <left> <right>
 **   rotation
 **   end
 ** Start: java stubs/RobotStandIn.java <scenario file>
 ** ************************************************************************************/
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class RobotStandIn
{
	public static void main(String[] args) throws Exception
	{
		List<String> scenario = Files.readAllLines(Paths.get(args[0]));

		try(ServerSocket server = new ServerSocket(19002, 1, InetAddress.getByName("127.0.0.1")))
		{
			System.out.println("Robot stand-in waits on 127.0.0.1:19002...");
			try(Socket client = server.accept())
			{
				InputStream in = client.getInputStream();
				OutputStream out = client.getOutputStream();

				// nothing is sent before the client's start byte
				if(in.read() != 9)
				{
					System.out.println("No start byte received.");
					return;
				}

				for(String line : scenario)
				{
					String[] word = line.trim().split("\\s+");
					if(word[0].isEmpty() || word[0].startsWith("#"))
						continue;

					// type byte and number of 4-byte fields of the value array that follows it
					byte type;
					int fields;
					switch(word[0])
					{
						case "speed": type = 4; fields = 3; break;
						case "orientation": type = 6; fields = 5; break;
						case "ultrasonic": type = 2; fields = 5; break;
						case "rotation": type = 12; fields = 0; break;
						case "end": type = 8; fields = 0; break;
						default: throw new IllegalArgumentException("Unknown scenario line: " + line);
					}

					// the type byte, then the ID field holding the type and the floats, little-endian
					ByteBuffer message = ByteBuffer.allocate(1 + 4 * fields).order(ByteOrder.LITTLE_ENDIAN);
					message.put(type);
					if(fields > 0)
					{
						message.putInt(type);
						for(int index = 1; index < fields; index++)
							message.putFloat(index < word.length ? Float.parseFloat(word[index]) : 0.f);	// unused fourth orientation float is 0
					}
					out.write(message.array());
					out.flush();
					System.out.println("Sent: " + line.trim());
				}

				// the client closes the connection when it ends
				while(in.read() != -1)
					;
			}
		}
		System.out.println("Scenario sent, robot stand-in ends.");
	}
}
