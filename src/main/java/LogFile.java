/*
 * Creates a log named from a prefix and the current time, then appends one line for each
 * editLogFile call.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

public class LogFile {
	
	File file;
	Calendar cal=Calendar.getInstance();
	String fileName;
	String completeFileName;
	
	LogFile(String fileName) {
		this.fileName=fileName;
		createLogFile(fileName);
	}
		
	public void createLogFile(String fileName) {
		// Calendar.MONTH counts from 0, hence the +1. Fields aren't zero-padded, and two logs with
		// one prefix in the same minute share a file, because createNewFile leaves an existing
		// file in place.
		completeFileName=fileName+"_"+cal.get(Calendar.YEAR)+"_"
				+(cal.get(Calendar.MONTH)+1)+"_"+cal.get(Calendar.DAY_OF_MONTH)+"-"+cal.get(Calendar.HOUR_OF_DAY)+"_"
				+cal.get(Calendar.MINUTE)+".log";
		file=new File(completeFileName);
		try {
			file.createNewFile();
			editLogFile(this.fileName+"-LogFile");
			editLogFile("");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void editLogFile(String data) {
		try {
			// Append mode puts data and a newline at the file's end.
			FileWriter fileWriter = new FileWriter(file, true);
			BufferedWriter bufferedWriter=new BufferedWriter(fileWriter);
			bufferedWriter.write(data+"\n");
			bufferedWriter.close();
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getCompleteFileName() {
		return completeFileName;
	}
}
