/** ************************************************************************************
 ** Main class which only activates the Network Control
 ** ************************************************************************************/
public class ProcessMain
{
	/**
	 * The main routine which activates the control of the rest.
	 * @param args String as parameter of the main method contain the IP Adress as a value as an array, only in first array
	 */
	public static void main(String[] args)
	{
		// The server address must be the first argument. With no arguments, args[0] throws
		// ArrayIndexOutOfBoundsException.
		ProcessControl control = new ProcessControl(args[0]);
		control.processControl();	// work until process is terminated
	}
}
