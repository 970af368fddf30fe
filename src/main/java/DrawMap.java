/*
 * Renders obstacle points as black blocks on a white square PNG, then logs their scaled positions.
 * buildMap runs the steps in a fixed order: scale the input so the largest absolute coordinate
 * fits, fill the offset lists, create the white image, draw the axes and blocks, save the file,
 * and append the offsets to the given LogFile. createMap has to run before draw, because draw
 * paints onto the image that createMap makes.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class DrawMap {

	private final int mapSize=15000;

	private BufferedImage img;
	/**
	 * These hold scaled pixel offsets from the image centre. They are only ever appended to, so a
	 * second buildMap on the same object also draws and logs the earlier points.
	 */
	private List<Integer> xValues = new ArrayList<Integer>();
	private List<Integer> yValues = new ArrayList<Integer>();

	public void buildMap(List<Double> coordinateX, List<Double> coordinateY, String fileName, LogFile mapCoordinates) {
		// With the halving in createValueTable and the 1.1 margin, the largest magnitude lands
		// about 6818 pixels from the centre, inside the 7500 half-width. For example, max 100
		// gives a factor of 136.36, and a point at 100 becomes 50·136.36 ≈ 6818.
		double scaleFactor=mapSize/(getMaxValue(coordinateX,coordinateY)*1.1);
		createValueTable(coordinateX, coordinateY,scaleFactor);
		this.createMap();		
		this.draw();		
		this.write(fileName+".png");
		if(xValues.size()>0) {
			mapCoordinates.editLogFile("\n"+"X;Y"
					+"\n");
			for(int listCounter=0; listCounter<xValues.size(); listCounter++) {
				mapCoordinates.editLogFile(xValues.get(listCounter)+";"+yValues.get(listCounter));
			}
		}
	}

	/**
	 * Loops over the length of coordinateX, so coordinateY must hold at least as many entries.
	 */
	private double getMaxValue(List<Double> coordinateX, List<Double> coordinateY) {
		double maxValue=0;
		for(int i=0; i<coordinateX.size(); i++) {
			if(Math.abs(coordinateX.get(i))>maxValue) {
				maxValue=Math.abs(coordinateX.get(i));
			}
			if(Math.abs(coordinateY.get(i))>maxValue) {
				maxValue=Math.abs(coordinateY.get(i));
			}
		}
		return maxValue;
	}

	private void createValueTable(List<Double> coordinateX, List<Double> coordinateY, double scaleFactor) {
		for(int i=0; i<coordinateX.size(); i++) {
			this.xValues.add((int)Math.round((coordinateX.get(i)/2)*scaleFactor));
			this.yValues.add((int)Math.round((coordinateY.get(i)/2)*scaleFactor));
		}
	}

	private void createMap() {
		img=new BufferedImage(mapSize, mapSize, BufferedImage.TYPE_INT_RGB);
		Graphics g=img.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, mapSize, mapSize);
	}

	private void draw() {
		Graphics g=img.getGraphics();		
		g.setColor(Color.black);
		g.drawLine(0, mapSize/2, mapSize, mapSize/2);
		g.drawLine(0, (mapSize/2)-1, mapSize, (mapSize/2)-1);
		g.drawLine(0, (mapSize/2)-2, mapSize, (mapSize/2)-2);
		g.drawLine(0, (mapSize/2)-3, mapSize, (mapSize/2)-3);
		g.drawLine(0, (mapSize/2)+1, mapSize, (mapSize/2)+1);
		g.drawLine(0, (mapSize/2)+2, mapSize, (mapSize/2)+2);
		g.drawLine(0, (mapSize/2)+3, mapSize, (mapSize/2)+3);
		g.drawLine(mapSize/2, 0, mapSize/2, mapSize);
		g.drawLine((mapSize/2)-1, 0, (mapSize/2)-1, mapSize);
		g.drawLine((mapSize/2)-2, 0, (mapSize/2)-2, mapSize);
		g.drawLine((mapSize/2)-3, 0, (mapSize/2)-3, mapSize);
		g.drawLine((mapSize/2)+1, 0, (mapSize/2)+1, mapSize);
		g.drawLine((mapSize/2)+2, 0, (mapSize/2)+2, mapSize);
		g.drawLine((mapSize/2)+3, 0, (mapSize/2)+3, mapSize);
		for(int i=0; i<xValues.size(); i++) {
			// y is negated so that positive y points up, since image rows grow downward.
			this.drawElement(g,xValues.get(i)+mapSize/2,-yValues.get(i)+mapSize/2);	
		}				
	}

	private void drawElement(Graphics g, int x, int y) {
		int blockSize=50;
		g.fillRect(x-(blockSize/2), y-(blockSize/2), blockSize, blockSize);
	}

	private void write(String filename) {
		try {
			ImageIO.write(img, "png", new File(filename));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
